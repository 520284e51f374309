/*
 * Hosts the app's four bottom-tab screens and handles app-wide back presses, permission results
 * and the update-install result. initView must run before initData, because it assigns the
 * lateinit userViewModel that initData reads. It builds the navigation graph in code around a
 * custom fragment navigator and links the bottom bar to it. Back presses go through a two-press
 * exit, using the isExist flag and a delayed handler message that clears it. showUpdatePopup sets
 * upgradePicker, which the result for request 201 dereferences when installation is refused.
 */
package com.melnonia.energytrade.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.melnonia.energytrade.R
import com.melnonia.energytrade.model.simple.SimpleCustomerModel
import com.melnonia.energytrade.popup.UpdatePopupWindow
import com.melnonia.energytrade.ui.application.ApplicationFragment
import com.melnonia.energytrade.ui.home.HomeFragment
import com.melnonia.energytrade.ui.my.MyFragment
import com.melnonia.energytrade.ui.trade.TradeFragment
import com.melnonia.energytrade.utils.MyApp
import com.melnonia.energytrade.utils.UpdateUtils
import com.melnonia.energytrade.viewmodel.UpdateModel
import com.melnonia.energytrade.viewmodel.UserViewModel
import com.melnonia.energytrade.widget.MyFragmentNavigator
import ke.core.activity.BaseActivity
import ke.core.manager.BaseActivityManager

class MainActivity : BaseActivity(R.layout.activity_main) {

    /**
     * Assigned in initView; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var userViewModel:UserViewModel
    /**
     * Stays null until showUpdatePopup runs, so the refusal branch of onActivityResult needs the
     * popup to have been shown first.
     */
    private var upgradePicker : UpdatePopupWindow? = null

