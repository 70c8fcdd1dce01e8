/*
 * Stacks asset images into one tall background for a board of a given page count and width. parts
 * lists the images in order, and each one is scaled to the width with its aspect ratio kept.
 * getHeight and draw walk the same list, so the drawn height equals the reported one. Decoded
 * bitmaps are cached by name on first use.
 */
package com.journal.editor.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * An image background from assets: the head on top, then the body, then the repeat image once
 * for every further page, then the foot; each drawn the board's width wide.
 */
public class ShapeItem {

    public String head;
    public String body;
    public String foot;
    public String repeat;

    private transient Map<String, Bitmap> bitmaps;

    public ShapeItem(Context context, EditInfo board, String head, String body, String foot, String repeat) {
        this.head = head;
        this.body = body;
        this.foot = foot;
        this.repeat = repeat;
    }

    /**
     * For 3 pages this gives head, body, repeat, repeat, foot, because indexes 2 up to pages hold
     * repeat.
     */
    private String[] parts(int pages) {
        String[] parts = new String[pages + 2];
        parts[0] = head;
        parts[1] = body;
        for (int i = 2; i <= pages; i++) {
            parts[i] = repeat;
        }
        parts[pages + 1] = foot;
        return parts;
    }

    private Bitmap bitmap(Context context, String name) {
        if (bitmaps == null) {
            bitmaps = new HashMap<>();
        }
        Bitmap bitmap = bitmaps.get(name);
        if (bitmap == null) {
            try (InputStream in = context.getAssets().open(name)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                // A missing or unreadable asset stops with an exception rather than leaving a gap
                // in the background.
                throw new IllegalStateException("missing background image " + name, e);
            }
            bitmaps.put(name, bitmap);
        }
        return bitmap;
    }

    private int heightOf(Context context, String name, int width) {
        Bitmap bitmap = bitmap(context, name);
        // Integer scaling truncates: a 720 by 300 image at width 360 is 150 high, and one 301 high
        // also gives 150.
        return bitmap.getHeight() * width / bitmap.getWidth();
    }

    public int getHeight(Context context, int width, int pages) {
        int height = 0;
        for (String part : parts(pages)) {
            height += heightOf(context, part, width);
        }
        return height;
    }

    public void draw(Context context, Canvas canvas, int width, int pages) {
        int top = 0;
        for (String part : parts(pages)) {
            int height = heightOf(context, part, width);
            // The null source rectangle draws the whole bitmap stretched into its slot.
            canvas.drawBitmap(bitmap(context, part), null, new RectF(0, top, width, top + height), null);
            top += height;
        }
    }
}
