/*
 * Lists a fixed 143 font styles, each row showing the current input text as DatabaseHelper renders
 * it in the style that matches the row's position. text_change swaps the input and redraws every
 * row. While the input is empty, rows stay blank.
 */
package com.rennerel.instagramfontt.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennerel.instagramfontt.Database.DatabaseHelper;
import com.rennerel.instagramfontt.Database.DatabaseSaveFont;
import com.rennerel.instagramfontt.R;

public class preview_list_adapter extends BaseAdapter {
    private Context mContext;
    private DatabaseSaveFont databaseSaveFont;
    private LayoutInflater inflater;
    private DatabaseHelper dataBaseHelper;
    /**
     * get_single holds the styled string most recently produced by getView.
     */
    private String gettext, get_single = "";

    public preview_list_adapter(Context context, String text) {
        mContext = context;
        gettext = text;
        dataBaseHelper = new DatabaseHelper(mContext);
        databaseSaveFont = new DatabaseSaveFont(mContext);

    }

    /**
     * Giving every position its own view type, 143 in all, means a recycled view is never offered
     * to a different position.
     */
    @Override
    public int getViewTypeCount() {
        return 143;
    }

    @Override
    public int getItemViewType(int position) {

        return position;
    }

    @Override
    public int getCount() {
        return 143;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        preview holder=null;

            View view = convertView;

            // A fresh row and holder are inflated on every call; convertView is not reused.
            holder = new preview();
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view = inflater.inflate(R.layout.row_font_preview, parent, false);

            holder.nameView = (TextView) view.findViewById(R.id.txtName);
            view.setTag(holder);

            if (!gettext.isEmpty()) {
                    // The position is the style index: position 5 asks the helper for style 5
                    // applied to gettext.
                    get_single = dataBaseHelper.get_style_input_text(gettext, position);
                    holder.nameView.setText(get_single);
            }
        return view;

    }

    private static class preview {
        TextView nameView;
    }
    /**
     * Call this whenever the input changes; each row applies the new text on its next getView.
     */
    public void text_change(String s) {
        gettext = s;
        notifyDataSetChanged();
    }

}
