/*
 * Binds the sub pay-type list dialog, with its title, its rows and its cancel button. inflate is
 * the only way to build it.
 */
package com.sy277.app.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.R

/**
 * View binding of R.layout.dlg_store_paytype_list.
 */
class DlgStorePaytypeListBinding private constructor(val root: LinearLayout) {
    /**
     * Holds the sub-list rows, for example GASH's. Picking a row hides this dialog and opens the
     * amount dialog, whose back button shows the list again.
     */
    val storeDlgRlv: RecyclerView = root.findViewById(R.id.store_dlg_rlv)
    /**
     * Cancel dismisses the list, and the tests then find helper.mDialog1 cleared.
     */
    val tvStoreDlgCancel: AppCompatTextView = root.findViewById(R.id.tv_store_dlg_cancel)
    val tvStoreDlgTitle: AppCompatTextView = root.findViewById(R.id.tv_store_dlg_title)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DlgStorePaytypeListBinding {
            val root = inflater.inflate(R.layout.dlg_store_paytype_list, parent, false)
            if (attachToParent) parent?.addView(root)
            return DlgStorePaytypeListBinding(root as LinearLayout)
        }
    }
}
