package com.basic.ui.widget;

import android.widget.EditText;

/**
 * Reads an EditText's text trimmed, so whitespace-only input counts as empty in the screens'
 * checks.
 */
public final class InputHelper {

    private InputHelper() {
    }

    /**
     * The text typed, trimmed.
     */
    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }
}