    /**------  是否已按过一次返回键    **/
    private var isExist = false
    private val msgExitApp = 0
    /**
     * Receiving message msgExitApp, which is posted 1500 ms after the first back press, closes the
     * double-press window.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == msgExitApp) {
                isExist = false
            }
        }
    }

    override fun initConfig() {
        setTitleViewID(1)
        setStatusBarDarkFont(true)
    }

    override fun initData() {
        //更新版本
        userViewModel.getNowVersion(this)
    }

    override fun widgetClick(v: View?) {

    }

    override fun initListener() {
    }

    override fun initView() {
        userViewModel= ViewModelProviders.of(this).get(UserViewModel::class.java)
        /** -------------- Fragment底部导航栏 --------**/
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_main_fragment)!!
        val navController=NavHostFragment.findNavController(navHostFragment)
        //重写导航器Navigator
        val fragmentNavigator= MyFragmentNavigator(
            this@MainActivity,
            navHostFragment.childFragmentManager,
            navHostFragment.id)

        navController.navigatorProvider.let {navigatorProvider ->
            navigatorProvider.addNavigator(fragmentNavigator)
            navController.graph=initNavGraph(navigatorProvider,fragmentNavigator)
        }

        val navView: BottomNavigationView = findViewById(R.id.main_nav_view)

        // The usual navigation
        navView.setOnNavigationItemSelectedListener { item ->
            navController.navigate(item.itemId)
            return@setOnNavigationItemSelectedListener true
        }

        // The order must match the order of the item views in the menu, because clearToast pairs
        // index i with child i.
        val bottomNavMenuId= ArrayList<Int>().apply {
            add(R.id.navigation_home)
            add(R.id.navigation_trade)
            add(R.id.navigation_application)
            add(R.id.navigation_my)
        }

        clearToast(bottomNavMenuId)

    }


    /**
     * 创建路由图，导航到的节点
     */
    private fun initNavGraph(provider: NavigatorProvider, myFragmentNavigator: MyFragmentNavigator): NavGraph {

        // Every destination uses the fragment's fully qualified class name and a label from string
        // resources. Home is set as the start destination.
        val navGraph = NavGraph(NavGraphNavigator(provider))
        var destination = myFragmentNavigator.createDestination()
        destination.id = R.id.navigation_home
        destination.className = HomeFragment::class.java.canonicalName!!
        destination.label = getString(R.string.title_home)
        navGraph.
                addDestination(destination)

        destination = myFragmentNavigator.createDestination()
        destination.id = R.id.navigation_trade
        destination.className = TradeFragment::class.java.canonicalName!!
        destination.label = getString(R.string.title_trade)
        navGraph.addDestination(destination)

        destination = myFragmentNavigator.createDestination()
        destination.id = R.id.navigation_application
        destination.className = ApplicationFragment::class.java.canonicalName!!
        destination.label = getString(R.string.title_application)
        navGraph.addDestination(destination)

        destination = myFragmentNavigator.createDestination()
        destination.id = R.id.navigation_my
        destination.className = MyFragment::class.java.canonicalName!!
        destination.label = getString(R.string.title_my)
        navGraph.addDestination(destination)

        navGraph.startDestination = R.id.navigation_home

        return navGraph
    }

    /**
     * 双击退出应用
     */
    private fun exitApp() {
        // For example, a press at 0 s sets the flag and shows the toast. A second press at 1 s
        // clears the customer model and finishes all activities. A press at 2 s falls after the
        // reset, so it only shows the toast again.
        if (isExist) {
            SimpleCustomerModel.getInstance().clear()
            SimpleCustomerModel.getInstance().initAvailable = true
            BaseActivityManager.getAppManager().finishAllActivity()
        } else {
            isExist = true
            showToast(getString(R.string.exit_one_more_time))
            handler.sendEmptyMessageDelayed(msgExitApp, 1500)
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApp()
            // Returning false without calling super keeps the back key from finishing this
            // activity; other keys still reach super.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 底部导航栏长按toast
     * */
    private fun clearToast(ints: ArrayList<Int>) {
        val bottomNavigationView: BottomNavigationView =
            findViewById(R.id.main_nav_view)
        // This assumes the first child of the BottomNavigationView is the menu view group.
        // Returning true from the long-click listener consumes the long press, so the default
        // long-press popup does not appear.
        val bottomNavigationMenuView = bottomNavigationView.getChildAt(0) as ViewGroup
        for (i in ints.indices) {
            val item = bottomNavigationMenuView.getChildAt(i)
            item.findViewById<View>(ints[i]).setOnLongClickListener { true }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //安装未知应用权限回调
        if (requestCode == 201) {
            if (resultCode == Activity.RESULT_OK) {
                UpdateUtils.installAPK()
            } else {
                //取消安装时升级窗口取消dismiss
                upgradePicker!!.dismiss()
                showToast("您未授予安装权限，安装失败")
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        //通过requestCode判断申请类型
        if (requestCode == 102) {
            // The permission-shown flag is recorded whether or not the permission was granted.
            MyApp.setShowPermission("readAndWrite", true)
            // 检查该权限是否已经获取
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // vercode is parsed as a Double and truncated to Int. For example, "12.0" becomes
                // 12, which beats a stored 11 and gives 4, while an equal 12 gives 3. A
                // non-numeric vercode throws NumberFormatException.
                if (UpdateModel.getInstance().vercode.toDouble()
                        .toInt() > MyApp.getUpdateVersionNum(this)
                ) {
                    userViewModel.upgradeShow.value=4
                } else {
                    userViewModel.upgradeShow.value=3
                }

            } else {
                showToast("您未开启权限，无法使用版本升级等相关功能")
                userViewModel.upgradeShow.value=2
            }
        }
    }

    /**
     * 添加弹出版本升级框
     */
     fun showUpdatePopup() {
        // Each call creates a new popup and replaces the field.
        upgradePicker= UpdatePopupWindow(this@MainActivity)
        upgradePicker!!.setOnDismissListener{
            // When clickRes is 0, the value is set to 3 only if it is not already 3, because
            // setting a LiveData value notifies observers even when the value is unchanged.
            if (upgradePicker!!.clickRes == 0) {
                if (userViewModel.upgradeShow.value != 3){
                    userViewModel.upgradeShow.value=3
                }
            }
            window.attributes = window.attributes.apply {
                alpha = 1f
            }
        }
        // The window is dimmed to 0.4 while the popup shows, and the dismiss listener restores it
        // to 1.
        window.attributes = window.attributes.apply {
            alpha = 0.4f
        }
        upgradePicker!!.showAtLocation(window.decorView, Gravity.CENTER, 0, 0)
    }






}
