/*
 * End-to-end checks of the appliance list screen and the screens it opens: each test logs in,
 * opens the list and drives the screens by taps and typing while the stub server answers. next()
 * brings up the activity the app started, and returnResult() hands a finished screen's result back
 * to its caller by hand. Waits poll the main looper until a toast, text or server record appears;
 * settle() advances one second of looper time so item animations and delayed navigation end before
 * rows are read or swiped.
 */
package com.melnonia.energytrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melnonia.energytrade.model.simple.SimpleCustomerModel;
import com.melnonia.energytrade.ui.MainActivity;
import com.melnonia.energytrade.ui.appliance.AddApplianceActivity;
import com.melnonia.energytrade.ui.appliance.AddTempAndHumActivity;
import com.melnonia.energytrade.ui.appliance.BindSocketActivity;
import com.melnonia.energytrade.ui.appliance.UpdateApplianceActivity;
import com.melnonia.energytrade.ui.home.ApplianceListActivity;
import com.melnonia.energytrade.zxing.CaptureActivity;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import ke.core.manager.BaseActivityManager;

/** Appliances, sockets and temperature/humidity meters of customer 1001000001 (seed-devices.json). */
public class AppliancesTest extends AppTestBase {

    @After
    public void closeScreens() {
        // openActivity refuses a screen whose class is still open, so none may outlive its test.
        BaseActivityManager.getAppManager().finishAllActivity();
    }

    /**
     * Deletes one appliance through the swipe menu, unbinds another through a confirm popup, and
     * binds a socket to a third through the bind screen, each checked by its toast and then by the
     * changed row.
     */
    @Test
    public void listDeletesAppliancesAndUnbindsAndBindsSockets() {
        ApplianceListActivity list = openList();
        String shown = text(list);
        for (String name : new String[]{"客厅的海信电视", "主卧的格力空调", "海尔冰箱", "小天鹅洗衣机", "万和热水器"}) {
            assertTrue(shown, shown.contains(name));
        }
        // The row of an appliance under load control shows its control window.
        assertTrue(shown, shown.contains("调控时间：13:00-17:30"));

        menuDelete(row(list, R.id.appliance_list_rv, "海尔冰箱"));
        waitForToast("这个家电已从列表中移除");
        // The row leaves only after the removal animation, which settleUntil lets run between
        // checks.
        settleUntil("the list without it", () -> !text(list).contains("海尔冰箱"));

        click(row(list, R.id.appliance_list_rv, "主卧的格力空调").findViewById(R.id.item_appliance_unbind_btn));
        // The unbind button opens a confirm popup; the request is only sent once its OK button is
        // tapped.
        PopupWindow confirm = shadowOf(app()).getLatestPopupWindow();
        click(confirm.getContentView().findViewById(R.id.delete_scene_ok_btn));
        waitForToast("解绑成功");
        settleUntil("its bind button", () -> bindShown(list, "主卧的格力空调"));

        click(row(list, R.id.appliance_list_rv, "小天鹅洗衣机").findViewById(R.id.item_appliance_bind_btn));
        BindSocketActivity bind = next(BindSocketActivity.class);
        waitFor("the protocols", () -> text(bind).contains("DL/T645-2007"));
        // Typed by hand to agree with the code: as the scan test shows, the code ends in the area
        // code and address.
        type(bind, R.id.bind_socket_num_et, "SKT20240013701000004");
        type(bind, R.id.bind_socket_area_code_et, "3701");
        type(bind, R.id.bind_socket_addr_et, "4");
        click(bind.findViewById(R.id.bind_socket_button));
        // Only after the result reaches the list does it refresh and show the toast.
        returnResult(bind, list);
        waitForToast("绑定成功");
        settleUntil("its socket", () -> !bindShown(list, "小天鹅洗衣机"));
    }

