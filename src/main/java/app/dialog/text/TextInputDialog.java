/*
 * Builds and shows an AlertDialog around a single EditText. The OK handler reads the typed text
 * and passes the listener a new TextInfo that keeps the edited text's color, or
 * TextInfo.DEFAULT_COLOR when adding.
 */
package app.dialog.text;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import app.sticker.core.model.text.TextInfo;

import com.basic.ui.widget.InputHelper;

/**
 * Asks for a text (prefilled when editing one); OK hands a non-empty text to the listener.
 */
public final class TextInputDialog {

    private TextInputDialog() {
    }

    /**
     * Returns the dialog after it is already shown; cancel has no handler and only closes it.
     */
    public static AlertDialog show(Context context, TextInfo current, final TextInputListener listener) {
        final EditText input = new EditText(context);
        // A null current means a new text, so the field starts empty.
        if (current != null) {
            input.setText(current.text);
        }
        return new AlertDialog.Builder(context)
                .setTitle("输入文字")
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String text = InputHelper.getText(input);
                    // Empty input closes the dialog without calling the listener.
                    if (!TextUtils.isEmpty(text)) {
                        // A fresh TextInfo is built and current is left unchanged, so applying the
                        // result is up to the listener.
                        listener.onTextAdded(new TextInfo(text, current == null ? TextInfo.DEFAULT_COLOR : current.color));
                    }
                })
                .show();
    }
}
