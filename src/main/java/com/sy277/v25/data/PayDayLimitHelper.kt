/*
 * getRate walks the limits from highest to lowest and takes the first one the amount reaches.
 * welfare multiplies the amount by that percent and moves the point two places left. plain rounds
 * the result to two decimals with HALF_DOWN and strips trailing zeros. For example, 110 gives 5%,
 * an award of 5.5 and a total of 115.5.
 */
package com.sy277.v25.data

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The pay-day award: the percent of the highest amount limit reached, higher for PLUS members.
 */
object PayDayLimitHelper {
    // limit, percent, PLUS member percent; highest limit first
    private val limits = listOf(
        Triple(1000.0, 10, 20),
        Triple(500.0, 8, 15),
        Triple(100.0, 5, 10),
    )

    fun getRate(isVip: Boolean, amount: Double): Int {
        // Below 100 no limit matches and the award is 0. An amount of 110 reaches only the 100
        // limit, which gives 5, or 10 for a PLUS member.
        val limit = limits.firstOrNull { amount >= it.first } ?: return 0
        return if (isVip) limit.third else limit.second
    }

    /**
     * For example, 110 × 5 = 550, and moving the point two places gives 5.50.
     */
    private fun welfare(isVip: Boolean, amount: BigDecimal): BigDecimal =
        amount.multiply(BigDecimal(getRate(isVip, amount.toDouble()))).movePointLeft(2)

    // The award alone
    fun calcWelfare(isVip: Boolean, amount: BigDecimal): String = plain(welfare(isVip, amount))

    // The amount with the award added
    fun calc(isVip: Boolean, amount: BigDecimal): String = plain(amount.add(welfare(isVip, amount)))

    /**
     * HALF_DOWN turns 916.965 into 916.96. stripTrailingZeros makes 5.50 read 5.5, and
     * toPlainString shows 1E+3 as 1000.
     */
    private fun plain(value: BigDecimal): String =
        value.setScale(2, RoundingMode.HALF_DOWN).stripTrailingZeros().toPlainString()
}
