/*
 * Declares two accessors on interface a: one returns a Bitmap and the other returns a String.
 */
package com.google.android.gms.ads.a;

import android.graphics.Bitmap;

public interface a {
    public Bitmap a();

    public String b();
}
