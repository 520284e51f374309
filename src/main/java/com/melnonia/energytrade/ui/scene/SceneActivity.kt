/*
 * Shows the user's scenes in two tabs, manual at page 0 and automatic at page 1, above a
 * two-column grid of template scenes, all loaded through SceneViewModel LiveData. The ViewPager
 * holds two empty fragments and only drives the tab indicator and the `mode` field; a page change
 * clears scene_rv and reloads that tab's list. Each list observer drops updates that do not match
 * the current mode. Tapping a template, an existing scene or the add icon opens AddSceneActivity
 * with request code 101, and an OK result reloads the current tab. Running or toggling a scene
 * calls doScene and opens a DoScenePopup that the doFlag LiveData updates; closing it reloads the
 * list and undims the window.
 */
package com.melnonia.energytrade.ui.scene

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.melnonia.energytrade.R
import com.melnonia.energytrade.model.scene.ModeSceneModel
import com.melnonia.energytrade.model.scene.MySceneModel
import com.melnonia.energytrade.popup.DoScenePopup
import com.melnonia.energytrade.utils.MyHttpUtils
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.viewmodel.SceneViewModel
import com.melnonia.energytrade.widget.EmptyFragment
import com.melnonia.energytrade.widget.MyFragmentPagerAdapter
import com.melnonia.energytrade.widget.ScaleTransitionPagerTitleView
import com.melnonia.energytrade.widget.roundimage.RoundedImageView

import kotlinx.android.synthetic.main.activity_scene.*

