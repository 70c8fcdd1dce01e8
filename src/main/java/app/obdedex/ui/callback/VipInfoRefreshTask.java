/*
 * Redraws the VIP screen of the given UserInfoCallback's activity by calling its updateViews.
 */
package app.obdedex.ui.callback;

public final class VipInfoRefreshTask implements Runnable {
    public final UserInfoCallback target;

    public VipInfoRefreshTask(UserInfoCallback target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.activity.updateViews();
    }
}
