/*
 * On a click, makes the given shape the demo board's background, then rebinds the board to the
 * edit view's target context with a PageInvalidateListener built on this listener.
 */
package app.obdedex.ui.callback;

import android.view.View;

import com.journal.editor.core.ShapeItem;

import cn.landelin.obdedex.ui.activity.DemoActivity;

public class DemoActionClickListener implements View.OnClickListener {
    public final DemoActivity activity;

    public final ShapeItem shape;

    public DemoActionClickListener(DemoActivity activity, ShapeItem shape) {
        this.activity = activity;
        this.shape = shape;
    }

    @Override
    public void onClick(View v) {
        activity.board.setBackground(shape);
        activity.board.bind(activity.editView.getTargetContext(), new PageInvalidateListener(this));
    }
}
