package com.journal.editor.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.sticker.core.item.StickerItem;
import app.sticker.core.model.text.TextInfo;

import com.google.gson.Gson;
import com.journal.editor.core.model.bean.ImageResult;

import lib.page.editor.core.paint.ColorShape;
import lib.page.editor.core.shape.ShapeEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * A journal's page board: its background (an image ShapeItem of head, body and foot, or a
 * colour), its length in body segments (pages), the items in drawing order (photos, stickers,
 * texts; the last drawn on top), the shapes, and the selected item. It is kept as JSON in a file
 * named by the journal's UUID; image items keep their files where they are.
 */
public class EditInfo {

    public interface OnLoadListener {
        void onDataLoaded(boolean isPattern);
    }

    /** moveSelected steps: to the top or bottom of the drawing order, or one place. */
    public static final int TOP = Integer.MAX_VALUE;
    public static final int BOTTOM = -Integer.MAX_VALUE;

    /** Preview PNGs are this wide. */
    public static final int PREVIEW_WIDTH = 1080;

    /** Height of one page per unit of width, on a board without an image background. */
    static final float PAGE_RATIO = 1.5f;

    private static final Gson GSON = new Gson();

    public ShapeItem backgroundImage;
    public ColorShape backgroundColor;
    public int pages = 1;
    public List<StickerItem> items = new ArrayList<>();
    public List<ShapeEntity> shapes = new ArrayList<>();

    public transient Object selected;
    /** Told, on the main thread, when a load or a new background changed the board. */
    public transient OnLoadListener callback;
    /** Changes with every load, so a screen can tell a board it has not shown yet. */
    public transient int key;
    transient Context context;

    public static File getFile(Context context, String uuid, String extension) {
        return new File(context.getFilesDir(), "accounts/" + uuid + extension);
    }

    /**
     * Binds the board to a view's target context and tells the listener it is ready to draw.
     */
    public void bind(EditView.TargetContext target, OnLoadListener listener) {
        context = target.view.getContext();
        listener.onDataLoaded(backgroundImage != null);
    }

    public void setBackground(ShapeItem shape) {
        backgroundImage = shape;
        changed();
    }

    public void setBackground(ColorShape color) {
        backgroundColor = color;
        changed();
    }

    private void changed() {
        final OnLoadListener listener = callback;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onDataLoaded(backgroundImage != null));
        }
    }

    public void addItem(StickerItem item) {
        items.add(item);
    }

    /**
     * A new item for a loaded image, half the board wide, in the upper part of what the view shows.
     */
    public StickerItem createItem(ImageResult result, EditView view) {
        StickerItem item = new StickerItem();
        item.path = result.path;
        place(item, view);
        return item;
    }

    public StickerItem createText(TextInfo text, EditView view) {
        StickerItem item = new StickerItem();
        item.text = text;
        place(item, view);
        return item;
    }

    /** One step lower for each item already on the board, back to the top after four. */
    private void place(StickerItem item, EditView view) {
        item.x = 0.25f;
        item.width = 0.5f;
        item.y = view.getTargetContext().offset / Math.max(1, view.getWidth()) + 0.25f + 0.2f * (items.size() % 4);
    }

    /**
     * Adds a picked photo (a file Uri of the app's own copy) and returns it.
     */
    public StickerItem createImage(Context context, Uri uri, EditView view) {
        StickerItem item = createItem(new ImageResult(uri.getPath()), view);
        addItem(item);
        return item;
    }

    public void select(Object item) {
        selected = item;
    }

    public void updateText(StickerItem item, TextInfo text) {
        item.text = text;
    }

    public void addPage() {
        pages++;
    }

    /** One page less; a board keeps at least one. */
    public void reducePage() {
        if (pages > 1) {
            pages--;
        }
    }

    /**
     * Moves the selected item by step places in the drawing order (TOP, BOTTOM, 1 up, -1 down);
     * with nothing selected nothing moves.
     */
    public void moveSelected(int step) {
        int from = items.indexOf(selected);
        if (from >= 0) {
            int to = (int) Math.max(0, Math.min(items.size() - 1, (long) from + step));
            items.add(to, items.remove(from));
        }
    }

    /** The topmost item at a point of the board drawn width wide, or null. */
    public StickerItem itemAt(float x, float y, int width) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).bounds(width).contains(x, y)) {
                return items.get(i);
            }
        }
        return null;
    }

    public int getHeight(int width) {
        if (backgroundImage != null) {
            return backgroundImage.getHeight(context, width, pages);
        }
        return (int) (width * PAGE_RATIO * pages);
    }

    /** Draws the whole board width wide, from its top at y = 0. */
    public void draw(Canvas canvas, int width) {
        if (backgroundColor != null) {
            canvas.drawColor(backgroundColor.color);
        }
        if (backgroundImage != null) {
            backgroundImage.draw(context, canvas, width, pages);
        }
        for (StickerItem item : items) {
            item.draw(canvas, width);
        }
    }

    /** The board as a picture of exactly width x height. */
    public Bitmap render(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.scale(1f, height / (float) getHeight(width));
        draw(canvas, width);
        return bitmap;
    }

    /** Writes the board and its preview PNG under the journal's UUID. */
    public void save(Context context, String uuid) throws IOException {
        this.context = context;
        File file = getFile(context, uuid, ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), GSON.toJson(this).getBytes(StandardCharsets.UTF_8));
        writePng(getFile(context, uuid, ".png"), PREVIEW_WIDTH, getHeight(PREVIEW_WIDTH));
    }

    /** Writes the board as a PNG of exactly width x height. */
    public void writePng(File file, int width, int height) throws IOException {
        Bitmap bitmap = render(width, height);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Reads the board saved under the journal's UUID into this one. */
    public void load(Context context, String uuid) throws IOException {
        String json = new String(Files.readAllBytes(getFile(context, uuid, ".json").toPath()), StandardCharsets.UTF_8);
        EditInfo saved = GSON.fromJson(json, EditInfo.class);
        this.context = context;
        backgroundImage = saved.backgroundImage;
        backgroundColor = saved.backgroundColor;
        pages = saved.pages;
        items = saved.items;
        shapes = saved.shapes;
        selected = null;
        key++;
        changed();
    }
}