    /**
     * Adds an air conditioner with a new name, rated power and load-control window, and binds a
     * socket by entering its code on the scan screen instead of a camera scan.
     */
    @Test
    public void addsApplianceWithScannedSocket() {
        ApplianceListActivity list = openList();
        AddApplianceActivity add = chooseAirConditioner(list);
        // The name field starts out filled with brand and type from the choices made.
        assertEquals("格力空调", ((EditText) add.findViewById(R.id.appliance_name_et)).getText().toString());
        type(add, R.id.appliance_name_et, "书房的格力空调");
        type(add, R.id.appliance_rate_power_et, "1500");
        // Turning load control on makes the screen load the time windows to choose from.
        click(add.findViewById(R.id.fragment_appliance_commit_load_control_switch));
        settleUntil("the load-control times", () -> search(add.getWindow().getDecorView(), "18:00-22:00") != null);
        click(find(add.getWindow().getDecorView(), "18:00-22:00"));

        click(add.findViewById(R.id.appliance_right_bind_socket_button));
        BindSocketActivity bind = next(BindSocketActivity.class);
        waitFor("the protocols", () -> text(bind).contains("DL/T645-2007"));
        // Granted before tapping scan, which opens the camera screen.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        click(bind.findViewById(R.id.bind_socket_scan_rl));
        CaptureActivity capture = next(CaptureActivity.class);
        // Switches the camera screen to typing the code in.
        click(capture.findViewById(R.id.bottom_menu_input_ll));
        type(capture, R.id.scan_code_et, "SKT20240013701000099");
        click(capture.findViewById(R.id.scan_code_btn));
        // The code goes back to the bind screen, which fills area code and address from it:
        // "SKT20240013701000099" gives "3701" and "000099".
        returnResult(capture, bind);
        assertEquals("3701", ((EditText) bind.findViewById(R.id.bind_socket_area_code_et)).getText().toString());
        assertEquals("000099", ((EditText) bind.findViewById(R.id.bind_socket_addr_et)).getText().toString());
        click(bind.findViewById(R.id.bind_socket_button));
        returnResult(bind, add);

        // The appliance is only added on the server once the socket's result has reached the add
        // screen and the form is committed.
        waitForToast("家电添加成功");
        returnResult(add, list);
        waitFor("the new appliance", () -> text(list).contains("书房的格力空调"));
        settle();
        String row = text(row(list, R.id.appliance_list_rv, "书房的格力空调"));
        // The power typed as 1500 shows as "1500.0W" together with the chosen window.
        assertTrue(row, row.contains("1500.0W") && row.contains("调控时间：18:00-22:00"));
        assertFalse("a socket is bound", bindShown(list, "书房的格力空调"));
    }

    /**
     * Renames an appliance and moves its socket to another address, then checks both the list and
     * the server's record.
     */
    @Test
    public void editsApplianceAndItsSocket() {
        ApplianceListActivity list = openList();
        click(row(list, R.id.appliance_list_rv, "主卧的格力空调").findViewById(R.id.item_appliance_name_iv));
        UpdateApplianceActivity update = next(UpdateApplianceActivity.class);
        waitFor("the socket and its protocol", () -> text(update).contains("DL/T645-2007"));
        // The seeded socket of this appliance has address 2.
        assertEquals("2", ((EditText) update.findViewById(R.id.update_appliance_addr_et)).getText().toString());
        type(update, R.id.update_appliance_name_et, "次卧的格力空调");
        type(update, R.id.update_appliance_addr_et, "12");
        click(update.findViewById(R.id.update_appliance_commit_button));
        waitForToast("家电信息更新成功");
        returnResult(update, list);
        waitFor("the new name", () -> text(list).contains("次卧的格力空调"));
        // Checks the socket itself was updated on the server, which the list does not show.
        assertEquals(12, server.getStore().find("sockets", "id", 2).getIntValue("addr"));
    }

