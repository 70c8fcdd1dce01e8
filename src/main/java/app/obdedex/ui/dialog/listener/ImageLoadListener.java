package app.obdedex.ui.dialog.listener;

import com.journal.editor.core.model.bean.ImageResult;

/**
 * Gets an image once it is loaded.
 */
public interface ImageLoadListener {
    void onLoaded(ImageResult result);
}
