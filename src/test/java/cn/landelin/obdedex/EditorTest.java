/*
 * Drives the journal editor screen. The tests cover the default background and saving with a
 * title, a typed text and a picked photo with their layer order, adding and reducing pages, and
 * the background picker with its paid entries. Saving goes through the save button, a title dialog
 * and then a confirm dialog. Saved boards are read back with a fresh EditInfo or through the
 * preview screen.
 */
package cn.landelin.obdedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.SavingDialog;
import app.obdedex.util.FileUtils;

import cn.landelin.obdedex.data.model.db.AccountsTable;
import cn.landelin.obdedex.ui.activity.BgActivity;
import cn.landelin.obdedex.ui.activity.EditAccountsActivity;
import cn.landelin.obdedex.ui.activity.PreviewActivity;
import cn.landelin.obdedex.ui.activity.VipInfoActivity;

import com.journal.editor.core.EditInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class EditorTest extends AppTest {

    static EditAccountsActivity newJournal() throws Exception {
        // Starts the editor with edit mode 0, as for a new journal, and waits until its page
        // layout field is set.
        EditAccountsActivity editor = start(EditAccountsActivity.class, new Intent().putExtra(EditAccountsActivity.EXTRA_EDIT_MODE, 0));
        waitFor(() -> editor.pageLayout != null);
        return editor;
    }

    /** save, a title in the save dialog, then confirm. */
    static void save(EditAccountsActivity editor, String title) throws Exception {
        click(editor.findViewById(R.id.save));
        SavingDialog saving = (SavingDialog) ShadowDialog.getLatestDialog();
        saving.titleEdit.setText(title);
        click(saving.findViewById(R.id.btn_right));
        // The confirm dialog opened by the title dialog is now the newest one.
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.btn_right));
        waitFor(() -> "保存成功".equals(toast()));
        // A completed save closes both dialogs and finishes the editor.
        assertTrue(!saving.isShowing() && !confirm.isShowing() && editor.isFinishing());
    }

    static void typeText(EditAccountsActivity editor, String text) {
        click(editor.findViewById(R.id.text));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void aNewJournalHasTheDefaultBackgroundAndSavesWithItsTitle() throws Exception {
        EditAccountsActivity editor = newJournal();
        assertEquals("bj_15_t.png", editor.editInfo.backgroundImage.head);
        assertEquals("bj_15_w.png", editor.editInfo.backgroundImage.foot);
        save(editor, "我的一天");
        AccountsTable saved = AccountsTable.queryAccountsLast();
        assertEquals("我的一天", saved.getTitle());
        PreviewActivity preview = next(editor, PreviewActivity.class);
        waitFor(() -> "我的一天".equals(preview.titleView.getText().toString()));
        assertEquals("bj_15_body.png", preview.board.backgroundImage.body);
    }

    @Test
    public void aPhotoAndATextMovedToTheBottomAreSavedInThatOrder() throws Exception {
        EditAccountsActivity editor = newJournal();
        // An empty text is typed first and must add no item, as the count of one below shows.
        typeText(editor, "");
        typeText(editor, "hello");
        assertEquals(1, editor.editInfo.items.size());
        // Tapped while the text is the only item.
        click(editor.findViewById(R.id.layer_bottom));
        click(editor.findViewById(R.id.img));
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        Uri photo = Uri.fromFile(FileUtils.resolveFile(app(), "sticker/sticker_2.png"));
        // Answers the picker with the Uri of a bundled sticker image resolved to a file.
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        waitFor(() -> editor.editInfo.items.size() == 2);
        // The picked photo is appended after the text and becomes the selection.
        assertEquals(editor.editInfo.items.get(1), editor.editInfo.selected);
        click(editor.findViewById(R.id.layer));
        // Moving the selected photo to the bottom layer makes it index 0 in the saved board.
        click(editor.findViewById(R.id.layer_bottom));
        save(editor, "layers");
        EditInfo saved = new EditInfo();
        saved.load(app(), AccountsTable.queryAccountsLast().getUUID());
        // The photo is stored as a copy under the app's files/images directory, not at its picked
        // location.
        assertTrue(saved.items.get(0).path.startsWith(app().getFilesDir() + "/images/"));
        assertEquals("hello", saved.items.get(1).text.text);
    }

    @Test
    public void pagesAreAddedAndReducedButNeverUnderOne() throws Exception {
        EditAccountsActivity editor = newJournal();
        click(editor.findViewById(R.id.page_manage));
        assertEquals(View.VISIBLE, editor.pageLayout.getVisibility());
        // Height at width 360 with one page, the base for the two checks below.
        int height = editor.editInfo.getHeight(360);
        click(editor.findViewById(R.id.add_page));
        assertEquals(2, editor.editInfo.pages);
        assertTrue(editor.editInfo.getHeight(360) > height);
        click(editor.findViewById(R.id.reduce_page));
        // The second reduce tries to go below one page, so pages must stay at one with the
        // original height.
        click(editor.findViewById(R.id.reduce_page));
        assertEquals(1, editor.editInfo.pages);
        assertEquals(height, editor.editInfo.getHeight(360));
    }

    @Test
    public void theBackgroundPickerAppliesAFreeOneAndSendsANonVipToTheVipScreenForAPaidOne() throws Exception {
        EditAccountsActivity editor = newJournal();
        click(editor.findViewById(R.id.bg));
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        BgActivity bg = start(BgActivity.class, pick);
        RecyclerView list = bg.findViewById(R.id.list);
        // The picker lists three backgrounds: the first without the VIP badge, the third with it.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.vip).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.vip).getVisibility());
        // Tapping the paid entry as a non-VIP user opens the VIP screen, marked as opened from
        // elsewhere.
        click(list.getChildAt(2));
        Intent vip = shadowOf(bg).getNextStartedActivity();
        assertEquals(VipInfoActivity.class.getName(), vip.getComponent().getClassName());
        assertTrue(vip.getBooleanExtra("EXTRA_VIP_INFO_FROM_OTHER", false));
        click(list.getChildAt(1));
        assertTrue(bg.isFinishing());
        // The picker's result is handed back to the editor by hand, since the two activities were
        // started separately.
        shadowOf(editor).receiveResult(pick, shadowOf(bg).getResultCode(), shadowOf(bg).getResultIntent());
        assertEquals("bg/bg_2_t.png", editor.editInfo.backgroundImage.head);
    }
}
