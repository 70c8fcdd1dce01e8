/*
 * Radio listener for the save-picture dialog that, when its button becomes checked, copies mode 0
 * and the owner's stored normal width and height into the owner's shared selection fields.
 */
package app.dialog;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Checking this radio picks mode 0 普通 and its size.
 */
public class NormalCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SavePictureDialog owner;

    public NormalCheckListener(SavePictureDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking does nothing, so the radio checked last decides mode and size.
        if (isChecked) {
            owner.mode = 0;
            owner.widthPixel = owner.normalWidth;
            owner.heightPixel = owner.normalHeight;
            // CustomCheckListener shows this row, so it is hidden here when the selection leaves
            // custom.
            owner.customPixelLayout.setVisibility(View.GONE);
        }
    }
}
