/*
 * Feeds the expandable emoji list through the thoughtbot ExpandableRecyclerViewAdapter. Groups are
 * Emoji_main_list headers drawn by emoji_main_list_adapter, and their children are Emoji_datamodel
 * rows drawn by Emoji_viewholder. The listener given to the constructor is handed to every child
 * holder, so a tap on any emoji reaches it with that emoji's text.
 */
package com.rennerel.instagramfontt.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennerel.instagramfontt.Datamodel.Emoji_datamodel;
import com.rennerel.instagramfontt.Datamodel.Emoji_main_list;
import com.rennerel.instagramfontt.Interfaces.emoji_interface;
import com.rennerel.instagramfontt.R;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class ProductAdapter extends ExpandableRecyclerViewAdapter<emoji_main_list_adapter, Emoji_viewholder> {

    private com.rennerel.instagramfontt.Interfaces.emoji_interface emoji_interface;
    public ProductAdapter(List<? extends ExpandableGroup> groups,com.rennerel.instagramfontt.Interfaces.emoji_interface listener) {
        super(groups);
        emoji_interface=listener;
    }

    @Override
    public emoji_main_list_adapter onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.expand_header_layout, parent, false);
        return new emoji_main_list_adapter(view);
    }

    @Override
    public Emoji_viewholder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.expand_contain_layout, parent, false);
        return new Emoji_viewholder(view,emoji_interface);
    }


    @Override
    public void onBindChildViewHolder(Emoji_viewholder holder, int flatPosition, ExpandableGroup group,
                                      int childIndex) {

        // The cast expects each group's items to be Emoji_datamodel objects. childIndex indexes
        // into this group's own items, while flatPosition counts across all visible headers and
        // children.
        final Emoji_datamodel emoji = (Emoji_datamodel)group.getItems().get(childIndex);
        holder.bind(emoji);
    }

    @Override
    public void onBindGroupViewHolder(emoji_main_list_adapter holder, int flatPosition,
                                      ExpandableGroup group) {

        // Likewise, each group passed in must be an Emoji_main_list, or this cast throws
        // ClassCastException.
        holder.bind((Emoji_main_list) group);
    }
}