import ke.core.activity.BaseActivity
import ke.core.fragment.BaseFragment
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.recycler.OnItemClickListener

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class SceneActivity : BaseActivity(R.layout.activity_scene) {
    /**
     * Nullable so MyAdapter.getCount can report 0 tabs if the indicator asks before initView fills
     * it.
     */
    private var mTitleList: ArrayList<String>? = null
    private lateinit var mFragmentList: ArrayList<BaseFragment>
    private lateinit var myPagerAdapter: MyFragmentPagerAdapter
    private lateinit var myAdapter: MyAdapter
    private lateinit var modeSceneAdapter: ModeSceneAdapter
    private lateinit var sceneViewModel: SceneViewModel
    /**
     * Current tab and scene kind: 0 manual, 1 automatic, always equal to the selected ViewPager
     * page index; it is sent to loadMyScene and doScene and gates both list observers.
     */
    private var mode = 0
    private lateinit var sceneAdapter: SceneAdapter
    /**
     * Popup opened most recently, or null before the first run; the doFlag observer forwards
     * results to it.
     */
    private var doPicker: DoScenePopup? = null
    private lateinit var requestOptions: RequestOptions
    /**
     * Scratch list shared by every SceneAdapter bind; it is cleared and refilled on each bind, so
     * its contents are only meaningful during one setVHData call.
     */
    private lateinit var ivList: ArrayList<ImageView?>
    override fun initConfig() {
        setTitleViewID(0)
    }

    override fun initView() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep the
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }

        // Scoped to this activity, so the same SceneViewModel and its LiveData outlive
        // configuration changes.
        sceneViewModel = ViewModelProviders.of(this).get(SceneViewModel::class.java)
        // Options applied to every template image: kept in Glide's disk cache but not in its
        // memory cache.
        requestOptions = RequestOptions()
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL)
        requestOptions.skipMemoryCache(true)
        // Title order must match page order and the meaning of mode: index 0 is manual, index 1 is
        // automatic.
        mTitleList = ArrayList()
        mTitleList!!.add(getString(R.string.scene_mau))
        mTitleList!!.add(getString(R.string.scene_auto))

        // Two placeholder pages give the ViewPager something to swipe; the scene rows themselves
        // are drawn by scene_rv, not by these fragments.
        mFragmentList = ArrayList()
        mFragmentList.add(EmptyFragment())
        mFragmentList.add(EmptyFragment())

        myPagerAdapter = MyFragmentPagerAdapter(supportFragmentManager, mFragmentList)
        scene_type_viewpager.adapter = myPagerAdapter

        myAdapter = MyAdapter()
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = myAdapter
        scene_type_indicator.navigator = commonNavigator
        // Forwards the pager's scroll and selection events to the indicator so the underline
        // follows swipes.
        ViewPagerHelper.bind(scene_type_indicator, scene_type_viewpager)

        modeSceneAdapter = ModeSceneAdapter()
        scene_mode_rv.layoutManager = GridLayoutManager(this, 2)
        scene_mode_rv.adapter = modeSceneAdapter

        sceneAdapter = SceneAdapter()
        scene_rv.layoutManager = LinearLayoutManager(this)
        scene_rv.adapter = sceneAdapter
    }


    override fun initData() {
        title_bar_scene_title_tv.text = getString(R.string.scene)
        // Template scenes are requested once; LiveData delivers the latest value when observed, so
        // the observer can be added after the load call.
        sceneViewModel.loadModeScene(this)
        sceneViewModel.modeSceneList.observe(this, Observer {
            it?.let {
                modeSceneAdapter.setList(MyUtils.transListToLinkedList(it))
            }
        })
        // Must exist before the first SceneAdapter bind, which is why it is created before
        // loadMyScene.
        ivList = ArrayList()
        sceneViewModel.loadMyScene(this, mode)
        sceneViewModel.mauSceneList.observe(this, Observer {
            // Ignores manual-list results while the automatic tab is shown. If the user moves to
            // page 1 while a mode-0 request is still running, mode is 1 when it arrives, so the
            // row list is left alone.
            if (mode != 0) return@Observer
            it?.let {
                sceneAdapter.setList(MyUtils.transListToLinkedList(it))
            } ?: let {
                sceneAdapter.removeAll()
            }
        })
        // Mirror of the manual observer: applies only while mode is 1, and a null list empties the
        // adapter.
        sceneViewModel.atoSceneList.observe(this, Observer {
            if (mode != 1) return@Observer
            it?.let {
                sceneAdapter.setList(MyUtils.transListToLinkedList(it))
            } ?: let {
                sceneAdapter.removeAll()
            }
        })
        // Forwards each run result to the open popup's text; it is ignored while doPicker is still
        // null.
        sceneViewModel.doFlag.observe(this, Observer {
            doPicker?.updateTv(it)
        })
    }

    override fun initListener() {
        title_bar_scene_back_rl.setOnClickListener(this)
        title_bar_scene_log_rl.setOnClickListener(this)
        add_scene_iv.setOnClickListener(this)
        // Template tap: type 2 with the template's display_mode and the whole model passed as a
        // Serializable.
        modeSceneAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View?, item: Any?, position: Int, itemId: Long) {
                item as ModeSceneModel
                val bun = Bundle()
                bun.putInt("type", 2)
                bun.putInt("display_mode", item.display_mode)
                bun.putSerializable("model", item)
                openActivity(AddSceneActivity::class.java, bun, 101)
            }
        })
        // Existing scene tap: type 1 with the scene id and the current mode, so the editor knows
        // which kind of scene it loads.
        sceneAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View?, item: Any?, position: Int, itemId: Long) {
                item as MySceneModel
                val bun = Bundle()
                bun.putInt("type", 1)
                bun.putInt("scene_id", item.id)
                bun.putInt("scene_mode", mode)
                bun.putInt("display_mode", item.display_mode)
                openActivity(AddSceneActivity::class.java, bun, 101)
            }
        })
        scene_type_viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Sets mode before reloading so the matching observer accepts the new tab's result;
            // removeAll empties the list at once so rows from the other tab are not shown
            // meanwhile.
            override fun onPageSelected(position: Int) {
                mode = position
                sceneAdapter.removeAll()
                sceneViewModel.loadMyScene(this@SceneActivity, mode)
            }
        })
    }

    /**
     * Assumes a non-null view; only the three ids registered in initListener are handled, and any
     * other id does nothing.
     */
    override fun widgetClick(v: View?) {
        when (v!!.id) {
            R.id.title_bar_scene_back_rl -> {
                closeActivity(this)
            }
            R.id.title_bar_scene_log_rl -> {
                openActivity(SceneLogActivity::class.java)
            }
            R.id.add_scene_iv -> {
                val bun = Bundle()
                // Type 0 opens the editor for a new, empty scene.
                bun.putInt("type", 0)
                openActivity(AddSceneActivity::class.java, bun, 101)
            }
        }
    }

    /**
     * Request 101 is shared by all three AddSceneActivity launches; only RESULT_OK triggers the
     * toast and a reload of the current tab.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            showToast(getString(R.string.scene_update))
            sceneViewModel.loadMyScene(this, mode)
        }
    }

    /**
     * Each call builds a new popup and replaces doPicker. The window is dimmed to alpha 0.4 while
     * it shows; dismissing it restores alpha 1 and reloads the list so each row's state matches
     * the server again.
     */
    private fun showDoPopup(name: String, scene_mode: Int, check: Boolean) {
        doPicker = DoScenePopup(this, name, scene_mode, check)
        doPicker!!.setOnDismissListener {
            sceneViewModel.loadMyScene(this, mode)
            val lp: WindowManager.LayoutParams = window.attributes
            lp.alpha = 1f
            window.attributes = lp
        }
        // dim the activity while the popup is shown
        val lp: WindowManager.LayoutParams = window.attributes
        lp.alpha = 0.4f
        window.attributes = lp
        doPicker!!.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }


    /**
     * Hides all five icon slots, then fills and shows one slot for each of the first five appType
     * codes: 1 television, 2 air, 3 fridge, 4 washer, 5 water heater. For example, [2, 4] shows
     * air and washer in slots 0 and 1 and keeps slots 2 to 4 hidden. With seven codes only the
     * first five show, and an empty list hides every slot. A code outside 1 to 5 still makes its
     * slot visible but does not set its image.
     */
    private fun selectImg(local: MySceneModel, list: ArrayList<ImageView?>) {
        list.forEach {
            it!!.visibility = View.GONE
        }
        // Throws if appType is null.
        local.appType!!.run {
            if (this.size > 0) {
                if (this.size < 5) {
                    for (i in this.indices) {
                        when (this[i]) {
                            1 -> {
                                list[i]!!.setImageResource(R.mipmap.appliance_type_television)
                            }
                            2 -> {
                                list[i]!!.setImageResource(R.mipmap.appliance_type_air)
                            }
                            3 -> {
                                list[i]!!.setImageResource(R.mipmap.appliance_type_fridges)
                            }
                            4 -> {
                                list[i]!!.setImageResource(R.mipmap.appliance_type_wash)
                            }
                            5 -> {
                                list[i]!!.setImageResource(R.mipmap.appliance_type_water_heater)
                            }
                        }
                        list[i]!!.visibility = View.VISIBLE
                    }
                } else {
                    for (i in 0..4) {
                        when (this[i]) {
                            1 -> {
                                list[i]!!.setImageResource(R.mipmap.appliance_type_television)
                            }
                            2 -> {
                                list[i]!!.setImageResource(R.mipmap.appliance_type_air)
                            }
                            3 -> {
                                list[i]!!.setImageResource(R.mipmap.appliance_type_fridges)
                            }
                            4 -> {
                                list[i]!!.setImageResource(R.mipmap.appliance_type_wash)
                            }
                            5 -> {
                                list[i]!!.setImageResource(R.mipmap.appliance_type_water_heater)
                            }
                        }
                        list[i]!!.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Supplies tab titles and the underline indicator to the CommonNavigator.
     */
    inner class MyAdapter : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return if (mTitleList == null) 0 else mTitleList!!.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val simplePagerTitleView = ScaleTransitionPagerTitleView(context, 20f, 14f)
            simplePagerTitleView.normalColor = Color.parseColor("#999999")
            simplePagerTitleView.selectedColor = Color.parseColor("#070707")
            simplePagerTitleView.text = mTitleList?.get(index)
            // Clicking a title changes the pager page, which runs onPageSelected and reloads the
            // list for that tab.
            simplePagerTitleView.setOnClickListener {
                scene_type_viewpager.currentItem = index
            }
            return simplePagerTitleView
        }

        override fun getIndicator(context: Context?): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            // MODE_EXACTLY keeps the line at the fixed 16dp lineWidth instead of the title's
            // width; height and corner radius are 4dp.
            indicator.mode = LinePagerIndicator.MODE_EXACTLY
            indicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
            indicator.lineWidth = UIUtil.dip2px(context, 16.0).toFloat()
            indicator.roundRadius = UIUtil.dip2px(context, 4.0).toFloat()
            indicator.setColors(Color.parseColor("#070707"))
            indicator.startInterpolator = AccelerateInterpolator()
            indicator.endInterpolator = DecelerateInterpolator(2.0f)
            return indicator
        }


    }

    inner class ModeSceneAdapter : BaseRecyclerAdapter() {
        override fun setVHData(holder: RecyclerView.ViewHolder?, data: Any?, position: Int) {
            data as ModeSceneModel
            val vh = holder as ModeSceneViewHolder
            // The image path is the server's base URL, a slash and the template's imagefile; if
            // loading fails, Glide shows the local icon_model_scene1 instead.
            val url = MyHttpUtils.basic_Url + "/" + data.imagefile
            vh.name!!.text = data.name
            Glide.with(this@SceneActivity)
                .load(url)
                .apply(requestOptions)
                .listener(listener)
                .error(
                    Glide.with(this@SceneActivity)
                        .load(R.mipmap.icon_model_scene1)
                )
                .into(vh.background!!)
        }


        override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            val view =
                LayoutInflater.from(this@SceneActivity)
                    .inflate(R.layout.item_model_scene, parent, false)
            val vh = ModeSceneViewHolder(view)
            vh.name = view.findViewById(R.id.item_model_scene_name_tv)
            vh.background = view.findViewById(R.id.item_model_scene_bg)

            return vh
        }
    }

    inner class SceneAdapter : BaseRecyclerAdapter() {
        override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            val view =
                LayoutInflater.from(this@SceneActivity)
                    .inflate(R.layout.item_my_scene_mode, parent, false)
            val vh = SceneHolder(view)
            vh.name = view.findViewById<View>(R.id.item_my_scene_mode_name_tv) as TextView
            vh.devNum = view.findViewById<View>(R.id.item_my_scene_mode_devnum_tv) as TextView
            vh.img1 = view.findViewById<View>(R.id.item_my_scene_mode_iv1) as ImageView
            vh.img2 = view.findViewById<View>(R.id.item_my_scene_mode_iv2) as ImageView
            vh.img3 = view.findViewById<View>(R.id.item_my_scene_mode_iv3) as ImageView
            vh.img4 = view.findViewById<View>(R.id.item_my_scene_mode_iv4) as ImageView
            vh.img5 = view.findViewById<View>(R.id.item_my_scene_mode_iv5) as ImageView
            vh.doBtn = view.findViewById<View>(R.id.item_my_scene_mode_do_btn) as Button
            vh.start = view.findViewById<View>(R.id.item_my_scene_mode_switch) as Switch
            return vh
        }


        override fun setVHData(holder: RecyclerView.ViewHolder?, data: Any?, position: Int) {
            data as MySceneModel
            val vh = holder as SceneHolder
            vh.name!!.text = data.name
            // The count covers every appType entry, so a scene with seven devices reads 7 even
            // though only five icons appear.
            vh.devNum!!.text = "共${data.appType!!.size}个设备"
            ivList.clear()
            ivList.add(vh.img1!!)
            ivList.add(vh.img2!!)
            ivList.add(vh.img3!!)
            ivList.add(vh.img4!!)
            ivList.add(vh.img5!!)
            selectImg(data, ivList)
            // Manual scenes get a one-shot run button; automatic scenes get an on/off switch
            // instead.
            if (mode == 0) {
                vh.doBtn!!.visibility = View.VISIBLE
                vh.start!!.visibility = View.GONE
                vh.doBtn!!.setOnClickListener {
                    // A manual run always sends 0 as the third doScene argument and opens the
                    // popup unchecked.
                    sceneViewModel.doScene(this@SceneActivity, mode, 0, data.id)
                    showDoPopup(data.name, mode, false)
                }
            } else {
                vh.doBtn!!.visibility = View.GONE
                vh.start!!.visibility = View.VISIBLE
                // The switch is on exactly when useflag is 1.
                vh.start!!.isChecked = data.useflag == 1
                // A click listener is used, not a change listener, so setting isChecked during
                // bind does not call doScene. When the click listener runs, the switch has already
                // toggled: now checked sends 1, now unchecked sends 0.
                vh.start!!.setOnClickListener {
                    if (vh.start!!.isChecked)
                        sceneViewModel.doScene(this@SceneActivity, mode, 1, data.id)
                    else
                        sceneViewModel.doScene(this@SceneActivity, mode, 0, data.id)

                    showDoPopup(data.name, mode, vh.start!!.isChecked)
                }
            }
        }

    }

    /**
     * Views are set once in getViewHolder and read with !! in setVHData.
     */
    inner class SceneHolder(view: View) : BaseRecyclerVH(view) {
        var name: TextView? = null
        var devNum: TextView? = null
        var img1: ImageView? = null
        var img2: ImageView? = null
        var img3: ImageView? = null
        var img4: ImageView? = null
        var img5: ImageView? = null
        var doBtn: Button? = null
        var start: Switch? = null
    }


    inner class ModeSceneViewHolder(v: View?) : BaseRecyclerVH(v) {
        var name: TextView? = null
        var background: RoundedImageView? = null

    }

    // returning false leaves the handling of the result to Glide
    val listener: RequestListener<Drawable> = object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }
    }


}
