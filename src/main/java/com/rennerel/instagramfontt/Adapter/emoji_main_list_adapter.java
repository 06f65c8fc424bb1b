/*
 * Header holder for the expandable emoji list: it shows a group's title from Emoji_main_list and
 * holds an arrow image. expand and collapse override the library's hooks with empty bodies, so
 * expanding or collapsing a group changes nothing on the header itself. animateExpand and
 * animateCollapse each build a 300 ms rotation of the arrow about its own centre that keeps its
 * end state.
 */
package com.rennerel.instagramfontt.Adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennerel.instagramfontt.Datamodel.Emoji_main_list;
import com.rennerel.instagramfontt.R;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

public class emoji_main_list_adapter extends GroupViewHolder {
    private TextView textView;
    private ImageView arrow_iv;

    public emoji_main_list_adapter(View itemView) {
        super(itemView);
        textView = (TextView)itemView.findViewById(R.id.txtName);
        arrow_iv = (ImageView)itemView.findViewById(R.id.imgShare);
    }

    @Override
    public void expand() {
    }

    private void animateExpand() {
        // Rotates from 360 to 180 degrees, so the arrow ends turned half a circle from its resting
        // angle; animateCollapse runs the reverse, 180 to 360, to bring it back.
        RotateAnimation rotate =
                new RotateAnimation(360, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        arrow_iv.setAnimation(rotate);
    }

    @Override
    public void collapse() {
    }

    private void animateCollapse() {
        RotateAnimation rotate =
                new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        arrow_iv.setAnimation(rotate);
    }

    public void bind(Emoji_main_list group) {
        textView.setText(group.getTitle());
    }
}
