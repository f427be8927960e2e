package com.jallenia.videoduoduo.dialog

import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csxa.freevideo.R
import com.ralterix.android.extrainfo.ExtraInfoLayout
import dialogs.LoadingDialog

/**
 * 描述  处理 AgreementDialog、弹窗回调、ExtraInfoLayout 与多类型列表条目中的点击事件
 */
class MultiTypeClickListener(
    private val type: Int,
    private val target: Any?,
    private val extra: Any?
) : View.OnClickListener {
    /**
     * type decides how target and extra are cast. A mismatched pair throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        when (type) {
            0 -> { // AgreementDialog 点击逻辑
                val dialog = target as AgreementDialog
                // The first tap only sets canCancel and swaps the hint text. The second tap fires
                // the disagree callback once, clears it and dismisses.
                if (dialog.canCancel) {
                    dialog.onDisagreeCallback?.invoke()
                    dialog.onDisagreeCallback = null
                    dialog.dismiss()
                } else {
                    dialog.canCancel = true
                    val textView = extra as TextView
                    textView.text = dialog.mContext?.getString(R.string.agreement_dialog_context8)
                }
            }

            1 -> { // 弹窗回调
                val callback = target as (LoadingDialog) -> Unit
                callback.invoke(extra as LoadingDialog)
            }

            2 -> { // ExtraInfoLayout 点击逻辑
                val callback = target as (ExtraInfoLayout.ExtraInfo) -> Unit
                callback.invoke(extra as ExtraInfoLayout.ExtraInfo)
            }

            else -> { // 多类型列表条目点击逻辑
                val holder = target as BaseViewHolder
                val adapter = extra as BaseProviderMultiAdapter<*>
                // NO_POSITION is skipped while the holder is detached or awaiting layout. Adapter
                // positions count headers, so position 3 with one header is data index 2.
                holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { position ->
                    val dataPosition = position - adapter.headerLayoutCount
                    val viewType = holder.itemViewType
                    // 仅查找条目提供者与对应数据
                    val provider = (adapter.o.value as SparseArray<*>)[viewType] as BaseItemProvider<*>
                    adapter.data[dataPosition]
                }
            }
        }
    }
}
