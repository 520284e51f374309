package com.melnonia.energytrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.melnonia.energytrade.model.simple.SimpleCustomerModel;
import com.melnonia.energytrade.model.simple.SimpleUserModel;
import com.melnonia.energytrade.ui.MainActivity;
import com.melnonia.energytrade.ui.StartActivity;
import com.melnonia.energytrade.utils.MyApp;
import com.melnonia.energytrade.viewmodel.UpdateModel;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import ke.core.manager.BaseActivityManager;
import ke.core.manager.PreferencesManager;
import ke.core.utils.MD5;
import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the server stand-in, which starts afresh (from its seed)
 * for every test on one port that MyHttpUtils reads from the system property energytrade.server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {
    /** Seeded user with two bound customers, and one with none; both use the password 123456. */
    protected static final String USER = "13800000001";
    protected static final String USER_WITHOUT_CUSTOMER = "13800000002";
    protected static final String PASSWORD = "123456";

    /**
     * Static, so every later test starts its server on the port the first one got; the system
     * property is set only once and must stay true.
     */
    private static int port;
    protected StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(port);
        if (port == 0) {
            port = server.getPort();
            System.setProperty("energytrade.server", "http://127.0.0.1:" + port);
        }
    }

    /** The app keeps its open screens and shared models in statics that outlive a test. */
    @After
    public void stopServer() {
        server.stop();
        // Screens and shared models are reset after the server stops, so nothing a test left open
        // can reach the next test's server.
        closeScreensAndLogOut();
        try {
            // Clears the static UpdateModel so the next test gets a fresh one; if the field is
            // renamed, every test fails here.
            java.lang.reflect.Field newest = UpdateModel.class.getDeclaredField("updateModel");
            newest.setAccessible(true);
            newest.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Closes every open screen and forgets the logged-in user and their customers. */
    protected static void closeScreensAndLogOut() {
        BaseActivityManager.getAppManager().finishAllActivity();
        SimpleCustomerModel.Companion.getInstance().clear();
        SimpleUserModel.Companion.getInstance().clear();
    }

    protected static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Runs the main looper until the condition holds, while requests finish on their threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // Ten seconds of real time, since requests run on their own threads outside the paused
        // looper.
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            // In paused looper mode, main-thread callbacks posted by request threads run only when
            // the looper is idled here.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    protected static void idleFor(long seconds) {
        // Advances the main looper's clock, so delayed posts within that span run at once, without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Waits for the next activity the app starts, checks its class and brings it up. */
    protected static <T extends Activity> T next(Class<T> expected) {
        // An array, because the lambda cannot assign a local.
        Intent[] intent = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each started activity is seen
        // only once.
        waitFor("an activity to start", () -> (intent[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertNotNull(intent[0].getComponent());
        assertEquals(expected.getName(), intent[0].getComponent().getClassName());
        // Built from the app's own intent so its extras reach the screen; setup runs it to
        // resumed.
        return Robolectric.buildActivity(expected, intent[0]).setup().get();
    }

    /** Starts the app from its launcher with saved credentials (saved as the login screen sends them), up to the main screen. */
    protected static MainActivity startLoggedIn(String mobile) {
        return startLoggedIn(mobile, false);
    }

    /**
     * The same, with the owe-fee reminder on or off: when on, the home tab's popup about owed fees
     * comes up whenever the meters arrive, over whatever screen a test has opened by then.
     */
    protected static MainActivity startLoggedIn(String mobile, boolean oweFeeReminder) {
        // Set before launch, because the home tab checks it whenever meters arrive.
        MyApp.setOweFeeFlag(oweFeeReminder);
        PreferencesManager.putBoolean(app(), "isFirstUse", false);
        PreferencesManager.putString(app(), "autoUsername", mobile);
        PreferencesManager.putString(app(), "autoPassword", MD5.encryptStrByMD5(PASSWORD));
        Robolectric.buildActivity(StartActivity.class).setup();
        // Six seconds of looper time pass before waiting for the main screen; delayed posts within
        // that span run now.
        idleFor(6);
        return next(MainActivity.class);
    }

    /**
     * Taps the view as a user holding the phone could: it is shown, has a size and, once scrolled
     * to, lies in its window.
     */
    protected static void tap(View view) {
        assertReachable(view);
        view.performClick();
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** The view of the meter card on the home tab's current page: each page has its own card. */
    protected static View onMeterCard(MainActivity main, int id) {
        ViewPager pager = main.findViewById(R.id.home_meter_view_pager);
        // Gives the pager a chance to create its page views; requireView throws while a page has
        // none.
        idleFor(1);
        // getItem must return the fragment the pager shows, not a new one, or requireView throws.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).requireView().findViewById(id);
    }

    /** Types into the field, which a user must be able to reach as a tap would. */
    protected static void type(EditText field, String value) {
        assertReachable(field);
        field.setText(value);
    }

    protected static void type(Activity activity, int id, String value) {
        type((EditText) activity.findViewById(id), value);
    }

    private static void assertReachable(View view) {
        // A view without an id has no resource name, and looking one up would throw.
        String name = view.getId() <= 0 ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " is shown", view.isShown());
        assertTrue(name + " has a size", view.getWidth() > 0 && view.getHeight() > 0);
        // A screen still filling in with answers from the server can move the view after the scroll.
        for (int tries = 0; tries < 3; tries++) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            // False while the view is wholly clipped, so a view that moved away gets another
            // scroll.
            if (view.getGlobalVisibleRect(new Rect())) return;
        }
        fail(name + " lies in the window");
    }

    /** All text the view tree shows, one piece a line. */
    protected static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Hidden subtrees add nothing, so text of GONE or INVISIBLE views never counts as shown.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    protected static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }
}
