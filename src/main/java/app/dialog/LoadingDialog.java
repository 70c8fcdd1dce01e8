package app.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import cn.landelin.obdedex.R;

/**
 * A spinner shown while a request runs. When its owner is a LifecycleOwner, it follows the
 * owner's state and closes if the owner is destroyed while it shows.
 */
public class LoadingDialog extends Dialog {

    public Lifecycle.State lifecycleState;

    public LoadingDialog(Context context) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(new LoadingDialogObserver(this));
        }
    }
}
