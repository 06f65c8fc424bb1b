/*
 * Callback contract for handing a parsed Marketing_new to whoever implements get_data.
 */
package com.rennerel.instagramfontt.rating.Interfaces;

import com.rennerel.instagramfontt.rating.Android.Marketing_new;

public interface jsonres {
    void get_data(Marketing_new marketing_new);
}
