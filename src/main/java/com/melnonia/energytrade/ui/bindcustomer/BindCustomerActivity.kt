/*
 * Hosts the customer-binding navigation pages and switches its header between a search bar and a
 * title based on the page index held in CustomerViewModel. initView creates the view model that
 * initData observes, so initView must run first. Back handling writes currentPage - 1 into the
 * view model before popping the navigation stack, and the observer copies the new index back into
 * currentPage. Searches and bind results also go through the view model.
 */
package com.melnonia.energytrade.ui.bindcustomer

import android.os.Build
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import com.melnonia.energytrade.R
import com.melnonia.energytrade.viewmodel.CustomerViewModel
import ke.core.activity.BaseActivity

/**
 *@description:绑定客户
 */

class BindCustomerActivity : BaseActivity(R.layout.activity_bind_customer) {

    /**
     * Local copy of customerViewModel.currentPage, set only by the observer in initData. A value
     * of 0 means the first page, where back closes the activity.
     */
    private var currentPage = 0
    private lateinit var customerViewModel: CustomerViewModel

    override fun widgetClick(view: View?) {
        when(view?.id){
            R.id.add_customer_back_rl -> {
                hideSoftInput()
                if(currentPage == 0){
                    closeActivity(this)
                }else{
                    // Going back from page 1 sets the index to 0, so the observer shows the search
                    // bar again before navigateUp pops the fragment.
                    customerViewModel.currentPage.value = currentPage -1
                    onSupportNavigateUp()
                }
            }
            R.id.add_customer_search_btn -> {
                // An empty keyword stops here with a toast, leaving searchStr unchanged and
                // starting no search.
                if(TextUtils.isEmpty(findViewById<EditText>(R.id.add_customer_search_et).text.toString())){
                    showToast("请填写搜索关键字")
                    return
                }
                customerViewModel.searchStr.value = findViewById<EditText>(R.id.add_customer_search_et).text.toString()
                customerViewModel.searchCustomer(this)
                hideSoftInput()
            }
        }

    }

    /**
     * Uses the same steps as the header back button, so the hardware back key and the header
     * button move between pages the same way.
     */
    override fun onBackPressed() {
        hideSoftInput()
        if(currentPage == 0){
            closeActivity(this)
        }else{
            customerViewModel.currentPage.value = currentPage -1
            onSupportNavigateUp()
        }
    }


    override fun initListener() {
        findViewById<TextView>(R.id.add_customer_search_btn).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.add_customer_back_rl).setOnClickListener(this)
        findViewById<EditText>(R.id.add_customer_search_et).setOnKeyListener { _, keyCode, _ ->
            when(keyCode){
                KeyEvent.KEYCODE_ENTER ->{
                    hideSoftInput()
                }
            }
            // Returning false leaves the key event unconsumed, so Enter hides the keyboard and
            // still reaches the field's own handling.
            return@setOnKeyListener false
        }

    }

    override fun initData() {
        findViewById<TextView>(R.id.add_customer_title_tv).text = getString(R.string.bing_customer_title)
        customerViewModel.currentPage.observe(this){
            if (it != null) {
                currentPage = it
                // Page 1 shows the title and hides the search bar. Any other index, including 0,
                // shows the search bar instead.
                if (it == 1) {
                    findViewById<TextView>(R.id.add_customer_title_tv).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.add_customer_search_ll).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.add_customer_title_tv).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.add_customer_search_ll).visibility = View.VISIBLE
                }
            }
        }

        customerViewModel.bindFlag.observe(this){
            if(it){
                showToast("绑定成功")
                closeActivity(this)
            }else{
                showToast("绑定失败")
            }
        }
    }

    override fun initConfig() {
        setTitleViewID(0)
    }

    override fun initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        customerViewModel = ViewModelProviders.of(this).get(CustomerViewModel::class.java)
    }


    override fun onSupportNavigateUp(): Boolean {
        // Returns false without navigating if the nav host fragment is not in the layout.
        val fragment = supportFragmentManager.findFragmentById(R.id.nav_bind_customer_fragment) ?: return false
        val navController = NavHostFragment.findNavController(fragment)
        return navController.navigateUp()
    }
}
