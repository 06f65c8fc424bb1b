/*
 * Callback interface: one method passes a string, the other an int position.
 */
package com.rennerel.instagramfontt.Interfaces;

public interface font_save_delete {
    public void get_saved_font(String string);
    public void saved_delete(int pos);
}
