/*
 * Holds one shared store-payment state: a catalog of pay types and sub-types, per-currency amount
 * lists, rates to CNY, and live view references into the open amount sheet. processCurrencyList
 * and initRates should fill the lists and rates before any sheet opens, or grids come up empty and
 * converted amounts read zero. onPayTypeChoose either opens a bottom-sheet sub-type list
 * (showPayTypeDlg) or goes straight to the amount sheet (showPayDlg), tracked in mDialog1 and
 * mDialog2. Grid taps, typed input and currency switches all end in processAmount, and the
 * recharge button posts a PurchaseEvent on the default EventBus.
 */
package com.sy277.v22

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.Selection
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TableRow

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.shape.view.ShapeButton
import com.sy277.app.R
import com.sy277.app.core.data.model.pay.PayRecommendArr
import com.sy277.app.core.data.model.pay.PayTypeBean
import com.sy277.app.core.data.model.pay.RateBean
import com.sy277.app.core.data.model.pay.StoreBean
import com.sy277.app.core.data.model.pay.StoreDataBean
import com.sy277.app.core.ui.dialog.CustomDialog
import com.sy277.app.core.view.pay.CurrencyTypeAdapter
import com.sy277.app.core.view.pay.PayTypeAdapter
import com.sy277.app.core.view.pay.StoreAdapter
import com.sy277.app.databinding.DlgStorePayPageBinding
import com.sy277.app.databinding.DlgStorePaypalRiskBinding
import com.sy277.app.databinding.DlgStorePaytypeListBinding
import com.sy277.app1.AppModel
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.page.bank.JPMyBankCardActivity
import com.sy277.v22.event.PurchaseEvent
import com.sy277.v25.data.PayDayLimitHelper

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.Locale

import org.greenrobot.eventbus.EventBus

/**
 * The private constructor leaves the lazily built instance as the way in, so every caller shares
 * one set of lists, rates, dialogs and view references.
 */
class PayDataHelper private constructor() {
    companion object {
        /**
         * Together with isPayDayType this gates the pay-day rows: processAmount only changes them
         * when both are true.
         */
        var isPayDay = false

        var isVip = false

        /**
         * payType codes that qualify for pay-day rewards; showPayDlg sets isPayDayType by checking
         * the chosen payType against this set, which keeps insertion order and drops duplicates.
         */
        var payDayType: MutableSet<Int> = LinkedHashSet()

        var recommendType: MutableSet<Int> = LinkedHashSet()

        /**
         * Grid position of the selected amount: -1 while the custom field is active, reset to
         * defaultIndex when a sheet opens or the currency changes. Each change here is followed by
         * notifyDataSetChanged on the amount grid.
         */
        var CURRENT_ITEM = 0

        /**
         * Position of the selected currency chip; showPayDlg starts it at 0 for Razer and 2 for
         * UniPin, which in their chip lists are both MYR, the currency setCurrency picks for those
         * types.
         */
        var CURRENT_CURRENCY_POSITION = 0

        var ali_pay_type = "app"

        var wx_pay_type = "app"

        var isPayDayType = false

        /**
         * Codes compared against PayTypeBean.payType. They are not the 2/3/4 dialog indices that
         * getDlgList and getDlgTitle take, even where the numbers coincide.
         */
        const val PT_ALIPAY = 2
        const val PT_WECHAT = 3
        const val PT_WECHAT_H5: Int = 8
        const val PT_MYCARD = 4
        const val PT_PAYPAL = 5
        const val PT_GASH = 6
        const val PT_RAZER = 7
        const val PT_GASH_DX: Int = 301

        const val PT_KIPLE = 57
        const val PT_UNION: Int = 26
        const val PT_UNIPIN: Int = 51//UniPin

        /**
         * Built on first access; Kotlin's lazy is synchronized by default, so concurrent first
         * calls still get one instance.
         */
        val instance by lazy { PayDataHelper() }
    }

    var payPalState = 0

    var payList1: List<PayTypeBean> = ArrayList()

    var couponIntro = ""

    /**
     * When true, getMyCardPayTypeBeans adds its fifth entry and getPayTypeBean returns null for
     * PT_MYCARD.
     */
    var isCN = false

    /**
     * Built once on first use and reused; unlike getMyCardPayTypeBeans it ignores isCN and always
     * includes the last entry.
     */
    val payListMyCard: List<PayTypeBean> by lazy {
        mutableListOf(
            PayTypeBean(R.string.twxyk3dyz, R.mipmap.ic_visa, PT_MYCARD, 28),// 台湾visa支付
            PayTypeBean(R.string.recharge_type1_1, R.mipmap.ic_point_card, PT_MYCARD, 1),
            PayTypeBean(R.string.recharge_type1_2, R.mipmap.ic_vip, PT_MYCARD, 2),
            PayTypeBean(R.string.recharge_type1_6, R.mipmap.ic_e_cash_bag, PT_MYCARD, 6),
            PayTypeBean(R.string.recharge_type1E, R.mipmap.ic_store_dlg_mycard, PT_MYCARD, 0),
        )
    }

