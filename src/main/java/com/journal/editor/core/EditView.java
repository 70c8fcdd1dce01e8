/*
 * Draws a board the view's width wide, shifted up by a scroll offset kept in the target context,
 * and turns touches into scrolling or selection. Drags move the offset, and refresh clamps it
 * before each redraw. A release within the touch slop of its press selects the board item under
 * it, which onDraw outlines. Nothing is drawn or handled until a board is set.
 */
package com.journal.editor.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.sticker.core.item.StickerItem;

/**
 * Shows a board as wide as the view, scrolled down by the target context's offset. A drag
 * scrolls; a tap selects the item under it (outlined).
 */
public class EditView extends View {

    /** What a board binds to: the view and how far it is scrolled. */
    public static class TargetContext {
        /**
         * Board pixels scrolled off the top; refresh keeps it between zero and the board's height
         * minus the view's.
         */
        public float offset;
        public final EditView view;

        TargetContext(EditView view) {
            this.view = view;
        }
    }

    private final TargetContext targetContext = new TargetContext(this);
    private final Paint selectionPaint = new Paint();
    private final int touchSlop;
    private float downY;
    private float lastY;

    public EditInfo editInfo;

    public EditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectionPaint.setStyle(Paint.Style.STROKE);
        selectionPaint.setColor(Color.RED);
        selectionPaint.setStrokeWidth(3);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public TargetContext getTargetContext() {
        return targetContext;
    }

    public void setEditInfo(EditInfo editInfo) {
        this.editInfo = editInfo;
        refresh();
        invalidate();
    }

    /** Keeps the offset within the board, which items or pages may have changed. */
    public void refresh() {
        // Example: a 2000-pixel board in an 800-pixel view gives max 1200, so an offset of 1500
        // becomes 1200 and -50 becomes 0; a board shorter than the view gives max 0.
        float max = editInfo == null ? 0 : Math.max(0, editInfo.getHeight(getWidth()) - getHeight());
        targetContext.offset = Math.max(0, Math.min(max, targetContext.offset));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (editInfo == null || getWidth() == 0) {
            return;
        }
        canvas.save();
        canvas.translate(0, -targetContext.offset);
        editInfo.draw(canvas, getWidth());
        if (editInfo.selected instanceof StickerItem) {
            // Drawn before restore, so the selected item's board-coordinate bounds get the same
            // scroll shift as the board.
            canvas.drawRect(((StickerItem) editInfo.selected).bounds(getWidth()), selectionPaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (editInfo == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up 30 pixels raises the offset by 30, so the content follows the
                // finger.
                targetContext.offset -= event.getY() - lastY;
                lastY = event.getY();
                refresh();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Only vertical travel since the press counts, so a sideways drag still ends as a
                // tap.
                if (Math.abs(event.getY() - downY) < touchSlop) {
                    editInfo.select(editInfo.itemAt(event.getX(), event.getY() + targetContext.offset, getWidth()));
                    invalidate();
                }
                break;
        }
        return true;
    }
}
