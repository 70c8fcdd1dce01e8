/*
 * Builds a list dialog from the file names in the sticker asset folder. A tap resolves the chosen
 * asset to a file path through FileUtils and wraps that path in an ImageResult. The callback then
 * gets it together with the board and view the picker was opened for.
 */
package app.sticker.picker;

import android.app.AlertDialog;
import android.content.Context;

import app.obdedex.util.FileUtils;
import app.sticker.picker.result.ResultCallback;

import com.journal.editor.core.EditInfo;
import com.journal.editor.core.EditView;
import com.journal.editor.core.model.bean.ImageResult;

import java.io.IOException;

/**
 * Lists the stickers in assets/sticker; the one tapped goes to the callback.
 */
public final class StickerPicker {

    private StickerPicker() {
    }

    public static AlertDialog show(final Context context, final EditInfo board, final EditView view,
                                   final ResultCallback callback) throws IOException {
        // The lambda captures the names array, so which indexes the same order the dialog shows.
        // AssetManager.list may throw IOException, which show passes on to its caller.
        final String[] names = context.getAssets().list("sticker");
        return new AlertDialog.Builder(context)
                .setTitle("选择贴纸")
                .setItems(names, (dialog, which) -> callback.onResult(
                        new ImageResult(FileUtils.resolveFile(context, "sticker/" + names[which]).getPath()), board, view))
                .show();
    }
}
