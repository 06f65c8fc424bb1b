/*
 * Builds two lists from string array resources. One is an expandable list of emoji, grouped by the
 * titles in emoji_titles. The other is a flat list of decorative text templates. Both adapters
 * report a tap through selected_emoji, which returns the chosen string and the given position to
 * the caller as a RESULT_OK result and closes the screen.
 */
package com.rennerel.instagramfontt.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennerel.instagramfontt.Adapter.ProductAdapter;
import com.rennerel.instagramfontt.Adapter.decorative_text_adapter;
import com.rennerel.instagramfontt.Datamodel.Decorative_text_datamodel;
import com.rennerel.instagramfontt.Datamodel.Emoji_datamodel;
import com.rennerel.instagramfontt.Datamodel.Emoji_main_list;
import com.rennerel.instagramfontt.Interfaces.emoji_interface;
import com.rennerel.instagramfontt.R;

import java.util.ArrayList;
import java.util.List;

public class emoji_Activity extends AppCompatActivity implements emoji_interface {
    /**
     * Matched to emoji_titles by index: title i gets the emojis of entry i. emoji_titles must have
     * no more entries than this array has.
     */
    private static final int[] emoji_arrays = {R.array.emoji_smileys, R.array.emoji_hearts, R.array.emoji_hands, R.array.emoji_animals};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emoji);

        String[] titles = getResources().getStringArray(R.array.emoji_titles);
        List<Emoji_main_list> groups = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            List<Emoji_datamodel> items = new ArrayList<>();
            // Each string in the group's array becomes one child item, in resource order.
            for (String emoji : getResources().getStringArray(emoji_arrays[i])) items.add(new Emoji_datamodel(emoji));
            groups.add(new Emoji_main_list(titles[i], items));
        }
        RecyclerView emoji_rv = findViewById(R.id.emoji_rv);
        emoji_rv.setLayoutManager(new LinearLayoutManager(this));
        emoji_rv.setAdapter(new ProductAdapter(groups, this));

        List<Decorative_text_datamodel> templates = new ArrayList<>();
        for (String style : getResources().getStringArray(R.array.decorative_text)) templates.add(new Decorative_text_datamodel(style));
        RecyclerView decorative_rv = findViewById(R.id.decorative_rv);
        decorative_rv.setLayoutManager(new LinearLayoutManager(this));
        decorative_rv.setAdapter(new decorative_text_adapter(templates, this));
    }

    @Override
    public void selected_emoji(String emoji_str, int position) {
        Intent intent = new Intent();
        intent.putExtra("MESSAGE", emoji_str);
        intent.putExtra("Type", position);
        setResult(RESULT_OK, intent);
        finish();
    }
}
