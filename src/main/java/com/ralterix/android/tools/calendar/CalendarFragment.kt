/*
 * Shows a date and its weekday in Chinese above a CalendarView. The date is today when the view is
 * created, then whichever day the user taps.
 */
package com.ralterix.android.tools.calendar

import android.os.Bundle
import android.view.View
import android.widget.CalendarView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.csxa.freevideo.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Today's date and weekday over the month; a tapped day takes their place. */
class CalendarFragment : Fragment(R.layout.fragment_lib_calendar) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        show(view, Calendar.getInstance())
        // CalendarView passes month zero-based, the form Calendar.set expects, so it goes in
        // unchanged. The current time of day stays, and the formats ignore it.
        view.findViewById<CalendarView>(R.id.calendar_view).setOnDateChangeListener { _, year, month, day ->
            show(view, Calendar.getInstance().apply { set(year, month, day) })
        }
    }

    /**
     * Both views read the same Calendar, so the date and the weekday always match.
     */
    private fun show(view: View, day: Calendar) {
        view.findViewById<TextView>(R.id.tv_calendar_date).text = DATE.format(day.time)
        view.findViewById<TextView>(R.id.tv_calendar_week).text = WEEK.format(day.time)
    }

    companion object {
        /**
         * M and d are unpadded, so single-digit months and days show without a leading zero. In
         * Locale.CHINA, EEEE gives the full Chinese weekday name.
         */
        private val DATE = SimpleDateFormat("yyyy年M月d日", Locale.CHINA)
        private val WEEK = SimpleDateFormat("EEEE", Locale.CHINA)

        @JvmStatic
        fun newInstance() = CalendarFragment()
    }
}
