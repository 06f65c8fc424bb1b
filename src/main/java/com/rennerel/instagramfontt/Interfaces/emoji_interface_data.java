/*
 * Callback interface with one method that passes a single string to its implementer.
 */
package com.rennerel.instagramfontt.Interfaces;

public interface emoji_interface_data {
    public void get_name(String name);
}
