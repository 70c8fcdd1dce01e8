/*
 * Brings one activity to a settled state and dumps it. start resolves the class to launch and
 * builds it through Robolectric's full create, start and resume setup. It then lets the main
 * looper run for about a second, walks the decor view with printTexts and draws the decor into a
 * PNG. BackendServer.start runs before the activity is built, so its address is already in the
 * system property named by HttpClient.BACKEND_PROPERTY.
 */
package cn.landelin.obdedex;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import stub.backend.BackendServer;

/**
 * Not a test: starts the app as its users do (InitApp, then the launcher activity, or the screen
 * named by -Dscreen=SimpleName) with the back-end stand-in running, prints the texts on the
 * screen and saves a screenshot to target/screenshot.png. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Back end: " + BackendServer.start());
        // An unset or empty screen property falls back to the launcher activity.
        String screen = System.getProperty("screen", "");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher case takes the first activity in this package that answers MAIN with
        // LAUNCHER, and throws if there is none. A -Dscreen value must be a simple class name
        // inside cn.landelin.obdedex.ui.activity, such as -Dscreen=VipInfoActivity.
        String name = screen.isEmpty()
                ? RuntimeEnvironment.getApplication().getPackageManager()
                        .queryIntentActivities(launcher, PackageManager.MATCH_ALL).get(0).activityInfo.name
                : "cn.landelin.obdedex.ui.activity." + screen;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // Making the intent explicit lets the built activity receive the launcher intent with its
        // own component set.
        launcher.setClassName(RuntimeEnvironment.getApplication(), name);
        Activity activity = Robolectric.buildActivity(cls, launcher).setup().get();
        // Fifty rounds of idling the main looper, each followed by a 20 ms sleep, give background
        // work about 50 x 20 ms = 1 s to post results back before the screen is read.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        View decor = activity.getWindow().getDecorView();
        System.out.println("Started " + name + "; texts on the screen:");
        printTexts(decor);
        // The bitmap takes the decor's laid-out size. The qualifiers ask for a 360x640 dp screen
        // at xhdpi, which is 2 px per dp, so a full-window decor is 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // app.buildDir picks the output folder, which is target when unset; each run overwrites
        // the file.
        File out = new File(System.getProperty("app.buildDir", "target"), "screenshot.png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so Android ignores the quality value 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("Screenshot " + decor.getWidth() + "x" + decor.getHeight() + " -> " + out);
    }

    /**
     * Prints depth-first, in child order. A view that is INVISIBLE or GONE hides its whole
     * subtree, and any TextView subclass with text, such as a Button, is printed too.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
