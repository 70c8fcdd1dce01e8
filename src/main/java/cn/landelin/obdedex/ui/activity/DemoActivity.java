/*
 * Wires each demo button to a listener or task that receives this activity and works on its shared
 * board, editView and currentShape. Before any listener is attached, the board is bound to the
 * edit view's target context with a DemoDataListener.
 */
package cn.landelin.obdedex.ui.activity;

import android.os.Bundle;

import app.obdedex.core.BaseActivity;
import app.obdedex.ui.callback.DemoActionClickListener;
import app.obdedex.ui.callback.DemoAddShapeClickListener;
import app.obdedex.ui.callback.DemoButtonClickListener;
import app.obdedex.ui.callback.DemoColorClickListener;
import app.obdedex.ui.callback.DemoDataListener;
import app.obdedex.ui.callback.DemoLoadClickListener;
import app.obdedex.ui.callback.DemoStickerTask;
import app.obdedex.ui.callback.DemoTextClickListener;
import app.obdedex.ui.callback.ImageLoadCallback;
import app.obdedex.ui.callback.ResetClickListener;
import app.obdedex.util.FileUtils;

import cn.landelin.obdedex.R;

import com.journal.editor.core.EditInfo;
import com.journal.editor.core.EditView;
import com.journal.editor.core.ShapeItem;
import com.journal.editor.core.model.bean.ImageResult;

import lib.page.editor.core.shape.ShapeEntity;

/**
 * A bench for the editor's parts, one button each; started directly (no screen leads here).
 */
public class DemoActivity extends BaseActivity {

    /**
     * An asset path that is resolved to a file through FileUtils before use, as the image button
     * does with IMAGE.
     */
    public static final String STICKER = "sticker/sticker_1.png";
    static final String IMAGE = "bg/bg_1_preview.png";

    /**
     * One board per activity; every listener below receives this activity and reaches the board
     * through this field.
     */
    public final EditInfo board = new EditInfo();
    public EditView editView;
    /**
     * Null until a listener assigns it; onCreate leaves it unset.
     */
    public ShapeEntity currentShape;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        initViews();
        editView = findViewById(R.id.edit_view);
        board.bind(editView.getTargetContext(), new DemoDataListener(this));
        findViewById(R.id.load).setOnClickListener(new DemoLoadClickListener(this));
        findViewById(R.id.button).setOnClickListener(new DemoButtonClickListener(this));
        // The background shape takes head, body, foot and body again, the same order in which
        // EditAccountsActivity passes a BgInfo's head, repeat, foot and repeat.
        findViewById(R.id.action).setOnClickListener(new DemoActionClickListener(this,
                new ShapeItem(this, board, "bg/bg_2_t.png", "bg/bg_2_body.png", "bg/bg_2_w.png", "bg/bg_2_body.png")));
        findViewById(R.id.color).setOnClickListener(new DemoColorClickListener(this));
        findViewById(R.id.add_shape).setOnClickListener(new DemoAddShapeClickListener(this));
        findViewById(R.id.reset).setOnClickListener(new ResetClickListener(this));
        // No picker is shown: the fixed preview asset is resolved to a file path and passed
        // straight to ImageLoadCallback.onLoaded.
        findViewById(R.id.image).setOnClickListener(v -> new ImageLoadCallback(this)
                .onLoaded(new ImageResult(FileUtils.resolveFile(this, IMAGE).getPath())));
        // run is called inside the click on the UI thread, not scheduled.
        findViewById(R.id.sticker).setOnClickListener(v -> new DemoStickerTask(this).run());
        findViewById(R.id.text).setOnClickListener(new DemoTextClickListener(this));
    }
}
