/*
 * Pins PayDayLimitHelper's rate tiers for both flag values, and how its award is rounded and added
 * to the amount.
 */
package com.sy277.v25.data

import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test

class PayDayLimitHelperTest {
    @Test
    fun rateIsThatOfTheHighestLimitReached() {
        val amounts = listOf(99.99, 100.0, 499.99, 500.0, 999.99, 1000.0)
        // Each limit is tried just below and at its value, so 99.99 gives 0 and 100.0 gives 5.
        assertEquals(listOf(0, 5, 5, 8, 8, 10), amounts.map { PayDayLimitHelper.getRate(false, it) })
        assertEquals(listOf(0, 10, 10, 15, 15, 20), amounts.map { PayDayLimitHelper.getRate(true, it) })
    }

    @Test
    fun awardIsRoundedHalfDownToTwoPlaces() {
        // 100.1 x 5% = 5.005
        assertEquals("5", PayDayLimitHelper.calcWelfare(false, BigDecimal("100.1")))
        // calc is expected to add the rounded award to the amount: 100.1 + 5 = 105.1.
        assertEquals("105.1", PayDayLimitHelper.calc(false, BigDecimal("100.1")))
        // 100.15 x 10% = 10.015
        assertEquals("10.01", PayDayLimitHelper.calcWelfare(true, BigDecimal("100.15")))
        assertEquals("110.16", PayDayLimitHelper.calc(true, BigDecimal("100.15")))
        assertEquals("0", PayDayLimitHelper.calcWelfare(true, BigDecimal("99")))
    }
}
