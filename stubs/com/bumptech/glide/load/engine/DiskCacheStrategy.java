/*
 * Stand-in for Glide's DiskCacheStrategy: the stand-in RequestBuilder keeps no cache, so the
 * strategies are names only.
 */
package com.bumptech.glide.load.engine;

public enum DiskCacheStrategy {
    NONE
}
