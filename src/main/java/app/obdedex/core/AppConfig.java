package app.obdedex.core;

import java.util.TimeZone;

public final class AppConfig {

    /**
     * Times are shown in China Standard Time, where the app's users are.
     */
    public static final TimeZone TIME_ZONE = TimeZone.getTimeZone("Asia/Shanghai");

    private AppConfig() {
    }
}
