/*
 * Runs after a payment check query. When the user is now VIP, it finishes the payment on the VIP
 * screen and closes the loading dialog. Otherwise it passes the still-open dialog to
 * VipInfoActivity.retryOrFail.
 */
package app.obdedex.ui.callback;

import app.dialog.LoadingDialog;

import app.obdedex.util.VipUtils;

import cn.landelin.obdedex.ui.activity.VipInfoActivity;

public final class VipInfoDismissTask implements Runnable {
    public final PayCheckCallback.QueryHandler parent;

    public final LoadingDialog dialog;

    public VipInfoDismissTask(PayCheckCallback.QueryHandler parent, LoadingDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (VipUtils.isVip()) {
            VipInfoActivity.finishPayment(parent.outer.activity);
            dialog.dismiss();
        } else {
            // The dialog is not dismissed here; retryOrFail receives it.
            VipInfoActivity.retryOrFail(parent.outer.activity, dialog);
        }
    }
}
