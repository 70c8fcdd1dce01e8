/*
 * Logs the sizes of the preview and background lists. It then tells the list adapter that its data
 * changed, so the list redraws from them.
 */
package app.obdedex.ui.callback;

import lib.log.core.util.Logger;

import cn.landelin.obdedex.ui.activity.BgActivity;

public final class BgRefreshTask implements Runnable {
    public final BgActivity activity;

    public BgRefreshTask(BgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Logger.debug(activity.previewList.size(), activity.bgList.size());
        activity.adapter.notifyDataSetChanged();
    }
}
