/*
 * RecyclerView of symbol strings, one symbol_cell per string, that forwards a tapped string to
 * emoji_list_fragment.get_emoji. The backing list can be swapped at runtime with update_list,
 * which redraws every row.
 */
package com.rennerel.instagramfontt.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rennerel.instagramfontt.Fragment.emoji_list_fragment;
import com.rennerel.instagramfontt.R;

import java.util.List;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {

    private List<String> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    /**
     * Fragment that receives each tapped string through get_emoji.
     */
    private emoji_list_fragment fragment;

    // data is passed into the constructor
    public MyRecyclerViewAdapter(Context context, List<String> data,emoji_list_fragment fragment) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.fragment = fragment;
    }

    // inflates the row layout from xml when needed
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.symbol_cell, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.infoText.setText(mData.get(position));
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView infoText;

        ViewHolder(View itemView) {
            super(itemView);
            infoText = itemView.findViewById(R.id.info_text);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position check skips taps that land while the row is detached or its
                    // data is changing, when getAdapterPosition reports NO_POSITION. The string is
                    // read from mData at click time, so after update_list it comes from the new
                    // list.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION)
                        fragment.get_emoji(mData.get(getAdapterPosition()));
                }
            });
        }
    }



    public void update_list( List<String> data){
        // notifyDataSetChanged makes RecyclerView rebind every row from the new list, because no
        // finer change information is passed.
        mData=data;
        notifyDataSetChanged();
    }

    public interface ItemClickListener {
        void onItemClick(View view, String text);
    }
}
