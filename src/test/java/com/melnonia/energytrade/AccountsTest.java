/*
 * Drives the app's account screens end to end under Robolectric against the test server: the
 * first-run agreement popup, login, registration, password reset, start with saved credentials,
 * logout and account deletion. Each test starts the first screen it needs, moves on by taps and
 * typed text, and checks the next screen, the latest toast, the saved preferences or what the
 * server received. firstRunPopup builds the fresh-install state and loginScreen a later start with
 * the first-use flag cleared. Waits are written as conditions for waitFor, because the server's
 * replies arrive asynchronously, and the toast count is read first so an older identical toast
 * cannot satisfy a wait.
 */
package com.melnonia.energytrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melnonia.energytrade.popup.ProtocolAlertPopup;
import com.melnonia.energytrade.ui.GuideActivity;
import com.melnonia.energytrade.ui.LoginActivity;
import com.melnonia.energytrade.ui.MainActivity;
import com.melnonia.energytrade.ui.RegisterActivity;
import com.melnonia.energytrade.ui.ResetPswActivity;
import com.melnonia.energytrade.ui.StartActivity;
import com.melnonia.energytrade.ui.WebViewActivity;
import com.melnonia.energytrade.ui.my.CancellationActivity;
import com.melnonia.energytrade.ui.my.CancellationCheckActivity;
import com.melnonia.energytrade.ui.my.SettingActivity;
import com.melnonia.energytrade.utils.MyHttpUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import ke.core.manager.BaseActivityManager;
import ke.core.manager.PreferencesManager;
import ke.core.utils.MD5;

/** Accounts: first run, log in, register, reset password, auto-login, log out, delete account, WeChat. */
public class AccountsTest extends AppTestBase {
    /**
     * Toast text the login screen shows when the server refuses a mobile and password; several
     * tests end by expecting it after a login that must fail.
     */
    private static final String WRONG_LOGIN = "用户名或密码错误";

    /** The activity stack of BaseActivityManager is static: screens of one test must not hide the next test's screens. */
    @After
    public void clearScreens() {
        BaseActivityManager.getAppManager().finishAllActivity();
    }

    /**
     * Starts the app with isFirstUse unset, lets the start screen's posted work run, and returns
     * the agreement popup it shows.
     */
    private static ProtocolAlertPopup firstRunPopup() {
        Robolectric.buildActivity(StartActivity.class).setup();
        idleFor(6);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        // A null popup makes instanceof false, so the && stops there and the assertion fails
        // instead of throwing a NullPointerException.
        assertTrue(popup instanceof ProtocolAlertPopup && popup.isShowing());
        return (ProtocolAlertPopup) popup;
    }

    /** A later start with nothing saved opens the login screen. */
    private static LoginActivity loginScreen() {
        // Clearing isFirstUse skips the agreement popup; with no autoUsername saved, the start
        // screen goes to login rather than trying an automatic login (compare
        // failedAutoLoginOpensLoginScreen).
        PreferencesManager.putBoolean(app(), "isFirstUse", false);
        Robolectric.buildActivity(StartActivity.class).setup();
        idleFor(6);
        return next(LoginActivity.class);
    }

