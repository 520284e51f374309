/*
 * Shows two kinds of scene lists: a two-column grid of template scenes and one list of the user's
 * own scenes, which changes with the page picked in a two-page pager. The pager pages are empty
 * fragments, so picking a page only sets mode, clears the list and asks SceneViewModel to load
 * that mode's scenes; LiveData observers then refill SceneAdapter. Tapping a template, an own
 * scene or the add icon opens AddSceneActivity with request code 101, and an OK result reloads the
 * current mode. Running or toggling a scene calls doScene and opens DoScenePopup over a dimmed
 * window; closing the popup restores the window and reloads the list.
 */
package com.melnonia.energytrade.ui.home.scene

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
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
import com.melnonia.energytrade.databinding.ActivitySceneBinding
import com.melnonia.energytrade.databinding.ItemModelSceneBinding
import com.melnonia.energytrade.databinding.ItemMySceneModeBinding
import com.melnonia.energytrade.model.scene.ModeSceneModel
import com.melnonia.energytrade.model.scene.MySceneModel
import com.melnonia.energytrade.popup.DoScenePopup
import com.melnonia.energytrade.utils.MyHttpUtils
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.viewmodel.SceneViewModel
import com.melnonia.energytrade.widget.EmptyFragment
import com.melnonia.energytrade.widget.MyFragmentPagerAdapter
import com.melnonia.energytrade.widget.ScaleTransitionPagerTitleView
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

class SceneActivity : BaseActivity() {
    private lateinit var viewBinding: ActivitySceneBinding
    private lateinit var sceneViewModel : SceneViewModel
    /**
     * Tab titles for the indicator; MyAdapter.getCount reads its size, so it must hold one entry
     * per pager page, in page order.
     */
    private var mTitleList : ArrayList<String>? = null
    private var mFragmentList : ArrayList<BaseFragment>? = null
    private lateinit var myPagerAdapter : MyFragmentPagerAdapter
    private lateinit var myAdapter : MyAdapter
    private var modeSceneAdapter : ModeSceneAdapter? = null
    private var sceneAdapter : SceneAdapter? = null
    private var requestOptions : RequestOptions? = null
    /**
     * One list reused by every SceneAdapter bind: it is cleared and refilled with the five icon
     * views of the row being bound, then passed to selectImg.
     */
    private var ivList : ArrayList<ImageView>? = null
    /**
     * Index of the selected pager page, 0 or 1. It picks which LiveData observer may write to
     * SceneAdapter, which row control is shown, and the mode passed to loadMyScene and doScene.
     */
    private var mode : Int = 0
    /**
     * Holds the most recent popup from showDoPopup, so doFlag results reach it; stays null until a
     * scene is first run or toggled.
     */
    private var doPicker : DoScenePopup? = null

    override fun initViewBinding() {
        viewBinding = ActivitySceneBinding.inflate(layoutInflater)
        setViewBindingID(viewBinding)
    }

    override fun initConfig() {
        setTitleViewID(R.id.scene_title)
        this.setStatusBarDarkFont(true)
    }

    override fun initView() {
        // Everything here runs before initData and initListener, which use the view model and both
        // adapters without null checks.
        sceneViewModel = ViewModelProvider(this)[SceneViewModel::class.java]
        requestOptions = RequestOptions()
        // Disk caching is kept and the memory cache is skipped for every template image loaded
        // with these options in ModeSceneAdapter.
        requestOptions!!.diskCacheStrategy(DiskCacheStrategy.ALL)
        requestOptions!!.skipMemoryCache(true)

        mTitleList = ArrayList()
        mTitleList!!.add(getString(R.string.scene_mau))
        mTitleList!!.add(getString(R.string.scene_auto))

        // Both pages are empty placeholders. Scene rows live in the activity's own RecyclerView,
        // so the pager only reports which page is selected.
        mFragmentList = ArrayList()
        mFragmentList!!.add(EmptyFragment())
        mFragmentList!!.add(EmptyFragment())

        myPagerAdapter = MyFragmentPagerAdapter(supportFragmentManager,mFragmentList!!)
        viewBinding.sceneTypeViewpager.adapter = myPagerAdapter

        myAdapter = MyAdapter()
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = myAdapter
        viewBinding.sceneTypeIndicator.navigator = commonNavigator
        // Binding links indicator and pager both ways: swiping moves the indicator, and a title
        // click (see getTitleView) changes the page, which fires onPageSelected.
        ViewPagerHelper.bind(viewBinding.sceneTypeIndicator, viewBinding.sceneTypeViewpager)

        modeSceneAdapter = ModeSceneAdapter()
        viewBinding.sceneModeRv.layoutManager = GridLayoutManager(this,2)
        viewBinding.sceneModeRv.adapter = modeSceneAdapter

        sceneAdapter = SceneAdapter()
        viewBinding.sceneRv.layoutManager = LinearLayoutManager(this)
        viewBinding.sceneRv.adapter = sceneAdapter
    }

