/*
 * Keeps a SavePictureDialog's custom size in the preview's aspect ratio. When the height field
 * changes, it derives the width from the normal size ratio, stores the pair as both the custom
 * size and the size to save, and writes the width into the width field.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

public class HeightWatcher implements TextWatcher {
    public final SavePictureDialog owner;

    public HeightWatcher(SavePictureDialog owner) {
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
        // The width watcher is detached while the width field is rewritten below. Otherwise its
        // afterTextChanged would rewrite this height field, and the two would keep feeding each
        // other.
        owner.widthEdit.removeTextChangedListener(owner.widthWatcher);
        // Empty or non-numeric text leaves height at 0, so width is also 0, and save() then
        // refuses the size.
        int height = 0;
        try {
            height = Integer.parseInt(s.toString());
        } catch (Exception e) {

        }
        //按原图比例计算宽度
        int width = height * owner.normalWidth / owner.normalHeight;
        owner.customHeight = height;
        owner.customWidth = width;

        owner.heightPixel = height;
        owner.widthPixel = width;

        owner.widthEdit.setText(String.valueOf(width));
        owner.widthEdit.addTextChangedListener(owner.widthWatcher);

    }
}
