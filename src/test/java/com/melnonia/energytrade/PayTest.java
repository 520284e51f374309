/*
 * Exercises the payment flows against the stub server's store. Each test logs in, drives the
 * screens with taps and typed amounts, waits for LiveData or views to fill, and then checks both
 * the texts shown and the rows the server wrote to pay_orders, pay_records and bills. A fixed
 * today is passed to the stub server through a system property before each test and removed after
 * it. The helpers build on each other: homeLoaded waits for the meter pager, payScreen opens the
 * pay screen from the current meter card, payPopup fetches the payment sheet, and orders reads the
 * order table so a test can index the order it created.
 */
package com.melnonia.energytrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.melnonia.energytrade.model.PayRecordModel;
import com.melnonia.energytrade.popup.PopupPayInfo;
import com.melnonia.energytrade.ui.MainActivity;
import com.melnonia.energytrade.ui.home.MeterHistoryBillActivity;
import com.melnonia.energytrade.ui.home.MeterPayActivity;
import com.melnonia.energytrade.ui.home.MeterPayRecordActivity;
import com.melnonia.energytrade.ui.home.OrderDetailActivity;
import com.melnonia.energytrade.ui.home.pay.MultMeterActivity;
import com.melnonia.energytrade.ui.my.MyPayRecordActivity;
import com.melnonia.energytrade.viewmodel.PayViewModel;
import com.melnonia.energytrade.widget.pinnedrecycler.adapter.RVHeaderAdapter;
import com.melnonia.energytrade.wxapi.WXPayEntryActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Paying meters and fees, bills, meter and user pay records, the multi-meter account. */
public class PayTest extends AppTestBase {

    /**
     * Runs before every test, so the stub server works out fees against the same day each time.
     */
    @Before
    public void inHeatingSeason() {
        // The seeded property fee is paid until 2026-10-31.
        System.setProperty("stubserver.today", "2026-12-14");
    }

    @After
    public void clearDate() {
        // Cleared after each test so that the fixed day does not carry over into other tests run
        // in the same JVM.
        System.clearProperty("stubserver.today");
    }