    override fun initData() {
        viewBinding.sceneTitle.titleBarSceneTitleTv.text = getString(R.string.scene)

        // Templates are loaded once per initData. The observer swaps the whole adapter list, and a
        // null value leaves the grid as it was.
        sceneViewModel.loadModeScene(this)
        sceneViewModel.modeSceneList.observe(this){
            it?.let {
               modeSceneAdapter!!.list = MyUtils.transListToLinkedList(it)
            }
        }

        ivList = ArrayList<ImageView>()
        // Uses mode's starting value 0, so the first list loaded belongs to the first pager page.
        sceneViewModel.loadMyScene(this,mode)
        // Both the manual and the auto lists feed the same adapter, and only the list for the
        // current page is shown. A null value empties the list instead of leaving stale rows.
        sceneViewModel.mauSceneList.observe(this){
            if (mode != 0) return@observe
            it?.let {
                sceneAdapter!!.list = MyUtils.transListToLinkedList(it)
            } ?: sceneAdapter!!.removeAll()
        }

        sceneViewModel.atoSceneList.observe(this){
           if (mode != 1) return@observe
           it?.let {
               sceneAdapter!!.list = MyUtils.transListToLinkedList(it)
           } ?: sceneAdapter!!.removeAll()
        }

        // Updates the open popup's text with the outcome of doScene, if this screen opened one.
        sceneViewModel.doFlag.observe(this){
            doPicker?.updateTv(it)
        }
    }