    /** Waits for a toast with the text shown after the first {@code before} toasts (not an earlier identical one). */
    private static void waitForToast(int before, String text) {
        // Both parts are needed: the count alone would pass on an unrelated new toast, and the
        // text alone would pass at once if the same message were already the latest, e.g. a second
        // wrong login after a first.
        waitFor("a new toast " + text, () -> ShadowToast.shownToastCount() > before && text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Types the mobile before the password because the password field stays disabled until a
     * mobile is entered; it taps login and does not wait for the reply.
     */
    private static void logIn(LoginActivity login, String mobile, String password) {
        type(login, R.id.login_mobile_et, mobile);
        type(login, R.id.login_password_et, password);
        tap(login, R.id.login_button);
    }

    /** Asks for the SMS code of the mobile through the screen's button and types what the stand-in made (or a wrong one). */
    private String enterCode(Activity a, int buttonId, int fieldId, String mobile, boolean right) {
        // The code held before the tap, possibly null, so the wait below can tell a freshly sent
        // code from it.
        String earlier = server.lastSmsCode(mobile);
        tap(a, buttonId);
        // the stand-in makes a new String for every code sent, so a new code is a different object even if its digits repeat
        waitFor("a new SMS code", () -> server.lastSmsCode(mobile) != null && server.lastSmsCode(mobile) != earlier);
        String code = server.lastSmsCode(mobile);
        // A wrong code is any six digits other than the sent ones: if the server sent 000000 this
        // types 111111, otherwise 000000, so the wrong case can never type the real code by
        // chance.
        type(a, fieldId, right ? code : (code.equals("000000") ? "111111" : "000000"));
        return code;
    }

    @Test
    public void firstRunAgreementLinkThenAgreeOpensGuideThenLogin() throws Exception {
        ProtocolAlertPopup popup = firstRunPopup();
        TextView content = popup.getContentView().findViewById(R.id.protocol_content_tv);
        Spanned text = (Spanned) content.getText();
        // Clicks the first clickable span in the agreement text, which must open the service
        // agreement page before anything is agreed.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);
        WebViewActivity page = next(WebViewActivity.class);
        WebView web = page.findViewById(R.id.webview_content_webview);
        assertEquals(MyHttpUtils.INSTANCE.getSERVICE_AGREEMENT(), shadowOf(web).getLastLoadedUrl());
        assertTrue(text(page).contains(app().getString(R.string.protocol_title)));
        // open throws an IOException when the bundled page is missing, which is why the test
        // declares throws Exception; the stream is closed at once because only its presence
        // matters.
        app().getAssets().open("web/protocal.html").close();

        // Back on the popup, agreeing sets the flag to 1 and moves on to the guide.
        tap(popup.getContentView().findViewById(R.id.agree_tv));
        assertEquals(1, popup.getAgreeFlag());
        GuideActivity guide = next(GuideActivity.class);
        // a swipe to the last page, without the scroll animation that the headless host never draws
        ((ViewPager) guide.findViewById(R.id.viewpager_guide)).setCurrentItem(2, false);
        idleFor(1);
        tap(guide, R.id.startBtn);
        // Reading with a default of true proves that the guide's start button wrote false, so
        // later starts skip the popup.
        assertFalse(PreferencesManager.getBoolean(app(), "isFirstUse", true));
        next(LoginActivity.class);
    }

    @Test
    public void firstRunRefusalEndsTheProcess() {
        ProtocolAlertPopup popup = firstRunPopup();
        // Refusing leaves the flag at 0, asks for the app's own process to be killed (Robolectric
        // records the call without ending the run) and starts no screen.
        tap(popup.getContentView().findViewById(R.id.disagree_tv));
        assertEquals(0, popup.getAgreeFlag());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void logInOpensMainWithFourTabsAndSavesCredentials() {
        logIn(loginScreen(), USER, PASSWORD);
        MainActivity main = next(MainActivity.class);
        assertEquals(4, ((BottomNavigationView) main.findViewById(R.id.main_nav_view)).getMenu().size());
        assertEquals(USER, PreferencesManager.getString(app(), "autoUsername", ""));
        // The saved password is its MD5 hash, not the plain text; failedAutoLoginOpensLoginScreen
        // saves a hash in the same form.
        assertEquals(MD5.encryptStrByMD5(PASSWORD), PreferencesManager.getString(app(), "autoPassword", ""));
        // The credentials go in the request's body, not in its address.
        assertFalse(server.lastQuery("/androidConsumer/login").contains("password"));
    }

    @Test
    public void logInChecksEmptyFieldsAndShowsTheServersError() {
        LoginActivity login = loginScreen();
        // The password field is disabled until a mobile is typed; after that the button stays
        // disabled while the password is still empty.
        assertFalse(login.findViewById(R.id.login_password_et).isEnabled());
        type(login, R.id.login_mobile_et, USER);
        assertTrue(login.findViewById(R.id.login_password_et).isEnabled());
        assertFalse(login.findViewById(R.id.login_button).isEnabled());
        // Counted before the attempt, so waitForToast only accepts the toast this login causes.
        int toasts = ShadowToast.shownToastCount();
        logIn(login, USER, "654321");
        waitForToast(toasts, WRONG_LOGIN);
        // A refused login must start no screen.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void registerWithSmsCodeLogsInToMain() {
        String mobile = "13900000009";
        tap(loginScreen(), R.id.login_register_tv);
        RegisterActivity register = next(RegisterActivity.class);
        type(register, R.id.register_mobile_et, mobile);
        enterCode(register, R.id.register_get_message_tv, R.id.register_message_et, mobile, true);
        // The register screen shows the code-correct text once the server accepts the code; the
        // password and the button are used only after that.
        waitFor("the code check", () -> text(register).contains(app().getString(R.string.message_correct)));
        type(register, R.id.register_password_et, "abc12345");
        tap(register, R.id.register_button);
        next(MainActivity.class);
        // Registration ends logged in, with the new mobile saved for automatic login.
        assertEquals(mobile, PreferencesManager.getString(app(), "autoUsername", ""));
    }

    @Test
    public void registerWithWrongCodeIsRefused() {
        String mobile = "13900000009";
        tap(loginScreen(), R.id.login_register_tv);
        RegisterActivity register = next(RegisterActivity.class);
        type(register, R.id.register_mobile_et, mobile);
        int toasts = ShadowToast.shownToastCount();
        enterCode(register, R.id.register_get_message_tv, R.id.register_message_et, mobile, false);
        waitForToast(toasts, app().getString(R.string.message_error));
        type(register, R.id.register_password_et, "abc12345");
        // Counted again, because the code check above already added a toast.
        toasts = ShadowToast.shownToastCount();
        tap(register, R.id.register_button);
        // With a refused code the register button refuses too, naming the missing SMS check, and
        // no screen starts.
        waitForToast(toasts, "请先验证短信验证码");
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void resetPasswordLogsInAndTheOldPasswordNoLongerWorks() {
        tap(loginScreen(), R.id.login_reset_psw_tv);
        ResetPswActivity reset = next(ResetPswActivity.class);
        type(reset, R.id.reset_psw_mobile_et, USER);
        enterCode(reset, R.id.reset_psw_get_message_tv, R.id.reset_psw_message_et, USER, true);
        waitFor("the code check", () -> text(reset).contains(app().getString(R.string.message_correct)));
        // The new password; the old PASSWORD is tried again below.
        type(reset, R.id.reset_psw_password_et, "654321");
        tap(reset, R.id.reset_psw_button);
        next(MainActivity.class);

        int toasts = ShadowToast.shownToastCount();
        // A login screen is built directly, because the reset flow ended on the main screen; the
        // old password must now be refused.
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), USER, PASSWORD);
        waitForToast(toasts, WRONG_LOGIN);
    }

    @Test
    public void savedCredentialsLogInByThemselves() {
        MainActivity main = startLoggedIn(USER);
        // isShown is true only if the navigation bar and all its parents are visible, i.e. the
        // main screen is really on display.
        assertTrue(main.findViewById(R.id.main_nav_view).isShown());
    }

    @Test
    public void failedAutoLoginOpensLoginScreen() {
        PreferencesManager.putBoolean(app(), "isFirstUse", false);
        PreferencesManager.putString(app(), "autoUsername", USER);
        // Saves the hash of a password the server refuses for USER, so the start screen's
        // automatic login fails and must fall back to the login screen instead of the main one.
        PreferencesManager.putString(app(), "autoPassword", MD5.encryptStrByMD5("654321"));
        Robolectric.buildActivity(StartActivity.class).setup();
        idleFor(6);
        next(LoginActivity.class);
    }

    private static SettingActivity settings(MainActivity main) {
        // Opens the My tab, lets its page appear, then taps its settings row.
        tap(main, R.id.navigation_my);
        idleFor(1);
        tap(main, R.id.my_setting_ll);
        return next(SettingActivity.class);
    }

    @Test
    public void logOutClearsCredentialsAndOpensLogin() {
        tap(settings(startLoggedIn(USER)), R.id.logout_button);
        next(LoginActivity.class);
        // Defaults of x: reading back an empty string proves that logout wrote empty values, since
        // a missing key would give x.
        assertEquals("", PreferencesManager.getString(app(), "autoUsername", "x"));
        assertEquals("", PreferencesManager.getString(app(), "autoPassword", "x"));
    }

    @Test
    public void deleteAccountAfterSmsCheckThenLoginFails() {
        tap(settings(startLoggedIn(USER_WITHOUT_CUSTOMER)), R.id.delete_user_button);
        CancellationCheckActivity check = next(CancellationCheckActivity.class);
        enterCode(check, R.id.cancellation_check_get_code_tv, R.id.cancellation_check_et, USER_WITHOUT_CUSTOMER, true);
        // The next button stays disabled until the server accepts the code.
        waitFor("the code check", () -> check.findViewById(R.id.cancellation_check_next_btn).isEnabled());
        tap(check, R.id.cancellation_check_next_btn);
        CancellationActivity cancel = next(CancellationActivity.class);
        // Ticks the confirmation box before tapping the final button.
        tap(cancel, R.id.cancellation_check_iv);
        tap(cancel, R.id.cancellation_ok_button);
        LoginActivity login = next(LoginActivity.class);
        int toasts = ShadowToast.shownToastCount();
        // The deleted account must no longer log in.
        logIn(login, USER_WITHOUT_CUSTOMER, PASSWORD);
        waitForToast(toasts, WRONG_LOGIN);
    }

    @Test
    public void weChatButtonSaysWeChatIsNotInstalled() {
        tap(loginScreen(), R.id.login_wechat_iv);
        // The toast is read right after the tap with no wait, so the screen must show it
        // synchronously; no screen starts.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
