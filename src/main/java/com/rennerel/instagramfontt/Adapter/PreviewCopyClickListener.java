/*
 * Copy button handler for the preview popup: it closes the popup, then shows the copy dialog for
 * the row's text. For non-premium users it first logs a preview_copy event. When
 * get_intertial_preview_ada(1) returns true, it waits one second before showing the copy dialog.
 */
package com.rennerel.instagramfontt.Adapter;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rennerel.instagramfontt.Utils.utils;

class PreviewCopyClickListener implements View.OnClickListener {
    final PreviewRowClickListener outer;
    final Dialog dialog;

    PreviewCopyClickListener(PreviewRowClickListener outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (!utils.premium(outer.owner.mContext)) {
            FirebaseAnalytics.getInstance(outer.owner.mContext).logEvent("preview_copy", null);
            if (outer.owner.mApp.get_intertial_preview_ada(1)) {
                new Handler().postDelayed(new PreviewCopyDelayRunnable(this), 1000);
            } else outer.owner.copy_dailouge(outer.holder.text.getText().toString());
        } else outer.owner.copy_dailouge(outer.holder.text.getText().toString());
    }
}
