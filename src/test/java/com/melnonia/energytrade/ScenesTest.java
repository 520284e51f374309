/*
 * Drives the scene screens as a user would and checks what they show after each server round trip.
 * Moving between activities is done by hand: next takes the screen a tap opened, and returnResult
 * waits for that screen to finish and hands its result back to the opener before the opener can
 * react. Lists are searched by row text through row, find and shows, which scroll a RecyclerView
 * one position at a time so that rows off screen get bound. reloading and waitFor guard each step
 * that depends on an asynchronous reload of the scene lists or on a popup reaching the screen.
 */
package com.melnonia.energytrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.melnonia.energytrade.model.simple.SimpleCustomerModel;
import com.melnonia.energytrade.ui.MainActivity;
import com.melnonia.energytrade.ui.home.scene.AddSceneActivity;
import com.melnonia.energytrade.ui.home.scene.SceneActivity;
import com.melnonia.energytrade.ui.home.scene.SceneLogActivity;
import com.melnonia.energytrade.ui.home.scene.action.ActionDialogActivity;
import com.melnonia.energytrade.ui.home.scene.cond.CondDialogActivity;
import com.melnonia.energytrade.ui.home.scene.cond.CondEffectTimeActivity;
import com.melnonia.energytrade.ui.home.scene.cond.CondTimeActivity;
import com.melnonia.energytrade.viewmodel.SceneViewModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/**
 * Scenes, from the home tab's scene row, logged in as the seeded user whose customer 1001000001
 * has appliances 1-5 and the manual scenes 回家模式/离家模式 and the automatic 夏日降温/早间热水.
 */
public class ScenesTest extends AppTestBase {

    @Test
    public void listsTemplatesAndScenesRunsAManualOneAndSwitchesAnAutomaticOne() {
        SceneActivity scenes = openScenes();
        RecyclerView templates = scenes.findViewById(R.id.scene_mode_rv);
        // Templates and scenes load separately, so each list is waited for on its own. The screen
        // opens on the manual tab, which is why no automatic 夏日降温 row is shown yet.
        waitFor("the templates", () -> shows(templates, "节能模式"));
        assertTrue(shows(templates, "起床模式"));
        RecyclerView list = scenes.findViewById(R.id.scene_rv);
        assertFalse(shows(list, "夏日降温"));

        // The run button sits inside the row, so the row is found first and the button is looked
        // up within it.
        tap(row(list, "回家模式").findViewById(R.id.item_my_scene_mode_do_btn));
        waitFor("the run's result", () -> popupText().contains("执行成功"));
        // Dismissing the result popup is what reloads the manual list, so the dismiss runs inside
        // reloading.
        reloading(scenes, () -> latestPopup().dismiss());

        showAutomatic(scenes);
        Switch onOff = row(list, "早间热水").findViewById(R.id.item_my_scene_mode_switch);
        // 早间热水 is seeded switched off, so the tap turns it on.
        assertFalse(onOff.isChecked());
        tap(onOff);
        waitFor("the switch's result", () -> popupText().contains("启用成功"));
        latestPopup().dismiss();
        // Looks the row up again on each check, because after the reload the scene can be bound to
        // a different row view.
        waitFor("the list to reload", () -> ((Switch) row(list, "早间热水").findViewById(R.id.item_my_scene_mode_switch)).isChecked());
    }

    @Test
    public void homeShortcutsRunAManualSceneAndSwitchAnAutomaticOne() {
        MainActivity main = startLoggedIn(USER);
        waitFor("the scene shortcuts", () -> text(main).contains("回家模式") && text(main).contains("夏日降温"));
        // Shortcut 1 holds a manual scene and runs it. Shortcut 3 holds an automatic scene, which
        // the tap switches, and it reports being closed.
        tap(main, R.id.home_scene1_ll);
        waitFor("the run's result", () -> popupText().contains("执行成功"));
        latestPopup().dismiss();
        tap(main, R.id.home_scene3_ll);
        waitFor("the switch's result", () -> popupText().contains("关闭成功"));
    }

