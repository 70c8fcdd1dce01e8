/*
 * Shows one journal, parsed from the JSON in the extra_accounts_data extra, and acts on it.
 * Loading runs in two steps through ActivityUtils.runAsync, LoadBookTask and then
 * PreviewSetupTask, and each is given this activity, which exposes the board, the page view and
 * the parsed journal as public fields. Editing and copying send the journal back out as JSON
 * together with an EditAccountsActivity mode. Deleting removes the record and posts
 * UpdateAccountsEvent, so MainActivity recounts.
 */
package cn.landelin.obdedex.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.dialog.SavePictureDialog;
import app.obdedex.core.BaseActivity;
import app.obdedex.ui.callback.LoadBookTask;
import app.obdedex.ui.callback.PreviewSetupTask;
import app.obdedex.ui.callback.ShareImageTask;
import app.obdedex.util.ActivityUtils;

import base.common.CommonUtils;

import cn.landelin.obdedex.R;
import cn.landelin.obdedex.data.events.UpdateAccountsEvent;
import cn.landelin.obdedex.data.model.db.AccountsTable;

import com.journal.editor.core.EditInfo;
import com.journal.editor.core.EditView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * One journal's page (extra_accounts_data), with edit, copy, delete, info, save picture and share.
 */
public class PreviewActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "PreviewActivity";

    /**
     * One board serves the whole screen; being final, it is never replaced, and the share step
     * writes its image from this instance.
     */
    public final EditInfo board = new EditInfo();
    public EditView pageView;
    public TextView titleView;
    public AccountsTable page;
    public File imageFile;
    public int lastBoardKey;
    public long lastPageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        initViews();
        pageView = findViewById(R.id.page_view);
        titleView = findViewById(R.id.title);
        page = CommonUtils.getGson().fromJson(getIntent().getStringExtra("extra_accounts_data"), AccountsTable.class);
        ActivityUtils.runAsync(this, new LoadBookTask(this), new PreviewSetupTask(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit:
                // Mode 1 edits in place, so the preview closes behind the editor; mode 2 makes a
                // copy and leaves the preview open.
                edit(1);
                finish();
                break;
            case R.id.copy:
                edit(2);
                break;
            case R.id.delete:
                page.delete();
                // Posted after the delete, so subscribers such as MainActivity count without the
                // removed journal.
                EventBus.getDefault().post(new UpdateAccountsEvent(page));
                finish();
                break;
            case com.luck.picture.lib.R.id.info:
                new AlertDialog.Builder(this).setTitle(page.getTitle())
                        .setMessage("更新于 " + CommonUtils.formatTime(page.getUpdateTs()))
                        .setPositiveButton(android.R.string.ok, null).show();
                break;
            case R.id.save:
                SavePictureDialog dialog = new SavePictureDialog();
                // The dialog receives the journal and this activity through its fields, not
                // through arguments.
                dialog.accountsTable = page;
                dialog.activity = this;
                dialog.show(getFragmentManager(), "save_picture");
                break;
            case R.id.share:
                // The share image is always the same cache file, so each share overwrites the
                // previous one.
                imageFile = new File(getExternalCacheDir(), "share.png");
                ActivityUtils.runAsync(this, () -> {
                    try {
                        // Drawn at PREVIEW_WIDTH with the board's own height for that width, so
                        // render scales by exactly 1: a one-page board without a background image
                        // comes out 1080 x 1620 (1080 × 1.5 × 1).
                        board.writePng(imageFile, EditInfo.PREVIEW_WIDTH, board.getHeight(EditInfo.PREVIEW_WIDTH));
                    } catch (IOException e) {
                        // Wrapped so that the checked IOException can leave the lambda as an
                        // unchecked exception.
                        throw new UncheckedIOException(e);
                    }
                }, new ShareImageTask(this));
                break;
        }
    }

    private void edit(int editMode) {
        Intent intent = new Intent(this, EditAccountsActivity.class);
        intent.putExtra(EditAccountsActivity.EXTRA_EDIT_MODE, editMode);
        intent.putExtra("extra_accounts_data", CommonUtils.getGson().toJson(page));
        startActivity(intent);
    }
}
