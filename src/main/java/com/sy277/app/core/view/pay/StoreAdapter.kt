/*
 * Shows store goods as amount-and-currency cells. The cell at PayDataHelper.CURRENT_ITEM gets the
 * orange background from cellBackground, and the rest are gray.
 */
package com.sy277.app.core.view.pay

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sy277.app.R
import com.sy277.app.core.data.model.pay.StoreBean
import com.sy277.v22.PayDataHelper

class StoreAdapter(layoutResId: Int, data: MutableList<StoreBean>) :
    BaseQuickAdapter<StoreBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: StoreBean) {
        holder.setText(R.id.tv_store_amount, item.amount.toString())
        holder.setText(R.id.tv_store_currency, item.currency)
        // As in CurrencyTypeAdapter, the selection is a shared static, so only a rebind repaints a
        // cell after CURRENT_ITEM changes.
        holder.setBackgroundResource(R.id.ll_store_item, cellBackground(holder.layoutPosition == PayDataHelper.CURRENT_ITEM))
    }

    // Shows these goods instead of the current ones
    fun setData(list: List<StoreBean>) = setList(list)
}
