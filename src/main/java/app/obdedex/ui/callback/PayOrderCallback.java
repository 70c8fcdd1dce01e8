/*
 * Handles the order-query reply without reading it. Failure and response both refetch the user
 * info through the handler from userInfoHandler, whose onUserInfo posts VipInfoCheckTask.
 * PayCheckCallback overrides userInfoHandler, so the same flow then ends in VipInfoDismissTask.
 */
package app.obdedex.ui.callback;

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
 * The first order query after paying: whatever it says, the user info is fetched again, since
 * the VIP term there is what counts (VipInfoCheckTask).
 */
public class PayOrderCallback implements Callback {

    public final VipInfoActivity activity;

    public PayOrderCallback(VipInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A failed query still refetches, so the VIP check runs even without an order reply.
        UserInfoHolder.fetchUserInfo(activity.context, userInfoHandler());
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The body is ignored; only the refreshed user info decides.
        UserInfoHolder.fetchUserInfo(activity.context, userInfoHandler());
    }

    /**
     * Package-private hook: a subclass returns its own BaseCallback to change what follows the
     * user-info reply.
     */
    BaseCallback userInfoHandler() {
        return new QueryHandler(this);
    }

    public static class QueryHandler extends BaseCallback {
        public final PayOrderCallback outer;

        public QueryHandler(PayOrderCallback outer) {
            this.outer = outer;
        }

        @Override
        public void onUserInfo(UserInfoRT data) {
            // onUserInfo runs on the thread that delivered the HTTP reply, so the UI task is
            // posted to InitApp.mainHandler.
            InitApp.mainHandler.post(new VipInfoCheckTask(this));
        }
    }
}
