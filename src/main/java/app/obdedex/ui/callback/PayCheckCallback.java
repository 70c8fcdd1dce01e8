package app.obdedex.ui.callback;

import app.dialog.LoadingDialog;
import app.obdedex.UserInfoHolder;
import app.obdedex.util.BaseCallback;

import cn.landelin.obdedex.InitApp;
import cn.landelin.obdedex.data.model.UserInfoRT;
import cn.landelin.obdedex.ui.activity.VipInfoActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

/**
 * A retried order query: the user info is fetched again, then VipInfoDismissTask finishes or
 * retries while the loading dialog shows.
 */
public class PayCheckCallback implements Callback {

    public final VipInfoActivity activity;
    public final LoadingDialog dialog;

    public PayCheckCallback(VipInfoActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        UserInfoHolder.fetchUserInfo(activity.context, new QueryHandler(this));
    }

    @Override
    public void onResponse(Call call, Response response) {
        UserInfoHolder.fetchUserInfo(activity.context, new QueryHandler(this));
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