    @Test
    public void createsAnAutomaticSceneWithConditionsAnEffectivePeriodAndAnAction() {
        SceneActivity scenes = openScenes();
        tap(scenes, R.id.add_scene_iv);
        AddSceneActivity add = next(AddSceneActivity.class);
        type(add, R.id.add_scene_name_et, "看电视");
        // backing out right after a tap drops the page that the tap was about to open
        tap(add, R.id.add_scene_add_cond_ll);
        CondDialogActivity left = next(CondDialogActivity.class);
        // Choosing the automatic mode and then a kind opens the device page. The first cancel
        // leaves that page, the second closes the dialog, and returnResult hands the dialog's
        // result back to the editor.
        tap(left, R.id.fragment_cond_scene_mode_auto);
        idleFor(1);
        tap(left, R.id.fragment_cond_control_temp);
        tap(left, R.id.cond_dialog_title_cancel_rl);
        idleFor(1);
        tap(left, R.id.cond_dialog_title_cancel_rl);
        returnResult(add, left);

        // Each call adds one condition: the television's device state, then the thermometer's
        // temperature.
        addCondition(add, R.id.fragment_cond_control_devState, "客厅的海信电视");
        addCondition(add, R.id.fragment_cond_control_temp, "客厅温度计");
        RecyclerView conditions = add.findViewById(R.id.add_scene_condition_rv);
        assertTrue(shows(conditions, "客厅的海信电视") && shows(conditions, "客厅温度计"));

        tap(add, R.id.add_scene_cond_effect_time_ll);
        CondEffectTimeActivity period = next(CondEffectTimeActivity.class);
        ((TimePicker) period.findViewById(R.id.cond_effect_time_effect_timepicker)).setHour(18);
        ((TimePicker) period.findViewById(R.id.cond_effect_time_expire_timepicker)).setHour(23);
        // Only the hours are set on the pickers. MToF picks Monday to Friday, and the editor then
        // shows the period as 18:00-23:59 with those five days.
        tap(period, R.id.cond_effect_time_MToF_tv);
        tap(period, R.id.cond_dialog_title_ok_rl);
        returnResult(add, period);
        assertTrue(text(add), text(add).contains("18:00-23:59   周一、周二、周三、周四、周五"));

        tap(add, R.id.add_scene_add_action_ll);
        ActionDialogActivity action = next(ActionDialogActivity.class);
        // The device action type lists the current customer's devices only after a load, hence the
        // wait.
        tap(action, R.id.fragment_action_type_dev);
        idleFor(1);
        waitFor("the customer's devices", () -> text(action).contains("主卧的格力空调"));
        tap(row(action.findViewById(R.id.fragment_action_device_rv), "主卧的格力空调"));
        idleFor(1);
        tap(action, R.id.cond_dialog_title_ok_rl);
        returnResult(add, action);
        // A device added with no further choice gets the switch-off action, shown after its name.
        assertTrue(text(add).contains("主卧的格力空调  关闭"));

        tap(add, R.id.add_scene_add_btn);
        // Saving finishes the editor, and handing its result back to the list is what reloads the
        // manual list.
        reloading(scenes, () -> returnResult(scenes, add));
        assertEquals(scenes.getString(R.string.scene_update), ShadowToast.getTextOfLatestToast());
        showAutomatic(scenes);
        waitFor("the new scene in the list", () -> shows(scenes.findViewById(R.id.scene_rv), "看电视"));
        // The new automatic scene counts one device, from the single action added.
        assertTrue(text(row(scenes.findViewById(R.id.scene_rv), "看电视")).contains("共1个设备"));
    }

