/*
 * Carries one recommended pay type: Gson fills the three fields from their snake_case keys, and a
 * missing key leaves the default 0.
 */
package com.sy277.app.core.data.model.pay

import com.google.gson.annotations.SerializedName

data class PayRecommendArr(
    // 1: the user has paid with this pay type before
    @SerializedName("is_success_pay")
    var isSuccessPay: Int? = 0,
    @SerializedName("paytype_code_id")
    var paytypeCodeId: Int? = 0,
    @SerializedName("paytype")
    var paytype: Int? = 0,
)
