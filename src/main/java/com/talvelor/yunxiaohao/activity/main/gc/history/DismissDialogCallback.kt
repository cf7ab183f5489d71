/*
 * Stateless confirm listener that only dismisses the dialog, whichever button was pressed.
 */
package com.talvelor.yunxiaohao.activity.main.gc.history

import android.app.Dialog

import s4.TipDialog

internal object DismissDialogCallback : TipDialog.OnConfirmListener {
    override fun onConfirm(dialog: Dialog, isCancelClicked: Boolean) {
        dialog.dismiss()
    }
}