    @Test
    public void savesATemplateWithChosenDevicesAndEditsAScenesTime() {
        SceneActivity scenes = openScenes();
        RecyclerView templates = scenes.findViewById(R.id.scene_mode_rv);
        waitFor("the templates", () -> shows(templates, "节能模式"));
        tap(row(templates, "节能模式"));
        AddSceneActivity template = next(AddSceneActivity.class);
        // Opening a template fills the editor with its switch-off group; the device list that the
        // group's popup needs loads separately.
        waitFor("the template's switch-off group", () -> text(template).contains("设备关闭"));
        SceneViewModel templateModel = new ViewModelProvider(template).get(SceneViewModel.class);
        waitFor("the customer's devices", () -> templateModel.getAllDevList().getValue() != null);
        tap(template, R.id.item_action_class_ll);
        RecyclerView devices = latestPopup().getContentView().findViewById(R.id.popup_action_dev_rv);
        tap(row(devices, "万和热水器"));
        tap(row(devices, "小天鹅洗衣机"));
        // inPopup waits until the popup's ok button has a height before it is tapped.
        tap(inPopup(R.id.popup_action_dev_ok_btn));
        // The group's device count reads 2 after the two picks.
        waitFor("two devices in the group", () -> text(template.findViewById(R.id.item_action_dev_tv)).equals("2\n"));
        tap(template, R.id.add_scene_add_btn);
        returnResult(scenes, template);
        RecyclerView list = scenes.findViewById(R.id.scene_rv);
        waitFor("the saved template", () -> shows(list, "节能模式"));
        // The saved template appears in the manual list with its two devices counted.
        assertTrue(text(row(list, "节能模式")).contains("共2个设备"));

        showAutomatic(scenes);
        AddSceneActivity cooling = openScene(scenes, "夏日降温");
        RecyclerView conditions = cooling.findViewById(R.id.add_scene_condition_rv);
        tap(row(conditions, "温度大于28℃").findViewById(R.id.item_condition_fl));
        // Confirming the change popup without any edit keeps the condition as it was.
        tap(inPopup(R.id.popup_cond_change_ok_btn));
        assertTrue(text(conditions), shows(conditions, "温度大于28℃"));
        // Backing out without saving leaves 夏日降温 unchanged for the steps that follow.
        tap(cooling, R.id.title_bar_add_scene_back_rl);

        AddSceneActivity edit = openScene(scenes, "早间热水");
        tap(row(edit.findViewById(R.id.add_scene_condition_rv), "06:30").findViewById(R.id.item_condition_fl));
        CondTimeActivity time = next(CondTimeActivity.class);
        // SAndA switches the timer to Saturday and Sunday, and reopening the saved scene shows the
        // time with those days.
        tap(time, R.id.cond_time_SAndA_tv);
        tap(time, R.id.cond_dialog_title_ok_rl);
        returnResult(edit, time);
        tap(edit, R.id.add_scene_add_btn);
        returnResult(scenes, edit);
        assertTrue(text(openScene(scenes, "早间热水")).contains("06:30   周六、周日"));
    }

    @Test
    public void deletesAScene() {
        SceneActivity scenes = openScenes();
        AddSceneActivity edit = openScene(scenes, "离家模式");
        tap(edit, R.id.title_bar_add_scene_delete_rl);
        // The delete is confirmed in a popup. The finished editor's result then reloads the list,
        // which must still hold the other manual scene.
        tap(inPopup(R.id.delete_scene_ok_btn));
        returnResult(scenes, edit);
        RecyclerView list = scenes.findViewById(R.id.scene_rv);
        waitFor("the list without the scene", () -> !shows(list, "离家模式") && shows(list, "回家模式"));
    }