    /**
     * On the meters tab, adds a meter, renames a seeded one through the same add screen opened for
     * editing, and deletes the new one.
     */
    @Test
    public void addsEditsAndDeletesMeters() {
        ApplianceListActivity list = openList();
        click(find(list.getWindow().getDecorView(), "计量仪"));
        waitFor("the meters", () -> text(list).contains("卫生间湿度计"));

        click(list.findViewById(R.id.add_appliance_iv));
        AddTempAndHumActivity add = next(AddTempAndHumActivity.class);
        waitFor("the protocols", () -> text(add).contains("DL/T645-2007"));
        type(add, R.id.add_temp_and_hum_name_et, "卧室温度计");
        // The area code, as on the socket screens.
        type(add, R.id.add_temp_and_hum_num_et, "3701");
        type(add, R.id.add_temp_and_hum_addr_et, "23");
        click(add.findViewById(R.id.add_temp_and_hum_add_button));
        waitForToast("添加成功");
        returnResult(add, list);
        waitFor("the new meter", () -> text(list).contains("卧室温度计"));

        // Tapping the meter's name opens the add screen in edit mode.
        click(find(row(list, R.id.appliance_list_tempAndHum_rv, "卫生间湿度计"), "卫生间湿度计"));
        AddTempAndHumActivity edit = next(AddTempAndHumActivity.class);
        waitFor("the meter's protocol", () -> text(edit).contains("DL/T645-2007"));
        type(edit, R.id.add_temp_and_hum_name_et, "浴室湿度计");
        click(edit.findViewById(R.id.add_temp_and_hum_add_button));
        waitForToast("更新成功");
        returnResult(edit, list);
        waitFor("the new name", () -> text(list).contains("浴室湿度计"));

        // Lets the refreshed list's animations end before swiping a row open.
        settle();
        menuDelete(row(list, R.id.appliance_list_tempAndHum_rv, "卧室温度计"));
        waitForToast("这个计量仪已从列表中移除");
        settleUntil("the list without it", () -> !text(list).contains("卧室温度计"));
    }

