package app.dialog;

import lib.widget.core.ui.dialog.BaseDialogFragment;

/**
 * Saves the picture once the rewarded ad has been watched.
 */
public class SaveListener implements BaseDialogFragment.OnRewardListener {
    public final SavePictureDialog owner;

    public SaveListener(SavePictureDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onReward() {
        owner.save();
    }
}
