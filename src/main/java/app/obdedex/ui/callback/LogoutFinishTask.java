package app.obdedex.ui.callback;

/**
 * After a logout: the personal centre shows the logged-out state.
 */
public final class LogoutFinishTask implements Runnable {

    public final LogoutResponseCallback parent;

    public LogoutFinishTask(LogoutResponseCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.refresh();
    }
}
