/*
 * Hosts the customer-binding navigation graph and drives its custom title bar from the
 * CustomerViewModel it obtains. The view model's currentPage decides what the title bar shows:
 * page 1 shows a fixed title, and any other page shows the search box. The search button copies
 * the keyword into the view model and starts the search. The back button and the system back key
 * step currentPage down and pop the navigation stack, or close the activity on page 0. The
 * bindFlag result shows a toast and closes the activity only on success.
 */
package com.melnonia.energytrade.ui.home.bindcustomer

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.ActivityBindCustomerBinding
import com.melnonia.energytrade.viewmodel.CustomerViewModel
import ke.core.activity.BaseActivity

class BindCustomerActivity : BaseActivity() {

    private lateinit var viewBinding: ActivityBindCustomerBinding
    private lateinit var customerViewModel: CustomerViewModel
    /**
     * Local copy of the view model's currentPage, kept in step by the observer below; 0 is the
     * first page, where going back closes the activity.
     */
    private var currentPage = 0

    override fun initViewBinding() {
        viewBinding = ActivityBindCustomerBinding.inflate(layoutInflater)
        setViewBindingID(viewBinding)
    }

    override fun initConfig() {
        setTitleViewID(R.id.bind_customer_title)
        setStatusBarDarkFont(true)
    }

    override fun initView() {
        customerViewModel = ViewModelProvider(this)[CustomerViewModel::class.java]
    }

    override fun initData() {
        viewBinding.bindCustomerTitle.addCustomerTitleTv.text = getString(R.string.bing_customer_title)

        // Null values are ignored. Page 1 shows the title text; every other value, including 0 and
        // 2, shows the search box instead.
        customerViewModel.currentPage.observe(this) {
            it?.let {
                currentPage = it
                if (currentPage == 1) {
                    viewBinding.bindCustomerTitle.addCustomerTitleTv.visibility = View.VISIBLE
                    viewBinding.bindCustomerTitle.addCustomerSearchLl.visibility = View.GONE
                } else {
                    viewBinding.bindCustomerTitle.addCustomerTitleTv.visibility = View.GONE
                    viewBinding.bindCustomerTitle.addCustomerSearchLl.visibility = View.VISIBLE
                }
            }
        }

        // A false value only shows the failure toast, so the user stays on the current page and
        // can retry.
        customerViewModel.bindFlag.observe(this) {
            if (it){
                showToast("绑定成功")
                closeActivity(this)
            }else{
                showToast("绑定失败")
            }

        }
    }

    override fun initListener() {
        viewBinding.bindCustomerTitle.addCustomerSearchBtn.setOnClickListener(this)
        viewBinding.bindCustomerTitle.addCustomerBackRl.setOnClickListener(this)
        // Returning false leaves the Enter key event unconsumed, so the field still handles it.
        // This listener only hides the keyboard.
        viewBinding.bindCustomerTitle.addCustomerSearchEt.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                hideSoftInput()
            }
            return@setOnKeyListener false
        }
    }

    override fun widgetClick(v: View?) {
        when(v?.id){
            R.id.add_customer_search_btn ->{
                // isEmpty only checks length, so a keyword of spaces passes and is searched.
                if (TextUtils.isEmpty(viewBinding.bindCustomerTitle.addCustomerSearchEt.text.toString())){
                    showToast("请填写搜索关键字")
                    return
                }
                customerViewModel.searchStr.value = viewBinding.bindCustomerTitle.addCustomerSearchEt.text.toString()
                customerViewModel.searchCustomer(this)
                hideSoftInput()
            }

            R.id.add_customer_back_rl ->{
                hideSoftInput()
                // On page 0 the activity closes. Otherwise, for example from page 2, the view
                // model is set to 1, which makes the observer show the title again, and then the
                // navigation stack is popped.
                if (currentPage == 0)
                    closeActivity(this)
                else{
                    customerViewModel.currentPage.value = currentPage - 1
                    onSupportNavigateUp()
                }
            }
        }
    }

    //页面返回键
    override fun onBackPressed() {
        // Same steps as the title bar's back button, so both kinds of back stay in step with
        // currentPage.
        hideSoftInput()
        if (currentPage == 0)
            closeActivity(this)
        else{
            customerViewModel.currentPage.value = currentPage - 1
            onSupportNavigateUp()
        }
    }

    /**
     * Returns false when the nav host fragment is not found. Otherwise it returns navigateUp's
     * result, which is false when the graph is already at its start destination.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = supportFragmentManager.findFragmentById(R.id.nav_bind_customer_fragment)
            ?: return false
        return NavHostFragment.findNavController(navController).navigateUp()
    }

}
