/*
 * Drives the maintenance and property screens under Robolectric against the test server, in every
 * test as the seeded user with a current customer set. Tests open a screen, pick from lists and
 * choice popups, hand results from chooser screens back to their callers, then check what the
 * screen shows and, for submissions, the last matching record the server stored. The helpers do
 * what the headless host does not do by itself: clickRow scrolls a row into existence before
 * tapping it, settle steps a ViewPager's scroll that no drawn frame would advance, and returnTo
 * delivers a finished screen's result through the caller's shadow. click differs from tap by
 * draining the main looper, so work the tap posted has run before the next assertion.
 */
package com.melnonia.energytrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.melnonia.energytrade.model.MaintainRecordModel;
import com.melnonia.energytrade.model.simple.SimpleCustomerModel;
import com.melnonia.energytrade.ui.MainActivity;
import com.melnonia.energytrade.ui.home.property.*;
import com.melnonia.energytrade.ui.maintain.MaintainActivity;
import com.melnonia.energytrade.ui.my.MyMaintainRecordActivity;
import com.melnonia.energytrade.ui.my.property.PropertyRecordActivity;
import com.melnonia.energytrade.widget.pinnedrecycler.adapter.RVHeaderAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Maintenance requests and records, the property hub's four applications and their record. */
public class ServiceTest extends AppTestBase {

    /** Logged in as the seeded user; the current customer is 1001000001 (阳光小区, house 1). */
    private static MainActivity loggedIn() {
        MainActivity main = startLoggedIn(USER);
        // The wait polls the shared customer model until it holds a value, because screens opened
        // afterwards fill in their community and house from it (see the move-out and repair
        // tests).
        waitFor("the current customer", () -> SimpleCustomerModel.Companion.getInstance().getCurrentCustomer().getValue() != null);
        return main;
    }

    private static <T extends Activity> T fromHub(int row, Class<T> screen) {
        // Goes from the logged-in main screen to the property hub, taps the hub row with the given
        // id and returns the screen that row opens.
        MainActivity main = loggedIn();
        click(main, R.id.home_property_ll);
        PropertyActivity hub = next(PropertyActivity.class);
        click(hub, row);
        return next(screen);
    }