    /**
     * Builds a fresh list on every call, so a change to isCN shows on the next call: four entries
     * normally, five when isCN is true.
     */
    fun getMyCardPayTypeBeans(): List<PayTypeBean> {
        val list = mutableListOf<PayTypeBean>(
            PayTypeBean(R.string.twxyk3dyz, R.mipmap.ic_store_dlg_mycard, PT_MYCARD, 28),
            PayTypeBean(R.string.rt1_1, R.mipmap.ic_store_dlg_mycard, PT_MYCARD, 1),
            PayTypeBean(R.string.rt1_2, R.mipmap.ic_store_dlg_mycard, PT_MYCARD, 2),
            PayTypeBean(R.string.rt1_6, R.mipmap.ic_store_dlg_mycard, PT_MYCARD, 6),
        )
        if (isCN) {
            list.add(PayTypeBean(R.string.rt1E, R.mipmap.ic_store_dlg_mycard, PT_MYCARD, 0))
        }
        return list
    }
    /**
     * Maps a top-level payType code to its display bean. Unknown codes give null, and so does
     * PT_MYCARD while isCN is true, so callers have to skip nulls.
     */
    fun getPayTypeBean(code: Int): PayTypeBean? {
        return when (code) {
            PT_ALIPAY -> {
                PayTypeBean(
                    R.string.alipay,
                    R.mipmap.ic_store_dlg_alipay,
                    code, 0
                )
            }

            PT_WECHAT -> {
                PayTypeBean(
                    R.string.wechatpay,
                    R.mipmap.ic_store_dlg_wechat,
                    code, 0
                )
            }
            PT_WECHAT_H5 -> {
                PayTypeBean(R.string.recharge_type_wechath5, R.mipmap.ic_store_dlg_wechat, PT_WECHAT_H5, 0)
            }
            PT_MYCARD -> {
                if (isCN) null else PayTypeBean(R.string.recharge_type1, R.mipmap.ic_store_dlg_mycard, code, 0, false)
            }
            PT_PAYPAL -> {
                PayTypeBean(
                    R.string.recharge_type2,
                    R.mipmap.ic_store_dlg_paypal,
                    code, 0
                )
            }
            PT_GASH -> PayTypeBean(R.string.gashpay, R.mipmap.ic_store_dlg_gash, code, 0, true)
            PT_RAZER -> PayTypeBean(R.string.razerpay, R.mipmap.ic_store_dlg_mol_icon, code, 0, true)
            PT_UNION -> PayTypeBean(R.string.union, R.mipmap.ic_store_dlg_union, code, PT_UNION)
            PT_UNIPIN -> PayTypeBean(R.string.unipin, R.mipmap.ic_store_dlg_unipin, code, 0)
            PT_KIPLE -> PayTypeBean(
                R.string.kiple_pay,
                R.mipmap.ic_store_dlg_kiple, code, 354
            )
            PT_GASH_DX -> PayTypeBean(R.string.gash_dianxinzhifu, R.mipmap.ic_store_dlg_gash, code, 0, true)
            else -> null
        }
    }

    /**
     * Rebuilds every per-currency list from the server data, clearing each first so repeated calls
     * replace rather than append. A null mData, or a null currency field, leaves that list empty.
     */
    fun processCurrencyList(mData: StoreDataBean?) {
        var list = mData?.cny ?: emptyList()
        cnyList.clear()
        for (amount in list) {
            cnyList.add(StoreBean("CNY", amount, ""))
        }

        list = mData?.twd ?: emptyList()
        twdList.clear()
        for (amount in list) {
            twdList.add(StoreBean("TWD", amount, ""))
        }

        // Credit amounts carry the MYR tag but are kept apart from myrList; getStoreGoodsList
        // serves them only for code id 302.
        list = mData?.credit ?: emptyList()
        molCreditList.clear()
        for (amount in list) {
            molCreditList.add(StoreBean("MYR", amount, ""))
        }

        list = mData?.usd ?: emptyList()
        usdList.clear()
        for (amount in list) {
            usdList.add(StoreBean("USD", amount, ""))
        }

        list = mData?.myr ?: emptyList()
        myrList.clear()
        for (amount in list) {
            myrList.add(StoreBean("MYR", amount, ""))
        }

        list = mData?.sgd ?: emptyList()
        sgdList.clear()
        for (amount in list) {
            sgdList.add(StoreBean("SGD", amount, ""))
        }

        list = mData?.hkd ?: emptyList()
        hkdList.clear()
        for (amount in list) {
            hkdList.add(StoreBean("HKD", amount, ""))
        }

        list = mData?.idr ?: emptyList()
        idrList.clear()
        for (amount in list) {
            idrList.add(StoreBean("IDR", amount, ""))
        }

        list = mData?.thb ?: emptyList()
        thbList.clear()
        for (amount in list) {
            thbList.add(StoreBean("THB", amount, ""))
        }

        list = mData?.vnd ?: emptyList()
        vndList.clear()
        for (amount in list) {
            vndList.add(StoreBean("VND", amount, ""))
        }

        list = mData?.php ?: emptyList()
        phpList.clear()
        for (amount in list) {
            phpList.add(StoreBean("PHP", amount, ""))
        }

        list = mData?.buk ?: emptyList()
        bukList.clear()
        for (amount in list) {
            bukList.add(StoreBean("BUK", amount, ""))
        }
        list = mData?.khr ?: emptyList()
        khrList.clear()
        for (amount in list) {
            khrList.add(StoreBean("KHR", amount, ""))
        }

        list = mData?.lak ?: emptyList()
        lakList.clear()
        for (amount in list) {
            lakList.add(StoreBean("LAK", amount, ""))
        }

        list = mData?.brl ?: emptyList()
        brlList.clear()
        for (amount in list) {
            brlList.add(StoreBean("BRL", amount, ""))
        }
    }

    //=========================================================================
    val payListGash: List<PayTypeBean> by lazy {
        // GASH sub-types, served by getDlgList for index 2.
        mutableListOf(
            PayTypeBean(R.string.twxyk3dyz, R.mipmap.ic_visa, PT_GASH, 206),// 台湾visa支付
            PayTypeBean(R.string.recharge_type3_42, R.mipmap.ic_point_card_gash, PT_GASH, 201),
            PayTypeBean(R.string.recharge_type3_43, R.mipmap.ic_e_cash_bag_gash, PT_GASH, 202),
            PayTypeBean(R.string.recharge_type3E, R.mipmap.ic_store_dlg_gash, PT_GASH, 0),
        )
    }

    // 点信支付
    val payListGashTel: List<PayTypeBean> by lazy {
        mutableListOf(
            PayTypeBean(R.string.recharge_type3_61, R.mipmap.ic_store_dlg_gash, PT_GASH, 208),
            PayTypeBean(R.string.recharge_type3_65, R.mipmap.ic_store_dlg_gash, PT_GASH, 213),
            PayTypeBean(R.string.recharge_type3_66, R.mipmap.ic_store_dlg_gash, PT_GASH, 212),
            PayTypeBean(R.string.recharge_type3_64, R.mipmap.ic_store_dlg_gash, PT_GASH, 211),
        )
    }

