/*
 * Shows a three-page swipeable guide and then hands off to login. initView inflates the three page
 * layouts and finds each page's image view, plus the start button on the last page. initData puts
 * the pages into a ViewPagerAdapter and has Glide load one remote image into each page. Page
 * changes and clicks on tagged views both go through setCurDot, which records the selected page in
 * currentIndex. Tapping the start button stores false under "isFirstUse" and replaces this screen
 * with LoginActivity.
 */
package com.melnonia.energytrade.ui.login

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.ActivityGuideBinding
import com.melnonia.energytrade.utils.MyHttpUtils
import com.melnonia.energytrade.viewmodel.UserViewModel
import com.melnonia.energytrade.widget.ViewPagerAdapter

import ke.core.activity.BaseActivity
import ke.core.manager.PreferencesManager

import androidx.viewpager.widget.ViewPager

class GuideActivity : BaseActivity(), View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Bounds the position checks in setCurView and setCurDot, so it has to match the number of
     * pages added in initData.
     */
    private val viewCount = 3

    private lateinit var view1: View
    private lateinit var view2: View
    private lateinit var view3: View
    private lateinit var views: ArrayList<View>
    private lateinit var vpAdapter: ViewPagerAdapter
    /**
     * Last page recorded by setCurDot; it starts at page 0.
     */
    private var currentIndex = 0

    private lateinit var guide1: ImageView
    private lateinit var guide2: ImageView
    private lateinit var guide3: ImageView
    private lateinit var startBtn: TextView

    private lateinit var userViewModel: UserViewModel
    private lateinit var viewBinding: ActivityGuideBinding
    override fun initViewBinding() {
        viewBinding = ActivityGuideBinding.inflate(layoutInflater)
        setViewBindingID(viewBinding)
    }

    override fun initConfig() {
        setTitleViewID(1)
    }

    override fun initView() {
        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        val inflater = LayoutInflater.from(this)
        // Pages are inflated without a parent, so none of them is attached to a layout at this
        // point.
        view1 = inflater.inflate(R.layout.guide_view01, null)
        view2 = inflater.inflate(R.layout.guide_view02, null)
        view3 = inflater.inflate(R.layout.guide_view03, null)
        views = ArrayList()
        guide1 = view1.findViewById<View>(R.id.guide_1) as ImageView
        guide2 = view2.findViewById<View>(R.id.guide_2) as ImageView
        guide3 = view3.findViewById<View>(R.id.guide_3) as ImageView
        // The start button exists only on the third page, so it is looked up from view3.
        startBtn = view3.findViewById<View>(R.id.startBtn) as TextView
    }

    override fun initData() {
        // Relies on initView having created view1 to view3 first; the list order is the page
        // order, so index 0 is view1.
        views.add(view1)
        views.add(view2)
        views.add(view3)
        vpAdapter = ViewPagerAdapter(views)
        viewBinding.viewpagerGuide.setAdapter(vpAdapter)
        Glide.with(this)
            .load(MyHttpUtils.GUIDE_1)
            .into(guide1)
        Glide.with(this)
            .load(MyHttpUtils.GUIDE_2)
            .into(guide2)
        Glide.with(this)
            .load(MyHttpUtils.GUIDE_3)
            .into(guide3)
        vpAdapter.notifyDataSetChanged()
    }

    override fun initListener() {
        viewBinding.viewpagerGuide.setOnPageChangeListener(this)
        // This button, on the last page, is the only way out of the guide in this class.
        startBtn!!.setOnClickListener {
            startButton()
        }
    }

    override fun widgetClick(view: View?) {}

    override fun onPageScrollStateChanged(arg0: Int) {}

    override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}

    override fun onPageSelected(position: Int) {
        setCurDot(position)
    }

    override fun onClick(v: View) {
        // The clicked view's tag must hold an Int page index; that one index drives both the pager
        // and the recorded dot position.
        val position = v.tag as Int
        setCurView(position)
        setCurDot(position)
    }

    /**
     * 设置当前第几页
     */
    private fun setCurView(position: Int) {
        // Valid positions run from 0 up to viewCount - 1, which is 0, 1 or 2 for three pages; any
        // other value is ignored.
        if (position < 0 || position >= viewCount) {
            return
        }
        viewBinding.viewpagerGuide.setCurrentItem(position)
    }

    /**
     * 设置当前页码的状态
     */
    private fun setCurDot(positon: Int) {
        // Uses the same range as setCurView; repeating the current index also returns early, so
        // selecting page 2 twice changes nothing the second time.
        if (positon < 0 || positon > viewCount - 1 || currentIndex == positon) {
            return
        }
        currentIndex = positon
    }

    /**
     * 按钮点击事件
     */
    private fun startButton() {
        // The flag is written before navigating, so it is already stored when LoginActivity opens
        // and this activity closes.
        PreferencesManager.putBoolean(this, "isFirstUse", false)
        openActivity(LoginActivity::class.java)
        closeActivity(this)
    }
}
