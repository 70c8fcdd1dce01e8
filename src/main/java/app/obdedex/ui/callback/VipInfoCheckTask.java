/*
 * Checks VIP state after a payment order query. If the user is VIP, the payment flow on the VIP
 * screen is finished. Otherwise the expiry text is hidden and a new loading dialog is shown and
 * handed to VipInfoActivity.retryOrFail.
 */
package app.obdedex.ui.callback;

import android.view.View;

import app.dialog.LoadingDialog;

import app.obdedex.util.VipUtils;

import cn.landelin.obdedex.ui.activity.VipInfoActivity;

public final class VipInfoCheckTask implements Runnable {
    public final PayOrderCallback.QueryHandler parent;

    public VipInfoCheckTask(PayOrderCallback.QueryHandler parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if (VipUtils.isVip()) {
            VipInfoActivity.finishPayment(parent.outer.activity);
        } else {
            parent.outer.activity.expireText.setVisibility(View.GONE);
            // retryOrFail receives this dialog, so this task does not dismiss it.
            LoadingDialog dialog = new LoadingDialog(parent.outer.activity.context);
            dialog.show();
            VipInfoActivity.retryOrFail(parent.outer.activity, dialog);
        }
    }
}
