/*
 * Runs a three-page introduction in a ViewPager and then leads to the login screen. initView
 * inflates the three page layouts and finds their image views, plus the start button on the last
 * page. initData puts the pages into a ViewPagerAdapter and uses Glide to load one remote image
 * into each page. Page changes and tag-based clicks only update currentIndex, kept within 0 to
 * viewCount - 1. Tapping the start button saves isFirstUse as false, opens LoginActivity and
 * closes this activity.
 */
package com.melnonia.energytrade.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.melnonia.energytrade.R
import com.melnonia.energytrade.utils.MyHttpUtils
import com.melnonia.energytrade.viewmodel.UserViewModel
import com.melnonia.energytrade.widget.ViewPagerAdapter
import ke.core.activity.BaseActivity
import ke.core.manager.PreferencesManager
import kotlinx.android.synthetic.main.activity_guide.*

class GuideActivity: BaseActivity(R.layout.activity_guide),
    View.OnClickListener, ViewPager.OnPageChangeListener {

    // Must match the number of pages added in initData, because setCurView and setCurDot use it as
    // the upper bound.
    private val viewCount = 3
    // Only setCurDot writes this value; it holds the last accepted page position.
    private var currentIndex = 0

    private lateinit var guide1: ImageView
    private lateinit var guide2: ImageView
    private lateinit var guide3: ImageView
    private lateinit var startBtn: TextView

    private var views = ArrayList<View>()
    private lateinit var view1: View
    private lateinit var view2: View
    private lateinit var view3: View

    private lateinit var vpAdapter: ViewPagerAdapter

    private lateinit var userViewModel: UserViewModel

    override fun initConfig() {
        setTitleViewID(1)
    }

    override fun initListener() {
        viewpager_guide.setOnPageChangeListener(this)

        startBtn.setOnClickListener {
            startButton()
        }
    }

    override fun initView() {
        userViewModel = ViewModelProviders.of(this).get(UserViewModel::class.java)

        val li = LayoutInflater.from(this)
        view1 = li.inflate(R.layout.guide_view01, null)
        view2 = li.inflate(R.layout.guide_view02, null)
        view3 = li.inflate(R.layout.guide_view03, null)

        guide1 = view1.findViewById(R.id.guide_1)
        guide2 = view2.findViewById(R.id.guide_2)
        guide3 = view3.findViewById(R.id.guide_3)

        // The start button is inside the third page, so the user can only tap it after reaching
        // the last page.
        startBtn = view3.findViewById(R.id.startBtn)

    }

    override fun initData() {
        views.add(view1)
        views.add(view2)
        views.add(view3)

        vpAdapter = ViewPagerAdapter(views)
        viewpager_guide.adapter = vpAdapter

        // Glide.with(this) ties each load to this activity's lifecycle. The images load
        // asynchronously after the adapter is already set.
        Glide.with(this).load(MyHttpUtils.GUIDE_1).into(guide1)
        Glide.with(this).load(MyHttpUtils.GUIDE_2).into(guide2)
        Glide.with(this).load(MyHttpUtils.GUIDE_3).into(guide3)

        vpAdapter.notifyDataSetChanged()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        setCurDot(position)
    }

    override fun onClick(v: View) {
        // Expects the clicked view's tag to hold an Int page index; any other tag makes the cast
        // throw.
        val position = v.tag as Int
        setCurView(position)
        setCurDot(position)
    }

    private fun setCurView(position: Int) {
        if (position < 0 || position >= viewCount)
            return
        viewpager_guide.currentItem = position
    }

    private fun setCurDot(positon: Int) {
        // Ignores out-of-range positions and the page that is already current. For example, with
        // viewCount 3, position 2 is stored but 3 is rejected because it exceeds viewCount - 1.
        if (positon < 0 || positon > viewCount -1 || currentIndex ==positon){
            return
        }

        currentIndex =positon
    }

    override fun widgetClick(view: View?) {

    }

    private fun startButton() {
        // The preference key string must match wherever this flag is read.
        PreferencesManager.putBoolean(this, "isFirstUse", false)

        openActivity(LoginActivity::class.java)
        closeActivity(this)
    }
}
