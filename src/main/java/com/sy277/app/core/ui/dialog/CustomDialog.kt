/*
 * Builds a dialog in the ActionSheetDialogStyle theme around the given view. The init block sets
 * the content first and then sizes the window and places it.
 */
package com.sy277.app.core.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import com.sy277.app.R

/**
 * A dialog that shows the given view at the given size, placed by the given gravity.
 */
class CustomDialog(context: Context, view: View, width: Int, height: Int, gravity: Int) :
    Dialog(context, R.style.ActionSheetDialogStyle) {
    init {
        setContentView(view)
        // The ?. call skips the sizing and the gravity when the dialog has no window.
        window?.apply {
            setLayout(width, height)
            setGravity(gravity)
        }
    }
}
