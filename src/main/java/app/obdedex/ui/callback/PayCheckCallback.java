package app.obdedex.ui.callback;

import app.dialog.LoadingDialog;
import app.obdedex.util.BaseCallback;

import cn.landelin.obdedex.InitApp;
import cn.landelin.obdedex.data.model.UserInfoRT;
import cn.landelin.obdedex.ui.activity.VipInfoActivity;

/**
 * A retried order query: the user info is fetched again, then VipInfoDismissTask finishes or
 * retries while the loading dialog shows.
 */
public class PayCheckCallback extends PayOrderCallback {

    public final LoadingDialog dialog;

    public PayCheckCallback(VipInfoActivity activity, LoadingDialog dialog) {
        super(activity);
        this.dialog = dialog;
    }

    @Override
    BaseCallback userInfoHandler() {
        return new QueryHandler(this);
    }

    public static class QueryHandler extends BaseCallback {
        public final PayCheckCallback outer;

        public QueryHandler(PayCheckCallback outer) {
            this.outer = outer;
        }

        @Override
        public void onUserInfo(UserInfoRT data) {
            InitApp.mainHandler.post(new VipInfoDismissTask(this, outer.dialog));
        }
    }
}
