/*
 * Handles a tap on a font preview row of PreviewAdapter1. It records the row position and font
 * name on the adapter, then asks the adapter's database helper whether that font is locked. An
 * unlocked font opens a popup whose copy, save and cancel buttons get the sibling listener
 * classes, each holding this listener to reach the adapter, the row holder and the popup. A locked
 * font is routed by position to one of the adapter's unlock dialogs.
 */
package com.rennerel.instagramfontt.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennerel.instagramfontt.R;
import com.rennerel.instagramfontt.Utils.utils;

class PreviewRowClickListener implements View.OnClickListener {
    final PreviewAdapter1 owner;
    final int position;
    final PreviewAdapter1.MyViewHolder holder;

    PreviewRowClickListener(PreviewAdapter1 owner, int position, PreviewAdapter1.MyViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        owner.id_Send = this.position;
        owner.font_name = owner.dataBaseHelper.font_name(owner.id_Send);
        // Any lock_type value other than "Y" counts as unlocked.
        if (!owner.dataBaseHelper.lock_type(owner.id_Send).equals("Y")) {
            final Dialog dialog = new Dialog(owner.mContext);
            dialog.setContentView(R.layout.preview_popup);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            TextView cancelButton = (TextView) dialog.findViewById(R.id.cancleit);
            ImageView save_iv = (ImageView) dialog.findViewById(R.id.save);
            ImageView copy_iv = (ImageView) dialog.findViewById(R.id.copy);

            copy_iv.setOnClickListener(new PreviewCopyClickListener(this, dialog));
            save_iv.setOnClickListener(new PreviewSaveClickListener(this, dialog));
            cancelButton.setOnClickListener(new PreviewCancelClickListener(this, dialog));
            dialog.show();
        } else {
            if (position == 60 || position == 25
                    || position == 7 || position == 16) {
                owner.dialouge(position);
            } else if (position == 54 || position == 88 || position == 125) {
                owner.count_update = owner.dataBaseHelper.get_video_count(position);
                owner.dialog_unlock_share(owner.count_update);
            } else if ((position == 11 || position == 20 || position == 53) && utils.sharedPreferences(owner.mContext).getInt("rate_api", 0) == 1) {
                owner.rating_new(v);
            } else {
                owner.id_Send = position;
                owner.count_update = owner.dataBaseHelper.get_video_count(position);
                // The unlock dialog appears only when the stored count is below 1 and the host
                // activity is not finishing. mContext must be an Activity for this cast to
                // succeed.
                if (owner.count_update < 1) {
                    if (!((Activity) owner.mContext).isFinishing()) {
                        owner.dialog_unlock(owner.count_update);
                    }
                }
            }
        }
    }
}
