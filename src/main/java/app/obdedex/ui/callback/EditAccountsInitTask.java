/*
 * Sets up the edit-accounts screen. It resets the sticker view's target context offset and binds
 * the edit data to that context with a refresh listener. It then stores the page and layer views
 * in activity fields. Clicks from every toolbar and layer button go to the activity itself, which
 * must therefore implement View.OnClickListener.
 */
package app.obdedex.ui.callback;

import cn.landelin.obdedex.R;
import cn.landelin.obdedex.ui.activity.EditAccountsActivity;

public final class EditAccountsInitTask implements Runnable {
    public final EditAccountsActivity activity;

    public EditAccountsInitTask(EditAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The offset is reset before bind is called, so binding sees a zero offset.
        activity.stickerView.getTargetContext().offset = 0.0F;
        activity.editInfo.bind(activity.stickerView.getTargetContext(), new EditAccountsRefreshListener(activity));
        // These four fields are filled here for later code on the activity to read. The layer view
        // is also given a click listener below.
        activity.pageManageView = activity.findViewById(R.id.page_manage);
        activity.pageLayout = activity.findViewById(R.id.page_layout);
        activity.layerLayout = activity.findViewById(R.id.layer_layout);
        activity.layerView = activity.findViewById(R.id.layer);
        activity.pageLayout.setOnClickListener(activity);
        activity.layerLayout.setOnClickListener(activity);
        activity.findViewById(R.id.save).setOnClickListener(activity);
        activity.findViewById(R.id.img).setOnClickListener(activity);
        activity.findViewById(R.id.sticker).setOnClickListener(activity);
        activity.findViewById(R.id.bg).setOnClickListener(activity);
        // The text button's id comes from the picture library's R class, not from the app's own R.
        activity.findViewById(com.luck.picture.lib.R.id.text).setOnClickListener(activity);
        // page_manage is looked up a second time here; the same view was already stored in
        // pageManageView above.
        activity.findViewById(R.id.page_manage).setOnClickListener(activity);
        activity.findViewById(R.id.add_page).setOnClickListener(activity);
        activity.findViewById(R.id.reduce_page).setOnClickListener(activity);
        activity.layerView.setOnClickListener(activity);
        activity.findViewById(R.id.layer_top).setOnClickListener(activity);
        activity.findViewById(R.id.layer_up).setOnClickListener(activity);
        activity.findViewById(R.id.layer_down).setOnClickListener(activity);
        activity.findViewById(R.id.layer_bottom).setOnClickListener(activity);
    }
}
