/*
 * Checks the demo editor screen: loading the latest saved journal, and saving the board and
 * reading it back. It also covers switching background colour and image, and adding and resetting
 * a shape. Last, it selects a text by tapping the edit view and changes it through the text
 * dialog. Journals come from the shared journal helper and are loaded with the load button.
 */
package cn.landelin.obdedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import app.sticker.core.item.StickerItem;

import cn.landelin.obdedex.data.model.db.AccountsTable;
import cn.landelin.obdedex.ui.activity.DemoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class DemoTest extends AppTest {

    /**
     * Loading counts as done once the board's key is 1 and the edit view shows that same board, so
     * tests never see a partly loaded one.
     */
    static DemoActivity loadLast() throws Exception {
        DemoActivity demo = start(DemoActivity.class);
        click(demo.findViewById(R.id.load));
        waitFor(() -> demo.board.key == 1 && demo.editView.editInfo == demo.board);
        return demo;
    }

    @Test
    public void loadShowsTheLastJournal() throws Exception {
        journal("first", 1);
        journal("last", 2);
        DemoActivity demo = loadLast();
        // Of the two journals, load brings back "last", the one saved second with update value 2.
        assertEquals("last", demo.board.items.get(0).text.text);
        assertEquals("bj_15_t.png", demo.board.backgroundImage.head);
    }

    @Test
    public void buttonSavesTheBoardAndLoadReadsItBack() throws Exception {
        DemoActivity demo = start(DemoActivity.class);
        click(demo.findViewById(R.id.color));
        click(demo.findViewById(R.id.sticker));
        click(demo.findViewById(R.id.button));
        waitFor(() -> "保存成功".equals(toast()));
        // Saving the coloured board with a sticker creates exactly one journal row, and its colour
        // and sticker path survive a reload.
        assertEquals(1, AccountsTable.queryAccountsCount());
        DemoActivity again = loadLast();
        assertEquals(demo.getColor(R.color.color_FF9900), again.board.backgroundColor.color);
        assertEquals(demo.board.items.get(0).path, again.board.items.get(0).path);
    }

    @Test
    public void colourAndActionChangeTheBackground() {
        DemoActivity demo = start(DemoActivity.class);
        click(demo.findViewById(R.id.color));
        assertEquals(demo.getColor(R.color.color_FF9900), demo.board.backgroundColor.color);
        // Choosing a colour also clears any background image.
        assertNull(demo.board.backgroundImage);
        click(demo.findViewById(R.id.action));
        assertEquals("bg/bg_2_t.png", demo.board.backgroundImage.head);
    }

    @Test
    public void addShapeThenResetDeactivatesIt() {
        DemoActivity demo = start(DemoActivity.class);
        // A reset before any shape exists must leave no current shape.
        click(demo.findViewById(R.id.reset));
        assertNull(demo.currentShape);
        click(demo.findViewById(R.id.add_shape));
        assertSame(demo.board.shapes.get(0), demo.board.selected);
        assertEquals(Color.RED, demo.currentShape.color);
        // Stroke width is a fraction of the board width, so 0.01 is one hundredth of it.
        assertEquals(0.01f, demo.currentShape.strokeWidth, 0);
        click(demo.findViewById(R.id.reset));
        assertEquals(2, demo.currentShape.state);
        assertFalse(demo.currentShape.active);
    }

    @Test
    public void aTappedTextIsUpdatedThroughTheTextDialog() throws Exception {
        journal("before", 1);
        DemoActivity demo = loadLast();
        StickerItem text = demo.board.items.get(0);
        float x = text.bounds(demo.editView.getWidth()).centerX();
        float y = text.bounds(demo.editView.getWidth()).centerY();
        // Press and release at the same point travel zero pixels, which is under the touch slop,
        // so EditView treats them as a tap. The item bounds double as view coordinates because
        // nothing has scrolled the loaded view, leaving its offset at zero.
        long now = SystemClock.uptimeMillis();
        demo.editView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        demo.editView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        assertSame(text, demo.board.selected);
        click(demo.findViewById(R.id.text));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) shadowOf(dialog).getView();
        assertEquals("before", input.getText().toString());
        input.setText("after");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The dialog's confirm button writes the new text into the selected item itself.
        assertEquals("after", text.text.text);
    }
}
