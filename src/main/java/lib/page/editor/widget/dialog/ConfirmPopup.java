/*
 * Dialog showing the given message. Its left button only dismisses it; its right button dismisses
 * it and then calls the listener, so the listener runs with the dialog already closed.
 */
package lib.page.editor.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import cn.landelin.obdedex.R;

/**
 * Asks to confirm an action: cancel closes it, confirm closes it and tells the listener.
 */
public class ConfirmPopup extends Dialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    public ConfirmPopup(Context context, String message, final OnConfirmListener listener) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.content)).setText(message);
        findViewById(R.id.btn_left).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_right).setOnClickListener(v -> {
            dismiss();
            listener.onConfirm();
        });
    }
}
