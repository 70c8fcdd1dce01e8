package app.sticker.core.item;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.sticker.core.model.text.TextInfo;

/**
 * An item on the board: an image file (photo or sticker) or a text. Place and width are fractions
 * of the board's width, so the item keeps its place at any size.
 */
public class StickerItem {

    /** Text height as a fraction of the board's width. */
    static final float TEXT_SIZE = 0.06f;

    public String path;
    public TextInfo text;
    public float x;
    public float y;
    public float width;

    private transient Bitmap bitmap;

    private Bitmap bitmap() {
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(path);
        }
        return bitmap;
    }

    private Paint textPaint(int boardWidth) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(text.color);
        paint.setTextSize(TEXT_SIZE * boardWidth);
        return paint;
    }

    /** Where the item lies on a board drawn boardWidth wide. */
    public RectF bounds(int boardWidth) {
        float left = x * boardWidth;
        float top = y * boardWidth;
        if (text != null) {
            return new RectF(left, top, left + textPaint(boardWidth).measureText(text.text), top + TEXT_SIZE * boardWidth);
        }
        Bitmap b = bitmap();
        float w = width * boardWidth;
        return new RectF(left, top, left + w, top + (b == null ? w : w * b.getHeight() / b.getWidth()));
    }

    public void draw(Canvas canvas, int boardWidth) {
        RectF bounds = bounds(boardWidth);
        if (text != null) {
            Paint paint = textPaint(boardWidth);
            canvas.drawText(text.text, bounds.left, bounds.top - paint.ascent(), paint);
        } else if (bitmap() != null) {
            canvas.drawBitmap(bitmap(), null, bounds, null);
        }
    }
}
