/*
 * Stand-in for Glide's RequestBuilder: decodes the loaded path, File or Uri on the calling thread
 * and sets it on the ImageView. It keeps no cache, so the cache options only return the builder.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.InputStream;

public final class RequestBuilder {

    private final Context context;
    private Object model;

    RequestBuilder(Context context) {
        this.context = context;
    }

    public RequestBuilder load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder skipMemoryCache(boolean skip) {
        return this;
    }

    public RequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public void into(ImageView view) {
        Bitmap bitmap = null;
        if (model instanceof Uri) {
            try (InputStream in = context.getContentResolver().openInputStream((Uri) model)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
                // An unreadable Uri leaves the view empty, as a failed load does.
            }
        } else if (model instanceof File) {
            bitmap = BitmapFactory.decodeFile(((File) model).getPath());
        } else if (model != null) {
            bitmap = BitmapFactory.decodeFile(model.toString());
        }
        view.setImageBitmap(bitmap);
    }
}
