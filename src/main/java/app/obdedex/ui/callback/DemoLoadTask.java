/*
 * Resets the edit view's target context offset to zero, then binds the board to that context. The
 * DemoDataListener it supplies attaches the board once loading reports done.
 */
package app.obdedex.ui.callback;

import cn.landelin.obdedex.ui.activity.DemoActivity;

public final class DemoLoadTask implements Runnable {
    public final DemoActivity activity;

    public DemoLoadTask(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.editView.getTargetContext().offset = 0.0F;
        activity.board.bind(activity.editView.getTargetContext(), new DemoDataListener(activity));
    }
}
