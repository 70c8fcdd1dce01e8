/*
 * Each click creates a new ShapeEntity, appends it to the demo board's shape list, selects it and
 * makes it the activity's current shape, so later edits apply to it.
 */
package app.obdedex.ui.callback;

import android.graphics.Color;
import android.view.View;

import lib.page.editor.core.shape.ShapeEntity;

import cn.landelin.obdedex.ui.activity.DemoActivity;

public class DemoAddShapeClickListener implements View.OnClickListener {

    public final DemoActivity activity;

    public DemoAddShapeClickListener(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShapeEntity shape = new ShapeEntity();
        activity.board.shapes.add(shape);
        activity.board.select(shape);
        // The defaults below are set through currentShape, which now refers to the same object as
        // shape.
        activity.currentShape = shape;
        //默认值
        activity.currentShape.strokeWidth = 0.01f;
        activity.currentShape.color = Color.RED;
    }
}
