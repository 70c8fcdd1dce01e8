/*
 * Base class for the Robolectric tests. It starts BackendServer once per class and resets a click
 * timestamp before each test. Its helpers start activities through their lifecycle, tap views,
 * read toasts, wait for conditions, sign in a phone and save a journal. Most helpers finish by
 * idling the main looper, so work the app posted has run before the test checks anything.
 */
package cn.landelin.obdedex;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.obdedex.UserInfoHolder;
import app.obdedex.util.FileUtils;
import app.obdedex.util.http.HttpClient;

import cn.landelin.obdedex.data.model.db.AccountsTable;
import cn.landelin.obdedex.ui.activity.LoginActivity;

import com.journal.editor.core.EditInfo;
import com.journal.editor.core.EditView;
import com.journal.editor.core.ShapeItem;

import com.sun.net.httpserver.HttpServer;

import app.sticker.core.model.text.TextInfo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;

/** What the tests share: the back-end stand-in, screens started as the app starts them, waiting, taps. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    /** Robolectric keeps static fields from test to test; a new app process starts without a last click. */
    @Before
    public void noLastClick() throws Exception {
        Field last = FileUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1000);
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup runs create, start and resume, and the intent is retargeted at cls whatever
        // component it named.
        T activity = Robolectric.buildActivity(cls, intent.setClass(app(), cls)).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    /** Starts the screen that from asked for last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The actual class name is the failure message, so a wrong screen is reported by name.
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(expected.getName()));
        return start(expected, intent);
    }

    /** Runs the UI thread, and a second of its clock each time, until cond holds. */
    static void waitFor(BooleanSupplier cond) throws InterruptedException {
        // Up to 500 rounds of 20 ms is about ten real seconds. Every tenth round also moves the
        // looper clock one second, so timers such as countdowns advance by up to 50 simulated
        // seconds in all.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
            if (i % 10 == 9) {
                ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            }
        }
        fail("timed out");
    }

    /** Runs body while the back end answers every request with an empty body. */
    static void withEmptyReplies(ThrowingRunnable body) throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the address
        // for the back-end property.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            // A length of -1 sends the headers with no body at all.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        empty.start();
        System.setProperty(HttpClient.BACKEND_PROPERTY, "http://127.0.0.1:" + empty.getAddress().getPort());
        try {
            body.run();
        } finally {
            // Runs even when body throws, so the empty server is stopped and BackendServer.start
            // is called again for later tests.
            empty.stop(0);
            BackendServer.start();
        }
    }

    interface ThrowingRunnable {
        void run() throws Exception;
    }

    static void click(View view) {
        // Each click lands a second later on the system clock than the one before.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // performClick returns false when the view has no click listener, which fails the test.
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A journal saved as the editor saves one: its row, then its board (bj_15 and a text). */
    static AccountsTable journal(String title, long updateTs) throws Exception {
        AccountsTable accounts = new AccountsTable();
        accounts.setTitle(title);
        accounts.setUpdateTs(updateTs);
        accounts.saveAccounts();
        EditInfo board = new EditInfo();
        board.setBackground(new ShapeItem(app(), board, "bj_15_t.png", "bj_15_body.png", "bj_15_w.png", "bj_15_body.png"));
        board.addItem(board.createText(new TextInfo(title, TextInfo.DEFAULT_COLOR), new EditView(app(), null)));
        // The board is saved under the row's UUID, which is read after the row has been saved.
        board.save(app(), accounts.getUUID());
        return accounts;
    }

    /** Signs a phone in by SMS code on the login screen (registering it when new). */
    static LoginActivity login(String phone) throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent().putExtra("EXTRA_TEMP_PHONE_NUM", phone));
        click(login.smsButton);
        // Also waits for the SMS button to be disabled, which happens once the countdown that
        // follows sending has started.
        waitFor(() -> BackendServer.smsCode(phone) != null && !login.smsButton.isEnabled());
        login.verifyCodeEdit.setText(BackendServer.smsCode(phone));
        click(login.findViewById(R.id.go_login));
        // Matching the phone, and not just a signed-in state, keeps a user left over from earlier
        // from ending the wait.
        waitFor(() -> UserInfoHolder.getInstance().isLogin() && phone.equals(UserInfoHolder.getInstance().getPhoneNum()));
        return login;
    }
}
