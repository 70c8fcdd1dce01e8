/*
 * Resets the demo's current shape, if there is one, by setting its state to 2 and clearing its
 * active flag; with no current shape the click does nothing.
 */
package app.obdedex.ui.callback;

import android.view.View;

import lib.page.editor.core.shape.ShapeEntity;

import cn.landelin.obdedex.ui.activity.DemoActivity;

public class ResetClickListener implements View.OnClickListener {

    public final DemoActivity activity;

    public ResetClickListener(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentShape != null) {
            ShapeEntity entity = activity.currentShape;
            entity.state = 2;
            entity.active = false;
        }
    }
}
