/*
 * Drives the app's home and My tabs under Robolectric against the test server, whose store tables
 * the tests edit before a screen loads or before a refresh so the new rows are read. Each test
 * pins the server's date through a system property and clears it afterwards. The helpers do the
 * waiting: homeLoaded waits for the meter pager's adapter, click and opened drain the main looper
 * after a tap, and opened also checks which activity the tap started. updatePopup seeds a newer
 * version and opens the update popup, keeping its main activity in updateMain for the download
 * test.
 */
package com.melnonia.energytrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.melnonia.energytrade.popup.HomeOweFeePopup;
import com.melnonia.energytrade.popup.UpdatePopupWindow;
import com.melnonia.energytrade.ui.CustomerListActivity;
import com.melnonia.energytrade.ui.MainActivity;
import com.melnonia.energytrade.ui.WebViewActivity;
import com.melnonia.energytrade.ui.bindcustomer.BindCustomerActivity;
import com.melnonia.energytrade.ui.home.AlarmDetailsActivity;
import com.melnonia.energytrade.ui.home.ApplianceListActivity;
import com.melnonia.energytrade.ui.home.CustomerManageActivity;
import com.melnonia.energytrade.ui.home.EnergyAnalysisActivity;
import com.melnonia.energytrade.ui.home.MeterHistoryBillActivity;
import com.melnonia.energytrade.ui.home.MeterPayActivity;
import com.melnonia.energytrade.ui.home.MeterPayRecordActivity;
import com.melnonia.energytrade.ui.home.NoticeListActivity;
import com.melnonia.energytrade.ui.home.property.PropertyActivity;
import com.melnonia.energytrade.ui.home.scene.AddSceneActivity;
import com.melnonia.energytrade.ui.home.scene.SceneActivity;
import com.melnonia.energytrade.ui.my.AboutActivity;
import com.melnonia.energytrade.ui.my.MyMaintainRecordActivity;
import com.melnonia.energytrade.ui.my.MyPayRecordActivity;
import com.melnonia.energytrade.ui.my.SettingActivity;
import com.melnonia.energytrade.utils.MyApp;
import com.melnonia.energytrade.viewmodel.UpdateModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Home tab, My tab, notices, alarms, settings switches, about and the update check. */
public class HomeTest extends AppTestBase {

    /**
     * Set only by updatePopup and null until it runs; the download test reads the
     * install-permission request that was started from this activity.
     */
    private MainActivity updateMain;

    /**
     * Runs before each test, so the owe-fee figures are the same on any day the suite runs.
     */
    @Before
    public void fixDate() {
        // The seeded house owes heating (in season) and property fees (paid until 2026-10-31).
        System.setProperty("stubserver.today", "2026-12-14");
    }

    /**
     * System properties live for the whole JVM, so without this the pinned date would carry into
     * later test classes such as EnergyTest, which works on the machine's date.
     */
    @After
    public void clearDate() {
        System.clearProperty("stubserver.today");
    }

