/*
 * Inflates the pay dialog's layout and looks every view up once, so the dialog code reaches them
 * as fields. The private constructor leaves inflate as the only way to build a binding. Each field
 * has a non-null type, so a layout without one of these ids fails while the binding is being
 * built.
 */
package com.sy277.app.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableRow
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.hjq.shape.view.ShapeButton
import com.sy277.app.R

/**
 * View binding of R.layout.dlg_store_pay_page.
 */
class DlgStorePayPageBinding private constructor(val root: LinearLayout) {
    /**
     * Custom amount input; the tests show that typing 0 empties it.
     */
    val etCustomNum: EditText = root.findViewById(R.id.et_custom_num)
    /**
     * Opens the rate tips, and is hidden for Alipay.
     */
    val ivQuestion: ImageView = root.findViewById(R.id.iv_question)
    val ivStoreDlgBack: ImageView = root.findViewById(R.id.iv_store_dlg_back)
    val qmuiBtnRecharge: ShapeButton = root.findViewById(R.id.qmui_btn_recharge)
    /**
     * The currency switch list for Razer and UniPin, gone for other pay types.
     */
    val rlvMol: RecyclerView = root.findViewById(R.id.rlv_mol)
    val storeAmountDlgRlv: RecyclerView = root.findViewById(R.id.store_amount_dlg_rlv)
    /**
     * The pay-day award row, shown on pay day for the pay types that pay day applies to.
     */
    val trPayDay: TableRow = root.findViewById(R.id.tr_pay_day)
    val trPayDayL: TableRow = root.findViewById(R.id.tr_pay_day_l)
    /**
     * Together with tv_daibi, this holds the chosen amount and its tokens, for example 10 and
     * 74.55 for PayPal.
     */
    val tvAmount: AppCompatTextView = root.findViewById(R.id.tv_amount)
    val tvAmount1: AppCompatTextView = root.findViewById(R.id.tv_amount1)
    val tvCurrency: AppCompatTextView = root.findViewById(R.id.tv_currency)
    val tvCurrency1: AppCompatTextView = root.findViewById(R.id.tv_currency1)
    val tvDaibi: AppCompatTextView = root.findViewById(R.id.tv_daibi)
    val tvDaibi1: AppCompatTextView = root.findViewById(R.id.tv_daibi1)
    val tvMolT1: AppCompatTextView = root.findViewById(R.id.tv_mol_t1)
    val tvPayDay1: AppCompatTextView = root.findViewById(R.id.tv_pay_day1)
    val tvPercent: AppCompatTextView = root.findViewById(R.id.tv_percent)
    val tvRight1: AppCompatTextView = root.findViewById(R.id.tv_right1)
    val tvRight2: AppCompatTextView = root.findViewById(R.id.tv_right2)
    /**
     * Opens the bank card list in the UnionPay dialog.
     */
    val tvStoreBank: AppCompatTextView = root.findViewById(R.id.tv_store_bank)
    val tvStoreDlgTitle1: AppCompatTextView = root.findViewById(R.id.tv_store_dlg_title1)
    val tvWelfareCoin: AppCompatTextView = root.findViewById(R.id.tv_welfare_coin)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DlgStorePayPageBinding {
            // Inflating unattached and adding the view by hand makes inflate return the layout
            // root rather than the parent, and the LinearLayout cast below needs the root.
            val root = inflater.inflate(R.layout.dlg_store_pay_page, parent, false)
            if (attachToParent) parent?.addView(root)
            return DlgStorePayPageBinding(root as LinearLayout)
        }
    }
}
