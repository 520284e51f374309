/*
 * End-to-end checks of the customer screens: binding a customer from the home tab or customer
 * management, switching the current customer, renaming a binding and unbinding it. Each test logs
 * in through the launcher, drives the screens by taps and typing, and waits on the main looper for
 * toasts, rows and text, then checks the stub server's stored bindings. The SMS code is read from
 * the stub server, so the code check runs as a user would.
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

import androidx.recyclerview.widget.RecyclerView;

import com.melnonia.energytrade.model.simple.SimpleCustomerModel;
import com.melnonia.energytrade.ui.CustomerListActivity;
import com.melnonia.energytrade.ui.MainActivity;
import com.melnonia.energytrade.ui.UpdateGroupNameActivity;
import com.melnonia.energytrade.ui.bindcustomer.BindCustomerActivity;
import com.melnonia.energytrade.ui.home.CustomerManageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Binding a customer, switching the current one, renaming and unbinding bindings. */
public class CustomersTest extends AppTestBase {

    private static MainActivity home(String mobile) {
        MainActivity main = startLoggedIn(mobile);
        // The flag is set once the bound customers have loaded, whether or not there are any.
        waitFor("the bound customers", () -> SimpleCustomerModel.Companion.getInstance().getNoCustomerFlag().getValue() != null);
        return main;
    }

    private static void waitToast(String text) {
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The home tab shows the current customer as name, a space and the customer code.
     */
    private static String customerShown(MainActivity main) {
        return ((TextView) main.findViewById(R.id.home_customer_info_tv)).getText().toString();
    }

    /** The row's view once the list has laid it out, showing the given text. */
    private static View row(Activity activity, int listId, int position, String shows) {
        // One-element array so the lambda can hand the found view back.
        View[] row = new View[1];
        waitFor("row " + position + " showing " + shows, () -> {
            // Advances the looper a little each poll so the list can lay out and bind its rows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Null until the list has laid out that position.
            RecyclerView.ViewHolder holder = ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position);
            // The text check makes sure the row already shows the data expected, not an earlier
            // binding.
            return holder != null && text(row[0] = holder.itemView).contains(shows);
        });
        return row[0];
    }

