package com.rennerel.instagramfontt.Adapter;

import android.app.Dialog;
import android.view.View;

class PreviewCancelClickListener implements View.OnClickListener {
    final PreviewAdapter1Closure3 outer;
    final Dialog dialog;

    PreviewCancelClickListener(PreviewAdapter1Closure3 outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
