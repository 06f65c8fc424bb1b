/*
 * OK button handler for the save confirmation dialog; a tap dismisses the confirmation, since the
 * save step has already closed the preview popup.
 */
package com.rennerel.instagramfontt.Adapter;

import android.app.Dialog;
import android.view.View;

class PreviewSaveOkClickListener implements View.OnClickListener {
    final PreviewSaveClickListener outer;
    final Dialog dialog;

    PreviewSaveOkClickListener(PreviewSaveClickListener outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
