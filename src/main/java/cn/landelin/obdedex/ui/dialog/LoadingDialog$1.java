package cn.landelin.obdedex.ui.dialog;

import a.r.i;
import a.r.k;
import a.r.m;

import cn.landelin.obdedex.ui.dialog.LoadingDialog;

public class LoadingDialog$1 implements k {
    public final LoadingDialog dialog;

    public LoadingDialog$1(LoadingDialog loadingDialog) {
        dialog = loadingDialog;
    }

    /**
     * Every event's state is copied to lifecycleState, so the dialog always holds its owner's
     * latest lifecycle state.
     */
    @Override
    public void c(m source, i.a_2 event) {
        dialog.lifecycleState = event.b();
        if (event.b() == i.b_2.DESTROYED) {
            // Not dismissed and was still shown when the owner was DESTROYED,
            // dismiss immediately.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