    //=========================================================================
    val payListMol: List<PayTypeBean> by lazy {
        // Razer sub-types: showPayDlg shows the currency chips for the -1 entry, and for the 301
        // entry it skips the amount sheet and posts a purchase at once.
        mutableListOf(
            PayTypeBean(R.string.razerpay, R.mipmap.ic_store_dlg_mol, PT_RAZER, -1),
            PayTypeBean(R.string.recharge_type8_2, R.mipmap.ic_store_dlg_mol_direct_top_up, PT_RAZER, 301),
        )
    }

    //=========================================================================
    val cnyList by lazy { mutableListOf<StoreBean>() }
    /**
     * The per-currency amount lists are filled by processCurrencyList, read by getStoreGoodsList,
     * and passed to mStoreAdapter.setData by freshRate.
     */
    val molCreditList by lazy { mutableListOf<StoreBean>() }
    val twdList by lazy { mutableListOf<StoreBean>() }
    val usdList by lazy { mutableListOf<StoreBean>() }
    val myrList by lazy { mutableListOf<StoreBean>() }
    val idrList by lazy { mutableListOf<StoreBean>() }
    val sgdList by lazy { mutableListOf<StoreBean>() }
    val hkdList by lazy { mutableListOf<StoreBean>() }
    val thbList by lazy { mutableListOf<StoreBean>() }
    val vndList by lazy { mutableListOf<StoreBean>() }
    val phpList by lazy { mutableListOf<StoreBean>() }
    val bukList by lazy { mutableListOf<StoreBean>() }
    val khrList by lazy { mutableListOf<StoreBean>() }
    val lakList by lazy { mutableListOf<StoreBean>() }
    val brlList by lazy { mutableListOf<StoreBean>() }

    // 2: GASH, 3: Razer, 4: GASH telecom, otherwise MyCard
    fun getDlgList(payType: Int): List<PayTypeBean> = when (payType) {
        2 -> payListGash
        3 -> payListMol
        4 -> payListGashTel
        else -> payListMyCard
    }

    /**
     * Picks the amounts for a sub-type: code id 302 always gets the credit list whatever the
     * currency; otherwise the currency string chooses, and an unknown one falls back to TWD. For
     * example, a UniPin bean with "LAK" gets lakList.
     */
    fun getStoreGoodsList(
        bean: PayTypeBean, currency: String
    ): List<StoreBean> {
        return if (bean.payTypeCodeId == 302) {
            molCreditList
        } else {
            when (currency) {
                "BRL" -> brlList
                "BUK" -> bukList
                "CNY" -> cnyList
                "HKD" -> hkdList
                "IDR" -> idrList
                "KHR" -> khrList
                "LAK" -> lakList
                "MYR" -> myrList
                "PHP" -> phpList
                "SGD" -> sgdList
                "THB" -> thbList
                "TWD" -> twdList
                "USD" -> usdList
                "VND" -> vndList
                else -> twdList
            }
        }
    }

    //===========================================================================
    fun getDlgTitle(payType: Int): String = when (payType) {
        2 -> "GASH"
        3 -> "Razer Gold"
        4 -> I18nHelper.getStr(R.string.gash_dianxinzhifu)
        else -> "MyCard"
    }


    /**
     * The sub-type list sheet and the amount sheet. The amount sheet's dismiss listener re-shows
     * mDialog1, so the list reappears when the user backs out.
     */
    var mDialog1: Dialog? = null
    var mDialog2: Dialog? = null

    /**
     * Shows the sub-type list for a dialog index (2 GASH, 3 Razer, 4 GASH telecom, anything else
     * MyCard) as a full-width, non-cancelable bottom sheet. A row tap dismisses it without
     * clearing mDialog1 and opens showPayDlg, so backing out of the amount sheet brings the list
     * back; Cancel also clears mDialog1, so nothing returns.
     */
    fun showPayTypeDlg(
        activity: Activity,
        layoutInflater: LayoutInflater,
        payType: Int,
    ) {
        val binding = DlgStorePaytypeListBinding.inflate(layoutInflater, null, false)
        val view = binding.root
        val dialog = Dialog(activity, R.style.ActionSheetDialogStyle)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        binding.tvStoreDlgTitle.text = getDlgTitle(payType)

        binding.tvStoreDlgCancel.setOnClickListener {
            dialog.dismiss()
            mDialog1 = null
        }

        binding.storeDlgRlv.layoutManager = LinearLayoutManager(activity)
        val adapter = PayTypeAdapter(R.layout.dlg_item_paytype, getDlgList(payType))
        binding.storeDlgRlv.adapter = adapter
        adapter.setOnItemClickListener { adp: BaseQuickAdapter<*, *>, _: View?, position: Int ->
            val bean = adp.data[position]
            if (bean is PayTypeBean) {
                mDialog1?.dismiss()
                showPayDlg(activity, layoutInflater, bean)
            }
        }

        dialog.setContentView(view)
        // Without a window the dialog is never shown and mDialog1 keeps its previous value.
        val window = dialog.window ?: return

        //设置弹出位置
        window.setGravity(Gravity.BOTTOM)
        //设置对话框大小
        val layoutParams = window.attributes
        layoutParams.y = 0 //设置Dialog距离底部的距离
        layoutParams.horizontalMargin = 0f
        layoutParams.width = ScreenUtils.getScreenWidth()
        window.attributes = layoutParams
        dialog.show()
        this.mDialog1 = dialog
    }

