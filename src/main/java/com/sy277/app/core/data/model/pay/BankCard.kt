/*
 * Holds one bank card's bank name and number; JPMyBankCardActivity lists these and shows a null
 * field as empty text.
 */
package com.sy277.app.core.data.model.pay

data class BankCard(
    var bank_name: String? = null,
    var card_no: String? = null,
)
