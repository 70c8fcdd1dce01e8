package app.obdedex.ui.callback;

import app.sticker.core.StickerManager;

public final class InvalidateListener implements StickerManager.StateListener {
    public final DemoStickerTask parent;

    public InvalidateListener(DemoStickerTask parent) {
        this.parent = parent;
    }

    @Override
    public final void onStateChanged(boolean success) {
        parent.activity.stickerView.invalidate();
    }
}
