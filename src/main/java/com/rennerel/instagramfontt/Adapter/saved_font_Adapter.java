/*
 * Shows the user's saved font styles as a swipeable list and turns row gestures into calls on a
 * font_save_delete callback. Each row shows the saved_style text. Swiping a row open animates its
 * trash icon. Tapping the trash deletes at once, and a long press deletes only after a YES in a
 * dialog; both send the row's id to saved_delete. Tapping the text sends the style string to
 * get_saved_font. The adapter never removes a row itself, so the shown list changes only when the
 * caller passes a new list to update_list.
 */
package com.rennerel.instagramfontt.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.rennerel.instagramfontt.Database.ModelSaveFont;
import com.rennerel.instagramfontt.R;

import java.util.ArrayList;
import java.util.List;

public class saved_font_Adapter extends RecyclerView.Adapter<saved_font_Adapter.Myview> {
    /**
     * Holds the caller's list by reference, because the constructor and update_list assign it
     * directly; the empty list is replaced before any use.
     */
    private List<ModelSaveFont> font_list = new ArrayList<>();
    private Context mContext;
    /**
     * Receives every delete and select event from the rows, so it must be non-null before the
     * first tap.
     */
    private com.rennerel.instagramfontt.Interfaces.font_save_delete font_save_delete;

    public class Myview extends RecyclerView.ViewHolder {
        SwipeLayout swipeLayout;
        TextView txtName;
        ImageView trashIv;
        LinearLayout mainLay;

        public Myview(View itemView) {
            super(itemView);

            this.swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);
            // When a row is swiped fully open, the trash icon plays a 500 ms Tada animation after
            // a 100 ms delay, which draws attention to the revealed delete action.
            this.swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onOpen(SwipeLayout layout) {
                    YoYo.with(Techniques.Tada)
                            .duration(500)
                            .delay(100)
                            .playOn(layout.findViewById(R.id.trash));

                }
            });

            this.txtName = (TextView) itemView.findViewById(R.id.txtName);

            this.trashIv = (ImageView) itemView.findViewById(R.id.trash);

            this.mainLay = (LinearLayout) itemView.findViewById(R.id.main_lay);
        }
    }

    public saved_font_Adapter(Context mContext, List<ModelSaveFont> font_list, com.rennerel.instagramfontt.Interfaces.font_save_delete font_save_delete) {
        this.font_list = font_list;
        this.mContext = mContext;
        this.font_save_delete = font_save_delete;
    }

    @Override
    public int getItemCount() {
        return font_list.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so a row's id changes whenever rows before it are added or
        // removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, and RecyclerView pools holders by type, so a
        // holder built for position 3 is only ever rebound to position 3.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull Myview myview, int position) {
        myview.txtName.setText(font_list.get(position).getSaved_style());
        myview.trashIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The trash tap deletes with no confirmation, unlike the long press. It sends the
                // database id of the row at the position captured when the row was bound.
                font_save_delete.saved_delete(font_list.get(position).getId());

            }
        });

        myview.txtName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The dialog needs a context that can show windows, such as an activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("Delete!");
                builder.setMessage("Are you sure you want to delete this record ?");
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        font_save_delete.saved_delete(font_list.get(position).getId());

                        dialog.dismiss();
                    }
                });

                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                // Returning true consumes the long press, so the plain click listener on the same
                // text does not fire as well.
                return true;
            }
        });
        myview.txtName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A plain tap sends the style text, not the id, so the receiver gets the string
                // itself.
                font_save_delete.get_saved_font(font_list.get(position).getSaved_style());
            }
        });
    }

    @Override
    @NonNull
    public Myview onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_history, parent, false);
        return new Myview(itemView);

    }

    /**
     * Replaces the whole list and redraws every row. Call it after a delete so the removed row
     * disappears.
     */
    public void update_list(List<ModelSaveFont> font_list) {

        this.font_list = font_list;
        notifyDataSetChanged();
    }
}
