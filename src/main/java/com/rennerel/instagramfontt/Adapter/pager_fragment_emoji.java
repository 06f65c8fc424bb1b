/*
 * Pages through emoji categories given as a list of strings, creating one emoji_list_fragment for
 * each string and using that string as the tab title. FragmentStatePagerAdapter destroys
 * off-screen fragments but keeps their saved state, and instantiateItem adjusts that restored
 * state before handing the fragment back.
 */
package com.rennerel.instagramfontt.Adapter;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.rennerel.instagramfontt.Fragment.emoji_list_fragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class pager_fragment_emoji extends FragmentStatePagerAdapter {
    private List<String> list_item = new ArrayList<>();

    public pager_fragment_emoji(FragmentManager fm, List<String> list_item) {
        super(fm);
        // The list is kept by reference, so changing it requires notifyDataSetChanged.
        this.list_item = list_item;
    }

    @Override
    public int getCount() {
        return list_item.size();
    }



    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Each page gets a new fragment built from 0 and its category string.
        return emoji_list_fragment.newInstance(0,list_item.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list_item.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        // Sets the class loader on the fragment's saved state bundle, read via reflection
        try {
            // Reads the fragment's private saved-state bundle and sets the Fragment class loader
            // on it, so the Parcelable classes in it can be found when it is unpacked. Any
            // reflection failure is logged, and the fragment is returned unchanged.
            Field f = Fragment.class.getDeclaredField("mSavedFragmentState");
            f.setAccessible(true);
            Bundle savedState = (Bundle) f.get(obj);
            if (savedState != null) {
                savedState.setClassLoader(Fragment.class.getClassLoader());
            }
        } catch (Exception e) {
            Log.w("CustomFragmentSta", "Could not get mSavedFragmentState field", e);

        }

        return obj;


    }




}
