/*
 * Cancel button handler for the preview popup that PreviewRowClickListener opens; a tap only
 * dismisses that popup.
 */
package com.rennerel.instagramfontt.Adapter;

import android.app.Dialog;
import android.view.View;

class PreviewCancelClickListener implements View.OnClickListener {
    final PreviewRowClickListener outer;
    final Dialog dialog;

    PreviewCancelClickListener(PreviewRowClickListener outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