    @Test
    public void theLogShowsEachRunByDayAndClears() {
        SceneActivity scenes = openScenes();
        tap(row(scenes.findViewById(R.id.scene_rv), "回家模式").findViewById(R.id.item_my_scene_mode_do_btn));
        waitFor("the run's result", () -> popupText().contains("执行成功"));
        // Running 回家模式 first puts a fresh entry under today's date at the top of the log.
        reloading(scenes, () -> latestPopup().dismiss());

        tap(scenes, R.id.title_bar_scene_log_rl);
        SceneLogActivity log = next(SceneLogActivity.class);
        View days = log.findViewById(R.id.scene_log_ll);
        // Waits until the oldest seeded day appears, so the whole log is in.
        waitFor("the log", () -> text(days).contains("2026-12-10"));
        String shown = text(days);
        // Today's run comes first, followed by the seeded days, newest first, each entry with its
        // time and outcome.
        assertTrue(shown, shown.startsWith(LocalDate.now() + "\n执行「回家模式」"));
        assertTrue(shown, shown.endsWith("\n2026-12-11\n「夏日降温」已开启\n12:15:40\n执行成功\n执行「离家模式」，1个设备未响应\n08:01:05\n执行失败\n"
                + "2026-12-10\n执行「回家模式」\n18:30:12\n执行成功\n"));

        tap(log, R.id.title_bar_add_scene_delete_rl);
        tap(inPopup(R.id.delete_scene_ok_btn));
        // Clearing shows the empty state and removes every day from the log view.
        waitFor("the empty log", () -> log.findViewById(R.id.loading_empty_ll).getVisibility() == View.VISIBLE);
        assertEquals("", text(days));
    }

