/*
 * Edits one journal page. onCreate reads the mode and the journal JSON from the intent, then runs
 * EditAccountsBoardInitTask. Clicks go through one switch on the view id to dialogs, pickers, and
 * page or layer commands on editInfo, and each board change ends in redraw. Results come back
 * through onActivityResult: a photo goes to PhotoHandler's two async tasks, and a background
 * arrives as BgActivity's JSON, which becomes a ShapeItem.
 */
package cn.landelin.obdedex.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.dialog.SavingDialog;
import app.dialog.text.TextInputDialog;
import app.obdedex.core.BaseActivity;
import app.obdedex.ui.callback.AddTextListener;
import app.obdedex.ui.callback.EditAccountsBoardInitTask;
import app.obdedex.ui.callback.EditAccountsRef;
import app.obdedex.ui.callback.EditAccountsSaveHandler;
import app.obdedex.ui.callback.PickedImageTask;
import app.obdedex.ui.callback.SaveImageTask;
import app.obdedex.util.ActivityUtils;
import app.sticker.picker.StickerPicker;

import base.common.CommonUtils;

import cn.landelin.obdedex.R;
import cn.landelin.obdedex.data.model.BgInfo;
import cn.landelin.obdedex.data.model.db.AccountsTable;

import com.journal.editor.core.EditInfo;
import com.journal.editor.core.EditView;
import com.journal.editor.core.ShapeItem;

import lib.log.core.util.Logger;

import java.io.IOException;

/**
 * The page editor: a new journal (editMode 0), a saved one (1) or a copy of one (2), from
 * extra_accounts_data.
 */
public class EditAccountsActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "EditAccountsActivity";
    public static final String EXTRA_EDIT_MODE = "extra_edit_mode";
    /**
     * The two request codes tell the photo result and the background result apart in
     * onActivityResult.
     */
    static final int REQUEST_PHOTO = 1;
    static final int REQUEST_BG = 2;

    public EditInfo editInfo;
    public EditView stickerView;
    public AccountsTable accountsData;
    public int editMode;
    public View pageManageView;
    public View pageLayout;
    public View layerLayout;
    public View layerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_accounts);
        initViews();
        stickerView = findViewById(R.id.sticker_view);
        // A missing extra defaults to mode 0.
        editMode = getIntent().getIntExtra(EXTRA_EDIT_MODE, 0);
        String json = getIntent().getStringExtra("extra_accounts_data");
        // Without journal JSON, an empty AccountsTable is used with id and uuid null, so its first
        // saveAccounts inserts a new row.
        accountsData = json == null ? new AccountsTable() : CommonUtils.getGson().fromJson(json, AccountsTable.class);
        // run is called directly, so the task completes before onCreate returns, after
        // accountsData and editMode are set.
        new EditAccountsBoardInitTask(this).run();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                // The dialog opens on the journal's current title, and saving is left to
                // EditAccountsSaveHandler.
                new SavingDialog(this, accountsData.getTitle(), new EditAccountsSaveHandler(this)).show();
                break;
            case R.id.img:
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PHOTO);
                break;
            case R.id.sticker:
                try {
                    // If listing the sticker assets throws, the error is logged and the screen
                    // stays as it was.
                    StickerPicker.show(this, editInfo, stickerView, new EditAccountsRef(this));
                } catch (IOException e) {
                    Logger.error(TAG, e);
                }
                break;
            // This case matches an id from the com.luck.picture.lib R class, so the text button in
            // this layout has to carry that id.
            case com.luck.picture.lib.R.id.text:
                TextInputDialog.show(this, null, new AddTextListener(this));
                break;
            case R.id.bg:
                startActivityForResult(new Intent(this, BgActivity.class), REQUEST_BG);
                break;
            case R.id.page_manage:
                toggle(pageLayout);
                break;
            case R.id.layer:
                toggle(layerLayout);
                break;
            case R.id.page_layout:
            // A tap on an open panel's own layout closes it; the page_manage and layer buttons
            // toggle the panels.
            case R.id.layer_layout:
                v.setVisibility(View.GONE);
                break;
            case R.id.add_page:
                editInfo.addPage();
                redraw();
                break;
            case R.id.reduce_page:
                editInfo.reducePage();
                redraw();
                break;
            case R.id.layer_top:
                // TOP and BOTTOM move the selected item to an end of the layer order, while 1 and
                // -1 move it one step.
                editInfo.moveSelected(EditInfo.TOP);
                redraw();
                break;
            case R.id.layer_up:
                editInfo.moveSelected(1);
                redraw();
                break;
            case R.id.layer_down:
                editInfo.moveSelected(-1);
                redraw();
                break;
            case R.id.layer_bottom:
                editInfo.moveSelected(EditInfo.BOTTOM);
                redraw();
                break;
        }
    }

    private static void toggle(View panel) {
        panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Called after every editInfo change so the view picks up the new pages or order and then
     * redraws.
     */
    private void redraw() {
        stickerView.refresh();
        stickerView.invalidate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without data, returns here, so neither branch below sees a null
        // Intent.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_PHOTO) {
            new PhotoHandler(this).onPicked(data.getData());
        } else if (requestCode == REQUEST_BG) {
            // BgActivity wrote this extra with the same Gson, so the snake-case names round-trip.
            BgInfo bg = CommonUtils.getGson().fromJson(data.getStringExtra(BgActivity.EXTRA_BG), BgInfo.class);
            // The repeat image fills both the second and the fourth argument.
            editInfo.setBackground(new ShapeItem(this, editInfo, bg.getHead(), bg.getRepeat(), bg.getFoot(), bg.getRepeat()));
            redraw();
        }
    }

    /**
     * A picked photo: copied into the app's files off the UI thread, then added and selected.
     */
    public static class PhotoHandler {
        public final EditAccountsActivity activity;

        public PhotoHandler(EditAccountsActivity activity) {
            this.activity = activity;
        }

        public void onPicked(Uri uri) {
            // This one-slot array is shared by both tasks: SaveImageTask fills it, and
            // PickedImageTask reads the copied result afterwards.
            Uri[] results = new Uri[1];
            // The Uri is passed to the copy task as its string form.
            ActivityUtils.runAsync(activity, new SaveImageTask(this, uri.toString(), results),
                    new PickedImageTask(this, results));
        }
    }
}
