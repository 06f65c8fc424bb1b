/*
 * Holds one app's label, icon and package name. SettingsFragment builds these and reads the
 * package name back when saving the chosen apps.
 */
package com.rennerel.instagramfontt.Datamodel;

import android.graphics.drawable.Drawable;

// An installed app shown in the Settings list
public class SampleModel {
    private String name;
    private Drawable icon;
    /**
     * Package name, used as the identity when deduplicating and saving.
     */
    private String pName;

    public SampleModel(String name, Drawable icon, String pName) {
        this.name = name;
        this.icon = icon;
        this.pName = pName;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }
}
