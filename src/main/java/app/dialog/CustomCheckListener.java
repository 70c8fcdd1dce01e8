package app.dialog;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Checking this radio picks mode 2 自定义 and its size; the width and height row shows only for this mode.
 */
public class CustomCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SavePictureDialog owner;

    public CustomCheckListener(SavePictureDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            owner.mode = 2;
            owner.widthPixel = owner.customWidth;
            owner.heightPixel = owner.customHeight;
            owner.customPixelLayout.setVisibility(View.VISIBLE);
        }
    }
}
