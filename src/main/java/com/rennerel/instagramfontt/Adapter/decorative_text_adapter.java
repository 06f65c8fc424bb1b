/*
 * Lists decorative text styles in a RecyclerView, one decorative_text_cell per
 * Decorative_text_datamodel, each showing its style string. Tapping a row sends that style to the
 * emoji_interface with a second argument of 1, while the emoji child rows send 0 through the same
 * method.
 */
package com.rennerel.instagramfontt.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rennerel.instagramfontt.Datamodel.Decorative_text_datamodel;
import com.rennerel.instagramfontt.Interfaces.emoji_interface;
import com.rennerel.instagramfontt.R;

import java.util.List;

public class decorative_text_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Decorative_text_datamodel> list;
    private emoji_interface emoji_interface;

    public decorative_text_adapter(List<Decorative_text_datamodel> list, com.rennerel.instagramfontt.Interfaces.emoji_interface emoji_interface) {
        this.list = list;
        this.emoji_interface = emoji_interface;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.decorative_text_cell, viewGroup, false);

        // Every row is created as a decorative_text_viewholder, which is what lets
        // onBindViewHolder cast the holder back to that type to reach title_tv.
        return new decorative_text_viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((decorative_text_viewholder) holder).title_tv.setText(list.get(position).getStyle());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class decorative_text_viewholder extends RecyclerView.ViewHolder {
        private TextView title_tv;

        public decorative_text_viewholder(@NonNull View itemView) {
            super(itemView);
            title_tv = itemView.findViewById(R.id.title_tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is looked up by the holder's current adapter position at click
                    // time, not by the position it was bound with, so a recycled row reports the
                    // item it now shows.
                    emoji_interface.selected_emoji(list.get(getAdapterPosition()).getStyle(),1);
                }
            });

        }
    }
}
