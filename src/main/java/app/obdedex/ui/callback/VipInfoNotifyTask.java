package app.obdedex.ui.callback;

public final class VipInfoNotifyTask implements Runnable {
    public final LoginCallback parent;
    public final String text;

    public VipInfoNotifyTask(LoginCallback parent, String text) {
        this.parent = parent;
        this.text = text;
    }

    @Override
    public final void run() {
        LoginCallback parent = this.parent;
        String text = this.text;
        parent.holder.activity.updateViews();
        parent.holder.activity.launchPayDialog(text);
    }
}