    /**
     * Robolectric keeps the last popup the app showed even after it is dismissed, so this can be
     * an older popup; callers check its type and isShowing, or compare instances, before trusting
     * it.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(app()).getLatestPopupWindow();
    }

    /**
     * Idling the main looper after the tap runs the work the click posted, so the assertions that
     * follow see the new tab or the started activity.
     */
    private static void click(Activity activity, int id) {
        tap(activity, id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits only until the pager has an adapter, not for any page count or other data; tests that
     * need adverts, notices or alarms wait for them separately.
     */
    private static MainActivity homeLoaded(String mobile) {
        MainActivity main = startLoggedIn(mobile);
        ViewPager pager = main.findViewById(R.id.home_meter_view_pager);
        waitFor("the home tab", () -> pager.getAdapter() != null);
        return main;
    }

    @Test
    public void tabsSwitchPagesAndBackTwiceLeaves() {
        MainActivity main = startLoggedIn(USER);
        click(main, R.id.navigation_trade);
        // The trade and application tabs show the same placeholder text, and the missing customer
        // label shows that the home tab has been left.
        assertTrue(text(main).contains("This is dashboard Fragment"));
        assertFalse(text(main).contains("当前客户："));
        click(main, R.id.navigation_application);
        assertTrue(text(main).contains("This is dashboard Fragment"));
        click(main, R.id.navigation_my);
        assertTrue(text(main).contains("138****0001"));
        click(main, R.id.navigation_home);
        assertTrue(text(main).contains("当前客户："));

        // The same ACTION_DOWN event is dispatched three times: the first press only warns with a
        // toast.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals(main.getString(R.string.exit_one_more_time), ShadowToast.getTextOfLatestToast());
        // Two idle seconds let the warning window lapse, so the next press starts the warning over
        // instead of leaving; the third press follows at once and finishes the activity.
        idleFor(2);
        main.dispatchKeyEvent(back);
        assertFalse("a press 2 s later only warns again", main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeWithoutCustomerOffersBinding() {
        // A user with no customer gets the binding button in place of the customer bar.
        MainActivity main = homeLoaded(USER_WITHOUT_CUSTOMER);
        assertEquals(View.GONE, main.findViewById(R.id.home_top_ll).getVisibility());
        assertFalse("the property services need a customer", main.findViewById(R.id.home_property_ll).isShown());
        click(main, R.id.home_bind_customer_btn);
        next(BindCustomerActivity.class);
    }

    @Test
    public void homeShowsCustomerMetersAdvertsNoticesAlarmsScenesAndRefreshes() {
        MainActivity main = homeLoaded(USER);
        assertEquals("张三 1001000001", ((TextView) main.findViewById(R.id.home_customer_info_tv)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.home_top_no_customer_ll).getVisibility());
        ViewPager pager = main.findViewById(R.id.home_meter_view_pager);
        // three meters, heating and property fees
        assertEquals(5, pager.getAdapter().getCount());
        // startsWith rather than equals, because the two fee pages add further indicator entries
        // after the three meters.
        String indicator = text(main.findViewById(R.id.home_meter_indicator));
        assertTrue(indicator, indicator.startsWith("电表\n水表\n燃气表\n"));
        RecyclerView alarms = main.findViewById(R.id.home_ai_alarm_rv);
        // Adverts, notices, alarms and scenes arrive from separate requests, so each gets its own
        // wait instead of one assertion after the pager appears.
        waitFor("the adverts", () -> ((Banner<?, ?>) main.findViewById(R.id.fragment_home_adv_banner)).getRealCount() == 2);
        waitFor("the notices", () -> text(main.findViewById(R.id.home_notice_switcher)).contains("系统将于本周六"));
        waitFor("the alarms", () -> alarms.getAdapter().getItemCount() == 2);
        waitFor("the scenes", () -> "回家模式".equals(((TextView) main.findViewById(R.id.home_scene1_tv)).getText().toString()));
        assertEquals("夏日降温", ((TextView) main.findViewById(R.id.home_scene3_tv)).getText().toString());

        // The new alarm belongs to customer 1 and is added after the first load, so the count only
        // goes from 2 to 3 if autoRefresh queries the alarms again.
        JSONObject alarm = new JSONObject();
        alarm.put("id", 9);
        alarm.put("customerid", 1);
        alarm.put("problemType", 1);
        alarm.put("content", "新告警");
        alarm.put("createDate", "2026-12-13 08:00:00");
        server.getStore().table("alarms").add(alarm);
        ((SmartRefreshLayout) main.findViewById(R.id.home_refresh)).autoRefresh();
        waitFor("the refreshed alarms", () -> alarms.getAdapter().getItemCount() == 3);
    }

    /**
     * Looks up the view by id and delegates to the overload below.
     */
    private static Intent opened(Activity activity, int id, Class<?> expected) {
        return opened(activity, activity.findViewById(id), expected);
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each call sees the
     * activity started by its own tap; if nothing was started it returns null and getComponent
     * throws instead of an assertion failing.
     */
    private static Intent opened(Activity activity, View view, Class<?> expected) {
        tap(view);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void homeRowsOpenTheirScreensForTheCurrentMeter() {
        MainActivity main = homeLoaded(USER);
        // The pay-record and history-bill screens get mpid as a string, while the analysis screen
        // below reads gas_mpid as an int.
        Intent records = opened(main, onMeterCard(main, R.id.fragment_meter_item_pay_record_ll), MeterPayRecordActivity.class);
        assertEquals("101", records.getStringExtra("mpid"));
        assertEquals(0, records.getIntExtra("type", -1));
        assertEquals("101", opened(main, onMeterCard(main, R.id.fragment_meter_item_history_bill_ll), MeterHistoryBillActivity.class).getStringExtra("mpid"));
        assertEquals(1, opened(main, onMeterCard(main, R.id.fragment_meter_item_pay_button), MeterPayActivity.class).getIntExtra("itemType", -1));
        Intent analysis = opened(main, R.id.home_energy_analysis_ll, EnergyAnalysisActivity.class);
        assertEquals(103, analysis.getIntExtra("gas_mpid", -1));
        opened(main, R.id.home_customer_info_ll, CustomerListActivity.class);
        opened(main, R.id.home_customer_manage_ll, CustomerManageActivity.class);
        opened(main, R.id.home_appliance_ll, ApplianceListActivity.class);
        opened(main, R.id.home_property_ll, PropertyActivity.class);
        opened(main, R.id.home_scene_ll, SceneActivity.class);
        assertEquals(0, opened(main, R.id.home_add_scene_ll, AddSceneActivity.class).getIntExtra("type", -1));

        // the third page is the post-paid gas meter, which the pay screen doesn't offer: its card has no pay button
        ((ViewPager) main.findViewById(R.id.home_meter_view_pager)).setCurrentItem(2, false);
        assertEquals(View.INVISIBLE, onMeterCard(main, R.id.fragment_meter_item_pay_button).getVisibility());

        // the fourth page is the heating fee, which has no bills
        ((ViewPager) main.findViewById(R.id.home_meter_view_pager)).setCurrentItem(3, false);
        assertEquals(View.GONE, onMeterCard(main, R.id.fragment_meter_item_history_bill_ll).getVisibility());
        assertEquals(8, opened(main, onMeterCard(main, R.id.fragment_meter_item_pay_button), MeterPayActivity.class).getIntExtra("itemType", -1));
    }

    @Test
    public void oweFeePopupOpensPayScreenUnlessSwitchedOff() {
        // Waits until the latest popup is the owe-fee one and is showing, since it appears after
        // the home data loads.
        MainActivity main = startLoggedIn(USER, true);
        waitFor("the owe-fee popup", () -> latestPopup() instanceof HomeOweFeePopup && latestPopup().isShowing());
        HomeOweFeePopup popup = (HomeOweFeePopup) latestPopup();
        assertTrue(text(popup.getContentView()).contains("暖气、物业费已欠费"));
        // Every bit of 24 must be set in the owe flag, not just one of them.
        assertTrue((popup.getOweFlag() & 24) == 24);
        tap(popup.getContentView().findViewById(R.id.owe_fee_pay_btn));
        // The pay screen is started for a result, so it is taken from
        // getNextStartedActivityForResult; the plain started-activity queue would not hold it.
        Intent pay = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MeterPayActivity.class.getName(), pay.getComponent().getClassName());
        // The itemType passed to the pay screen is the owe flag plus the pre flag of the popup.
        assertEquals(popup.getOweFlag() + popup.getPreFlag(), pay.getIntExtra("itemType", -1));
        assertFalse(popup.isShowing());

        // With the owe-fee switch off, a refresh followed by three idle seconds must leave the
        // same popup instance as the latest, meaning no new popup was shown.
        MyApp.setOweFeeFlag(false);
        ((SmartRefreshLayout) main.findViewById(R.id.home_refresh)).autoRefresh();
        idleFor(3);
        assertSame(popup, latestPopup());
    }

    @Test
    public void noticeAndAlarmScreensListTheCustomersOnesOrTheEmptyState() {
        MainActivity main = homeLoaded(USER);
        click(main, R.id.home_notice_ll);
        NoticeListActivity notices = next(NoticeListActivity.class);
        RecyclerView noticeRv = notices.findViewById(R.id.notice_list_rv);
        waitFor("the notices", () -> noticeRv.getAdapter().getItemCount() == 4);
        assertTrue(text(notices).contains("小区:\n阳光小区：12月20日上午停水检修"));
        click(main, R.id.home_task_problem_ll);
        AlarmDetailsActivity alarms = next(AlarmDetailsActivity.class);
        RecyclerView alarmRv = alarms.findViewById(R.id.alarm_details_rv);
        waitFor("the alarms", () -> alarmRv.getAdapter().getItemCount() == 2);
        assertTrue(text(alarms).contains("超限告警"));

        // Both tables are emptied after the first screens have loaded, and new activities are
        // built directly so they query the empty tables.
        server.getStore().table("notices").clear();
        server.getStore().table("alarms").clear();
        NoticeListActivity noNotices = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        // The empty state is the list hidden and the loading_empty_ll view shown; both must hold,
        // not just one.
        waitFor("the notices' empty state", () -> noNotices.findViewById(R.id.notice_list_rv).getVisibility() == View.GONE
                && noNotices.findViewById(R.id.loading_empty_ll).getVisibility() == View.VISIBLE);
        AlarmDetailsActivity noAlarms = Robolectric.buildActivity(AlarmDetailsActivity.class).setup().get();
        waitFor("the alarms' empty state", () -> noAlarms.findViewById(R.id.alarm_details_rv).getVisibility() == View.GONE
                && noAlarms.findViewById(R.id.loading_empty_ll).getVisibility() == View.VISIBLE);
    }

    @Test
    public void myTabShowsTheUserAndOpensItsRows() {
        MainActivity main = startLoggedIn(USER);
        click(main, R.id.navigation_my);
        // The My tab shows the user's mobile number with its middle digits masked.
        assertEquals("138****0001", ((TextView) main.findViewById(R.id.my_username_tv)).getText().toString());
        click(main, R.id.my_pay_record_ll);
        assertEquals(MyPayRecordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.my_maintain_record_ll);
        assertEquals(MyMaintainRecordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.my_setting_ll);
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.my_about_ll);
        assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.my_protocol_ll);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("file:///android_asset/web/protocal.html", web.getStringExtra("WebUrl"));
        // the server's newest version (code 1) is the app's own
        click(main, R.id.my_upgrade_ll);
        assertEquals("已经是最新版本了~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsVersionAndSettingSwitchesAreKept() {
        // Built on its own, outside MainActivity; the version text is the app's own, not the
        // server's.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.about_version_tv)).getText().toString());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        CompoundButton owe = setting.findViewById(R.id.owe_notice_switch);
        CompoundButton push = setting.findViewById(R.id.push_switch);
        // Both switches start checked; tapping each once turns it off.
        assertTrue(owe.isChecked() && push.isChecked());
        tap(owe);
        tap(push);
        setting.finish();
        // A fresh SettingActivity must read both switches back as off, and the owe switch also
        // sets MyApp's owe-fee flag.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((CompoundButton) again.findViewById(R.id.owe_notice_switch)).isChecked());
        assertFalse(((CompoundButton) again.findViewById(R.id.push_switch)).isChecked());
        assertFalse(MyApp.getOweFeeFlag());
    }

    /** Adds a newer version on the server, grants storage and asks from the My tab's upgrade row. */
    private UpdatePopupWindow updatePopup() {
        // A vercode of 2 is newer than the app's own code of 1, so the upgrade row offers this
        // version instead of the up-to-date toast.
        JSONObject version = new JSONObject();
        version.put("id", 3);
        version.put("apptype", 1);
        version.put("vername", "1.1.0");
        version.put("vercode", "2");
        version.put("apk_url", "http://127.0.0.1/apk/energytrade-1.1.0.apk");
        version.put("verinfo", "修复问题");
        version.put("filelength", 5242880);
        version.put("createDate", "2026-12-01 10:00:00");
        server.getStore().table("versions").add(version);
        // Both storage permissions are granted before the activity starts.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        updateMain = startLoggedIn(USER);
        // The upgrade row compares against the newest version held by UpdateModel's instance, so
        // the tap waits until that has been fetched with vercode 2.
        waitFor("the newest version", () -> {
            UpdateModel newest = UpdateModel.Companion.getInstance().getUpdateModel();
            return newest != null && "2".equals(newest.getVercode());
        });
        click(updateMain, R.id.navigation_my);
        click(updateMain, R.id.my_upgrade_ll);
        PopupWindow popup = latestPopup();
        assertTrue(popup instanceof UpdatePopupWindow && popup.isShowing());
        // The popup text is built from the row's vername, vercode, createDate and verinfo.
        assertTrue(text(popup.getContentView()).contains("版本1.1.0(2)于2026-12-01 10:00:00更新，主要包括修复问题"));
        return (UpdatePopupWindow) popup;
    }

    @Test
    public void updateCheckOffersNewerVersionAndSkippingRemembersIt() {
        UpdatePopupWindow popup = updatePopup();
        // Skipping closes the popup and stores the skipped version's code, 2, in MyApp.
        tap(popup.getContentView().findViewById(R.id.popup_update_lastTime_tv));
        assertFalse(popup.isShowing());
        assertEquals(2, MyApp.getUpdateVersionNum(app()));
    }

    @Test
    public void updatingDownloadsAndARefusedInstallPermissionIsReported() {
        UpdatePopupWindow popup = updatePopup();
        tap(popup.getContentView().findViewById(R.id.popup_update_update_ll));
        DownloadManager dm = app().getSystemService(DownloadManager.class);
        // Tapping update enqueues exactly one download, for the row's apk_url.
        assertEquals(1, shadowOf(dm).getRequestCount());
        DownloadManager.Request request = shadowOf(dm).getRequest(0);
        assertEquals("http://127.0.0.1/apk/energytrade-1.1.0.apk", shadowOf(request).getUri().toString());

        // Marking the request successful and broadcasting completion makes the app's download
        // receiver run once the looper is idled.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        // After the download the app asks for the unknown-sources install permission by a request
        // code of 201; answering RESULT_CANCELED must give the refusal toast and close the popup.
        ShadowActivity.IntentForResult ask = shadowOf(updateMain).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.intent.getAction());
        assertEquals(201, ask.requestCode);
        shadowOf(updateMain).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertEquals("您未授予安装权限，安装失败", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
    }
}
