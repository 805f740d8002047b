/*
 * Lists currency codes as cells. A cell is orange when its position equals
 * PayDataHelper.CURRENT_CURRENCY_POSITION and gray otherwise, and StoreAdapter uses the same
 * cellBackground.
 */
package com.sy277.app.core.view.pay

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sy277.app.R
import com.sy277.v22.PayDataHelper

/**
 * toMutableList copies the passed list, so later changes to the caller's list don't reach the
 * adapter.
 */
class CurrencyTypeAdapter(layoutResId: Int, data: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: String) {
        // The selection lives in a shared static and not in the item, so a cell keeps its color
        // until it is bound again.
        val selected = holder.layoutPosition == PayDataHelper.CURRENT_CURRENCY_POSITION
        holder.setText(R.id.tv_currency_type, item)
        holder.setBackgroundResource(R.id.tv_currency_type, cellBackground(selected))
    }
}

fun cellBackground(selected: Boolean) =
    if (selected) R.drawable.bg_custom_number_orange else R.drawable.bg_custom_number_gray
