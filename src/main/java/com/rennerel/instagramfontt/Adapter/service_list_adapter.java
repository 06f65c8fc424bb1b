/*
 * Lists font styles by their sample text, marks locked ones, and reports the tapped style through
 * a font_position callback. Each bind asks DatabaseHelper.lock_type whether the style is locked
 * ("Y"). A locked style shows a gift icon for four specific ids and a lock icon for the rest. A
 * tap on a locked style reports 500 with the sample and starts Unlock_font. A tap on an unlocked
 * style reports its real id, resets the image_show of the previously selected entry to 0, and
 * records the new position in prevoious_position, which starts at 0 and is shared by all binds and
 * clicks.
 */
package com.rennerel.instagramfontt.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rennerel.instagramfontt.Activity.Unlock_font;
import com.rennerel.instagramfontt.Database.DatabaseHelper;
import com.rennerel.instagramfontt.Datamodel.Datamodel_font_style;
import com.rennerel.instagramfontt.Interfaces.font_position;
import com.rennerel.instagramfontt.R;

import java.util.ArrayList;
import java.util.List;

//Adapter to manage clicked font and their position
public class service_list_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Built once in the constructor and queried for the lock state on every bind and every click.
     */
    private DatabaseHelper databaseHelper;
    private Context mContext;
    private List<Datamodel_font_style> font_list = new ArrayList<>();
    private font_position font_position;
    /**
     * Index of the last unlocked row that was tapped. Because it starts at 0, the first tap on any
     * other row resets row 0.
     */
    private int prevoious_position = 0;

    public service_list_adapter(Context mContext, List<Datamodel_font_style> font_list, font_position font_position) {

        this.font_list = font_list;
        this.mContext = mContext;
        this.font_position = font_position;
        databaseHelper = new DatabaseHelper(mContext);


    }

    public class Myview extends RecyclerView.ViewHolder {
        private RelativeLayout main_lay;
        private TextView title_tv;
        private ImageView lock_iv, gift_iv;

        public Myview(@NonNull View itemView) {
            super(itemView);

            main_lay = itemView.findViewById(R.id.main_lay);
            title_tv = itemView.findViewById(R.id.title_tv);
            gift_iv = itemView.findViewById(R.id.gift_iv);
            lock_iv = itemView.findViewById(R.id.lock_iv);
        }
    }

    @Override
    public int getItemCount() {
        return font_list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        getItemViewType(position);

        Myview myview = (Myview) holder;
        // Final so the click listener can capture it; the lock state is looked up again at click
        // time.
        final int styleId = font_list.get(position).getStyleid();
        myview.title_tv.setText(font_list.get(position).getSample());
        // Checking whether style is gift type or lock type
        if (databaseHelper.lock_type(styleId).equals("Y")) {
            // Among locked styles, only these four ids show the gift icon instead of the lock
            // icon.
            if (styleId == 60 || styleId == 25 || styleId == 7 || styleId == 16) {
                myview.gift_iv.setVisibility(View.VISIBLE);
                myview.lock_iv.setVisibility(View.GONE);
            } else {
                myview.lock_iv.setVisibility(View.VISIBLE);
                myview.gift_iv.setVisibility(View.GONE);
            }
        } else {
            // Every bind sets both icons explicitly, so a rebound row never keeps an icon from its
            // earlier lock state.
            myview.lock_iv.setVisibility(View.GONE);
            myview.gift_iv.setVisibility(View.GONE);
        }
        if (prevoious_position != position)
            font_list.get(position).getImage_show();

        //Getting the style as well as updating the adapter for showing selected style
        myview.main_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (databaseHelper.lock_type(styleId).equals("Y")) {
                    // A locked style reports 500 in place of its style id, together with its
                    // sample text.
                    font_position.font_position(500, font_list.get(position).getSample());
                    Intent intent = new Intent(mContext, Unlock_font.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an
                    // activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else {
                    font_position.font_position(font_list.get(position).getStyleid(), font_list.get(position).getSample());
                    if (position != prevoious_position) {
                        // Replaces the previously selected entry with a copy whose image_show is
                        // 0, keeping its styleid, sample and locktype. Example: prevoious_position
                        // is 0 and the user taps row 3, so entry 0 is replaced, row 0 is rebound,
                        // and prevoious_position becomes 3. Tapping row 3 again skips the
                        // replacement.
                        Datamodel_font_style model_font_style = new Datamodel_font_style();
                        model_font_style.setStyleid(font_list.get(prevoious_position).getStyleid());
                        model_font_style.setSample(font_list.get(prevoious_position).getSample());
                        model_font_style.setLocktype(font_list.get(prevoious_position).getLocktype());
                        model_font_style.setImage_show(0);
                        font_list.set(prevoious_position, model_font_style);

                        // Rebinds only the old row rather than the whole list.
                        notifyItemChanged(prevoious_position);

                    }
                    // Updated only for unlocked taps, so tapping a locked style leaves the
                    // previous selection in place.
                    prevoious_position = position;
                }

            }
        });


    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_service_list, parent, false);
        return new Myview(itemView);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
