package lib.page.editor.core.shape;

/**
 * A shape on the board: its stroke width (a fraction of the board's width), colour and state.
 */
public class ShapeEntity {

    public float strokeWidth;
    public int color;
    public int state;
    public boolean active = true;
}
