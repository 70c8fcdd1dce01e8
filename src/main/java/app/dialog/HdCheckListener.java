/*
 * Radio listener for the save-picture dialog that, when its button becomes checked, copies mode 1
 * and the owner's stored HD width and height into the owner's shared selection fields.
 */
package app.dialog;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Checking this radio picks mode 1 高清 and its size.
 */
public class HdCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SavePictureDialog owner;

    public HdCheckListener(SavePictureDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking does nothing, so the radio checked last decides mode and size.
        if (isChecked) {
            owner.mode = 1;
            owner.widthPixel = owner.hdWidth;
            owner.heightPixel = owner.hdHeight;
            // CustomCheckListener shows this row, so it is hidden here when the selection leaves
            // custom.
            owner.customPixelLayout.setVisibility(View.GONE);
        }
    }
}
