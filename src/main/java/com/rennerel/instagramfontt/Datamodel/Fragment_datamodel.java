/*
 * Pairs a tab title with its fragment. dashboard creates one per page, in tab order.
 */
package com.rennerel.instagramfontt.Datamodel;

import androidx.fragment.app.Fragment;

public class Fragment_datamodel {
    private String title;
    private Fragment fragment;

    public Fragment_datamodel(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public String getTitle() {
        return title;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