    @Test
    public void refusesAnIncompleteSceneAConditionOnAManualSceneAndASecondTimer() {
        SceneActivity scenes = openScenes();
        tap(scenes, R.id.add_scene_iv);
        AddSceneActivity add = next(AddSceneActivity.class);
        type(add, R.id.add_scene_name_et, "空场景");
        tap(add, R.id.add_scene_add_btn);
        // A named scene with no condition and no action is refused with add_scene_msg_null.
        assertEquals(add.getString(R.string.add_scene_msg_null), ShadowToast.getTextOfLatestToast());
        tap(add, R.id.title_bar_add_scene_back_rl);

        AddSceneActivity manual = openScene(scenes, "回家模式");
        tap(manual, R.id.add_scene_add_cond_ll);
        // A manual scene takes no conditions, so the add-condition tap is refused at once without
        // opening the dialog.
        assertEquals(manual.getString(R.string.add_scene_cond_null), ShadowToast.getTextOfLatestToast());
        tap(manual, R.id.title_bar_add_scene_back_rl);

        showAutomatic(scenes);
        AddSceneActivity timed = openScene(scenes, "早间热水");
        tap(timed, R.id.add_scene_add_cond_ll);
        CondDialogActivity cond = next(CondDialogActivity.class);
        tap(cond, R.id.fragment_cond_scene_mode_auto);
        idleFor(1);
        tap(cond, R.id.fragment_cond_control_time);
        // 早间热水 already has a time condition, so choosing the time kind again is refused.
        assertEquals("该条件不可重复添加~", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- helpers

    /** Logs in and taps the home tab's scene row. */
    private static SceneActivity openScenes() {
        MainActivity main = startLoggedIn(USER);
        // The scene row needs a current customer, so the tap waits until the shared customer model
        // has one.
        waitFor("the current customer", () -> SimpleCustomerModel.Companion.getInstance().getCurrentCustomer().getValue() != null);
        tap(main, R.id.home_scene_ll);
        SceneActivity scenes = next(SceneActivity.class);
        // The manual tab loads first, and the seeded 回家模式 showing marks that list as in.
        waitFor("the manual scenes", () -> shows(scenes.findViewById(R.id.scene_rv), "回家模式"));
        return scenes;
    }

    /** Taps a scene of the list and waits for its editor to load it. */
    private static AddSceneActivity openScene(SceneActivity scenes, String name) {
        tap(row(scenes.findViewById(R.id.scene_rv), name));
        AddSceneActivity edit = next(AddSceneActivity.class);
        // The name field matching the scene's name shows that the editor has loaded that scene.
        waitFor("the scene " + name, () -> ((TextView) edit.findViewById(R.id.add_scene_name_et)).getText().toString().equals(name));
        return edit;
    }

    /** Adds an automatic condition through the condition dialog: its kind, then what it watches. */
    private static void addCondition(AddSceneActivity add, int kind, String device) {
        tap(add, R.id.add_scene_add_cond_ll);
        CondDialogActivity cond = next(CondDialogActivity.class);
        tap(cond, R.id.fragment_cond_scene_mode_auto);
        // Each idleFor(1) lets the dialog's next page open before the following tap.
        idleFor(1);
        tap(cond, kind);
        idleFor(1);
        RecyclerView devices = cond.findViewById(R.id.fragment_cond_device_rv);
        // The device list is filled by a query for the chosen kind, so the wait is for the
        // device's name to show.
        waitFor(device, () -> shows(devices, device));
        tap(row(devices, device));
        idleFor(1);
        tap(cond, R.id.cond_dialog_title_ok_rl);
        returnResult(add, cond);
    }

    /** Hands a finished screen's result to the screen that opened it, as the system does. */
    private static void returnResult(Activity opener, Activity finished) {
        // The opener receives the finished screen's own intent as the request, together with its
        // result code and result intent.
        waitFor(finished.getClass().getSimpleName() + " to finish", finished::isFinishing);
        shadowOf(opener).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        waitFor("the result to arrive", () -> true);
    }

    /** The row of a list that shows the text, scrolling the list to it as the user would. */
    private static View row(RecyclerView list, String shown) {
        // A missing row fails at once, naming the text, rather than with a null pointer later on.
        View row = find(list, shown);
        if (row == null) throw new AssertionError("no row shows " + shown);
        return row;
    }

    private static View find(RecyclerView list, String shown) {
        // Scrolls to each adapter position and idles so that row is laid out, then checks every
        // child on screen. The first child whose text contains the string is returned, so a name
        // inside a longer label also matches. An empty adapter returns null.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (text(list.getChildAt(i)).contains(shown)) return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean shows(RecyclerView list, String shown) {
        return find(list, shown) != null;
    }

    /** Taps the tab of the automatic scenes and waits for them. */
    private static void showAutomatic(SceneActivity scenes) {
        // The tab is found by its exact label inside the indicator; the wait is then for the
        // seeded automatic 早间热水.
        tap(withText(scenes.findViewById(R.id.scene_type_indicator), scenes.getString(R.string.scene_auto)));
        waitFor("the automatic scenes", () -> shows(scenes.findViewById(R.id.scene_rv), "早间热水"));
    }

    private static View withText(View root, String shown) {
        // Searches depth-first with children in order: a TextView whose whole text equals the
        // label matches, any other view leads on to its children, and null means nothing matched.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(shown)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), shown);
            if (found != null) return found;
        }
        return null;
    }

    /** Does what makes the manual page reload its list, and waits for the reloaded list. */
    private static void reloading(SceneActivity scenes, Runnable action) {
        SceneViewModel model = new ViewModelProvider(scenes).get(SceneViewModel.class);
        // The value is kept by reference, so the wait ends when the LiveData holds a different
        // object, even one with the same scenes, and keeps failing if the action posts nothing.
        Object shown = model.getMauSceneList().getValue();
        action.run();
        waitFor("the list to reload", () -> model.getMauSceneList().getValue() != shown);
    }

    /** A view of the popup shown last, once the popup has been laid out on the screen. */
    private static View inPopup(int id) {
        // A view with a height has been laid out, so a tap on it reaches a popup that is actually
        // on screen.
        waitFor("the popup on the screen", () -> latestPopup().getContentView().findViewById(id).getHeight() > 0);
        return latestPopup().getContentView().findViewById(id);
    }

    private static PopupWindow latestPopup() {
        return shadowOf(app()).getLatestPopupWindow();
    }

    private static String popupText() {
        PopupWindow popup = latestPopup();
        // With no popup yet the text is empty, so contains checks keep waiting instead of failing
        // on null.
        return popup == null ? "" : text(popup.getContentView());
    }
}
