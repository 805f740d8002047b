/*
 * Describes one pay-type row: string and drawable resources for name and icon, the pay type and
 * code id that go into an order, and flags for the markers PayTypeAdapter shows.
 */
package com.sy277.app.core.data.model.pay

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class PayTypeBean(
    @StringRes val name: Int,
    @DrawableRes val icon: Int,
    val payType: Int,
    val payTypeCodeId: Int,
    // Opens a list of sub pay types first
    val hasSubList: Boolean = false,
    // The user has paid with it before
    val isSuccessPay: Boolean = false,
    val isSelected: Boolean = false,
)
