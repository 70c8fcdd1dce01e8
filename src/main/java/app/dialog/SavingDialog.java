package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.basic.ui.widget.InputHelper;

import cn.landelin.obdedex.R;

/**
 * The editor's save dialog: the journal's title (prefilled), cancel and save. It stays open until
 * the save is done.
 */
public class SavingDialog extends Dialog {

    public interface OnSaveListener {
        void onSave(SavingDialog dialog, String title);
    }

    public final EditText titleEdit;

    public SavingDialog(Context context, String title, final OnSaveListener listener) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.dialog_saving);
        titleEdit = findViewById(R.id.title_input);
        titleEdit.setText(title);
        findViewById(R.id.btn_left).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_right).setOnClickListener(v -> listener.onSave(this, InputHelper.getText(titleEdit)));
    }
}
