/*
 * Stand-in for Glide's entry point (its AAR can't go on a Maven class path): Glide.with(context)
 * starts a RequestBuilder that decodes a file path, File or Uri into an ImageView.
 */
package com.bumptech.glide;

import android.content.Context;

public final class Glide {

    private Glide() {
    }

    public static RequestBuilder with(Context context) {
        return new RequestBuilder(context);
    }
}
