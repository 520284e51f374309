package com.melnonia.energytrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.melnonia.energytrade.ui.MainActivity;
import com.melnonia.energytrade.ui.home.EnergyAnalysisActivity;
import com.melnonia.energytrade.ui.home.EnergyReportActivity;
import com.melnonia.energytrade.utils.MyUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

/**
 * Energy analysis (year's costs, a meter's month by day, appliance ranking) and the energy report,
 * on the machine's date: the stand-in's readings run up to today, so they hold on any day.
 */
public class EnergyTest extends AppTestBase {

    @Before
    public void freshState() {
        // Cleared before each test so that no date set earlier carries over; the expectations
        // below use YearMonth.now() and LocalDate.now().
        System.clearProperty("stubserver.today");
    }

    /** From the launcher to the home tab of the seeded user, then its energy-analysis row. */
    private static EnergyAnalysisActivity openAnalysis() {
        MainActivity main = startLoggedIn(USER);
        ViewPager meters = main.findViewById(R.id.home_meter_view_pager);
        // Waits for the meter pager to have pages, so the analysis screen is opened once the
        // meters are known; its intent carries their mpids, which are checked below.
        waitFor("the home tab's meters", () -> meters.getAdapter() != null && meters.getAdapter().getCount() > 0);
        tap(main, R.id.home_energy_analysis_ll);
        return next(EnergyAnalysisActivity.class);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static void click(View view) {
        tap(view);
        // Idling after each tap runs the click's effects before the next read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The bar chart of a page of the analysis pager (pages are added in order as they are shown). */
    private static BarChart chart(EnergyAnalysisActivity a, int page) {
        return (BarChart) ((ViewGroup) a.findViewById(R.id.energy_analysis_view_pager)).getChildAt(page);
    }

    /** The chart's daily amounts, as the screen handed them to the chart. */
    private static List<Double> days(BarChart chart) {
        List<Double> out = new ArrayList<>();
        BarData data = chart.getData();
        // A chart with no data yet gives an empty list, so waits on its size simply keep polling.
        if (data == null) return out;
        IBarDataSet set = data.getDataSetByIndex(0);
        // Each entry's data holds the day's amount as a Double; the cast fails if the screen
        // attaches anything else.
        for (int i = 0; i < set.getEntryCount(); i++) out.add((Double) set.getEntryForIndex(i).getData());
        return out;
    }

    /** A number as the screen writes it (grouping commas, a unit after a space). */
    private static double number(String text) {
        // For example, "1,234.5 kWh" gives 1234.5.
        return Double.parseDouble(text.split(" ")[0].replace(",", ""));
    }

    private static double sum(List<Double> values) {
        double s = 0;
        for (double v : values) s += v;
        return s;
    }

    /** The month total the screen shows once the chart holds a month of the given length. */
    private static String monthTotal(EnergyAnalysisActivity a, int page, int length) {
        // A full-length chart means the month's days have loaded, not an earlier or partial set.
        waitFor("the day chart", () -> days(chart(a, page)).size() == length);
        // the daily amounts have two decimals: their exact total, before the screen rounds it to one
        return MyUtils.getDF1DotString(Math.round(sum(days(chart(a, page))) * 100) / 100.0);
    }

    private static TextView withText(View root, String s) {
        // Searches depth first and returns the first exact match in child order, or null when none
        // matches.
        if (root instanceof TextView && s.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), s);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Sets the date picker of the latest popup and presses its OK. */
    private static void pick(LocalDate date) {
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        ((DatePicker) content.findViewById(R.id.view_date_picker)).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        click(content.findViewById(R.id.view_date_picker_ok_btn));
    }

    @Test
    public void analysisShowsCostsDayChartAndRanking() {
        EnergyAnalysisActivity a = openAnalysis();
        assertEquals(101, a.getIntent().getIntExtra("electric_mpid", 0));
        assertEquals(103, a.getIntent().getIntExtra("gas_mpid", 0));
        // The indicator's text is each tab title followed by a newline.
        assertEquals("电力\n自来水\n天然气\n", text(a.findViewById(R.id.energy_analysis_indicator)));

        // this year's costs: five slices, in yuan as the cost texts show them
        PieChart pie = a.findViewById(R.id.total_cost_pie_chart);
        waitFor("the cost pie", () -> pie.getData() != null);
        PieDataSet slices = (PieDataSet) pie.getData().getDataSetByIndex(0);
        assertEquals(5, slices.getEntryCount());
        assertEquals("电费", slices.getEntryForIndex(0).getLabel());
        assertTrue(slices.getEntryForIndex(0).getValue() > 0);
        // The electricity cost text is "¥ " followed by the first slice's value, written with one
        // decimal.
        assertEquals("¥ " + MyUtils.getDF1DotString(slices.getEntryForIndex(0).getValue()), text(a, R.id.energy_analysis_electric_tv));

        // the electricity meter's days of this month and their total
        YearMonth month = YearMonth.now();
        String total = monthTotal(a, 0, month.lengthOfMonth());
        waitFor("the month total", () -> total.equals(text(a, R.id.energy_analysis_item_month_cost)));
        assertEquals("kWh", text(a, R.id.energy_analysis_item_month_unit));
        assertEquals(month.getMonthValue() + "月总消耗", text(a, R.id.energy_analysis_item_month_title));

        // appliances ranked by the month's electricity, largest first, summing to the meter's total
        LinearLayout ranking = a.findViewById(R.id.energy_analysis_electric_ll);
        waitFor("the ranking", () -> ranking.getChildCount() == 5);
        // Starting at MAX_VALUE lets the first appliance pass the ordering check.
        double before = Double.MAX_VALUE;
        double all = 0;
        for (int i = 0; i < 5; i++) {
            double dl = number(text(ranking.getChildAt(i), R.id.item_appliance_dl_tv));
            assertTrue(dl <= before);
            before = dl;
            all += dl;
        }
        assertEquals("万和热水器", text(ranking.getChildAt(0), R.id.item_appliance_name_tv));
        assertEquals("客厅的海信电视", text(ranking.getChildAt(4), R.id.item_appliance_name_tv));
        // Each appliance is shown rounded to one decimal, so the five may differ from the month
        // total by up to about 0.1.
        assertEquals(number(total), all, 0.1);
    }

    @Test
    public void switchingKindAndMonthReloads() {
        EnergyAnalysisActivity a = openAnalysis();
        YearMonth month = YearMonth.now();
        String thisMonth = monthTotal(a, 0, month.lengthOfMonth());
        List<Double> thisMonthDays = days(chart(a, 0));
        waitFor("the month total", () -> thisMonth.equals(text(a, R.id.energy_analysis_item_month_cost)));
        // Read while this month is shown; it is later checked against the difference between the
        // two monthly totals.
        String compared = text(a, R.id.energy_analysis_item_month_compare);

        // water: its own chart and unit
        click(withText(a.findViewById(R.id.energy_analysis_indicator), "自来水"));
        String water = monthTotal(a, 1, month.lengthOfMonth());
        waitFor("the water total", () -> "吨".equals(text(a, R.id.energy_analysis_item_month_unit))
                && water.equals(text(a, R.id.energy_analysis_item_month_cost)));
        // Water's month adds up to less than electricity's.
        assertTrue(sum(days(chart(a, 1))) < sum(days(chart(a, 0))));

        // back to electricity, then last month: a full month of readings, whose total is the one compared with
        click(withText(a.findViewById(R.id.energy_analysis_indicator), "电力"));
        waitFor("the electricity unit", () -> "kWh".equals(text(a, R.id.energy_analysis_item_month_unit)));
        YearMonth last = month.minusMonths(1);
        click(a.findViewById(R.id.title_toolbar_with_date_date_ll));
        pick(last.atDay(1));
        // The toolbar shows the month in YearMonth.toString form, that is year-month.
        assertEquals(last.toString(), text(a, R.id.title_toolbar_with_date_date_tv));
        assertEquals(last.getMonthValue() + "月总消耗", text(a, R.id.energy_analysis_item_month_title));
        // last month may have as many days as this one: wait for other figures, not another length
        waitFor("last month's days", () -> days(chart(a, 0)).size() == last.lengthOfMonth()
                && !days(chart(a, 0)).equals(thisMonthDays));
        String lastTotal = monthTotal(a, 0, last.lengthOfMonth());
        // Every day of a past month has a reading.
        for (double day : days(chart(a, 0))) assertTrue(day > 0);
        waitFor("last month's total", () -> lastTotal.equals(text(a, R.id.energy_analysis_item_month_cost)));
        double difference = number(thisMonth) - number(lastTotal);
        // Both totals are rounded to one decimal, each by up to 0.05, so their difference can be
        // off by 0.1 plus floating error.
        assertEquals(Math.abs(difference), number(compared), 0.11);
    }

    @Test
    public void reportGivesEachMetersConsumptionBetweenDates() {
        EnergyAnalysisActivity a = openAnalysis();
        String monthSoFar = monthTotal(a, 0, YearMonth.now().lengthOfMonth());
        click(a.findViewById(R.id.energy_analysis_report_iv));
        EnergyReportActivity report = next(EnergyReportActivity.class);
        RecyclerView cards = report.findViewById(R.id.energy_report_rv);
        // Waits until three cards have been laid out as children of the RecyclerView.
        waitFor("three cards", () -> cards.getChildCount() == 3);
        View electric = cards.getChildAt(0);
        assertEquals("用电", text(electric, R.id.item_report_type_tv));
        // A card shows dashes until it has been searched.
        assertEquals("--", text(electric, R.id.item_report_value_tv));

        // from the first of this month to today: the month's electricity so far; the end is picked
        // after the start, as the screen compares times of day too (on the 1st both are today)
        click(electric.findViewById(R.id.item_report_start_date_ll));
        pick(LocalDate.now().withDayOfMonth(1));
        click(electric.findViewById(R.id.item_report_end_date_ll));
        pick(LocalDate.now());
        click(electric.findViewById(R.id.item_report_search_btn));
        waitFor("the electricity report", () -> "张三家电表".equals(text(cards.getChildAt(0), R.id.item_report_name_tv)));
        View card = cards.getChildAt(0);
        // The report's value for the 1st through today matches the analysis month total within the
        // rounding of the two figures.
        assertEquals(number(monthSoFar), number(text(card, R.id.item_report_value_tv)), 0.11);
        double start = number(text(card, R.id.item_report_start_bd_tv));
        double end = number(text(card, R.id.item_report_end_bd_tv));
        // The value is the end reading minus the start reading.
        assertEquals(number(monthSoFar), end - start, 0.11);

        // gas, for its default day
        View gas = cards.getChildAt(2);
        assertEquals("天然气", text(gas, R.id.item_report_type_tv));
        click(gas.findViewById(R.id.item_report_search_btn));
        waitFor("the gas report", () -> "张三家燃气表".equals(text(cards.getChildAt(2), R.id.item_report_name_tv)));
        assertTrue(number(text(cards.getChildAt(2), R.id.item_report_value_tv)) > 0);
    }

    @Test
    public void reportRefusesReversedDatesAndShowsNothingWithoutReadings() {
        EnergyAnalysisActivity a = openAnalysis();
        click(a.findViewById(R.id.energy_analysis_report_iv));
        EnergyReportActivity report = next(EnergyReportActivity.class);
        RecyclerView cards = report.findViewById(R.id.energy_report_rv);
        waitFor("three cards", () -> cards.getChildCount() == 3);
        View water = cards.getChildAt(1);

        click(water.findViewById(R.id.item_report_end_date_ll));
        pick(LocalDate.now().minusDays(3));
        click(water.findViewById(R.id.item_report_search_btn));
        // The end date, three days back, falls before the card's start, so the search is refused
        // at once with a toast and no wait.
        assertEquals("起始时间不能大于截止时间", ShadowToast.getTextOfLatestToast());

        // a year ago the stand-in has no readings: the card keeps its dashes
        click(water.findViewById(R.id.item_report_start_date_ll));
        pick(LocalDate.now().minusYears(1));
        click(water.findViewById(R.id.item_report_end_date_ll));
        pick(LocalDate.now().minusYears(1).plusDays(5));
        click(water.findViewById(R.id.item_report_search_btn));
        // An empty period has no toast to check, so the test waits for the view model's error
        // text.
        waitFor("the stand-in's answer", () -> "该时间段没有数据".equals(report.getAnalysisViewModel().getErrorInfo()));
        assertEquals("--", text(cards.getChildAt(1), R.id.item_report_value_tv));
        assertEquals("--", text(cards.getChildAt(1), R.id.item_report_name_tv));
    }

    @Test
    public void meterKindTheCustomerLacksHasNoPageOrCard() {
        // Removes mpid 103, which the analysis intent carries as the gas meter, before login so
        // the customer is loaded without gas.
        server.getStore().table("meters").removeIf(m -> m.getIntValue("mpid") == 103);
        EnergyAnalysisActivity a = openAnalysis();
        // -1 marks a meter kind the customer does not have.
        assertEquals(-1, a.getIntent().getIntExtra("gas_mpid", 0));
        assertEquals("电力\n自来水\n", text(a.findViewById(R.id.energy_analysis_indicator)));
        ViewPager pager = a.findViewById(R.id.energy_analysis_view_pager);
        // With gas missing, the pager has only the electricity and water pages.
        assertEquals(2, pager.getAdapter().getCount());

        click(a.findViewById(R.id.energy_analysis_report_iv));
        EnergyReportActivity report = next(EnergyReportActivity.class);
        RecyclerView cards = report.findViewById(R.id.energy_report_rv);
        waitFor("two cards", () -> cards.getChildCount() == 2);
        assertNotNull(withText(cards, "用水"));
        assertEquals(null, withText(cards, "天然气"));
    }
}
