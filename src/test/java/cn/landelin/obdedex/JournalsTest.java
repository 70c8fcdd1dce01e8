/*
 * Robolectric tests of the journal screens. They cover the main screen's journal count, the list's
 * order and its tap-through to PreviewActivity, deleting from the preview, saving the page as a
 * PNG at the normal 1440-pixel width or at a custom width, and sharing it through a chooser. Each
 * test first makes its journals with journal(...) from AppTest, then drives the screens through
 * start, click, next, waitFor and toast. The helpers build on one another: preview opens a journal
 * and waits for its title, savePicture taps save on that preview and fetches the dialog, and
 * pictureSize reads an image's width and height back from the written file.
 */
package cn.landelin.obdedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.SavePictureDialog;

import cn.landelin.obdedex.data.model.db.AccountsTable;
import cn.landelin.obdedex.ui.activity.AccountsListActivity;
import cn.landelin.obdedex.ui.activity.MainActivity;
import cn.landelin.obdedex.ui.activity.PreviewActivity;

import base.common.CommonUtils;

import com.journal.editor.core.EditInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

public class JournalsTest extends AppTest {

    /**
     * Hands the whole journal to PreviewActivity as Gson JSON in the extra_accounts_data extra. It
     * returns only after the title view shows the journal's title, so callers act on a screen that
     * has shown this journal.
     */
    static PreviewActivity preview(AccountsTable accounts) throws Exception {
        PreviewActivity preview = start(PreviewActivity.class,
                new Intent().putExtra("extra_accounts_data", CommonUtils.getGson().toJson(accounts)));
        waitFor(() -> accounts.getTitle().equals(preview.titleView.getText().toString()));
        return preview;
    }