    /**
     * Shows a fixed 325 by 250 dp dialog whose two buttons both only dismiss it; nothing is
     * reported back to the caller.
     */
    fun showRequestDlg(
        activity: Activity,
        layoutInflater: LayoutInflater
    ) {
        val binding = DlgStorePaypalRiskBinding.inflate(layoutInflater, null, false)
        val view = binding.root
        view.setLayoutParams(ConstraintLayout.LayoutParams(SizeUtils.dp2px(325f), SizeUtils.dp2px(250f)))
        val dialog = Dialog(activity, R.style.ActionSheetDialogStyle)
        binding.tvSure.setOnClickListener { dialog.dismiss() }
        binding.tvCancel.setOnClickListener { dialog.dismiss() }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * Direct pay types open the amount sheet; GASH, Razer and GASH telecom open their sub-type
     * list with indices 2, 3 and 4; any other payType does nothing.
     */
    fun onPayTypeChoose(
        activity: Activity,
        layoutInflater: LayoutInflater,
        bean: PayTypeBean,
    ) {
        when (bean.payType) {
            PT_ALIPAY, PT_WECHAT, PT_MYCARD, PT_PAYPAL, PT_UNION,
            PT_KIPLE, PT_UNIPIN, PT_WECHAT_H5 -> showPayDlg(activity, layoutInflater, bean)

            PT_GASH -> showPayTypeDlg(activity, layoutInflater, 2)
            PT_RAZER -> showPayTypeDlg(activity, layoutInflater, 3)
            PT_GASH_DX -> showPayTypeDlg(activity, layoutInflater, 4)
        }
    }

    /**
     * Razer currency chips in display order; position 0 (MYR) is preselected.
     */
    fun getCurrencyList(): List<String> {
        val list = mutableListOf<String>()
        list.add("MYR")
        list.add("SGD")
        list.add("USD")
        list.add("THB")
        list.add("TWD")
        list.add("HKD")
        list.add("VND")
        list.add("IDR")
        return list
    }

    /**
     * UniPin currency chips in display order; position 2 (MYR) is preselected.
     */
    fun getCurrencyListUP(): List<String> {
        val list = mutableListOf<String>()
        list.add("IDR")
        list.add("PHP")
        list.add("MYR")
        list.add("BUK")
        list.add("SGD")
        list.add("THB")
        list.add("USD")
        list.add("VND")
        list.add("LAK")
        list.add("BRL")
        return list
    }

    /**
     * Opens the amount sheet for a sub-type: records the bean, sets the starting currency and
     * rate, binds the sheet's views into the fields processAmount writes, wires the amount grid,
     * custom field and currency chips, then processes the default amount. The dismiss listener
     * clears all those view fields again.
     */
    fun showPayDlg(
        activity: Activity,
        layoutInflater: LayoutInflater,
        payTypeBean: PayTypeBean
    ) {
        currentPayTypeBean = payTypeBean
        // Code id 301 needs no amount, so the purchase event is posted without opening the sheet;
        // currentPayTypeBean is already set for it.
        if (payTypeBean.payTypeCodeId == 301) {
            recharge()
            return
        }
        setCurrency(payTypeBean)
        val binding = DlgStorePayPageBinding.inflate(layoutInflater, null, false)
        val view = binding.root
        val dialog = Dialog(activity, R.style.ActionSheetDialogStyle)
        if (payTypeBean.payType == PT_UNION) {
            binding.tvStoreBank.setVisibility(View.VISIBLE)
            binding.tvStoreBank.setOnClickListener { _: View? -> JPMyBankCardActivity.launch(activity) }
        } else {
            binding.tvStoreBank.setVisibility(View.GONE)
        }
        // 显示提示按钮
        if (shouldShowQuestion(payTypeBean.payType)) {
            binding.ivQuestion.setVisibility(View.VISIBLE)
            binding.ivQuestion.setOnClickListener { v: View? -> showRateTipsDialog(activity) }
        } else {
            binding.ivQuestion.setVisibility(View.GONE)
            binding.ivQuestion.setOnClickListener { }
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // Clears every view reference so later processAmount or freshRate calls write to nothing
        // rather than to a closed sheet, then brings back the sub-type list if one is held.
        dialog.setOnDismissListener { _: DialogInterface? ->
            mDialog2 = null
            mCustomET = null
            mQMUIBtnRecharge = null

            mTvAmount1 = null
            mTvAmount2 = null
            mTvAmount3 = null
            mTvPayDay = null
            mTRPayDay = null
            mTrPayDayL = null
            mTvAward = null

            mCurrencyText1 = null
            mCurrencyText2 = null
            mCurrencyText3 = null
            mTvAmountDaibi = null
            mTvAmountDaibi2 = null
            mTvFulibi = null

            mDialog1?.show()
        }
        // Set before any processAmount call in this method, since processAmount reads it to decide
        // on the pay-day rows.
        isPayDayType = payDayType.contains(payTypeBean.payType)
        if (isPayDay && isPayDayType) binding.tvPayDay1.setVisibility(View.VISIBLE)
        else binding.tvPayDay1.setVisibility(View.GONE)
        mCustomET = binding.etCustomNum
        mCurrencyText1 = binding.tvCurrency
        mCurrencyText2 = binding.tvRight2
        mCurrencyText3 = binding.tvCurrency1
        mTvAward = binding.tvPercent
        mTRPayDay = binding.trPayDay
        mTrPayDayL = binding.trPayDayL
        mTvPayDay = binding.tvPayDay1
        mTvAmountDaibi = binding.tvDaibi
        mTvAmountDaibi2 = binding.tvDaibi1
        mTvFulibi = binding.tvWelfareCoin
        mTvAmount1 = binding.tvAmount
        mTvAmount2 = binding.tvRight1
        mTvAmount3 = binding.tvAmount1
        mQMUIBtnRecharge = binding.qmuiBtnRecharge

        mCurrencyText1?.text = mCurrency
        mCurrencyText2?.text = mCurrency
        mCurrencyText3?.text = mCurrency

        binding.etCustomNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Edits are ignored until custom mode is on. A grid tap clears the text while isCustom
            // may still be true, which briefly processes 0, but its own processAmount call runs
            // after and sets the final amount.
            override fun afterTextChanged(s: Editable?) {
                if (!isCustom) {
                    return
                }

                val editable = binding.etCustomNum.getText()
                if (editable != null) {
                    // Keeps the cursor at the end after each change.
                    Selection.setSelection(editable, editable.length)
                }

                // Characters at or below a space are trimmed from both ends, as Java's String.trim
                // does. For example, "  12 " becomes "12".
                val str = s.toString().trim { it <= ' ' }
                // A lone zero is cleared; the cleared text comes back through this watcher as
                // empty and sets the amount to 0.
                if ("0" == str) {
                    binding.etCustomNum.setText("")
                    return
                }
                if (str.isNotEmpty()) {
                    if (!isCustom) {
                        isCustom = true
                    }
                    // Text that does not parse as an Int counts as 0; "250" gives
                    // processAmount(250).
                    val amount = str.toIntOrNull() ?: 0
                    processAmount(amount)
                } else { //edittext is empty
                    // Empty text hides the cursor and, in custom mode, resets the amount to 0.
                    binding.etCustomNum.setCursorVisible(false)
                    if (isCustom) {
                        processAmount(0)
                    }
                }
            }

        })
        // Returning true consumes the touch, so the EditText's own touch handling does not run and
        // the keyboard is opened here by hand. Touching enters custom mode: CURRENT_ITEM -1
        // matches no grid position, and an empty field sets the amount to 0 until digits are
        // typed.
        binding.etCustomNum.setOnTouchListener { _: View?, _: MotionEvent? ->
            binding.etCustomNum.setCursorVisible(true)
            KeyboardUtils.showSoftInput(binding.etCustomNum)
            binding.etCustomNum.setBackgroundResource(R.drawable.bg_custom_number_orange)
            isCustom = true

            CURRENT_ITEM = -1
            mStoreAdapter.notifyDataSetChanged()

            val content = binding.etCustomNum.getText().toString().trim { it <= ' ' }
            if (content.isEmpty()) {
                processAmount(0)
            }
            true
        }
        binding.tvStoreDlgTitle1.setText(payTypeBean.name)
        binding.qmuiBtnRecharge.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding.etCustomNum)
            recharge()
        }

        binding.ivStoreDlgBack.setOnClickListener { dialog.dismiss() }
        // Only the Razer entry with code id -1 gets currency chips; other Razer entries hide them.
        if (payTypeBean.payType == PT_RAZER) {
            if (payTypeBean.payTypeCodeId == -1) {
                binding.tvMolT1.setVisibility(View.VISIBLE)
                binding.rlvMol.setVisibility(View.VISIBLE)
                CURRENT_CURRENCY_POSITION = 0
                binding.rlvMol.setLayoutManager(GridLayoutManager(activity, 4))
                mCurrencyAdapter = CurrencyTypeAdapter(R.layout.dlg_item_currency, getCurrencyList())
                binding.rlvMol.setAdapter(mCurrencyAdapter)
                // A chip tap clears the custom field, leaves custom mode and updates all three
                // currency labels, then freshRate swaps the grid list and rate and recomputes the
                // amount at defaultIndex.
                mCurrencyAdapter.setOnItemClickListener { adp: BaseQuickAdapter<*, *>, _: View?, position: Int ->
                    val currency = adp.data[position]
                    CURRENT_CURRENCY_POSITION = position
                    mCurrencyAdapter.notifyDataSetChanged()
                    binding.etCustomNum.setText("")
                    binding.etCustomNum.setCursorVisible(false)
                    KeyboardUtils.hideSoftInput(binding.etCustomNum)
                    binding.etCustomNum.setBackgroundResource(R.drawable.bg_custom_number_gray)
                    isCustom = false

                    if (currency is String) {
                        mCurrency = currency
                        mCurrencyText1?.text = currency
                        mCurrencyText2?.text = mCurrency
                        mCurrencyText3?.text = mCurrency

                        freshRate()
                    }
                }
            } else {
                binding.tvMolT1.setVisibility(View.GONE)
                binding.rlvMol.setVisibility(View.GONE)
            }
        } else if (payTypeBean.payType == PT_UNIPIN) {
            binding.tvMolT1.setVisibility(View.VISIBLE)
            binding.rlvMol.setVisibility(View.VISIBLE)
            CURRENT_CURRENCY_POSITION = 2
            binding.rlvMol.setLayoutManager(GridLayoutManager(activity, 4))
            mCurrencyAdapter = CurrencyTypeAdapter(R.layout.dlg_item_currency, getCurrencyListUP())
            binding.rlvMol.setAdapter(mCurrencyAdapter)
            mCurrencyAdapter.setOnItemClickListener { adp: BaseQuickAdapter<*, *>, _: View?, position: Int ->
                val currency = adp.data[position]
                CURRENT_CURRENCY_POSITION = position
                mCurrencyAdapter.notifyDataSetChanged()
                binding.etCustomNum.setText("")
                binding.etCustomNum.setCursorVisible(false)
                KeyboardUtils.hideSoftInput(binding.etCustomNum)
                binding.etCustomNum.setBackgroundResource(R.drawable.bg_custom_number_gray)
                isCustom = false

                if (currency is String) {
                    mCurrency = currency
                    mCurrencyText1?.text = currency
                    mCurrencyText2?.text = mCurrency
                    mCurrencyText3?.text = mCurrency

                    freshRate()
                }
            }
        } else {
            binding.tvMolT1.setVisibility(View.GONE)
            binding.rlvMol.setVisibility(View.GONE)
        }
        // The grid gets a new list holding the chosen currency's amounts, so the adapter's list
        // and the shared list are separate objects from here on.
        CURRENT_ITEM = defaultIndex
        binding.storeAmountDlgRlv.setLayoutManager(GridLayoutManager(activity, 4))
        val list: MutableList<StoreBean> = ArrayList()
        list.addAll(getStoreGoodsList(payTypeBean, mCurrency))
        mStoreAdapter = StoreAdapter(R.layout.item_grid_store, list)
        binding.storeAmountDlgRlv.setAdapter(mStoreAdapter)
        // A grid tap selects the position, leaves custom mode and processes that item's amount.
        mStoreAdapter.setOnItemClickListener { adp: BaseQuickAdapter<*, *>, _: View?, position: Int ->
            val item = adp.data[position]
            CURRENT_ITEM = position
            mStoreAdapter.notifyDataSetChanged()
            binding.etCustomNum.setText("")
            binding.etCustomNum.setCursorVisible(false)
            KeyboardUtils.hideSoftInput(binding.etCustomNum)
            binding.etCustomNum.setBackgroundResource(R.drawable.bg_custom_number_gray)
            isCustom = false

            if (item is StoreBean) {
                processAmount(item.amount)
            }
        }
        // getItemOrNull gives null when the list is shorter than defaultIndex + 1, so the amount
        // is then 0; freshRate indexes directly instead.
        val defaultItem = mStoreAdapter.getItemOrNull(defaultIndex)
        processAmount(defaultItem?.amount ?: 0)

        dialog.setContentView(view)
        // As in showPayTypeDlg, a missing window leaves the sheet unshown and mDialog2 unset,
        // though the view fields are already bound.
        val window = dialog.window ?: return
        //设置弹出位置
        window.setGravity(Gravity.BOTTOM)
        //设置对话框大小
        val layoutParams = window.attributes
        layoutParams.y = 0 //设置Dialog距离底部的距离
        layoutParams.horizontalMargin = 0f
        layoutParams.width = ScreenUtils.getScreenWidth()
        window.attributes = layoutParams
        dialog.show()
        mDialog2 = dialog
    }

    /**
     * View references into the open amount sheet; non-null only from showPayDlg until that sheet
     * is dismissed. Every write uses ?., so code may run with no sheet open.
     */
    var mCurrencyText1: AppCompatTextView? = null
    var mCurrencyText2: AppCompatTextView? = null
    var mCurrencyText3: AppCompatTextView? = null
    var mTvAmountDaibi: AppCompatTextView? = null
    var mTvAmountDaibi2: AppCompatTextView? = null
    var mTvFulibi: AppCompatTextView? = null
    var mTvAmount1: AppCompatTextView? = null
    var mTvAmount2: AppCompatTextView? = null
    var mTvAmount3: AppCompatTextView? = null

    var mCustomET: EditText? = null
    var mQMUIBtnRecharge: ShapeButton? = null
    var mTvAward: AppCompatTextView? = null
    var mTRPayDay: TableRow? = null
    var mTrPayDayL: TableRow? = null
    var mTvPayDay: AppCompatTextView? = null

    /**
     * Current currency, its rate to CNY, and the last processed amount in units of mCurrency.
     */
    var mCurrency = "TWD"
    var mCurrentRate = 0f
    var mAmount = 0

    /**
     * Rates to CNY filled by initRates; a missing rate is 0, which makes every converted amount 0.
     */
    var mRateTwd = 0f
    var mRateUsd = 0f
    var mRateMyr = 0f
    var mRateSgd = 0f
    var mRateVnd = 0f
    var mRateThb = 0f
    var mRateIdr = 0f
    var mRateHkd = 0f
    var mRatePhp = 0f
    var mRateBuk = 0f
    var mRateKhr = 0f
    var mRateLak = 0f
    var mRateBnd = 0f
    var mRateBrl = 0f

    var isGashLoading = false
    /**
     * The sub-type the amount sheet was opened for; processAmount picks the extra rate by its
     * payType, and isChinaPay reads it.
     */
    var currentPayTypeBean: PayTypeBean? = null
    /**
     * Assigned in showPayDlg; freshRate and the custom-field touch listener use it, so they must
     * not run before the first amount sheet is built.
     */
    lateinit var mStoreAdapter: StoreAdapter

    lateinit var mCurrencyAdapter: CurrencyTypeAdapter

    /**
     * Server store data; setRecommendText reads recommend_text from it.
     */
    var data: StoreDataBean? = null

    /**
     * Reloads the grid for mCurrency: resets the custom-field length cap to 5 characters (7 for
     * IDR and VND), selects defaultIndex, swaps in that currency's list and rate, and processes
     * the amount at defaultIndex. Each branch indexes its list directly, so it throws if the list
     * has no entry at defaultIndex. Unknown currencies use the MYR list and rate.
     */
    fun freshRate() {
        mCustomET?.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(5)))
        var currentAmount = 0
        CURRENT_ITEM = defaultIndex
        when (mCurrency.uppercase(Locale.getDefault())) {
            "BRL" -> {
                currentAmount = brlList[defaultIndex].amount
                mStoreAdapter.setData(brlList)
                mCurrentRate = mRateBrl
            }

            "BUK" -> {
                currentAmount = bukList[defaultIndex].amount
                mStoreAdapter.setData(bukList)
                mCurrentRate = mRateBuk
            }

            "HKD" -> {
                currentAmount = hkdList[defaultIndex].amount
                mStoreAdapter.setData(hkdList)
                mCurrentRate = mRateHkd
            }

            "IDR" -> {
                currentAmount = idrList[defaultIndex].amount
                mStoreAdapter.setData(idrList)
                mCurrentRate = mRateIdr

                mCustomET?.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(7)))
            }

            "KHR" -> {
                currentAmount = khrList[defaultIndex].amount
                mStoreAdapter.setData(khrList)
                mCurrentRate = mRateKhr
            }

            "LAK" -> {
                currentAmount = lakList[defaultIndex].amount
                mStoreAdapter.setData(lakList)
                mCurrentRate = mRateLak
            }

            "MYR" -> {
                currentAmount = myrList[defaultIndex].amount
                mStoreAdapter.setData(myrList)
                mCurrentRate = mRateMyr
            }

            "PHP" -> {
                currentAmount = phpList[defaultIndex].amount
                mStoreAdapter.setData(phpList)
                mCurrentRate = mRatePhp
            }

            "SGD" -> {
                currentAmount = sgdList[defaultIndex].amount
                mStoreAdapter.setData(sgdList)
                mCurrentRate = mRateSgd
            }

            "THB" -> {
                currentAmount = thbList[defaultIndex].amount
                mStoreAdapter.setData(thbList)
                mCurrentRate = mRateThb
            }

            "TWD" -> {
                currentAmount = twdList[defaultIndex].amount
                mStoreAdapter.setData(twdList)
                mCurrentRate = mRateTwd
            }

            "USD" -> {
                currentAmount = usdList[defaultIndex].amount
                mStoreAdapter.setData(usdList)
                mCurrentRate = mRateUsd
            }

            "VND" -> {
                currentAmount = vndList[defaultIndex].amount
                mStoreAdapter.setData(vndList)
                mCurrentRate = mRateVnd

                mCustomET?.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(7)))
            }

            else -> {
                currentAmount = myrList[defaultIndex].amount
                mStoreAdapter.setData(myrList)
                mCurrentRate = mRateMyr
            }
        }
        processAmount(currentAmount)
    }

    /**
     * Turns an amount in mCurrency into display numbers. The amount times mCurrentRate gives the
     * CNY value; times the pay type's extra rate from AppModel.getInitRate it gives the token
     * count, rounded to 2 places. E.g. 150 TWD at rate 0.22 and extra rate 1.0: 150 × 0.22 =
     * 33.00, shown as "33".
     */
    fun processAmount(amount: Int) {
        mAmount = amount
        val amount1 = amount.toBigDecimal()
        // 人民币显示的
        val daiBi = amount1.multiply(BigDecimal(mCurrentRate.toString()))
        mTvAmount1?.text = amount1.stripTrailingZeros().toPlainString()
        mTvAmount2?.text = amount1.stripTrailingZeros().toPlainString()
        mTvAmount3?.text = amount1.stripTrailingZeros().toPlainString()

        // 代币数量
        val initRate = AppModel.getInitRate()
        var rate = 1.0
        // Pay types not matched below, such as Alipay and WeChat, keep the 1.0 rate, as does every
        // type when no init rate is available.
        if (currentPayTypeBean != null) {
            val type = currentPayTypeBean!!.payType
            if (initRate != null) {
                when (type) {
                    PT_PAYPAL    -> rate = initRate.t5.toDouble()
                    PT_GASH      -> rate = initRate.t6.toDouble()
                    PT_RAZER     -> rate = initRate.t7.toDouble()
                    PT_MYCARD    -> rate = initRate.t4.toDouble()
                    PT_UNIPIN    -> rate = initRate.t51.toDouble()
                    PT_KIPLE     -> rate = initRate.t57.toDouble()
                }
            }
        }

        val daiBiNUM = daiBi.multiply(BigDecimal(rate.toString()))
        // HALF_DOWN rounds exact ties toward zero: 12.345 gives 12.34, while 12.346 gives 12.35.
        val daiBiNUM2 = daiBiNUM.setScale(2, RoundingMode.HALF_DOWN)
        mTvAmountDaibi?.text = daiBiNUM2.stripTrailingZeros().toPlainString()
        // The threshold tests the CNY value before the extra rate: at 100 or more the reward rows
        // show PayDayLimitHelper's rate, total and welfare text; below it only the pay-day hint
        // shows. Outside pay day these rows keep whatever visibility they had.
        if (isPayDay && isPayDayType) {
            if (daiBi.toFloat() >= 100) {
                mTvPayDay?.visibility = View.GONE
                mTRPayDay?.visibility = View.VISIBLE
                mTrPayDayL?.visibility = View.VISIBLE
                mTvAward?.text = PayDayLimitHelper.getRate(isVip, daiBiNUM2.toDouble()).toString()
                mTvAmountDaibi2?.text = PayDayLimitHelper.calc(isVip, daiBiNUM2)
                mTvFulibi?.text = I18nHelper.getStr1(R.string.code_68a8230a, PayDayLimitHelper.calcWelfare(isVip, daiBiNUM2))
            } else {
                mTvPayDay?.visibility = View.VISIBLE
                mTRPayDay?.visibility = View.GONE
                mTrPayDayL?.visibility = View.GONE
            }
        }
    }

    /**
     * The event carries no data; the selection stays in currentPayTypeBean, mCurrency and mAmount.
     */
    private fun recharge() = EventBus.getDefault().post(PurchaseEvent())


    /**
     * Sets the starting currency and rate per pay type, with rate 1 for the CNY types. Types not
     * listed keep the currency and rate left by the last call.
     */
    private fun setCurrency(bean: PayTypeBean) {
        when (bean.payType) {
            PT_MYCARD, PT_GASH, PT_GASH_DX -> {
                this.mCurrency = "TWD"
                this.mCurrentRate = mRateTwd
            }

            PT_PAYPAL -> {
                this.mCurrency = "USD"
                this.mCurrentRate = mRateUsd
            }

            PT_RAZER, PT_UNIPIN, PT_KIPLE -> {
                this.mCurrency = "MYR"
                this.mCurrentRate = mRateMyr
            }

            PT_ALIPAY, PT_WECHAT, PT_WECHAT_H5, PT_UNION -> {
                this.mCurrency = "CNY"
                this.mCurrentRate = 1f
            }
        }
    }


    //设置默认充值金额
    var defaultIndex: Int = 0

    /**
     * The amount sheet is dismissed first because its dismiss listener re-shows mDialog1;
     * dismissing and clearing mDialog1 afterwards leaves both sheets closed.
     */
    fun destroyDialogs() {
        mDialog2?.dismiss()
        mDialog1?.dismiss()
        mDialog1 = null
        mDialog2 = null
    }

    var fastPayBean: PayTypeBean? = null

    /**
     * A null bean leaves every rate as it was; a null single rate becomes 0.
     */
    fun initRates(mRateBean: RateBean?) {
        if (mRateBean != null) {
            mRateTwd = mRateBean.getTWDCNY() ?: 0f
            mRateUsd = mRateBean.getUSDCNY() ?: 0f
            mRateMyr = mRateBean.getMYRCNY() ?: 0f
            mRateSgd = mRateBean.getSGDCNY() ?: 0f
            mRateVnd = mRateBean.getVNDCNY() ?: 0f
            mRateThb = mRateBean.getTHBCNY() ?: 0f
            mRateIdr = mRateBean.getIDRCNY() ?: 0f
            mRateHkd = mRateBean.getHKDCNY() ?: 0f
            mRatePhp = mRateBean.getPHPCNY() ?: 0f
            mRateBuk = mRateBean.getBUKCNY() ?: 0f
            mRateKhr = mRateBean.getKHRCNY() ?: 0f
            mRateLak = mRateBean.getLAKCNY() ?: 0f
            mRateBnd = mRateBean.getBNDCNY() ?: 0f
            mRateBrl = mRateBean.getBRLCNY() ?: 0f
        }
    }

    /**
     * Builds a bean for a recommended entry. A known code id fixes both payType and code id; any
     * other code id, including a missing one (0), falls back to the top-level paytype, and a
     * missing or unknown paytype ends as Alipay. isSuccessPay counts as true only when it equals
     * 1.
     */
    fun getPayTypeBean(arr: PayRecommendArr) : PayTypeBean {
        val isSuccess = arr.isSuccessPay ?: 0
        val succ = isSuccess == 1
        val payTypeCodeId : Int = arr.paytypeCodeId ?: 0
        return when(payTypeCodeId) {
            1 -> PayTypeBean(R.string.recharge_type1_1, R.mipmap.ic_point_card, PT_MYCARD, payTypeCodeId,false,succ,false)
            2-> PayTypeBean(R.string.recharge_type1_2, R.mipmap.ic_vip, PT_MYCARD, payTypeCodeId,false,succ,false)
            6-> PayTypeBean(R.string.recharge_type1_6, R.mipmap.ic_e_cash_bag, PT_MYCARD, payTypeCodeId,false,succ,false)
            28-> PayTypeBean(R.string.twxyk3dyz, R.mipmap.ic_visa, PT_MYCARD, payTypeCodeId,false,succ,false)
            60-> PayTypeBean(R.string.recharge_type8_60, R.mipmap.ic_store_dlg_mol_credit_card, 8, payTypeCodeId,false,succ,false)
            206-> PayTypeBean(R.string.twxyk3dyz, R.mipmap.ic_visa, PT_GASH, payTypeCodeId,false,succ,false)
            208-> PayTypeBean(R.string.recharge_type3_61, R.mipmap.ic_store_dlg_gash, PT_GASH, payTypeCodeId,false,succ,false)
            201-> PayTypeBean(R.string.recharge_type3_42, R.mipmap.ic_point_card_gash, PT_GASH, payTypeCodeId,false,succ,false)
            202-> PayTypeBean(R.string.recharge_type3_43, R.mipmap.ic_e_cash_bag_gash, PT_GASH, payTypeCodeId,false,succ,false)
            301-> PayTypeBean(R.string.recharge_type8_2, R.mipmap.ic_store_dlg_mol_direct_top_up, PT_RAZER, payTypeCodeId,false,succ,false)
            302-> PayTypeBean(R.string.recharge_type8_60, R.mipmap.ic_store_dlg_mol_credit_card, PT_RAZER, payTypeCodeId,false,succ,false)
            211-> PayTypeBean(R.string.recharge_type3_64, R.mipmap.ic_store_dlg_gash, PT_GASH, payTypeCodeId,false,succ,false)
            212-> PayTypeBean(R.string.recharge_type3_66, R.mipmap.ic_store_dlg_gash, PT_GASH, payTypeCodeId,false,succ,false)
            213-> PayTypeBean(R.string.recharge_type3_65, R.mipmap.ic_store_dlg_gash, PT_GASH, payTypeCodeId,false,succ,false)
            else -> {
                val payType = arr.paytype ?: 1
                when(payType) {
                    PT_WECHAT-> PayTypeBean(R.string.wechatpay, R.mipmap.ic_store_dlg_wechat, payType, 0,false,succ,false)
                    PT_PAYPAL-> PayTypeBean(R.string.recharge_type2, R.mipmap.ic_store_dlg_paypal, payType, 0,false,succ,false)
                    PT_MYCARD-> PayTypeBean(R.string.recharge_type1E, R.mipmap.ic_store_dlg_mycard, payType, 0,false,succ,false)
                    PT_UNION-> PayTypeBean(R.string.union, R.mipmap.ic_store_dlg_union, payType, 0,false,succ,false)
                    PT_RAZER-> PayTypeBean(R.string.razerpay, R.mipmap.ic_store_dlg_mol_icon, payType, 0,true,succ,false)
                    PT_UNIPIN-> PayTypeBean(R.string.unipin, R.mipmap.ic_store_dlg_unipin, payType, 0,false,succ,false)
                    PT_GASH_DX-> PayTypeBean(R.string.recharge_type3E, R.mipmap.ic_store_dlg_gash, payType, 0,false,succ,false)
                    PT_GASH-> PayTypeBean(R.string.gashpay, R.mipmap.ic_store_dlg_gash, payType, 0,false,succ,false)
                    PT_WECHAT_H5-> PayTypeBean(R.string.recharge_type_wechath5, R.mipmap.ic_store_dlg_wechat, payType, 0,false,succ,false)
                    else -> PayTypeBean(R.string.alipay, R.mipmap.ic_top_up_alipay, PT_ALIPAY, 0,false,succ,false)
                }
            }
        }
    }

    /**
     * Adds one bold row per '#'-separated part of the recommend text, after replacing "VIP" with
     * "PLUS"; text without '#' adds nothing, and a trailing '#' adds an empty row. Round brackets
     * become a blue font span: "A(10%)#B" gives two rows, the first with 10% in blue and no
     * brackets.
     */
    fun setRecommendText(context: Context, ll: LinearLayout) {
        var content_text: String? = data?.recommend_text
        content_text = content_text?.replace("VIP", "PLUS")
        if (content_text.isNullOrEmpty() || !content_text.contains("#")) return
        val typeTexts = content_text.split("#")
        for (text in typeTexts) {
            val childTextView = AppCompatTextView(context)
            childTextView.setTextColor(Color.parseColor("#333333"))
            childTextView.getPaint().setFakeBoldText(true)
            childTextView.setTextSize(13f)
            val text1 = text.replace("(", "<font color=\"#278dff\">").replace(")", "</font>")
            childTextView.setText(Html.fromHtml(text1))
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.bottomMargin = SizeUtils.dp2px(6f)
            childTextView.setLayoutParams(layoutParams)
            ll.addView(childTextView)
        }
    }
    //==============================================================================================
    private fun shouldShowQuestion(payType: Int): Boolean {
        // Pay types whose amount sheet shows the rate help icon; the CNY types do not.
        return payType == PT_MYCARD || payType == PT_PAYPAL || payType == PT_GASH || payType == PT_RAZER || payType == PT_UNIPIN || payType == PT_GASH_DX
    }

    /**
     * True while the custom amount field is in use; touching the field sets it, and grid or chip
     * taps reset it.
     */
    var isCustom = false
    /**
     * Hides the keyboard, then shows the rate tips layout in a centered dialog 310 pt wide.
     */
    private fun showRateTipsDialog(c: Context) {
        mCustomET?.let {
            KeyboardUtils.hideSoftInput(it)
        }
        val mRateTipsView = LayoutInflater.from(c).inflate(R.layout.init_rate_tips, null, false)
        CustomDialog(c, mRateTipsView, AdaptScreenUtils.pt2Px(310f), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER).show()
    }

    // 是否是国内支付方式
    fun isChinaPay() : Boolean {
        // With no bean chosen yet this counts as China pay and returns true.
        return currentPayTypeBean?.let {
            it.payType == PT_ALIPAY || it.payType == PT_WECHAT || it.payType == PT_WECHAT_H5 || it.payType == PT_UNION
        } ?: true
    }
}
