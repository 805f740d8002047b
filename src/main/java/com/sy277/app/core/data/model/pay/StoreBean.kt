/*
 * Describes one store good: an amount, the currency it is in and a tag string.
 */
package com.sy277.app.core.data.model.pay

data class StoreBean(
    val currency: String,
    val amount: Int,
    val tag: String,
)
