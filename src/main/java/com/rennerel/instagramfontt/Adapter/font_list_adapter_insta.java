/*
 * Each bind asks the database for the row's lock state instead of trusting the model's locktype,
 * so an unlock written to the database shows on the next bind. selected_position marks the single
 * checked row. A tap on a free row moves the check, reports the style id and sample through
 * font_position, and rebinds the old and new rows. Taps on locked rows do nothing.
 */
package com.rennerel.instagramfontt.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rennerel.instagramfontt.Database.DatabaseHelper;
import com.rennerel.instagramfontt.Datamodel.Datamodel_font_style;
import com.rennerel.instagramfontt.Interfaces.font_position_insta;
import com.rennerel.instagramfontt.R;

import java.util.List;

// Font list of the bio composer: a free style is applied and checked; a locked one only shows its lock.
public class font_list_adapter_insta extends RecyclerView.Adapter<font_list_adapter_insta.Myview> {
    private List<Datamodel_font_style> font_list;
    private font_position_insta font_position;
    /**
     * Each adapter opens its own database handle in the constructor.
     */
    private DatabaseHelper databaseHelper;
    /**
     * Starts at 0, so the first row shows the check if it is free.
     */
    private int selected_position = 0;

    public font_list_adapter_insta(Context mContext, List<Datamodel_font_style> font_list, font_position_insta font_position) {
        this.font_list = font_list;
        this.font_position = font_position;
        databaseHelper = new DatabaseHelper(mContext);
    }

    @Override
    public int getItemCount() {
        return font_list.size();
    }

    @NonNull
    @Override
    public Myview onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Myview(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_font_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Myview myHolder, int position) {
        final Datamodel_font_style style = font_list.get(position);
        // Only the exact value "Y" counts as locked. An id with no row reads as "N", which means
        // free.
        final boolean locked = databaseHelper.lock_type(style.getStyleid()).equals("Y");
        myHolder.title_tv.setText(style.getSample());
        // The gift icon is hidden on every row in this list.
        myHolder.gift_iv.setVisibility(View.GONE);
        myHolder.lock_iv.setVisibility(locked ? View.VISIBLE : View.GONE);
        // A locked row at selected_position shows its lock and no check.
        myHolder.check_iv.setVisibility(!locked && position == selected_position ? View.VISIBLE : View.GONE);
        myHolder.main_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (locked) {
                    return;
                }
                int previous = selected_position;
                // The holder's current position is read rather than the bound one, because rows
                // may have shifted since binding.
                selected_position = myHolder.getAdapterPosition();
                font_position.font_position(style.getStyleid(), style.getSample());
                // Both rows are rebound so the old check disappears and the new one appears.
                // Tapping the selected row again rebinds the same row twice.
                notifyItemChanged(previous);
                notifyItemChanged(selected_position);
            }
        });
    }

    /**
     * Caches the views of single_font_list, once per recycled row.
     */
    public class Myview extends RecyclerView.ViewHolder {
        private RelativeLayout main_lay;
        private TextView title_tv;
        private ImageView check_iv, lock_iv, gift_iv;

        public Myview(View itemView) {
            super(itemView);
            main_lay = (RelativeLayout) itemView.findViewById(R.id.main_lay);
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);
            check_iv = (ImageView) itemView.findViewById(R.id.check_iv);
            lock_iv = (ImageView) itemView.findViewById(R.id.lock_iv);
            gift_iv = (ImageView) itemView.findViewById(R.id.gift_iv);
        }
    }
}
