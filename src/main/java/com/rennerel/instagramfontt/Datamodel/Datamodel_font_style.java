/*
 * Plain bean filled by DatabaseHelper.get_font_list from one fonts row. styleid is the row id used
 * for every later lookup and conversion.
 */
package com.rennerel.instagramfontt.Datamodel;

// One font style of the font database, as shown in the font lists
public class Datamodel_font_style {
    private int styleid;
    private String sample;
    /**
     * Raw lock_type text, kept as read. font_list_adapter_insta queries the database again instead
     * of reading it.
     */
    private String locktype;
    /**
     * get_font_list sets it to 0.
     */
    private int image_show;

    public int getStyleid() {
        return styleid;
    }

    public void setStyleid(int styleid) {
        this.styleid = styleid;
    }

    public String getSample() {
        return sample;
    }

    public void setSample(String sample) {
        this.sample = sample;
    }

    public String getLocktype() {
        return locktype;
    }

    public void setLocktype(String locktype) {
        this.locktype = locktype;
    }

    public int getImage_show() {
        return image_show;
    }

    public void setImage_show(int image_show) {
        this.image_show = image_show;
    }
}
