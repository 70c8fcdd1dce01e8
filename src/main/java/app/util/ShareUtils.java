package app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import cn.landelin.obdedex.InitApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class ShareUtils {

    /**
     * The app's live activities, oldest first (BaseActivity adds and removes itself).
     */
    public static final List<Activity> activities = new ArrayList<>();

    private ShareUtils() {
    }

    public static Bitmap toBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Uri toUri(File file) {
        return Uri.fromFile(file);
    }

    public static String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    @SuppressWarnings("deprecation")
    public static int getColor(int colorRes) {
        return InitApp.instance.getResources().getColor(colorRes);
    }

    public static void finishActivity(Class<? extends Activity> cls) {
        // Iterating over a copy keeps the loop unaffected if the shared list changes while it
        // runs.
        for (Activity activity : new ArrayList<>(activities)) {
            // This is an exact class match, so subclasses of cls are left running.
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    public static String readAssetText(String name) {
        try (InputStream in = InitApp.instance.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, and the loop stops on any count that is not above
            // zero.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing or unreadable asset surfaces as an unchecked IllegalStateException that
            // names the asset, so callers need no try block.
            throw new IllegalStateException("missing asset " + name, e);
        }
    }
}
