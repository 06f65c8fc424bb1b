/*
 * Save button handler for the preview popup: it stores the row's text in the saved-fonts database,
 * unless the text is empty or getSavedStyle reports it, then swaps the popup for a confirmation
 * dialog.
 */
package com.rennerel.instagramfontt.Adapter;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.rennerel.instagramfontt.R;

class PreviewSaveClickListener implements View.OnClickListener {
    final PreviewRowClickListener outer;
    final Dialog dialog;

    PreviewSaveClickListener(PreviewRowClickListener outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        outer.owner.font_text_input = outer.holder.text.getText().toString();
        if (!outer.owner.font_text_input.isEmpty()) {
            // Insertion happens only when getSavedStyle returns false for this text. Empty text
            // skips the database entirely but still gets the saved confirmation.
            if (!outer.owner.databaseSaveFont.getSavedStyle(outer.owner.font_text_input))
                outer.owner.databaseSaveFont.insertFonts(outer.owner.font_text_input);
        }
        final Dialog dialog = new Dialog(outer.owner.mContext);
        dialog.setContentView(R.layout.preview_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView Ok_tv = (TextView) dialog.findViewById(R.id.Ok_tv);
        TextView preview_text = (TextView) dialog.findViewById(R.id.preview_text);
        preview_text.setText("Selected text has been saved to composer's recent list successfully for later use.");
        Ok_tv.setOnClickListener(new PreviewSaveOkClickListener(this, dialog));
        dialog.show();
        // The local dialog shadows the field, so this.dialog is the preview popup being closed
        // while the new confirmation stays open.
        this.dialog.dismiss();
    }
}
