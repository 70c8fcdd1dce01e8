package app.obdedex.util;

import app.obdedex.UserInfoHolder;

import cn.landelin.obdedex.data.model.PayConfig;

public final class VipUtils {

    private VipUtils() {
    }

    /**
     * A signed-in user whose VIP term has not ended.
     */
    public static boolean isVip() {
        return UserInfoHolder.getInstance().isLogin() && getVipExpireTime() > System.currentTimeMillis();
    }

    public static long getVipExpireTime() {
        return UserInfoHolder.getInstance().getVipExpireTime();
    }

    /**
     * Whether the pay config offers this package.
     */
    public static boolean isPayAvailable(PayConfig payConfig, String payId) {
        return payConfig.has(payId);
    }
}