    private static void click(Activity activity, int id) {
        // Draining the main looper after the tap runs what the click posted (popups, toasts,
        // started screens) before the caller's next check.
        tap(activity, id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String shown(Activity activity, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int rows(RecyclerView rv) {
        // -1 marks a list that is missing or has no adapter yet, so a waitFor condition can be
        // polled before the screen fills it without throwing; e.g. rows(x) == 4 stays false until
        // the adapter holds four items.
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** Waits for the list to lay out its rows on the screen. */
    private static void layout(RecyclerView rv) {
        // The adapter's count can be right before any row view exists, while reading the list's
        // text or its view holders needs laid-out children.
        waitFor("the rows on the screen", () -> rv.getChildCount() > 0);
    }

    /** Scrolls the list to the row as the user would, then taps it. */
    private static void clickRow(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the row
        // is scrolled to first and the wait covers the layout pass that follows.
        rv.scrollToPosition(position);
        waitFor("row " + position + " on the screen", () -> rv.findViewHolderForAdapterPosition(position) != null);
        tap(rv.findViewHolderForAdapterPosition(position).itemView);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the pager finish scrolling to its page, as the frames drawn on the screen do (Robolectric draws none). */
    private static void settle(ViewPager pager) {
        waitFor("the page to scroll in", () -> {
            // computeScroll advances the pager's scroller one step, the work each drawn frame
            // would do; the page is in place when scrollX equals the page index times the width
            // plus the margin, e.g. page 2 with width 1080 and margin 0 needs scrollX 2160.
            pager.computeScroll();
            return pager.getScrollX() == pager.getCurrentItem() * (pager.getWidth() + pager.getPageMargin());
        });
    }

    /**
     * Depth-first search from root for the first TextView whose whole text equals shown; returns
     * null when none matches. The loop condition checks for a ViewGroup on each pass, so a view
     * that is not one ends the search at once.
     */
    private static View withText(View root, String shown) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(shown)) return root;
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = withText(((android.view.ViewGroup) root).getChildAt(i), shown);
            if (found != null) return found;
        }
        return null;
    }

    /** Picks an entry of the choice popup the screen shows last. */
    private static void pick(int position) {
        // The entries must sit in popup_mode_rv of the newest popup, and picking one must dismiss
        // it, which the assertion checks.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        clickRow(popup.getContentView().findViewById(R.id.popup_mode_rv), position);
        assertFalse(popup.isShowing());
    }

    /** Hands the result the finished screen set back to the screen that started it. */
    private static void returnTo(Activity caller, Activity finished) {
        // Robolectric does not hand a finished screen's result to its caller by itself.
        // receiveResult matches the finished screen's intent to the caller's request and passes on
        // the result code and data it set, so the caller must have started that screen for a
        // result.
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JSONObject lastRecord(String table, String field, Object value) {
        // Takes the last row the query returns, which is the newest only if where keeps insertion
        // order; with no match, rows.get(-1) throws IndexOutOfBoundsException, so the test fails
        // here rather than on a null.
        List<JSONObject> rows = server.getStore().where(table, field, value);
        return rows.get(rows.size() - 1);
    }

    @Test
    public void maintenanceRequestNeedsContactAndIsCommitted() {
        // The maintenance screen is built directly instead of being reached by taps, but loggedIn
        // still runs first so that a customer is set.
        loggedIn();
        MaintainActivity maintain = Robolectric.buildActivity(MaintainActivity.class).setup().get();
        RecyclerView classes = maintain.findViewById(R.id.maintain_class_rv);
        waitFor("the service classes", () -> rows(classes) == 4);
        // Tapping class row 1 makes the screen load that class's items, two of them.
        clickRow(classes, 1);
        idleFor(1);
        waitFor("the class's items", () -> rows(maintain.findViewById(R.id.maintain_item_rv)) == 2);
        RecyclerView items = maintain.findViewById(R.id.maintain_item_rv);
        layout(items);
        // The expected text is one row's price line followed by its item name.
        assertTrue(text(items).contains("100元/次\n暖气维修"));
        clickRow(items, 1);
        idleFor(1);
        // Picking an item fills in the contact mobile with the seeded user's number.
        assertEquals("13800000001", shown(maintain, R.id.maintain_link_mobile_et));

        // The commit checks the contact name before the mobile, and each empty field gives its own
        // toast.
        type(maintain, R.id.maintain_link_man_et, "");
        click(maintain, R.id.maintain_commit_button);
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        type(maintain, R.id.maintain_link_man_et, "王师傅");
        type(maintain, R.id.maintain_link_mobile_et, "");
        click(maintain, R.id.maintain_commit_button);
        assertEquals("请输入联系手机号码", ShadowToast.getTextOfLatestToast());
        type(maintain, R.id.maintain_link_mobile_et, "13800000009");
        type(maintain, R.id.maintain_desc_et, "暖气片漏水");
        click(maintain, R.id.maintain_commit_button);
        // Success finishes the screen, so the success toast is read only after that.
        waitFor("the request to be sent", maintain::isFinishing);
        assertEquals("维修申请提交成功", ShadowToast.getTextOfLatestToast());
        // The newest record of consumer 1 must carry the picked item, the current customer and the
        // contact fields as typed last, not the prefilled mobile.
        JSONObject sent = lastRecord("maintainRecords", "consumerid", 1);
        assertEquals(5, sent.getIntValue("itemid"));
        assertEquals(1, sent.getIntValue("customerid"));
        assertEquals("王师傅 13800000009 暖气片漏水", sent.getString("linkman") + " " + sent.getString("telphone") + " " + sent.getString("comments"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void myMaintenanceRecordsAreNewestFirstUnderMonths() {
        MainActivity main = loggedIn();
        click(main, R.id.navigation_my);
        click(main, R.id.my_maintain_record_ll);
        MyMaintainRecordActivity records = next(MyMaintainRecordActivity.class);
        RecyclerView rv = records.findViewById(R.id.my_maintain_record_rv);
        // The adapter groups records under month headers; the first item (the newest) and the
        // second fall under different months.
        waitFor("the records", () -> rows(rv) == 2);
        RVHeaderAdapter<MaintainRecordModel> adapter = (RVHeaderAdapter<MaintainRecordModel>) rv.getAdapter();
        assertEquals("水暖维修", adapter.getItem(0).getClassName());
        assertEquals("2026年12月", adapter.getHeader(adapter.getItem(0)));
        assertEquals("2026年11月", adapter.getHeader(adapter.getItem(1)));
        layout(rv);
        // The screen text starts with the newest record's item, community and address, date and
        // class, then the next record's item.
        assertTrue(text(rv).startsWith("暖气维修\n阳光小区 1栋2单元301\n2026年12月12日\n水暖维修\n线路检修"));
    }

    @Test
    public void apartmentApplicationWithACohabitant() {
        ApartmentActivity apartment = fromHub(R.id.property_apartment_ll, ApartmentActivity.class);
        click(apartment, R.id.apartment_village_ll);
        VillageActivity village = next(VillageActivity.class);
        RecyclerView villages = village.findViewById(R.id.village_rv);
        waitFor("the communities", () -> rows(villages) == 3);
        clickRow(villages, 1);
        returnTo(apartment, village);
        // Community row 1 has no rooms: its total shows 0 and commit stays disabled. The wait
        // needs all three parts because the name can appear before the room counts arrive.
        waitFor("the free rooms", () -> "滨江花园".equals(shown(apartment, R.id.apartment_village_tv)) && !shown(apartment, R.id.apartment_village_total_tv).isEmpty()
                && !apartment.findViewById(R.id.apartment_commit_btn).isEnabled());
        assertEquals("0", shown(apartment, R.id.apartment_village_total_tv));

        click(apartment, R.id.apartment_village_ll);
        VillageActivity search = next(VillageActivity.class);
        RecyclerView found = search.findViewById(R.id.village_rv);
        waitFor("the communities", () -> rows(found) == 3);
        // The search narrows the three communities to one; choosing it enables commit, and the
        // three numbers shown are the total, available and shared rooms.
        type(search, R.id.village_search_et, "人才");
        click(search, R.id.village_search_btn);
        waitFor("the search", () -> rows(found) == 1);
        clickRow(found, 0);
        returnTo(apartment, search);
        waitFor("the free rooms", () -> apartment.findViewById(R.id.apartment_commit_btn).isEnabled());
        assertEquals("3 2 1", shown(apartment, R.id.apartment_village_total_tv) + " " + shown(apartment, R.id.apartment_village_available_tv) + " " + shown(apartment, R.id.apartment_village_cotenancy_tv));
        // Sex, room type and size each open a choice popup, and pick taps an entry in the newest
        // one.
        click(apartment, R.id.apartment_sex_ll);
        pick(0);
        click(apartment, R.id.apartment_type_ll);
        pick(1);
        click(apartment, R.id.apartment_size_ll);
        pick(0);

        click(apartment, R.id.apartment_cohabit_ll);
        CohabitantActivity cohabitant = next(CohabitantActivity.class);
        type(cohabitant, R.id.cohabitant_name_et1, "李小明");
        type(cohabitant, R.id.cohabitant_phone_et1, "13912345678");
        type(cohabitant, R.id.cohabitant_cardID_et1, "110101199001011234");
        // The cohabitant form checks the card number before the sex: the first number is refused
        // with its own toast and the second passes on to the sex check.
        click(cohabitant, R.id.cohabitant_commit_btn);
        assertEquals("请填写同住人一正确身份证号", ShadowToast.getTextOfLatestToast());
        type(cohabitant, R.id.cohabitant_cardID_et1, "110101199001011237");
        click(cohabitant, R.id.cohabitant_commit_btn);
        assertEquals("请选择同住人一性别", ShadowToast.getTextOfLatestToast());
        click(cohabitant, R.id.cohabitant_sex_ll1);
        pick(0);
        click(cohabitant, R.id.cohabitant_commit_btn);
        returnTo(apartment, cohabitant);
        // The returned result sets the cohabitant summary to one person.
        assertEquals("1人", shown(apartment, R.id.apartment_cohabit_tv));

        type(apartment, R.id.apartment_name_et, "李雷");
        type(apartment, R.id.apartment_phone_et, "13912345670");
        type(apartment, R.id.apartment_cardID_et, "110101199512124567");
        click(apartment, R.id.apartment_commit_btn);
        waitFor("the application to be sent", apartment::isFinishing);
        JSONObject sent = lastRecord("propertyRecords", "kind", 0);
        // Joining the fields with spaces lets one comparison report all of them on failure: name,
        // community id, rent type, person count and the cohabitant's name.
        assertEquals("李雷 3 1 2 李小明", sent.getString("name") + " " + sent.get("substid") + " " + sent.get("rentType") + " " + sent.get("person_num") + " " + sent.getString("person_name1"));
    }

    @Test
    public void carRegistrationRefusesAPlateAlreadyApplied() {
        CarActivity car = fromHub(R.id.property_car_ll, CarActivity.class);
        type(car, R.id.car_name_et, "张三");
        type(car, R.id.car_phone_et, "13800000001");
        type(car, R.id.car_carID_et, "京A12345");
        type(car, R.id.car_pinpai_et, "丰田卡罗拉");
        click(car, R.id.car_commit_btn);
        // With every text field filled, the missing color is the first refusal.
        assertEquals("请选择车辆颜色", ShadowToast.getTextOfLatestToast());
        click(car, R.id.car_color_ll);
        pick(1);
        // Entry 1 of the color popup shows as 黑色 and is stored below as colar 2.
        assertEquals("黑色", shown(car, R.id.car_color_tv));
        click(car, R.id.car_commit_btn);
        // The server refuses a plate that already has an application and the screen stays open;
        // that plate appears as an existing vehicle application in
        // applicationRecordsListByKindAndWithdrawOne.
        waitFor("the refusal", () -> "该车牌已提交过申请".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(car.isFinishing());
        type(car, R.id.car_carID_et, "京B67890");
        click(car, R.id.car_commit_btn);
        waitFor("the application to be sent", car::isFinishing);
        JSONObject sent = lastRecord("propertyRecords", "kind", 2);
        assertEquals("京B67890 丰田卡罗拉 2 1", sent.getString("number") + " " + sent.getString("model") + " " + sent.get("colar") + " " + sent.get("customerid"));
    }

    @Test
    public void moveOutNeedsTheApplicantAmongTheResidents() {
        RetreatActivity retreat = fromHub(R.id.property_retreat_ll, RetreatActivity.class);
        // Community and room come from the current customer, not from input.
        assertEquals("阳光小区 1栋2单元301", shown(retreat, R.id.retreat_village_tv) + " " + shown(retreat, R.id.retreat_room_tv));
        RecyclerView people = retreat.findViewById(R.id.retreat_rv);
        waitFor("the residents", () -> rows(people) == 2);
        type(retreat, R.id.retreat_name_et, "张三");
        type(retreat, R.id.retreat_phone_et, "13800000001");
        click(retreat, R.id.retreat_sex_ll);
        pick(0);
        type(retreat, R.id.retreat_cardID_et, "110101198001010011");
        // The second number replaces the first, so the form holds a card number that matches no
        // resident.
        type(retreat, R.id.retreat_cardID_et, "110101198001010099");
        click(retreat, R.id.retreat_commit_btn);
        // The commit compares the applicant with the residents and refuses a mismatch with this
        // toast.
        assertEquals("填写信息与入住信息不符，请检查后重新提交", ShadowToast.getTextOfLatestToast());
        type(retreat, R.id.retreat_cardID_et, "110101198001010011");
        // Once the number is right, resident row 1 is selected; the stored record then names 张小三
        // as person_name1.
        clickRow(people, 1);
        click(retreat, R.id.retreat_commit_btn);
        waitFor("the application to be sent", retreat::isFinishing);
        JSONObject sent = lastRecord("propertyRecords", "kind", 1);
        assertEquals("张三 1 2 张小三", sent.getString("name") + " " + sent.get("houseid") + " " + sent.get("person_num") + " " + sent.getString("person_name1"));
    }

    @Test
    public void repairPicksTypeAndItemThenCommits() {
        RepairActivity repair = fromHub(R.id.property_repair_ll, RepairActivity.class);
        assertEquals("阳光小区 1栋2单元301", shown(repair, R.id.repair_village_tv) + " " + shown(repair, R.id.repair_room_tv));
        click(repair, R.id.repair_item_ll);
        // The item chooser refuses to open before a type is chosen.
        assertEquals("请选择维修类型", ShadowToast.getTextOfLatestToast());
        click(repair, R.id.repair_type_ll);
        MaintainClassActivity classes = next(MaintainClassActivity.class);
        RecyclerView classRows = classes.findViewById(R.id.maintain_class_rv);
        // Types come from a chooser screen listing the community's two types, and its result is
        // handed back by returnTo.
        waitFor("the community's repair types", () -> rows(classRows) == 2);
        clickRow(classRows, 0);
        returnTo(repair, classes);
        assertEquals("水电维修", shown(repair, R.id.repair_type_tv));
        click(repair, R.id.repair_item_ll);
        MaintainItemActivity items = next(MaintainItemActivity.class);
        RecyclerView itemRows = items.findViewById(R.id.maintain_item_rv);
        // The item chooser then lists the chosen type's two items.
        waitFor("the type's items", () -> rows(itemRows) == 2);
        clickRow(itemRows, 0);
        returnTo(repair, items);
        assertEquals("水龙头更换", shown(repair, R.id.repair_item_tv));
        type(repair, R.id.repair_name_et, "张三");
        type(repair, R.id.repair_phone_et, "13800000001");
        type(repair, R.id.repair_message_et, "卫生间水龙头滴水");
        click(repair, R.id.repair_commit_btn);
        waitFor("the request to be sent", repair::isFinishing);
        JSONObject sent = lastRecord("propertyRecords", "kind", 3);
        assertEquals("水电维修 水龙头更换 张三 卫生间水龙头滴水", sent.getString("className") + " " + sent.getString("itemName") + " " + sent.getString("linkman") + " " + sent.getString("comments"));
    }

    @Test
    public void applicationRecordsListByKindAndWithdrawOne() {
        loggedIn();
        // The controller is kept so that the screen can be recreated at the end.
        ActivityController<PropertyRecordActivity> screen = Robolectric.buildActivity(PropertyRecordActivity.class).setup();
        PropertyRecordActivity records = screen.get();
        ViewPager pager = records.findViewById(R.id.property_record_viewpager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        idleFor(1);
        // idleFor lets the pages create their views; before that, requireView throws
        // IllegalStateException. Page 0 lists apartment applications.
        RecyclerView apartments = pages.getItem(0).requireView().findViewById(R.id.fragment_record_rv);
        waitFor("the apartment applications", () -> rows(apartments) == 1);
        layout(apartments);
        assertTrue(text(apartments).contains("申请人：张三"));
        assertTrue(text(apartments).contains("已通过"));

        // Taps the indicator tab with the vehicle page's title, as a user would, instead of
        // setting the pager's item.
        tap(withText(records.findViewById(R.id.property_record_indicator), "车辆申请"));
        idleFor(1);
        // Without settling, the pager stays between pages, because no frame advances its scroll.
        settle(pager);
        Fragment cars = pages.getItem(2);
        RecyclerView carRows = cars.requireView().findViewById(R.id.fragment_record_rv);
        waitFor("the vehicle applications", () -> rows(carRows) == 1);
        layout(carRows);
        assertTrue(text(carRows).contains("张三  大众朗逸  京A12345"));
        // The holder exists because layout has run; its cancel button withdraws the application.
        tap(carRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_record_cancel_btn));
        // The empty-list view appears once the reloaded list is empty, and the store must hold no
        // kind-2 record.
        waitFor("the list to empty", () -> cars.requireView().findViewById(R.id.loading_empty_ll).getVisibility() == View.VISIBLE);
        assertTrue(server.getStore().where("propertyRecords", "kind", 2).isEmpty());

        // The phone turned: the recreated screen's page loads the same kind, now with none left.
        screen.recreate();
        idleFor(1);
        pager = screen.get().findViewById(R.id.property_record_viewpager);
        // The recreated screen must still show the vehicle page.
        assertEquals(2, pager.getCurrentItem());
        View restored = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).requireView();
        // The page's view is read once and then polled until the reload shows the empty-list view
        // again.
        waitFor("the vehicle applications again", () -> restored.findViewById(R.id.loading_empty_ll).getVisibility() == View.VISIBLE);
    }
}
