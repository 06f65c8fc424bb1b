/*
 * Callback interface that hands a string and an int position to its implementer.
 */
package com.rennerel.instagramfontt.Interfaces;

public interface emoji_interface {
    public void selected_emoji(String emoji_str, int position);
}
