/*
 * On a click, hands ActivityUtils.runAsync an AccountsLastReadTask, which loads the newest saved
 * record into the board. DemoLoadTask is passed as the second task; it binds the board to the edit
 * view.
 */
package app.obdedex.ui.callback;

import android.view.View;

import app.obdedex.util.ActivityUtils;

import cn.landelin.obdedex.ui.activity.DemoActivity;

public final class DemoLoadClickListener implements android.view.View.OnClickListener {
    public final DemoActivity activity;

    public DemoLoadClickListener(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        ActivityUtils.runAsync(activity.context,
                new AccountsLastReadTask(activity),
                new DemoLoadTask(activity));
    }
}
