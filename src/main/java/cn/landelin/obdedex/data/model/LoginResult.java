package cn.landelin.obdedex.data.model;

/**
 * A login or user-info reply: the device the server knows this phone by, and the user.
 */
public class LoginResult extends TaskResult {

    public String deviceUuid;
    public long userId;
    public String phoneNum;
    public long vipExpireTime;

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public long getUserId() {
        return userId;
    }
}
