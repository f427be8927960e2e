/*
 * Runs one of two click actions chosen by type, with first and second holding that action's
 * inputs. Type 0 dismisses a LoadingDialog and then calls the stored callback. Type 1 passes an
 * InsertBean's jump target and a Context to AdConfigHolder.handleAdJump.
 */
package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.content.Context
import android.view.View
import com.ralterix.android.ad.repository.model.InsertBean
import dialogs.LoadingDialog

class CertificationClickListener(
    val type: Int,
    val first: Any,
    val second: Any
) : View.OnClickListener {
    constructor(onClose: () -> Unit, dialog: Dialog) : this(2, dialog, onClose)

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // These casts throw ClassCastException when first and second do not hold the
                // objects this type expects.
                val dialog = this.first as LoadingDialog
                val onClose = this.second as () -> Unit
                dialog.dismiss()
                onClose.invoke()
            }

            1 -> {
                val data = this.first as InsertBean
                val context = this.second as Context
                // No jump is made when jumpUrl is null or empty; a null jumpType is sent as an
                // empty string.
                if (!data.jumpUrl.isNullOrEmpty()) {
                    AdConfigHolder.handleAdJump(
                        context, data.jumpType ?: "", data.jumpUrl ?: ""
                    )
                }
            }

        }
    }
}
