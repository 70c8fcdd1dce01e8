package app.obdedex.ui.callback;

import app.sticker.core.StickerManager;

public final class PageInvalidateListener implements StickerManager.StateListener {
    public final DemoActionClickListener parent;

    public PageInvalidateListener(DemoActionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onStateChanged(boolean success) {
        parent.activity.stickerView.invalidate();
    }
}
