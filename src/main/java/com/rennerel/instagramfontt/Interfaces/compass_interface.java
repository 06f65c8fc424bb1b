/*
 * Callback interface with a single no-argument method for implementers to receive.
 */
package com.rennerel.instagramfontt.Interfaces;

public interface compass_interface {
    public void position();
}
