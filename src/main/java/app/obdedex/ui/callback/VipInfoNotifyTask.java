/*
 * Refreshes the VIP screen reached through the parent LoginCallback's holder, then opens the pay
 * dialog for payId, in that order.
 */
package app.obdedex.ui.callback;

public final class VipInfoNotifyTask implements Runnable {
    public final LoginCallback parent;
    public final String payId;

    public VipInfoNotifyTask(LoginCallback parent, String payId) {
        this.parent = parent;
        this.payId = payId;
    }

    @Override
    public final void run() {
        parent.holder.activity.updateViews();
        parent.holder.activity.launchPayDialog(payId);
    }
}
