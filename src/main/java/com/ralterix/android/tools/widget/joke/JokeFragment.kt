/*
 * Shows one joke from the tools server and swaps in the next page's joke each time the next button
 * is tapped. Each load runs in a coroutine on the view lifecycle's scope and writes either the
 * joke text or a fixed failure message into the same TextView.
 */
package com.ralterix.android.tools.widget.joke

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.csxa.freevideo.R
import com.ralterix.android.tools.network.getApiLib
import kotlinx.coroutines.launch

/** A joke from the tools server; "换一个" fetches the next one. */
class JokeFragment : Fragment(R.layout.fragment_lib_joke) {
    private var page = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val content = view.findViewById<TextView>(R.id.tv_joke_content)
        // Pre-increment: the first load asks for page 0, and later taps ask for 1, 2, 3 and so on.
        view.findViewById<View>(R.id.tv_joke_next).setOnClickListener { load(content, ++page) }
        load(content, page)
    }

    private fun load(content: TextView, page: Int) {
        viewLifecycleOwner.lifecycleScope.launch {
            val response = runCatching { getApiLib().getJoke(hashMapOf("page" to page.toString())) }.getOrNull()
            // runCatching turns a thrown error into null, so both a failed call and a non-200 code
            // show the failure text.
            content.text = if (response?.code == 200) response.data.content else "笑话加载失败，换一个试试"
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = JokeFragment()
    }
}
