package lib.device.info.util;

public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static Info get() {
        return new Info();
    }

    public static class Info {
        /**
         * The platform name the back end files devices under.
         */
        public final String platform = "android";
    }
}
