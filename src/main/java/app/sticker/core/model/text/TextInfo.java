/*
 * Holds a text item's string and its ARGB colour int, which StickerItem uses to draw the text.
 * DEFAULT_COLOR is opaque black.
 */
package app.sticker.core.model.text;

import android.graphics.Color;

public class TextInfo {

    public static final int DEFAULT_COLOR = Color.BLACK;

    public String text;
    public int color;

    public TextInfo(String text, int color) {
        this.text = text;
        this.color = color;
    }
}
