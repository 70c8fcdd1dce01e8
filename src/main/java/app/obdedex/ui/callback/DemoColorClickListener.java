/*
 * Switches the demo board to a solid color background read from resources, clearing any background
 * image first, and invalidates the edit view so the change is drawn.
 */
package app.obdedex.ui.callback;

import android.view.View;

import lib.page.editor.core.paint.ColorShape;

import cn.landelin.obdedex.R;
import cn.landelin.obdedex.ui.activity.DemoActivity;

public class DemoColorClickListener implements View.OnClickListener {

    public final DemoActivity activity;

    public DemoColorClickListener(DemoActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        int color = activity.getResources().getColor(R.color.color_FF9900);
        // Setting backgroundImage to null drops any image that was assigned before the color
        // background replaces it.
        activity.board.backgroundImage = null;
        activity.board.setBackground(new ColorShape(color));
        activity.editView.invalidate();
    }
}
