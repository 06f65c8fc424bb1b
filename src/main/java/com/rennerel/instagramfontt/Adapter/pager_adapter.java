/*
 * Supplies a ViewPager with a fixed count of three pages. Each page's view is looked up in the
 * pager by id 0 rather than created, and its title is a fixed string chosen by position.
 */
package com.rennerel.instagramfontt.Adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class pager_adapter extends PagerAdapter  {
    private List<Integer> pageIds = new ArrayList<>();

    @Override
    public Object instantiateItem(@NonNull ViewGroup collection, int position) {
        return collection.findViewById(0);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup collection, int position, @NonNull Object view) {
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A page matches a view only when instantiateItem returned that exact object.
        return view == object;
    }

    /**
     * Position 0 gets one title, and every other position shares a second one.
     */
    public CharSequence getPageTitle(int position) {
        if (position==0)
            return ""+"Jordan1";
        else
            return ""+"Jordan";

    }

}
