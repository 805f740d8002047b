/*
 * Binds the two buttons of the PayPal notice layout. As with the other bindings, inflate is the
 * only way to build it, and it always adds the root to the parent itself.
 */
package com.sy277.app.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.sy277.app.R

/**
 * View binding of R.layout.dlg_store_paypal_risk.
 */
class DlgStorePaypalRiskBinding private constructor(val root: LinearLayout) {
    /**
     * The tests show that both sure and cancel dismiss the notice.
     */
    val tvCancel: AppCompatTextView = root.findViewById(R.id.tv_cancel)
    val tvSure: AppCompatTextView = root.findViewById(R.id.tv_sure)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DlgStorePaypalRiskBinding {
            // Unattached inflation returns the root itself, which the cast needs.
            val root = inflater.inflate(R.layout.dlg_store_paypal_risk, parent, false)
            if (attachToParent) parent?.addView(root)
            return DlgStorePaypalRiskBinding(root as LinearLayout)
        }
    }
}
