/*
 * Mirrors the init answer. StoreActivity treats only a value of 1 in pay_day or is_vip as true, so
 * 0, null or any other number means false, and it copies pay_day_type into PayDataHelper.
 */
package com.sy277.app1.model.init

import com.google.gson.annotations.SerializedName

data class InitDataVo(
    // 1: today is pay day
    var pay_day: Int? = 0,
    // The pay types that pay day applies to
    var pay_day_type: List<Int>? = null,
    // 1: the user is a PLUS member
    var is_vip: Int? = 0,
    @SerializedName("pay_rate")
    var payRate: InitRateVo? = null,
)

/**
 * Tokens per CNY of each pay type (t4 MyCard, t5 PayPal, t6 GASH, t7 Razer, t51 UniPin, t57 Kiple), kept as the
 * server's decimal strings.
 */
data class InitRateVo(
    val t4: String = "1",
    val t5: String = "1",
    val t6: String = "1",
    val t7: String = "1",
    val t51: String = "1",
    val t57: String = "1",
)