    private static int rows(Activity activity, int listId) {
        // Counts adapter items, including rows not laid out.
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    private static void search(BindCustomerActivity bind, int typeId, String keyword) {
        // Choosing the search type first decides which field the keyword is searched in.
        tap(bind, typeId);
        type(bind, R.id.add_customer_search_et, keyword);
        tap(bind, R.id.add_customer_search_btn);
    }

    private static void pick(BindCustomerActivity bind, String code) {
        // Picks the first search result, which must show the code.
        tap(row(bind, R.id.search_customer_result_rv, 0, code));
        idleFor(1);
    }

    /** Sends the code to the customer's telephone and enters it, or a wrong one. */
    private void enterCode(BindCustomerActivity bind, String telephone, boolean right) {
        tap(bind, R.id.bind_customer_get_message_tv);
        waitFor("the SMS code", () -> server.lastSmsCode(telephone) != null);
        String code = server.lastSmsCode(telephone);
        // A wrong code is always different from the real one: "000000" unless the real code is
        // "000000", then "111111".
        type(bind, R.id.bind_customer_message_et, right ? code : code.equals("000000") ? "111111" : "000000");
    }

    @Test
    public void bindFromHomeTab() {
        // A user with no customer starts on the home tab's empty state with its bind button.
        MainActivity main = home(USER_WITHOUT_CUSTOMER);
        tap(main, R.id.home_bind_customer_btn);
        BindCustomerActivity bind = next(BindCustomerActivity.class);
        search(bind, R.id.mobile_search_type_rl, "13800000012");
        pick(bind, "1002000003");
        assertTrue(text(bind).contains("1002000003"));
        // Picking a result hides the search box.
        assertEquals(View.GONE, bind.findViewById(R.id.add_customer_search_ll).getVisibility());

        enterCode(bind, "13800000012", true);
        View bindButton = bind.findViewById(R.id.bind_customer_button);
        // The bind button is enabled only after the server has accepted the SMS code.
        waitFor("the code check", bindButton::isEnabled);
        type(bind, R.id.bind_customer_group_name_et, "商铺");
        tap(bind, R.id.bind_customer_button);
        waitToast("绑定成功");
        assertTrue(bind.isFinishing());

        waitFor("the home tab showing the new customer", () -> "王五 1002000003".equals(customerShown(main)));
        // The top bar with the customer appears once a customer is bound.
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_top_ll).getVisibility());
        // The group name typed on the bind screen is stored with the binding.
        assertEquals("商铺", SimpleCustomerModel.Companion.getInstance().getCustomerList().getValue().get(0).getConsumerGroupName());
        assertEquals(1, server.getStore().where("bindings", "consumerid", 2).size());
    }

    @Test
    public void bindScreenMessages() {
        MainActivity main = home(USER);
        tap(main, R.id.home_customer_manage_ll);
        tap(next(CustomerManageActivity.class), R.id.add_customer_iv);
        BindCustomerActivity bind = next(BindCustomerActivity.class);
        // An empty keyword is refused before any request.
        tap(bind, R.id.add_customer_search_btn);
        assertEquals("请填写搜索关键字", ShadowToast.getTextOfLatestToast());

        // A code with no customer shows the toast and the empty state.
        search(bind, R.id.code_search_type_rl, "0000000000");
        waitToast("未查询到户号信息");
        assertEquals(View.VISIBLE, bind.findViewById(R.id.loading_empty_ll).getVisibility());

        // A customer this user already has is refused when picked.
        search(bind, R.id.code_search_type_rl, "1001000001");
        pick(bind, "1001000001");
        assertEquals("您已绑定该户号，请勿重复绑定", ShadowToast.getTextOfLatestToast());

        // Searching by meter number finds the customer that owns the meter.
        search(bind, R.id.meter_search_type_rl, "E2024000301");
        pick(bind, "1002000003");
        enterCode(bind, "13800000012", false);
        waitToast(bind.getString(R.string.message_error));
        // After a wrong code the bind button stays off and a new code can be requested.
        assertFalse(bind.findViewById(R.id.bind_customer_button).isEnabled());
        assertTrue(bind.findViewById(R.id.bind_customer_get_message_tv).isEnabled());

        // Entering the sent code afterwards still passes the check.
        type(bind, R.id.bind_customer_message_et, server.lastSmsCode("13800000012"));
        waitFor("the code check", bind.findViewById(R.id.bind_customer_button)::isEnabled);
        type(bind, R.id.bind_customer_group_name_et, "");
        tap(bind, R.id.bind_customer_button);
        // An empty group name is refused on the screen, so the server still holds only the two
        // seeded bindings.
        assertEquals("请输入备注名", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.getStore().where("bindings", "consumerid", 1).size());
    }

    @Test
    public void bindAnotherFromCustomerManagement() {
        MainActivity main = home(USER);
        tap(main, R.id.home_customer_manage_ll);
        CustomerManageActivity manage = next(CustomerManageActivity.class);
        tap(manage, R.id.add_customer_iv);
        BindCustomerActivity bind = next(BindCustomerActivity.class);
        search(bind, R.id.code_search_type_rl, "1002000003");
        pick(bind, "1002000003");
        enterCode(bind, "13800000012", true);
        waitFor("the code check", bind.findViewById(R.id.bind_customer_button)::isEnabled);
        tap(bind, R.id.bind_customer_button);
        waitToast("绑定成功");
        assertTrue(bind.isFinishing());

        // Customer management refreshes its list after the bind screen closes; its third row is
        // the new binding.
        waitFor("the new row in customer management", () -> rows(manage, R.id.customer_manager_rv) == 3);
        assertTrue(text(manage), text(manage).contains("1002000003"));
        assertEquals(3, server.getStore().where("bindings", "consumerid", 1).size());
    }

    @Test
    public void switchCurrentCustomer() {
        MainActivity main = home(USER);
        waitFor("the first customer", () -> "张三 1001000001".equals(customerShown(main)));
        // as a user would, switch once the first customer's meters are shown: a switch while they
        // still load mixes the two loads (MeterViewModel shares one scratch list between them)
        waitFor("the first customer's meters", () -> text(main.findViewById(R.id.home_meter_indicator)).contains("燃气表"));
        tap(main, R.id.home_customer_info_ll);
        CustomerListActivity list = next(CustomerListActivity.class);
        // The seeded user has two bound customers.
        assertEquals(2, rows(list, R.id.customer_list_rv));
        tap(row(list, R.id.customer_list_rv, 1, "父母家"));
        idleFor(1);
        // Picking a customer closes the list.
        assertTrue(list.isFinishing());

        waitFor("the home tab showing the chosen customer", () -> "李四 1001000002".equals(customerShown(main)));
        // The second customer's meter tabs start with electricity and water and have no gas meter,
        // which the first one shows.
        waitFor("its meters", () -> text(main.findViewById(R.id.home_meter_indicator)).startsWith("电表\n水表\n")
                && !text(main.findViewById(R.id.home_meter_indicator)).contains("燃气表"));
    }

    @Test
    public void renameAndUnbindInCustomerManagement() {
        MainActivity main = home(USER);
        tap(main, R.id.home_customer_manage_ll);
        CustomerManageActivity manage = next(CustomerManageActivity.class);
        // Each binding is one row.
        assertEquals(2, rows(manage, R.id.customer_manager_rv));

        // Tapping a row opens the rename screen filled with that binding's group name.
        tap(row(manage, R.id.customer_manager_rv, 1, "父母家"));
        // Lets the delayed navigation run before the next screen is looked up.
        idleFor(1);
        UpdateGroupNameActivity rename = next(UpdateGroupNameActivity.class);
        EditText name = rename.findViewById(R.id.update_group_name_et);
        assertEquals("父母家", name.getText().toString());
        type(name, "爸妈家");
        tap(rename, R.id.update_group_name_button);
        waitToast("备注名修改成功");
        assertTrue(rename.isFinishing());
        // Customer management refreshes after the rename screen closes.
        waitFor("the renamed row", () -> text(manage).contains("爸妈家"));

        // cancelling the popup keeps the binding; confirming removes it
        tap(row(manage, R.id.customer_manager_rv, 0, "我的家").findViewById(R.id.item_customer_unbind_button));
        idleFor(1);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        // The popup names the binding it is about to remove.
        assertTrue(text(popup.getContentView()).contains("我的家"));
        tap(popup.getContentView().findViewById(R.id.unbind_cancel_btn));
        idleFor(1);
        // Cancelling sends no request, so the server still holds both bindings.
        assertEquals(2, server.getStore().where("bindings", "consumerid", 1).size());

        tap(row(manage, R.id.customer_manager_rv, 0, "我的家").findViewById(R.id.item_customer_unbind_button));
        idleFor(1);
        popup = shadowOf(app()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.unbind_btn));
        // The list shrinks once the server has removed the binding.
        waitFor("the list without the unbound customer", () -> rows(manage, R.id.customer_manager_rv) == 1);
        assertFalse(text(manage).contains("我的家"));
        // the unbound customer was the current one: the home tab moves to the remaining one
        waitFor("the home tab", () -> "李四 1001000002".equals(customerShown(main)));
    }
}
