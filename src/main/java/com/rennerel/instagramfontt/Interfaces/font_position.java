/*
 * Callback interface with two methods, each taking an int position and a string value.
 */
package com.rennerel.instagramfontt.Interfaces;

public interface font_position {
    public void font_position(int pos ,String value);
    public void font_position_insta(int pos ,String value);
}