    /** Waits while the clock runs on, for the screens' delayed queries. */
    private static void waitRunning(String what, BooleanSupplier condition) {
        // Each poll first advances the main looper's clock by 500 ms, so work posted with a delay
        // gets to run; a query delayed by two seconds is reached after four polls.
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return condition.getAsBoolean();
        });
    }

    private static MainActivity homeLoaded(String mobile) {
        MainActivity main = startLoggedIn(mobile);
        ViewPager pager = main.findViewById(R.id.home_meter_view_pager);
        // Requires both an adapter and at least one page, because a null or empty adapter means
        // the meters are not in yet.
        waitFor("the home tab's meters", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        return main;
    }

    /** The pay screen from the meter card's pay button, once meters, fees and pay types are in. */
    private static MeterPayActivity payScreen(String mobile) {
        // Taps the pay button on the meter card the pager currently shows; next then takes the pay
        // screen that this tap opened.
        tap(onMeterCard(homeLoaded(mobile), R.id.fragment_meter_item_pay_button));
        MeterPayActivity pay = next(MeterPayActivity.class);
        // The provider returns the screen's own view model, so the LiveData checked here is the
        // same LiveData the screen fills.
        PayViewModel vm = new ViewModelProvider(pay).get(PayViewModel.class);
        waitFor("meters, fees and pay types", () -> vm.getPayTypeData().getValue() != null && vm.getTotalPayValue().getValue() != null);
        return pay;
    }

    private static PopupPayInfo payPopup() {
        // Idles the main looper so that the posted show of the popup has run before the popup is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        // Fails unless the latest popup is the payment sheet and is still showing, so an earlier
        // popup cannot pass for it.
        assertTrue(popup instanceof PopupPayInfo && popup.isShowing());
        return (PopupPayInfo) popup;
    }

    private List<JSONObject> orders() {
        // Tests note this list's size before paying and read their new order at that index
        // afterwards.
        return server.getStore().table("pay_orders");
    }

    @Test
    public void payMetersAndFeesWithAlipayLeavesTheOrderUnpaid() {
        MeterPayActivity pay = payScreen(USER);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.item_heat_ll).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.item_gas_ll).getVisibility()); // post-paid
        type(pay, R.id.item_electric_pay_value_et, "12.34");
        type(pay, R.id.item_water_pay_value_et, "5");
        tap(pay.findViewById(R.id.item_heat_selector_iv));
        tap(pay.findViewById(R.id.item_property_selector_iv));
        // The total sums the typed and the selected items: 12.34 + 5 + 2280 + 960 = 3257.34. The
        // last two are the heating and property amounts listed in the order detail.
        assertEquals("3257.34", ((TextView) pay.findViewById(R.id.pay_total_value_tv)).getText().toString());

        tap(pay.findViewById(R.id.meter_pay_button));
        View sheet = payPopup().getContentView();
        // The sheet repeats the total with the currency unit appended.
        assertEquals("3257.34 元", ((TextView) sheet.findViewById(R.id.popup_pay_top_value_tv)).getText().toString());
        // The community offers both methods (pay type 3).
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.popup_alipay_ll).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.popup_wechat_ll).getVisibility());
        tap(sheet.findViewById(R.id.pay_order_details_ll));
        // Typed amounts appear as entered, except that the whole number 5 is shown as 5.0, in the
        // same form as the heating and property amounts.
        String detail = text(next(OrderDetailActivity.class));
        assertTrue(detail, detail.contains("3257.34\n") && detail.contains("12.34 元") && detail.contains("5.0 元")
                && detail.contains("2280.0 元") && detail.contains("960.0 元"));

        // The order count before paying marks where the new order lands in the table.
        int before = orders().size();
        tap(sheet.findViewById(R.id.popup_alipay_ll));
        tap(sheet.findViewById(R.id.popup_pay_button));
        // The screen's unknown-failure toast is the signal that the Alipay attempt has come back.
        waitFor("Alipay's answer", () -> pay.getString(R.string.pay_failed_unknown_reason).equals(ShadowToast.getTextOfLatestToast()));
        JSONObject order = orders().get(before);
        // payMoney is stored in hundredths, so 3257.34 becomes 325734. payType 1 is the Alipay
        // choice, and success_flag 0 leaves the order unpaid.
        assertEquals(325734, order.getIntValue("payMoney"));
        assertEquals(1, order.getIntValue("payType"));
        assertEquals(0, order.getIntValue("success_flag"));
        // One pay record per paid item (electricity, water, heating and property), all carrying
        // the order's waterno.
        assertEquals(4, server.getStore().where("pay_records", "waterno", order.getString("waterno")).size());
    }

    @Test
    public void payWithWeChatThenAReportedPaymentIsPolledAndStaysUnpaid() {
        MeterPayActivity pay = payScreen(USER);
        type(pay, R.id.item_electric_pay_value_et, "20");
        tap(pay.findViewById(R.id.meter_pay_button));
        View sheet = payPopup().getContentView();
        tap(sheet.findViewById(R.id.popup_wechat_ll));
        tap(sheet.findViewById(R.id.popup_pay_button));
        // With WeChat absent, the order is still created, but the payment stops at this toast.
        waitFor("the WeChat check", () -> "您尚未安装微信或者安装的微信版本不支持！".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject order = orders().get(orders().size() - 1);
        assertEquals(2, order.getIntValue("payType"));
        // The typed 20 is stored as 2000 in hundredths, and payType 2 marks the WeChat choice.
        assertEquals(2000, order.getIntValue("payMoney"));

        // The test's own call: WeChat's reply "paid" reaches the pay entry screen.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp paid = new PayResp();
        paid.errCode = 0;
        // errCode 0 is the WeChat SDK's success code, so the entry screen goes on to query the
        // order.
        entry.onResp(paid);
        // The stub never marks the order paid, so the delayed order queries end in the
        // query-failed toast; waitRunning moves the clock on so that those queries fire.
        waitRunning("the order queries", () -> "支付订单查询失败".equals(ShadowToast.getTextOfLatestToast()));
        // The payment sheet is closed once the answer is in, and the order's success_flag is still
        // 0.
        assertFalse(shadowOf(app()).getLatestPopupWindow().isShowing());
        assertEquals(0, order.getIntValue("success_flag"));
    }

    @Test
    public void payScreenChecksAmountsMethodsAndOnlinePayment() {
        MeterPayActivity pay = payScreen(USER);
        tap(pay.findViewById(R.id.meter_pay_button));
        // With no amount typed, the pay button refuses before any popup opens.
        assertEquals("请输入电费的缴费金额", ShadowToast.getTextOfLatestToast());
        type(pay, R.id.item_electric_pay_value_et, "1");
        tap(pay.findViewById(R.id.meter_pay_button));
        // An amount of 1 opens the sheet, but pressing pay with no method chosen is refused.
        tap(payPopup().getContentView().findViewById(R.id.popup_pay_button));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        // A user whose only customer lives in a community without online payment.
        JSONObject binding = new JSONObject();
        binding.put("id", 9);
        binding.put("consumerid", 2);
        binding.put("customerid", 3);
        binding.put("customer_code", "1002000003");
        binding.put("groupno", 1);
        binding.put("groupName", "商铺");
        // The binding row is written to the store before the second login, so it is already there
        // when that user's screens load.
        server.getStore().table("bindings").add(binding);
        // Closes the first user's screens and session so that payScreen logs in afresh.
        closeScreensAndLogOut();
        MeterPayActivity other = payScreen(USER_WITHOUT_CUSTOMER);
        // Selecting an item gives the pay button something to pay, so the refusal below is not the
        // missing-amount toast seen earlier.
        tap(other.findViewById(R.id.item_control_selector_iv));
        tap(other.findViewById(R.id.meter_pay_button));
        assertEquals("该小区暂不支持在线支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyBillsOfAMeterAndPayingTheUnpaidOne() {
        MainActivity main = homeLoaded(USER);
        ((ViewPager) main.findViewById(R.id.home_meter_view_pager)).setCurrentItem(2, false); // the gas meter
        // The current card is now the gas meter, and its bill screen receives mpid as the string
        // 103, while the bill rows store it as a number.
        tap(onMeterCard(main, R.id.fragment_meter_item_history_bill_ll));
        MeterHistoryBillActivity bills = next(MeterHistoryBillActivity.class);
        assertEquals("103", bills.getIntent().getStringExtra("mpid"));
        ViewPager pager = bills.findViewById(R.id.meter_history_bill_vp);
        PayViewModel vm = new ViewModelProvider(bills).get(PayViewModel.class);
        // The clock must run because the bill pages and pay types arrive through delayed queries;
        // the child count check waits for the first page's view.
        waitRunning("the bills and pay types", () -> pager.getAdapter() != null && pager.getChildCount() > 0
                && vm.getPayTypeData().getValue() != null);
        assertEquals(3, pager.getAdapter().getCount());
        // Child 0 is the newest bill, the one marked with the amount still due.
        View newest = pager.getChildAt(0);
        assertTrue(text(newest), text(newest).contains("本期应缴"));

        int before = orders().size();
        tap(newest.findViewById(R.id.bill_meter_pay_button));
        View sheet = payPopup().getContentView();
        tap(sheet.findViewById(R.id.popup_alipay_ll));
        tap(sheet.findViewById(R.id.popup_pay_button));
        waitFor("Alipay's answer", () -> bills.getString(R.string.pay_failed_unknown_reason).equals(ShadowToast.getTextOfLatestToast()));
        JSONObject order = orders().get(before);
        // The order points to its bill through billId. After the Alipay attempt the bill keeps
        // offaccount_flag 0, and the order charges exactly the bill's money.
        JSONObject bill = server.getStore().find("bills", "id", order.get("billId"));
        assertEquals(103, bill.getIntValue("mpid"));
        assertEquals(0, bill.getIntValue("offaccount_flag"));
        assertEquals(bill.getIntValue("money"), order.getIntValue("payMoney"));
    }

    @Test
    public void meterPayRecordsOfTheCurrentMeter() {
        MainActivity main = homeLoaded(USER);
        tap(onMeterCard(main, R.id.fragment_meter_item_pay_record_ll));
        MeterPayRecordActivity records = next(MeterPayRecordActivity.class);
        RecyclerView rv = records.findViewById(R.id.meter_pay_record_rv);
        // The current card is the electricity meter, which has two seeded records.
        waitFor("the electricity meter's records", () -> rv.getAdapter().getItemCount() == 2);
        // One more second lets the rows bind before their text is read.
        idleFor(1);
        String shown = text(rv);
        assertTrue(shown, shown.contains("订单号:ET20261102121000000007") && shown.contains("200.00"));
    }

    @Test
    public void myPayRecordsGroupedByMonthLoadMoreAtTheEnd() {
        for (int i = 0; i < 5; i++) {
            // Copies record 5 through a JSON round trip, so setting id and pay_date on the copy
            // leaves the seeded row as it was.
            JSONObject r = JSONObject.parseObject(JSONObject.toJSONString(server.getStore().find("pay_records", "id", 5)));
            r.put("id", 100 + i);
            // Each copy is dated 40 days (40 × 86400 s) before the one before it, which spreads
            // the five copies over several months.
            r.put("pay_date", 1700000000L - i * 86400L * 40);
            server.getStore().table("pay_records").add(r);
        }
        MainActivity main = startLoggedIn(USER);
        // Switches to the my tab and idles so its pay record entry is on screen before it is
        // tapped.
        tap(main.findViewById(R.id.navigation_my));
        shadowOf(Looper.getMainLooper()).idle();
        tap(main.findViewById(R.id.my_pay_record_ll));
        MyPayRecordActivity records = next(MyPayRecordActivity.class);
        RecyclerView rv = records.findViewById(R.id.my_pay_record_rv);
        // The first page holds 10 rows, so some of the added records are left for a later page.
        waitFor("the first page", () -> rv.getAdapter().getItemCount() == 10);
        @SuppressWarnings("unchecked")
        RVHeaderAdapter<PayRecordModel> adapter = (RVHeaderAdapter<PayRecordModel>) rv.getAdapter();
        // Rows are grouped under month headers: the first row has a month of its own, and the next
        // two share one.
        assertEquals("2026年11月", adapter.getHeader(adapter.getItem(0)));
        assertEquals("2026年10月", adapter.getHeader(adapter.getItem(1)));
        assertEquals(adapter.getHeader(adapter.getItem(1)), adapter.getHeader(adapter.getItem(2)));

        ((SmartRefreshLayout) records.findViewById(R.id.my_pay_record_refresh)).autoLoadMore();
        // Loading more brings the total to 12 rows; the clock must run for the delayed load to
        // fire.
        waitRunning("the second page", () -> rv.getAdapter().getItemCount() == 12);
    }

    @Test
    public void multiMeterAccountListsItsMetersAndChartsTheChosenOnes() {
        // Account 1 is seeded with three meters.
        Intent intent = new Intent(app(), MultMeterActivity.class).putExtra("multiaccountId", 1);
        MultMeterActivity screen = Robolectric.buildActivity(MultMeterActivity.class, intent).setup().get();
        RecyclerView rv = screen.findViewById(R.id.mult_meter_rv);
        LineChart chart = screen.findViewById(R.id.custom_chart_line);
        // On opening, only the first meter is charted, which gives one data set.
        waitFor("the meters and the first one's line", () -> rv.getAdapter().getItemCount() == 3
                && chart.getData() != null && chart.getData().getDataSetCount() == 1);
        assertTrue(text(rv), text(rv).startsWith("1号商铺电表\n"));
        // Select all charts every listed meter, one line per meter, so the three meters give three
        // lines.
        tap(screen.findViewById(R.id.mult_meter_select_all_tv));
        waitFor("all three lines", () -> chart.getData().getDataSetCount() == 3);

        // Account 9 has no meters, so the screen shows its empty state and hides the list.
        Intent none = new Intent(app(), MultMeterActivity.class).putExtra("multiaccountId", 9);
        MultMeterActivity empty = Robolectric.buildActivity(MultMeterActivity.class, none).setup().get();
        waitFor("the empty state", () -> empty.findViewById(R.id.loading_empty_ll).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.mult_meter_rv).getVisibility());
    }
}
