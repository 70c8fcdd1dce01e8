/*
 * Shared helpers built on one Gson set to snake-case names and on the SharedPreferences file named
 * obdedex. Each getSpUtils call wraps that file anew. The put methods write with apply, so later
 * reads see the value at once while the write to disk happens in the background.
 */
package base.common;

import android.content.SharedPreferences;

import app.obdedex.core.AppConfig;

import cn.landelin.obdedex.InitApp;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class CommonUtils {

    // The back end's JSON names its fields in snake case (status_code, device_uuid).
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    private CommonUtils() {
    }

    public static Gson getGson() {
        return GSON;
    }

    public static SpUtils getSpUtils() {
        // Mode 0 is MODE_PRIVATE.
        return new SpUtils(InitApp.instance.getSharedPreferences("obdedex", 0));
    }

    public static void putString(String key, String value) {
        getSpUtils().preferences.edit().putString(key, value).apply();
    }

    public static void putLong(String key, long value) {
        getSpUtils().preferences.edit().putLong(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        getSpUtils().preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Passwords leave the device only as their MD5 hex digest.
     */
    public static String encodePassword(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            // BigInteger with signum 1 reads the 16 digest bytes as a positive number. %032x pads
            // the result to 32 hex digits, so a digest starting with byte 0x0a still yields a
            // string starting "0a".
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so this branch is not expected to
            // run.
            throw new IllegalStateException(e);
        }
    }

    public static String formatTime(long millis) {
        // A new formatter per call means no SimpleDateFormat instance is shared between threads.
        // The zone comes from AppConfig, not from the device setting.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        format.setTimeZone(AppConfig.TIME_ZONE);
        return format.format(new Date(millis));
    }

    public static class SpUtils {
        public final SharedPreferences preferences;

        /**
         * This constructor is package-private, so code outside base.common gets instances only
         * from CommonUtils.getSpUtils.
         */
        SpUtils(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public String getString(String key) {
            // A missing key reads as the empty string, so callers cannot tell an unset key from a
            // stored empty value.
            return preferences.getString(key, "");
        }

        public long getLong(String key, long defValue) {
            return preferences.getLong(key, defValue);
        }

        /**
         * commit writes at once; otherwise the removal is applied in the background.
         */
        public void remove(String key, boolean commit) {
            SharedPreferences.Editor editor = preferences.edit().remove(key);
            if (commit) {
                editor.commit();
            } else {
                editor.apply();
            }
        }
    }
}
