package app.dialog.text;

import app.sticker.core.model.text.TextInfo;

/**
 * Gets the text the user typed in a TextInputDialog.
 */
public interface TextInputListener {
    void onTextAdded(TextInfo text);
}
