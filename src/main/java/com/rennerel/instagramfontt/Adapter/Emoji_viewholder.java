/*
 * Child row holder for the expandable emoji list: it shows one emoji's name and, on tap, passes
 * the displayed text to the supplied emoji_interface with a second argument of 0.
 */
package com.rennerel.instagramfontt.Adapter;

import android.view.View;
import android.widget.TextView;

import com.rennerel.instagramfontt.Datamodel.Emoji_datamodel;
import com.rennerel.instagramfontt.Interfaces.emoji_interface;
import com.rennerel.instagramfontt.R;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

public class Emoji_viewholder extends ChildViewHolder {
    private TextView textView;
    private com.rennerel.instagramfontt.Interfaces.emoji_interface emoji_interface;
    public Emoji_viewholder(View itemView, final com.rennerel.instagramfontt.Interfaces.emoji_interface listener) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getAdapterPosition();
                // The click reads the text currently on screen, so it reflects whatever bind last
                // set. textView is assigned after the listener is installed, and clicks only
                // arrive after construction.
                String text_emoji = textView.getText().toString();
                listener.selected_emoji(text_emoji,0);
            }
        });
        emoji_interface=listener;
        textView = (TextView)itemView.findViewById(R.id.txtName);
    }

    public void bind(Emoji_datamodel emoji) {
        textView.setText(emoji.name);
    }
}
