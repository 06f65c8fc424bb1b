/*
 * Supplies pager pages from a list of Fragment_datamodel entries, taking each page's fragment and
 * title from its entry, and logs a Firebase Analytics event when one of the first three pages is
 * created. With four entries, positions 0 to 3 are served; with any other count, positions 0 to 4
 * are. Any position outside that range returns null before the list is read.
 */
package com.rennerel.instagramfontt.Adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rennerel.instagramfontt.Datamodel.Fragment_datamodel;

import java.util.ArrayList;
import java.util.List;

public class FragmentPagerItemAdapter extends FragmentStatePagerAdapter {
    private List<Fragment_datamodel> list_fragment = new ArrayList<>();
    private Context mContext;


    public FragmentPagerItemAdapter(FragmentManager fm, List<Fragment_datamodel> list_fragment, Context mContext) {
        super(fm);
        this.list_fragment = list_fragment;
        this.mContext = mContext;
    }

    @Override
    public Fragment getItem(int position) {
        // Both branches log the same events for positions 0, 1 and 2 and log nothing for the later
        // positions they serve. They differ only in whether position 4 is accepted.
        if(list_fragment.size()==4) {
            if(position==0) {
                FirebaseAnalytics.getInstance(mContext).logEvent("home_screen", null);
            }else if(position==1) {
                FirebaseAnalytics.getInstance(mContext).logEvent("compose_screen", null);
            }else if(position==2) {
                FirebaseAnalytics.getInstance(mContext).logEvent("preview_screen", null);
            }else if(position==3) {
            }else {
                return  null;
            }
        }else {
            if(position==0) {
                FirebaseAnalytics.getInstance(mContext).logEvent("home_screen", null);
            }else if(position==1) {
                FirebaseAnalytics.getInstance(mContext).logEvent("compose_screen", null);
            }else if(position==2) {
                FirebaseAnalytics.getInstance(mContext).logEvent("preview_screen", null);
            }else if(position==3) {
            }else if(position==4) {
            }else {
                return  null;
            }
        }
        // The state pager calls getItem only when it has to build a page, so an event is logged
        // each time a page is created, not each time the user swipes back to a page that is still
        // held.
        return  list_fragment.get(position).getFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list_fragment.get(position).getTitle();
    }

    @Override
    public int getCount() {
        return list_fragment.size();
    }
}