    @Test
    public void appStartsAndShowsTheJournalCount() throws Exception {
        journal("a", 1);
        journal("b", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(app() instanceof InitApp);
        // The count line must read 我的手帐：2 本 for the two journals made above; waitFor allows the
        // text to be set after setup returns.
        waitFor(() -> main.countText.getText().toString().equals("我的手帐：2 本"));
    }

    @Test
    public void listShowsJournalsNewestFirstAndATapOpensItsPreview() throws Exception {
        // The older journal, with time 1000, is made first, and the first row must still be the
        // one with the larger time, 2000.
        journal("old", 1000);
        AccountsTable newer = journal("new", 2000);
        AccountsListActivity list = start(AccountsListActivity.class);
        RecyclerView view = list.findViewById(R.id.list);
        // The RecyclerView class on this test class path adds one child view per adapter item,
        // with no recycling, so the child count equals the number of journals.
        assertEquals(2, view.getChildCount());
        assertEquals("new", ((TextView) view.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // The time column must show CommonUtils.formatTime of the journal's time, which is 2000
        // here.
        assertEquals(CommonUtils.formatTime(2000), ((TextView) view.getChildAt(0).findViewById(R.id.time)).getText().toString());
        click(view.getChildAt(0));
        PreviewActivity preview = next(list, PreviewActivity.class);
        waitFor(() -> "new".equals(preview.titleView.getText().toString()));
        // The preview opened by the tap must hold the tapped journal, matched by UUID and not only
        // by title.
        assertEquals(newer.getUUID(), preview.page.getUUID());
        assertEquals(1, preview.board.items.size());
    }

    @Test
    public void previewDeleteRemovesTheJournalAndItsFiles() throws Exception {
        AccountsTable accounts = journal("gone", 1);
        PreviewActivity preview = preview(accounts);
        click(preview.findViewById(R.id.delete));
        // The deleted journal was the only one, so the stored count drops to 0.
        assertEquals(0, AccountsTable.queryAccountsCount());
        // The page's .json file, located through EditInfo.getFile, and the image at the journal's
        // preview path must both be gone, and the activity must be finishing.
        assertFalse(EditInfo.getFile(app(), accounts.getUUID(), ".json").exists());
        assertFalse(new File(accounts.getPreview()).exists());
        assertTrue(preview.isFinishing());
    }

    /**
     * Taps save on the preview and looks up the dialog under the tag save_picture in the platform
     * android.app FragmentManager; the result is null if no fragment has that tag.
     */
    static SavePictureDialog savePicture(PreviewActivity preview) {
        click(preview.findViewById(R.id.save));
        return (SavePictureDialog) preview.getFragmentManager().findFragmentByTag("save_picture");
    }

    /**
     * Reads only the image bounds: with inJustDecodeBounds set, decodeFile fills outWidth and
     * outHeight without allocating pixels. The pair comes back as {width, height}.
     */
    static int[] pictureSize(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        return new int[]{options.outWidth, options.outHeight};
    }

    @Test
    public void savePictureInNormalModeWritesA1440WidePng() throws Exception {
        AccountsTable accounts = journal("pic", 1);
        SavePictureDialog dialog = savePicture(preview(accounts));
        int[] previewSize = pictureSize(new File(accounts.getPreview()));
        // The normal height keeps the preview's aspect ratio at width 1440, multiplying before the
        // integer division. For a 1080x1920 preview it is 1920 * 1440 / 1080 = 2560.
        assertEquals(previewSize[1] * 1440 / previewSize[0], dialog.normalHeight);
        click(dialog.getView().findViewById(R.id.btn_right));
        // The saved file goes to the app's external Pictures folder, named UUID_1440xHEIGHT.png
        // from the dialog's normal height.
        File file = new File(app().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                accounts.getUUID() + "_1440x" + dialog.normalHeight + ".png");
        // Saving finishes after the click returns, so the test waits for the 图片已保存 toast before
        // reading the file.
        waitFor(() -> "图片已保存".equals(toast()));
        assertEquals(1440, pictureSize(file)[0]);
        assertEquals(dialog.normalHeight, pictureSize(file)[1]);
    }

    @Test
    public void savePictureInCustomModeKeepsTheRatioAndRefusesAnEmptyWidth() throws Exception {
        AccountsTable accounts = journal("custom", 1);
        SavePictureDialog dialog = savePicture(preview(accounts));
        // Tapping the custom row must check the custom radio, uncheck the normal one and show the
        // pixel inputs.
        click(dialog.getView().findViewById(R.id.custom_layout));
        assertTrue(dialog.customRadio.isChecked() && !dialog.normalRadio.isChecked());
        assertTrue(dialog.customPixelLayout.isShown());
        // An empty width must be refused with the 图片分辨率不合法 toast instead of saving.
        dialog.widthEdit.setText("");
        click(dialog.confirmButton);
        assertEquals("图片分辨率不合法", toast());
        dialog.widthEdit.setText("720");
        // Typing a width fills in the height at the same ratio as the normal size, multiplying
        // before dividing. With a normal height of 2560, 720 * 2560 / 1440 = 1280.
        int height = 720 * dialog.normalHeight / 1440;
        assertEquals(String.valueOf(height), dialog.heightEdit.getText().toString());
        click(dialog.confirmButton);
        File file = new File(app().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                accounts.getUUID() + "_720x" + height + ".png");
        waitFor(() -> "图片已保存".equals(toast()));
        assertEquals(720, pictureSize(file)[0]);
        assertEquals(height, pictureSize(file)[1]);
    }

    @Test
    public void shareStartsAChooserWithThePageImage() throws Exception {
        PreviewActivity preview = preview(journal("shared", 1));
        click(preview.findViewById(R.id.share));
        // The chooser starts after the click returns. The test polls with peekNextStartedActivity,
        // which leaves the intent queued, then takes the intent with getNextStartedActivity.
        waitFor(() -> shadowOf(preview).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared image Uri sits in EXTRA_STREAM of the inner intent, which the chooser carries
        // in EXTRA_INTENT. Its path is then opened directly as a file.
        Uri image = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared picture has the page's preview width, EditInfo.PREVIEW_WIDTH, not the 1440
        // width of the save dialog.
        assertEquals(EditInfo.PREVIEW_WIDTH, pictureSize(new File(image.getPath()))[0]);
    }
}
