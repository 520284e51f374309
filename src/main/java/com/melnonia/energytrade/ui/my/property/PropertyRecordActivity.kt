/*
 * Shows application records as four swipeable pages, each a RecordFragment given its page index,
 * under a tab indicator. initTitle builds parallel lists of titles and fragments and hands the
 * fragments to MyFragmentPagerAdapter. It then binds a CommonNavigator indicator to the same
 * ViewPager, so tabs come from mTitleList and pages from mFragmentList. curFragment follows the
 * selected page, and each page is refreshed via freshData when selected, plus once after startup
 * for the first page.
 */
package com.melnonia.energytrade.ui.my.property

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.ActivityPropertyRecordBinding
import com.melnonia.energytrade.viewmodel.MyViewModel
import com.melnonia.energytrade.widget.MyFragmentPagerAdapter
import com.melnonia.energytrade.widget.ScaleTransitionPagerTitleView
import ke.core.activity.BaseActivity
import ke.core.fragment.BaseFragment
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * Description: 属性申请记录
 */
class PropertyRecordActivity : BaseActivity() {
    private lateinit var viewBinding: ActivityPropertyRecordBinding
    private lateinit var myViewModel: MyViewModel
    private lateinit var myPagerAdapter: MyFragmentPagerAdapter
    private lateinit var titleAdapter: TitleAdapter//标题栏
    /**
     * Titles and fragments share indexes: title n labels page n, so both lists must keep the same
     * length and order.
     */
    private var mTitleList: ArrayList<String>? = null
    private var mFragmentList: ArrayList<BaseFragment>? = null
    /**
     * Set to page 0 at setup and updated on every selection; only RecordFragment instances are put
     * in the list, so the casts from BaseFragment hold.
     */
    private var curFragment: RecordFragment? = null
    override fun initViewBinding() {
        viewBinding = ActivityPropertyRecordBinding.inflate(layoutInflater)
        setViewBindingID(viewBinding)
    }

    override fun initConfig() {
        setTitleViewID(R.id.property_record_title)
        setStatusBarDarkFont(true)
    }

    override fun initView() {
        myViewModel = ViewModelProvider(this).get(MyViewModel::class.java)
        initTitle()
    }

    override fun initData() {
        viewBinding.propertyRecordTitle.titleBarTitleTv.text = "申请记录"
    }

    override fun initListener() {
        viewBinding.propertyRecordTitle.titleBarBackRl.setOnClickListener(this)
    }


    /**
     * Only the back area is registered in initListener, so v is expected non-null and other ids
     * are ignored.
     */
    override fun widgetClick(v: View?) {
        when (v!!.id) {
            R.id.title_bar_back_rl -> {
                closeActivity(this)
            }
        }
    }

    /** The page that the system restored with a recreated screen: the pager shows it, not a new one. */
    private fun restoredPage(position: Int) =
        supportFragmentManager.findFragmentByTag("android:switcher:${R.id.property_record_viewpager}:$position") as RecordFragment?

    //region 初始化ViewPager与顶部标题公用代码
    /**
     * 初始化标题
     */
    private fun initTitle() {
        mTitleList = ArrayList()
        (mTitleList as ArrayList<String>).add("公寓申请")
        (mTitleList as ArrayList<String>).add("退宿申请")
        (mTitleList as ArrayList<String>).add("车辆申请")
        (mTitleList as ArrayList<String>).add("维修申请")
        // Slot n takes the restored fragment if one exists, else RecordFragment(n), so list index
        // n matches pager position n and the tag looked up for it.
        mFragmentList = ArrayList()
        (mFragmentList as ArrayList<BaseFragment>).add(restoredPage(0) ?: RecordFragment(0))
        (mFragmentList as ArrayList<BaseFragment>).add(restoredPage(1) ?: RecordFragment(1))
        (mFragmentList as ArrayList<BaseFragment>).add(restoredPage(2) ?: RecordFragment(2))
        (mFragmentList as ArrayList<BaseFragment>).add(restoredPage(3) ?: RecordFragment(3))
        // ViewPager starts on item 0 and does not call onPageSelected for the initial item, so the
        // first page is set here and refreshed by the delayed post below.
        curFragment = mFragmentList!![0] as RecordFragment
        myPagerAdapter = MyFragmentPagerAdapter(supportFragmentManager, mFragmentList)
        viewBinding.propertyRecordViewpager.adapter = myPagerAdapter
        viewBinding.propertyRecordViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Called for swipes and for tab clicks alike; the page is refreshed each time it
            // becomes selected, not only the first time.
            override fun onPageSelected(position: Int) {
                curFragment = mFragmentList!![position] as RecordFragment
                curFragment!!.freshData()
            }
        })
        // Refreshes page 0 1000 ms after setup; the check skips it if the screen has closed by
        // then.
        Handler().postDelayed({ if (!isFinishing && !isDestroyed) curFragment!!.freshData() }, 1000)

        //标题栏
        titleAdapter = TitleAdapter()
        val commonNavigator = CommonNavigator(this)//创建Navigator
        commonNavigator.adapter = titleAdapter//设置标题栏配置器
        // After the bind below, the indicator follows the pager's scrolling and selection.
        viewBinding.propertyRecordIndicator.navigator = commonNavigator//绑定标题栏
        //绑定标题栏和ViewPager
        ViewPagerHelper.bind(viewBinding.propertyRecordIndicator, viewBinding.propertyRecordViewpager)
    }

    /**
     * 标题栏配置器
     */
    inner class TitleAdapter : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            // Zero tabs if the list is null; otherwise one per title, matching the four pages.
            return mTitleList?.size ?: 0
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val simplePagerTitleView = ScaleTransitionPagerTitleView(context, 16f, 14f)
            simplePagerTitleView.normalColor = Color.parseColor("#999999")//未选中颜色
            simplePagerTitleView.selectedColor = Color.parseColor("#070707")//选中颜色
            simplePagerTitleView.text = mTitleList?.get(index)
            // Setting currentItem makes the pager select that page, which in turn runs the refresh
            // in onPageSelected.
            simplePagerTitleView.setOnClickListener { viewBinding.propertyRecordViewpager.currentItem = index }
            return simplePagerTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            // MODE_EXACTLY draws the line at the fixed lineWidth below, 16 dp, instead of sizing
            // it to the title; height and corner radius are both 4 dp.
            indicator.mode = LinePagerIndicator.MODE_EXACTLY
            indicator.lineHeight = UIUtil.dip2px(context, 4.0)
            indicator.lineWidth = UIUtil.dip2px(context, 16.0)
            indicator.roundRadius = UIUtil.dip2px(context, 4.0)
            indicator.setColors(Color.parseColor("#070707"))//下划线颜色
            // Different interpolators for the start and end edges make them move at different
            // rates during a swipe, so the line changes length while moving between tabs.
            indicator.startInterpolator = AccelerateInterpolator()
            indicator.endInterpolator = DecelerateInterpolator(2f)
            return indicator
        }
    }
    //endregion
}
