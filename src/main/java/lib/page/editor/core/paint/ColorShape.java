package lib.page.editor.core.paint;

/**
 * A plain colour background.
 */
public class ColorShape {

    public int color;

    public ColorShape(int color) {
        this.color = color;
    }
}
