/*
 * Callback interface with one method taking an int position and a string.
 */
package com.rennerel.instagramfontt.Interfaces;

public interface font_position_insta {
    public void font_position(int pos ,String value);
}
