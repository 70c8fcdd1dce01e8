/*
 * Ties a LoadingDialog to a lifecycle owner: each event copies its target state into the dialog's
 * lifecycleState, and when that state reaches DESTROYED a dialog still showing is dismissed so it
 * does not outlive its owner.
 */
package app.dialog;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class LoadingDialogObserver implements LifecycleEventObserver {
    public final LoadingDialog dialog;

    public LoadingDialogObserver(LoadingDialog loadingDialog) {
        dialog = loadingDialog;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        dialog.lifecycleState = event.getTargetState();
        if (event.getTargetState() == Lifecycle.State.DESTROYED) {
            // Not dismissed and was still shown when the owner was DESTROYED,
            // dismiss immediately.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
