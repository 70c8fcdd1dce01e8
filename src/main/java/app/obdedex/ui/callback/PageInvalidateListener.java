/*
 * Redraws the edit view of the activity held by the parent DemoActionClickListener each time edit
 * data finishes loading; isPattern is not used.
 */
package app.obdedex.ui.callback;

import com.journal.editor.core.EditInfo;

public final class PageInvalidateListener implements EditInfo.OnLoadListener {
    public final DemoActionClickListener parent;

    public PageInvalidateListener(DemoActionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onDataLoaded(boolean isPattern) {
        parent.activity.editView.invalidate();
    }
}
