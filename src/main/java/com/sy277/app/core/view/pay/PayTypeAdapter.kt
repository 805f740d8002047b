/*
 * Binds each PayTypeBean to a row with its icon and name. It also shows the used marker for pay
 * types the user has paid with before, and the more marker for ones that open a sub list.
 */
package com.sy277.app.core.view.pay

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sy277.app.R
import com.sy277.app.core.data.model.pay.PayTypeBean

class PayTypeAdapter(layoutResId: Int, data: List<PayTypeBean>) :
    BaseQuickAdapter<PayTypeBean, BaseViewHolder>(layoutResId, data.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: PayTypeBean) {
        holder.setImageResource(R.id.iv_pay_type, item.icon)
        holder.setText(R.id.tv_pay_type, item.name)
        // setGone(true) hides the view, so the negation shows the label only when the flag is
        // true.
        holder.setGone(R.id.tv_pay_type_used, !item.isSuccessPay)
        holder.setGone(R.id.tv_pay_type_more, !item.hasSubList)
    }
}
