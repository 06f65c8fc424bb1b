/*
 * Callback interface with a single no-argument method for implementers to receive.
 */
package com.rennerel.instagramfontt.Interfaces;

public interface home_interface {
    public void pager_change();
}
