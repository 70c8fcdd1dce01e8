package app.obdedex.util;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {

    private static final long FAST_CLICK_MS = 500;
    private static long lastClickTime = -FAST_CLICK_MS;

    private FileUtils() {
    }

    /**
     * True for a click within 500 ms of the one before; a clock behind the last click (a new
     * process clock) counts as no recent click.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now >= lastClickTime && now - lastClickTime < FAST_CLICK_MS;
        lastClickTime = now;
        return fast;
    }

    public static void hideKeyboardFromView(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Window window) {
        hideKeyboardFromView(window.getDecorView());
    }

    /**
     * The app's own copy of an asset (copied on first use), for loaders that read files.
     */
    public static File resolveFile(Context context, String assetName) {
        File file = new File(context.getFilesDir(), assetName);
        if (!file.exists()) {
            try (InputStream in = context.getAssets().open(assetName)) {
                copy(in, file);
            } catch (IOException e) {
                throw new IllegalStateException("missing asset " + assetName, e);
            }
        }
        return file;
    }

    /**
     * Copies a picked image (a content or file Uri) into the app's own images folder.
     */
    public static File getImageFile(Context context, String source) throws IOException {
        File file = new File(context.getFilesDir(), "images/" + System.currentTimeMillis() + ".img");
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(source))) {
            copy(in, file);
        }
        return file;
    }

    private static void copy(InputStream in, File file) throws IOException {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }
}
