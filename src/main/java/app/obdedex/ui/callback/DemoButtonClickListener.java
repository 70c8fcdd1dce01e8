/*
 * On a click, runs DemoClickTask for the demo activity through ActivityUtils.runAsync, passing the
 * shared DemoClickFinishTask.INSTANCE as the second task.
 */
package app.obdedex.ui.callback;

import android.view.View;

import app.obdedex.util.ActivityUtils;

import cn.landelin.obdedex.ui.activity.DemoActivity;

public final class DemoButtonClickListener implements android.view.View.OnClickListener {
    public final DemoActivity activity;

    public DemoButtonClickListener(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        ActivityUtils.runAsync(activity.context,
                new DemoClickTask(activity),
                DemoClickFinishTask.INSTANCE);
    }
}
