/*
 * Mirrors HeightWatcher for the width field. It derives the height from the normal size ratio,
 * stores both as the custom size and the size to save, and writes the height into the height
 * field.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

public class WidthWatcher implements TextWatcher {
    public final SavePictureDialog owner;

    public WidthWatcher(SavePictureDialog owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The height watcher is detached while the height field is rewritten, which keeps the two
        // watchers from looping.
        owner.heightEdit.removeTextChangedListener(owner.heightWatcher);
        int width = 0;
        try {
            width = Integer.parseInt(s.toString());
        } catch (Exception e) {

        }
        //按原图比例计算高度
        int height = width * owner.normalHeight / owner.normalWidth;
        // Example: with a normal size of 1440 x 3120, typing 720 gives 720 * 3120 / 1440 = 1560.
        // Unparsable text gives 0 x 0.
        owner.customHeight = height;
        owner.customWidth = width;

        owner.heightPixel = height;
        owner.widthPixel = width;

        owner.heightEdit.setText(String.valueOf(height));
        owner.heightEdit.addTextChangedListener(owner.heightWatcher);
    }
}
