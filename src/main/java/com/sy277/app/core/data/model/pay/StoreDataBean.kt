/*
 * Holds the store payment configuration that Gson fills from a JSON response: amount lists per
 * currency, which payment channels show and in what order, rates, recommendation and slider rules,
 * GlodraPay settings, bank cards and ads. Every property is nullable and has a default. This means
 * Kotlin also generates a no-argument constructor, so Gson keeps the default for any missing key
 * but stores null when the JSON holds an explicit null.
 */
package com.sy277.app.core.data.model.pay

import com.google.gson.annotations.SerializedName

data class StoreDataBean(
    @SerializedName("pay_recommend_arr")
    var payRecommendArr: List<PayRecommendArr>? = arrayListOf(),
    @SerializedName("cny")
    var cny: List<Int>? = arrayListOf(),
    @SerializedName("default_amount_index")
    var default_amount_index: Int? = 1,
    // 优惠券介绍
    @SerializedName("coupon_intro")
    var couponIntro: String? = "",
    @SerializedName("credit")
    var credit: List<Int>? = arrayListOf(),
    @SerializedName("hkd")
    var hkd: List<Int>? = arrayListOf(),
    @SerializedName("idr")
    var idr: List<Int>? = arrayListOf(),
    @SerializedName("mol_show")
    var molShow: Int? = 0,
    @SerializedName("myr")
    var myr: List<Int>? = arrayListOf(),

    //p99pay是否显示
    @SerializedName("p99pay_show")
    var p99payShow: Int? = 0,

    @SerializedName("pay_sort")
    var paySort: List<Int>? = arrayListOf(),

    //paypal是否显示
    @SerializedName("paypal_show")
    var paypalShow: Int? = 0,

    @SerializedName("wx_pay_type")
    var wx_pay_type: String? = "",

    @SerializedName("ali_pay_type")
    var ali_pay_type: String? = "",

    @SerializedName("rate_arr")
    var rateArr: RateBean? = RateBean(),
    @SerializedName("sgd")
    var sgd: List<Int>? = arrayListOf(),
    @SerializedName("thb")
    var thb: List<Int>? = arrayListOf(),
    @SerializedName("twd")
    var twd: List<Int>? = arrayListOf(),
    @SerializedName("usd")
    var usd: List<Int>? = arrayListOf(),
    @SerializedName("vnd")
    var vnd: List<Int>? = arrayListOf(),
    @SerializedName("php")
    var php: List<Int>? = arrayListOf(),

    // 缅币
    @SerializedName("buk")
    var buk: List<Int>? = arrayListOf(),

    // 柬埔寨
    @SerializedName("khr")
    var khr: List<Int>? = arrayListOf(),

    // 老挝币
    @SerializedName("lak")
    var lak: List<Int>? = arrayListOf(),

    // 文莱
    @SerializedName("bnd")
    var bnd: List<Int>? = arrayListOf(),

    // 巴西币
    @SerializedName("brl")
    var brl: List<Int>? = arrayListOf(),
    // 扩展推荐规则
    @SerializedName("recommend_ex")
    var recommend_ex: List<RechargeRecommend>? = arrayListOf(),

    // 扩展滚动充值数据
    @SerializedName("slider_ex")
    var slider_ex: List<RechargeSlider>? = arrayListOf(),

    // PTB支付账号天数
    @SerializedName("payment_days_ptb_mount")
    var payment_days_ptb_mount:Float? = -1F,

    // 后台 GlodraPay 配置
    @SerializedName("glodrapay_config")
    var glodrapay:List<GlodrapayConfig>? = arrayListOf(),

    var recommend_text: String? = null,
    var is_cn_ip: Int? = null,
    var bank_list: List<BankCard>? = null,
    var ad_list: List<RechargeAD>? = null,
    )
