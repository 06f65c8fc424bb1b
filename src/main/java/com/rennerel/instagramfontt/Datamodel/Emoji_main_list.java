package com.rennerel.instagramfontt.Datamodel;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

/**
 * Adapts a title and its emoji items to the expandable list library's group type, adding nothing
 * beyond that.
 */
public class Emoji_main_list extends ExpandableGroup<Emoji_datamodel> {
    public Emoji_main_list(String title, List<Emoji_datamodel> items) {
        super(title, items);
    }
}