    override fun initListener() {
        viewBinding.sceneTitle.titleBarSceneBackRl.setOnClickListener(this@SceneActivity)
        viewBinding.sceneTitle.titleBarSceneLogRl.setOnClickListener(this@SceneActivity)
        viewBinding.addSceneIv.setOnClickListener(this@SceneActivity)

        modeSceneAdapter!!.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(view: View?, item: Any?, position: Int, id: Long) {
                // Template entry point: type 2 passes the whole model as a Serializable, so
                // ModeSceneModel must stay Serializable for putSerializable to accept it.
                val  modeSceneModel = item as ModeSceneModel
                val bundle = Bundle()
                bundle.putInt("type",2)
                bundle.putInt("display_mode",modeSceneModel.display_mode)
                bundle.putSerializable("model",modeSceneModel)
                openActivity(AddSceneActivity::class.java,bundle,101)
            }

        })

        sceneAdapter!!.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(view: View?, item: Any?, position: Int, id: Long) {
                val mySceneModel = item as MySceneModel
                val bundle = Bundle()
                // Edit entry point: type 1 sends only the id, the current page's mode and
                // display_mode, so AddSceneActivity has to look the scene up by id. The add icon
                // sends type 0.
                bundle.putInt("type",1)
                bundle.putInt("scene_id",mySceneModel.id)
                bundle.putInt("scene_mode",mode)
                bundle.putInt("display_mode",mySceneModel.display_mode)
                openActivity(AddSceneActivity::class.java,bundle,101)
            }
        })

        viewBinding.sceneTypeViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Clearing before loading keeps the previous page's rows off screen while the new
            // request runs; the mode check in each observer then drops a late reply meant for the
            // page just left.
            override fun onPageSelected(position: Int) {
                mode = position
                sceneAdapter!!.removeAll()

                sceneViewModel.loadMyScene(this@SceneActivity,mode)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }

    /**
     * view is dereferenced without a check; only the three views given this listener in
     * initListener reach here.
     */
    override fun widgetClick(view: View?) {
        when(view!!.id){
            R.id.title_bar_scene_back_rl ->{
                closeActivity(this)
            }

            R.id.title_bar_scene_log_rl ->{
                openActivity(SceneLogActivity::class.java)
            }

            R.id.add_scene_iv ->{
                val bundle = Bundle()
                bundle.putInt("type",0)
                openActivity(AddSceneActivity::class.java,bundle,101)
            }
        }
    }

    /**
     * Code 101 covers all three AddSceneActivity launches, so any save, whatever its type, shows
     * the toast and reloads the current mode's list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101 && resultCode == RESULT_OK){
            showToast(getString(R.string.scene_update))
            sceneViewModel.loadMyScene(this@SceneActivity,mode)
        }
    }

    /**
     * Opens the result popup for a scene that has just been run or toggled. doScene is called
     * before this, so its doFlag result may come while the popup is open and is passed to it
     * through doPicker.
     */
    private fun showDoPopup(name : String,scene_mode : Int,check : Boolean){
        doPicker = DoScenePopup(this,name,scene_mode,check)
        // On close, the list is reloaded so rows show the server's state (for example a switch
        // whose request failed), and the window alpha set below goes back to fully opaque.
        doPicker!!.setOnDismissListener{
            sceneViewModel.loadMyScene(this,mode)

            val lp: WindowManager.LayoutParams = window.attributes
            lp.alpha = 1.0f
            window.attributes = lp
        }
        // Dims the whole activity window to 40% while the popup is shown at the bottom of the
        // decor view.
        val lp: WindowManager.LayoutParams = window.attributes
        lp.alpha = 0.4f
        window.attributes = lp

        doPicker!!.showAtLocation(window.decorView, Gravity.BOTTOM, 0,0)
    }

    /**
     * Feeds CommonNavigator with one scaling title per mTitleList entry and a shared line
     * indicator.
     */
    inner class MyAdapter : CommonNavigatorAdapter(){
        override fun getCount(): Int {
           // Yields 0 before initView fills the list, so the navigator can be asked for its count
           // at any time.
           return mTitleList?.size ?: 0
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val scaleTransitionPagerTitleView = ScaleTransitionPagerTitleView(context,20f,14f)
            scaleTransitionPagerTitleView.setNormalColor(Color.parseColor("#999999"))
            scaleTransitionPagerTitleView.setSelectedColor(Color.parseColor("#070707"))
            scaleTransitionPagerTitleView.text = mTitleList?.get(index)
            // Each title captures its own index, so a click selects that page and the page-change
            // listener updates mode.
            scaleTransitionPagerTitleView.setOnClickListener {
                viewBinding.sceneTypeViewpager.currentItem = index
            }

            return scaleTransitionPagerTitleView
        }

        /**
         * Sizes are turned from dp into pixels for the current context: a fixed 16dp line, 4dp
         * tall, with 4dp rounded corners.
         */
        override fun getIndicator(context: Context): IPagerIndicator {
            val linePagerIndicator = LinePagerIndicator(context)
            linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
            linePagerIndicator.lineHeight =
                UIUtil.dip2px(context, 4.0).toFloat()
            linePagerIndicator.lineWidth = UIUtil.dip2px(context, 16.0).toFloat()
            linePagerIndicator.roundRadius = UIUtil.dip2px(context, 4.0).toFloat()
            linePagerIndicator.setColors(Color.parseColor("#070707"))
            linePagerIndicator.startInterpolator = AccelerateInterpolator()
            linePagerIndicator.endInterpolator = DecelerateInterpolator(2.0f)

            return linePagerIndicator
        }
    }

    /**
     * Binds ModeSceneModel items into the grid and loads each template image by URL.
     */
    inner class ModeSceneAdapter : BaseRecyclerAdapter(){
        override fun getViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ModeSceneViewHolder(ItemModelSceneBinding.inflate(LayoutInflater.from(this@SceneActivity), parent, false))
        }

        override fun setVHData(viewHolder: RecyclerView.ViewHolder?, item: Any?, position: Int) {
            var modeSceneModel = item as ModeSceneModel
            val holder = viewHolder as ModeSceneViewHolder

            // The image path is joined to the base URL with one slash, e.g. imagefile "a.png"
            // becomes basic_UseUrl + "/a.png".
            val imgUrl = MyHttpUtils.basic_UseUrl +"/"+ modeSceneModel.imagefile

            holder.binding.itemModelSceneNameTv.text = modeSceneModel.name
            // If loading the URL fails, Glide shows the bundled template image through the error
            // request; the shared listener returns false, so this fallback still runs.
            Glide.with(this@SceneActivity).load(imgUrl).apply(requestOptions!!).listener(listener)
                .error(Glide.with(this@SceneActivity).load(R.mipmap.icon_model_scene1)).into(holder.binding.itemModelSceneBg)
        }
    }

    inner class ModeSceneViewHolder(itemViewBinding: ItemModelSceneBinding) : BaseRecyclerVH(itemViewBinding.root) {
        var binding = itemViewBinding

    }

    /**
     * Binds MySceneModel rows, and draws each row by the activity's current mode rather than by
     * any field of the item.
     */
    inner class SceneAdapter : BaseRecyclerAdapter(){
        override fun getViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return SceneHolder(ItemMySceneModeBinding.inflate(LayoutInflater.from(this@SceneActivity), parent, false))
        }

        override fun setVHData(viewHolder: RecyclerView.ViewHolder?, item: Any?, position: Int) {
            var mySceneModel = item as MySceneModel
            val holder = viewHolder as SceneHolder

            holder.binding.itemMySceneModeNameTv.text = mySceneModel.name
            // The device count is the length of appType, the same list selectImg reads for the
            // icons.
            holder.binding.itemMySceneModeDevnumTv.text = "共"+mySceneModel.appType!!.size+"个设备"

            ivList!!.clear()
            ivList!!.add(holder.binding.itemMySceneModeIv1)
            ivList!!.add(holder.binding.itemMySceneModeIv2)
            ivList!!.add(holder.binding.itemMySceneModeIv3)
            ivList!!.add(holder.binding.itemMySceneModeIv4)
            ivList!!.add(holder.binding.itemMySceneModeIv5)
            // Icons are set on this row's views before ivList is cleared again by the next bind.
            selectImg(mySceneModel,ivList!!)

            // Page 0 rows get a one-shot run button that always sends 0 as the third doScene
            // argument; page 1 rows get a switch.
            if (mode == 0){
                holder.binding.itemMySceneModeDoBtn.visibility = View.VISIBLE
                holder.binding.itemMySceneModeSwitch.visibility = View.GONE
                holder.binding.itemMySceneModeDoBtn.setOnClickListener {
                    sceneViewModel.doScene(this@SceneActivity,mode,0,mySceneModel.id)
                    showDoPopup(mySceneModel.name,mode,false)
                }
            }else{
                holder.binding.itemMySceneModeDoBtn.visibility = View.GONE
                holder.binding.itemMySceneModeSwitch.visibility = View.VISIBLE
                // The switch shows useflag, where 1 means on. Any other value shows it off.
                holder.binding.itemMySceneModeSwitch.isChecked = (mySceneModel.useflag == 1)
                holder.binding.itemMySceneModeSwitch.setOnClickListener {
                    // Read inside the click listener, so this is the state after the tap: turning
                    // it on sends 1 and turning it off sends 0. The same state is passed to the
                    // popup.
                    val isChecked = holder.binding.itemMySceneModeSwitch.isChecked
                    if (isChecked){
                        sceneViewModel.doScene(this@SceneActivity,mode,1,mySceneModel.id)
                    }else{
                        sceneViewModel.doScene(this@SceneActivity,mode,0,mySceneModel.id)
                    }
                    showDoPopup(mySceneModel.name,mode,holder.binding.itemMySceneModeSwitch.isChecked)
                }
            }
        }
    }

    inner class SceneHolder(itemViewBinding: ItemMySceneModeBinding) :BaseRecyclerVH(itemViewBinding.root){
        var binding = itemViewBinding
    }

    // Returning false lets Glide continue its default handling (including the error fallback)
    val listener : RequestListener<Drawable> = object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }
    }

    /**
     * Shows one icon per entry of appType, at most five, and hides the rest. appType must not be
     * null, or the !! throws.
     */
    private fun selectImg(local : MySceneModel,list : ArrayList<ImageView>){
        // Hides all five views first, so a row rebound with fewer entries leaves none of its old
        // icons showing.
        for (i in list){
            i.visibility = View.GONE
        }

        if (local.appType!!.size > 0){
            // Example: appType [2, 4] shows two views with the air and wash icons and leaves three
            // hidden; with seven entries the else branch shows only the first five.
            if (local.appType!!.size < 5){
                for (i in 0 until local.appType!!.size){
                    // Codes 1 to 5 each map to an appliance icon. Any other code still makes the
                    // view visible, but its image is left as it was before.
                    when(local.appType!![i]){
                        1 -> list[i].setImageResource(R.mipmap.appliance_type_television)
                        2 -> list[i].setImageResource(R.mipmap.appliance_type_air)
                        3 -> list[i].setImageResource(R.mipmap.appliance_type_fridges)
                        4 -> list[i].setImageResource(R.mipmap.appliance_type_wash)
                        5 -> list[i].setImageResource(R.mipmap.appliance_type_water_heater)
                    }
                    list[i].visibility = View.VISIBLE
                }
            }else{
                for (i in 0 .. 4){
                    when(local.appType!![i]){
                        1 -> list[i].setImageResource(R.mipmap.appliance_type_television)
                        2 -> list[i].setImageResource(R.mipmap.appliance_type_air)
                        3 -> list[i].setImageResource(R.mipmap.appliance_type_fridges)
                        4 -> list[i].setImageResource(R.mipmap.appliance_type_wash)
                        5 -> list[i].setImageResource(R.mipmap.appliance_type_water_heater)
                    }
                    list[i].visibility = View.VISIBLE
                }
            }
        }
    }
}
