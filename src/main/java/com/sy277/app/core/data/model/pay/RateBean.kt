/*
 * Gson fills the private nullable fields straight from the JSON, and the getters expose them
 * read-only. A currency the answer leaves out stays null.
 */
package com.sy277.app.core.data.model.pay

/**
 * How many CNY one unit of each currency is worth, as the server sends it in "rate_arr".
 */
class RateBean {
    /**
     * There is no SerializedName here, so each field name must match its JSON key exactly; a
     * renamed field would stay null.
     */
    private var TWDCNY: Float? = null
    private var USDCNY: Float? = null
    private var MYRCNY: Float? = null
    private var SGDCNY: Float? = null
    private var VNDCNY: Float? = null
    private var THBCNY: Float? = null
    private var IDRCNY: Float? = null
    private var HKDCNY: Float? = null
    private var PHPCNY: Float? = null
    private var BUKCNY: Float? = null
    private var KHRCNY: Float? = null
    private var LAKCNY: Float? = null
    private var BNDCNY: Float? = null
    private var BRLCNY: Float? = null

    /**
     * In the PayPal test data USDCNY is 7.1, so 10 USD counts as 71 CNY before any token rate is
     * applied.
     */
    fun getTWDCNY() = TWDCNY
    fun getUSDCNY() = USDCNY
    fun getMYRCNY() = MYRCNY
    fun getSGDCNY() = SGDCNY
    fun getVNDCNY() = VNDCNY
    fun getTHBCNY() = THBCNY
    fun getIDRCNY() = IDRCNY
    fun getHKDCNY() = HKDCNY
    fun getPHPCNY() = PHPCNY
    fun getBUKCNY() = BUKCNY
    fun getKHRCNY() = KHRCNY
    fun getLAKCNY() = LAKCNY
    fun getBNDCNY() = BNDCNY
    fun getBRLCNY() = BRLCNY
}