    /**
     * Input checks that the screens make before any request, so each toast is asserted right after
     * the tap without waiting.
     */
    @Test
    public void screensRefuseMissingOrWrongInput() {
        ApplianceListActivity list = openList();
        AddApplianceActivity add = chooseAirConditioner(list);
        type(add, R.id.appliance_name_et, "");
        click(add.findViewById(R.id.appliance_left_commit_button));
        assertEquals("给家电起个名字吧", ShadowToast.getTextOfLatestToast());
        type(add, R.id.appliance_name_et, "空调");
        // A lone dot is not a valid power.
        type(add, R.id.appliance_rate_power_et, ".");
        click(add.findViewById(R.id.appliance_left_commit_button));
        assertEquals("请输入正确的额定功率", ShadowToast.getTextOfLatestToast());
        // Cleared so the later commit fails on the missing time window rather than on the power.
        type(add, R.id.appliance_rate_power_et, "");

        click(add.findViewById(R.id.appliance_right_bind_socket_button));
        BindSocketActivity bind = next(BindSocketActivity.class);
        click(bind.findViewById(R.id.bind_socket_button));
        assertEquals("请输入插座编码", ShadowToast.getTextOfLatestToast());
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        click(bind.findViewById(R.id.bind_socket_scan_rl));
        CaptureActivity capture = next(CaptureActivity.class);
        click(capture.findViewById(R.id.bottom_menu_input_ll));
        // Too short to be a socket code, so it is refused and the scan screen stays open.
        type(capture, R.id.scan_code_et, "SKT2024001");
        click(capture.findViewById(R.id.scan_code_btn));
        assertEquals("请输入正确的插座编码", ShadowToast.getTextOfLatestToast());
        assertFalse(capture.isFinishing());

        // The add screen is still alive under the bind and scan screens; load control on with no
        // window chosen is refused at commit.
        click(add.findViewById(R.id.fragment_appliance_commit_load_control_switch));
        click(add.findViewById(R.id.appliance_left_commit_button));
        assertEquals("请选择调控时间~", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Seeded scenes use a television and a meter, so the server refuses to delete them and the
     * rows stay.
     */
    @Test
    public void serverRefusesDeletingDevicesUsedByScenes() {
        ApplianceListActivity list = openList();
        menuDelete(row(list, R.id.appliance_list_rv, "客厅的海信电视"));
        // String.valueOf turns a missing toast into "null" so contains can be called before any
        // toast has shown.
        waitFor("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("请先修改场景"));
        assertTrue(text(list).contains("客厅的海信电视"));

        click(find(list.getWindow().getDecorView(), "计量仪"));
        waitFor("the meters", () -> text(list).contains("客厅温度计"));
        settle();
        // Clears the first refusal so the second wait needs a new toast.
        ShadowToast.reset();
        menuDelete(row(list, R.id.appliance_list_tempAndHum_rv, "客厅温度计"));
        waitFor("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("请先修改场景"));
    }

    /** The home tab's appliance row, once the tab has made the first bound customer (1001000001) current. */
    private ApplianceListActivity openList() {
        // Starts with the owe-fee reminder off, so its popup does not cover the screens.
        MainActivity main = startLoggedIn(USER);
        // Waits for the home tab to settle a current customer before opening the list that shows
        // that customer's devices.
        waitFor("the current customer", () -> SimpleCustomerModel.Companion.getInstance().getCurrentCustomer().getValue() != null);
        click(main.findViewById(R.id.home_appliance_ll));
        ApplianceListActivity list = next(ApplianceListActivity.class);
        // The last seeded appliance is the sign that the whole list has loaded.
        waitFor("the appliances", () -> text(list).contains("万和热水器"));
        settle();
        return list;
    }

    /** Add button, type 空调, brand 格力, model KFR-35GW云佳: the commit page. */
    private static AddApplianceActivity chooseAirConditioner(ApplianceListActivity list) {
        click(list.findViewById(R.id.add_appliance_iv));
        AddApplianceActivity add = next(AddApplianceActivity.class);
        for (String choice : new String[]{"空调", "格力", "KFR-35GW云佳"}) {
            // Each choice's page fills in from the server after the previous tap, so each is
            // waited for.
            settleUntil(choice, () -> search(add.getWindow().getDecorView(), choice) != null);
            click(find(add.getWindow().getDecorView(), choice));
        }
        settleUntil("the commit page", () -> add.findViewById(R.id.appliance_left_commit_button) != null);
        return add;
    }

    /** Lets item animations and delayed navigation run. */
    private static void settle() {
        idleFor(1);
    }

    /** Waits for the server's answer, letting item animations run meanwhile. */
    private static void settleUntil(String what, BooleanSupplier done) {
        // Each poll advances one second of looper time before checking, so animations move on
        // while the server answers.
        waitFor(what, () -> {
            settle();
            return done.getAsBoolean();
        });
    }

    private static void waitForToast(String message) {
        // Compares only the latest toast, and in full; a toast with the same text still the latest
        // from before also counts.
        waitFor("toast " + message, () -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The finished screen's result goes back to the screen that asked for it. */
    private static void returnResult(Activity from, Activity to) {
        // The screen calls finish() itself once its own work, such as a request, is done.
        waitFor(from.getClass().getSimpleName() + " to finish", from::isFinishing);
        // Robolectric does not route results between activities built one by one, so the result is
        // delivered by hand with the intent the screen was started with.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row (swipe layout with its content) showing the given text. */
    private static View row(Activity activity, int listId, String name) {
        // Only rows the list has laid out are its children, so a row off screen is not found.
        ViewGroup rv = activity.findViewById(listId);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (text(rv.getChildAt(i)).contains(name)) return rv.getChildAt(i);
        }
        throw new AssertionError("no row " + name + " in\n" + text(rv));
    }

    /** Whether the appliance's row offers to bind a socket, i.e. has none. */
    private static boolean bindShown(Activity list, String name) {
        // The bind button shows only while no socket is bound.
        return row(list, R.id.appliance_list_rv, name).findViewById(R.id.item_appliance_bind_btn).getVisibility() == View.VISIBLE;
    }

    /** Swipes the row open, as a user would, and taps its menu item "移除". */
    private static void menuDelete(View row) {
        ((SwipeMenuLayout) row).smoothOpenRightMenu();
        settle();
        row.computeScroll(); // the frame that draws the swipe's end, which the test host doesn't draw
        // Looks up the menu text, then climbs to the ancestor that handles the click.
        View item = find(row, "移除");
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        click(item);
    }

    private static TextView find(View root, String text) {
        TextView found = search(root, text);
        if (found == null) throw new AssertionError("no " + text + " in\n" + text(root));
        return found;
    }

    private static TextView search(View view, String text) {
        // Matches the whole text exactly; the tree is searched depth first and the first match in
        // child order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = search(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the view, or the nearest parent that listens for clicks. */
    private static void click(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // tap first checks that the clickable ancestor is shown, sized and on screen.
        tap(view);
        // Runs the work the click posted; a request it starts still needs a wait.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
