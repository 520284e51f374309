/*
 * Builds the screen for creating, editing or applying a template to a scene made of trigger
 * conditions and control actions. initView reads the "type" extra, sets up the header and the two
 * swipe-to-remove lists. initData registers SceneViewModel observers that fill the screen from a
 * loaded scene and react to save, update and delete results. Child activities and popups return
 * their edits through onActivityResult or dismiss listeners. Those edits are merged into condList
 * and actionList, and the adapters are rebuilt from those lists. On submit the lists are packed
 * into a SceneInfoModel, with device groups flattened per appliance when displayMode is 0. Both
 * adapters write dayOfWeek, effectTime and expireTime while binding rows, so those fields also
 * depend on what has been rendered.
 */
package com.melnonia.energytrade.ui.home.scene

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.ActivityAddSceneBinding
import com.melnonia.energytrade.databinding.ItemActionBinding
import com.melnonia.energytrade.databinding.ItemConditionBinding
import com.melnonia.energytrade.model.ApplianceModel
import com.melnonia.energytrade.model.scene.ActionModel
import com.melnonia.energytrade.model.scene.ConditionModel
import com.melnonia.energytrade.model.scene.ModeSceneModel
import com.melnonia.energytrade.model.scene.SceneInfoModel
import com.melnonia.energytrade.popup.PopupActionChange
import com.melnonia.energytrade.popup.PopupCondChange
import com.melnonia.energytrade.popup.PopupCondMode
import com.melnonia.energytrade.popup.PopupDeleteScene
import com.melnonia.energytrade.ui.home.scene.action.ActionDialogActivity
import com.melnonia.energytrade.ui.home.scene.cond.CondDialogActivity
import com.melnonia.energytrade.ui.home.scene.cond.CondEffectTimeActivity
import com.melnonia.energytrade.ui.home.scene.cond.CondTimeActivity
import com.melnonia.energytrade.utils.MyApp
import com.melnonia.energytrade.utils.MyHttpUtils
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.viewmodel.SceneViewModel
import com.melnonia.energytrade.widget.MyItemDecoration
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import ke.core.activity.BaseActivity
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.recycler.OnItemClickListener

/**
 * Holds the scene being edited in two parallel forms: the data lists condList and actionList, and
 * the adapters built from them. Only the lists are read at submit time.
 */
class AddSceneActivity : BaseActivity() {

    /**
     * Only 1 makes submit call updateScene; 0 and 2 both call addScene.
     */
    private var type = 0 //新增模式时0，编辑模式时1，使用模版时2

    private lateinit var myAdapter: MyAdapter //所有条件适配器
    /**
     * Refreshed only inside checkCond, so it can lag behind condList between calls.
     */
    private var condSize = 0 //条件数量
    /**
     * In template mode this holds the template's id, and loadSceneInfo is called with it.
     */
    private var scene_id = 0 //场景id
    /**
     * Encoded as hour*100+minute, so 2359 is shown as 23:59 by showTime; checkCond resets it to
     * 2359 whenever the window row is hidden.
     */
    private var expireTime = 2359 //失效时间
    /**
     * Seven-bit mask read by showRepeat, with bit 0 shown as 周一 through bit 6 as 周日; 127 has all
     * bits set and is shown as 每天.
     */
    private var dayOfWeek = 127 //重复周期

    private lateinit var viewBinding: ActivityAddSceneBinding

    /**
     * Created empty in initData and replaced wholesale by a loaded scene's sceneConditions list,
     * so the adapter holds its own copy and must be rebuilt after any change here.
     */
    private lateinit var condList: ArrayList<ConditionModel> //条件集合

    /**
     * Becomes false when the manual placeholder condition (scene_mode 0) is present; while false,
     * no more conditions can be added and submit sends scene_mode 0 with no conditions.
     */
    private var isAutoFlag = true //是否是不是手动控制

    /**
     * 0 is shown as "any condition satisfied"; every other value is shown as "all conditions
     * satisfied".
     */
    private var condMode = 0 //条件触发模式
    /**
     * Set by checkCond to true as soon as any condition has control_mode 0 (a timer); in that case
     * the separate effective-time window is hidden and sent as -1.
     */
    private var setTime = true //是否设置了时间轴
    /**
     * Same hour*100+minute encoding as expireTime, reset to 0 by checkCond whenever the window row
     * is hidden.
     */
    private var effectTime = 0 //生效时间
    /**
     * 0 selects grouped device actions that are flattened to one row per appliance on submit;
     * other values show and send per-appliance rows as they are.
     */
    private var displayMode = 1//应用显示模式

    private lateinit var sceneViewModel: SceneViewModel

    /**
     * -1 means no device action, 0 only control_action 0, 1 only control_action 1, 2 both;
     * recomputed by changeActionList when displayMode is 0, otherwise kept from the template.
     */
    private var action_mode = -1//控制动作模式
    /**
     * In displayMode 0 each device entry is a group carrying an applianceList; the flattened form
     * only exists briefly during submit.
     */
    lateinit var actionList: ArrayList<ActionModel> //控制动作集合
    /**
     * Index in this list equals sceneIconType, so the order of the adds in initView defines the
     * mapping.
     */
    private lateinit var iconList: ArrayList<LinearLayout> //场景图标集合
    private var sceneIconType = 0 //场景图标类型0-3,默认0
    /**
     * Passed to deleteScene together with scene_id.
     */
    private var mode = 0 //当前场景触发方式
    private lateinit var actionAdapter: ActionAdapter //所有动作适配器
    /**
     * Assigned only by the allDevList observer, which receives data after getAllDev is called from
     * the sceneClassInfo observer.
     */
    lateinit var allDevList: ArrayList<ApplianceModel>//所有设备集合

    /**
     * Inflates the layout binding and registers it with BaseActivity as the content view source.
     */
    override fun initViewBinding() {
        viewBinding = ActivityAddSceneBinding.inflate(layoutInflater)
        setViewBindingID(viewBinding)
    }

    /**
     * Attaches the status bar handling to the custom title bar and requests dark status bar text.
     */
    override fun initConfig() {
        setTitleViewID(R.id.add_scene_title)
        setStatusBarDarkFont(true)
    }

    /**
     * Reads the mode from the intent, configures the title bar and template header for that mode,
     * and wires both lists and the icon selectors. It runs before initData, so condList and
     * actionList do not exist yet; the swipe handlers only touch them later, on user action.
     */
    override fun initView() {
        sceneViewModel = ViewModelProvider(this).get(SceneViewModel::class.java)
        // A missing extra falls back to 0, the new-scene mode.
        type = intent.getIntExtra("type", 0)
        when (type) {
            0 -> {
                viewBinding.addSceneTitle.titleBarAddSceneDeleteRl.visibility = View.GONE
                viewBinding.addSceneAddBtn.text = getString(R.string.home_scene_add)
                viewBinding.addSceneModelRl.visibility = View.GONE
            }

            1 -> {
                // Edit mode needs "scene_id" to load the scene; a missing display_mode falls back
                // to 0.
                scene_id = intent.getIntExtra("scene_id", 0)
                displayMode = intent.getIntExtra("display_mode", 0)
                viewBinding.addSceneTitle.titleBarAddSceneDeleteRl.visibility = View.VISIBLE
                viewBinding.addSceneAddBtn.text = getString(R.string.add_scene_update)
                viewBinding.addSceneModelRl.visibility = View.GONE
            }

            2 -> {
                viewBinding.addSceneTitle.titleBarAddSceneDeleteRl.visibility = View.GONE
                viewBinding.addSceneAddBtn.text = getString(R.string.add_scene_my)
                displayMode = intent.getIntExtra("display_mode", 0)
                // The "model" extra must be present, since casting a missing extra to the non-null
                // ModeSceneModel type throws.
                modelScene = intent.getSerializableExtra("model") as ModeSceneModel
                viewBinding.addSceneModelRl.visibility = View.VISIBLE
                scene_id = modelScene!!.id
                mode = modelScene!!.scene_mode
                viewBinding.addSceneModelName.text = modelScene!!.name
                viewBinding.addSceneModelDescribe.text = modelScene!!.describe_
                action_mode = modelScene!!.action_mode
                viewBinding.addSceneNameEt.setText(modelScene!!.name)
                // Images are cached on disk for all variants while the memory cache is skipped.
                val options = RequestOptions()
                options.diskCacheStrategy(DiskCacheStrategy.ALL)
                options.skipMemoryCache(true) //跳过内存缓存

                // The image path is joined to the base URL with a slash; if loading fails, the
                // bundled icon_model_scene1 image is shown instead.
                val imgUrl = MyHttpUtils.basic_UseUrl + "/" + modelScene!!.imagefile
                Glide
                    .with(this)
                    .load(imgUrl)
                    .apply(options)
                    .error(Glide.with(this).load(R.mipmap.icon_model_scene1))
                    .into(viewBinding.addSceneModelBg)
            }
        }
        myAdapter = MyAdapter()
        viewBinding.addSceneConditionRv.setSwipeMenuCreator(swipeMenuCreator)
        // Reads condList[position] before removeAt so the check sees the removed condition.
        // Removing a timer resets the repeat mask to every day, and checkCond then recomputes the
        // mode flags and row visibility for what remains.
        viewBinding.addSceneConditionRv
            .setOnItemMenuClickListener { closeable, position ->
                closeable?.closeMenu()
                myAdapter.removeObject(position)
                myAdapter.notifyDataSetChanged()
                if (condList[position].scene_mode == 1) {
                    if (condList[position].control_mode == 0) {
                        dayOfWeek = 127 //默认是每天
                    }
                }
                condList.removeAt(position)
                checkCond()
            }
        // The list is laid out inside a scrolling parent, so nested scrolling is turned off and
        // drag or swipe gestures are disabled, leaving only the swipe menu.
        viewBinding.addSceneConditionRv.layoutManager = LinearLayoutManager(this)
        viewBinding.addSceneConditionRv.adapter = myAdapter
        viewBinding.addSceneConditionRv.addItemDecoration(MyItemDecoration(0, 0, 0, 2))
        viewBinding.addSceneConditionRv.isNestedScrollingEnabled = false
        viewBinding.addSceneConditionRv.isLongPressDragEnabled = false //不可长按拖拽
        viewBinding.addSceneConditionRv.isItemViewSwipeEnabled = false //不可滑动删除


        actionAdapter = ActionAdapter()

        viewBinding.addSceneActionRv.setSwipeMenuCreator(swipeMenuCreator)
        // Removing an action does not touch action_mode; that is recomputed from the remaining
        // actions at submit time.
        viewBinding.addSceneActionRv
            .setOnItemMenuClickListener { closeable, position ->
                closeable?.closeMenu()
                actionAdapter.removeObject(position)
                actionAdapter.notifyDataSetChanged()
                actionList.removeAt(position)
            }
        viewBinding.addSceneActionRv.layoutManager = LinearLayoutManager(this)
        viewBinding.addSceneActionRv.adapter = actionAdapter
        viewBinding.addSceneActionRv.addItemDecoration(MyItemDecoration(0, 0, 0, 2))
        viewBinding.addSceneActionRv.isNestedScrollingEnabled = false
        viewBinding.addSceneActionRv.isLongPressDragEnabled = false //不可长按拖拽
        viewBinding.addSceneActionRv.isItemViewSwipeEnabled = false //不可滑动删除

        // The adds run in view order, so type1 maps to index 0 through type4 mapped to index 3,
        // matching the values set in widgetClick.
        iconList = ArrayList()
        iconList.add(viewBinding.addSceneIconType1)
        iconList.add(viewBinding.addSceneIconType2)
        iconList.add(viewBinding.addSceneIconType3)
        iconList.add(viewBinding.addSceneIconType4)
        // Selects icon 0 up front; a loaded scene overrides it through its observer.
        chooseIcon(sceneIconType)
    }

    /**
     * Creates the two data lists and requests scene data for every mode except new. It then
     * registers observers: two fill the screen from loaded data, three finish or report a save,
     * update or delete, and one stores the device list.
     */
    override fun initData() {

        viewBinding.addSceneTitle.titleBarAddSceneTitleTv.text = getString(R.string.add_scene_edit)

        condList = ArrayList()
        actionList = ArrayList()
        // A new scene loads nothing and starts with empty condition and action lists.
        if (type != 0) {

            sceneViewModel.loadSceneInfo(this, scene_id, displayMode)
        }
        // Fills name, condition mode, icon, conditions and actions from a loaded scene. The cursor
        // is moved to the end of the restored name.
        sceneViewModel.sceneInfo.observe(this) { model ->
            if (model != null) {
                if (model.name.isNotEmpty()) {
                    viewBinding.addSceneNameEt.setText(model.name)
                    viewBinding.addSceneNameEt.setSelection(model.name.length)
                }

                displayMode = model.display_mode
                mode = model.scene_mode
                //条件处理
                condMode = model.cond_mode
                if (condMode == 0) {
                    viewBinding.addScenneModeTv.text = getString(R.string.add_scene_any_cond)
                } else {
                    viewBinding.addScenneModeTv.text = getString(R.string.add_scene_all_cond)
                }

                sceneIconType = model.type //场景图标类型
                chooseIcon(sceneIconType)
                // A manual scene is represented by a single placeholder condition with scene_mode
                // 0. isAutoFlag is cleared directly here because checkCond is not called on this
                // branch.
                if (model.scene_mode == 0) {
                    viewBinding.addSceneCondModeLl.visibility = View.GONE
                    viewBinding.addScenneModeTv.visibility = View.GONE

                    val condModel = ConditionModel()
                    condModel.scene_id = model.id
                    condModel.scene_mode = 0
                    condList.add(condModel)
                    isAutoFlag = false
                } else {
                    if (model.sceneConditions != null) {
                        if (model.sceneConditions!!.size > 0) {
                            // Loaded conditions are marked automatic so that the row binding, the
                            // swipe handler and the tap handler treat them as editable conditions.
                            for (conModel in model.sceneConditions!!) {
                                conModel.scene_mode = 1
                            }
                            // condList now refers to the model's own list object; an empty or null
                            // list keeps the existing empty list.
                            condList = model.sceneConditions!!
                        }
                    }
                    checkCond()
                }
                // The adapter receives a converted copy, which is why later edits rebuild it
                // through addLastData.
                myAdapter.setList(MyUtils.transListToLinkedList(condList))

                if (model.sceneExecutes != null) {
                    if (model.sceneExecutes!!.size > 0) {
                        // Actions are taken exactly as delivered; an empty or null list keeps the
                        // current list.
                        actionList = model.sceneExecutes!!
                    }
                }
                actionAdapter.setList(MyUtils.transListToLinkedList(actionList))
            }
        }
        // Same condition handling as the sceneInfo observer. In addition, it requests the device
        // list and builds actionList according to the screen mode.
        sceneViewModel.sceneClassInfo.observe(this) { model ->
            if (model != null) {
                if (model.name.isNotEmpty()) {
                    viewBinding.addSceneNameEt.setText(model.name)
                    viewBinding.addSceneNameEt.setSelection(model.name.length)
                }

                displayMode = model.display_mode
                mode = model.scene_mode
                //条件处理
                condMode = model.cond_mode
                if (condMode == 0) {
                    viewBinding.addScenneModeTv.text = getString(R.string.add_scene_any_cond)
                } else {
                    viewBinding.addScenneModeTv.text = getString(R.string.add_scene_all_cond)
                }

                sceneIconType = model.type //场景图标类型
                chooseIcon(sceneIconType)
                if (model.scene_mode == 0) {
                    viewBinding.addSceneCondModeLl.visibility = View.GONE
                    viewBinding.addSceneCondModeV.visibility = View.GONE

                    val condModel = ConditionModel()
                    condModel.scene_id = model.id
                    condModel.scene_mode = 0
                    condList.add(condModel)
                    isAutoFlag = false
                } else {
                    if (model.sceneConditions != null) {
                        if (model.sceneConditions!!.size > 0) {
                            for (conModel in model.sceneConditions!!) {
                                conModel.scene_mode = 1
                            }
                            condList = model.sceneConditions!!
                        }
                    }
                    checkCond()
                }
                myAdapter.setList(MyUtils.transListToLinkedList(condList))

                // Triggers the allDevList observer, which is the only place allDevList gets
                // assigned.
                sceneViewModel.getAllDev(this)

                // Each execute record expands into up to three rows appended to actionList.
                // Example: a record with 2 off devices, no on devices and a notice yields an off
                // group (control_action 0) holding both devices, followed by a notification row.
                if (type == 1) { //编辑情况下
                    if (model.sceneExecutes != null) {
                        if (model.sceneExecutes!!.size > 0) {
                            for (conModel in model.sceneExecutes!!) {
                                if (conModel.control_action_off != null) {
                                    if (conModel.control_action_off!!.size > 0) {
                                        val model = ActionModel()
                                        model.action_type = 0
                                        model.control_action = 0
                                        model.applianceList = conModel.control_action_off
                                        actionList.add(model)
                                    }
                                }
                                if (conModel.control_action_on != null) {
                                    if (conModel.control_action_on!!.size > 0) {
                                        val model = ActionModel()
                                        model.action_type = 0
                                        model.control_action = 1
                                        model.applianceList = conModel.control_action_on
                                        actionList.add(model)
                                    }
                                }
                                if (conModel.notice_content.isNotEmpty()) {
                                    val model = ActionModel()
                                    model.action_type = 2
                                    model.notice_content = conModel.notice_content
                                    actionList.add(model)
                                }
                            }
                        }
                    }
                } else if (type == 2) { //应用模式
                    // A template seeds empty device groups from its action_mode: 0 gives one group
                    // with control_action 0, 1 gives one group with control_action 1, 2 gives both
                    // groups, and any other value adds nothing.
                    when (action_mode) { //计算开关灯模式
                        0 -> {
                            val model = ActionModel()
                            model.action_type = 0
                            model.control_action = 0
                            model.applianceList = ArrayList()
                            actionList.add(model)
                        }

                        1 -> {
                            val model = ActionModel()
                            model.action_type = 0
                            model.control_action = 1
                            model.applianceList = ArrayList()
                            actionList.add(model)
                        }

                        2 -> { //开关灯
                            val model1 = ActionModel()
                            model1.action_type = 0
                            model1.control_action = 0
                            model1.applianceList = ArrayList()
                            actionList.add(model1)

                            val model2 = ActionModel()
                            model2.action_type = 0
                            model2.control_action = 1
                            model2.applianceList = ArrayList()
                            actionList.add(model2)
                        }
                    }
                }

                actionAdapter.setList(MyUtils.transListToLinkedList(actionList))
            }
        }

        // On success, the global update flag is set, RESULT_OK is returned and the screen closes;
        // on failure the user stays on the screen with a toast. The update and delete observers
        // follow the same pattern.
        sceneViewModel.addFlag.observe(this) { flag ->
            if (flag) {
                MyApp.setUpdateFlag(true)
                setResult(Activity.RESULT_OK)
                closeActivity(this)
            } else {
                showToast(getString(R.string.add_scene_fail))
            }
        }
        sceneViewModel.updateFlag.observe(this) { flag ->
            if (flag) {
                MyApp.setUpdateFlag(true)
                setResult(Activity.RESULT_OK)
                closeActivity(this)
            } else {
                showToast(getString(R.string.add_scene_update_fail))
            }
        }
        sceneViewModel.deleteFlag.observe(this) { flag ->
            if (flag) {
                MyApp.setUpdateFlag(true)
                setResult(Activity.RESULT_OK)
                closeActivity(this)
            } else {
                showToast(getString(R.string.add_scene_delete_fail))
            }
        }
        // A null result becomes an empty list, so allDevList is non-null once this observer has
        // run.
        sceneViewModel.allDevList.observe(this) { list ->
            if (list != null) {
                allDevList = list
            } else {
                allDevList = ArrayList()
            }
        }
    }

    /**
     * Registers the activity itself as click listener for the buttons and icons, so those clicks
     * are handled in widgetClick. Row taps on the two lists open edit popups or the timer editor
     * directly.
     */
    override fun initListener() {
        viewBinding.addSceneAddCondLl.setOnClickListener(this)
        viewBinding.addSceneCondModeLl.setOnClickListener(this)
        viewBinding.addSceneCondEffectTimeLl.setOnClickListener(this)
        myAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View?, item: Any?, position: Int, id: Long) {
                // Only automatic conditions react; the manual placeholder row ignores taps. For a
                // timer, its time, repeat mask and row position are passed along so that request
                // 1003 can write the result back to the same index.
                val model = item as ConditionModel
                if (model.scene_mode == 1) {
                    if (model.control_mode == 0) {
                        val bundle = Bundle()
                        bundle.putInt("type", 1)
                        bundle.putInt("time", model.control_time)
                        bundle.putInt("repeat", model.day_of_week)
                        bundle.putInt("position", position)
                        openActivity(
                            CondTimeActivity::class.java,
                            bundle,
                            1003
                        )
                    } else {
                        // Operator and sensor kind are only read for sensor conditions (cond_type
                        // 0); other kinds keep 0 for both. Example: a humidity sensor "greater
                        // than 60" gives opertor 1, condType 1 and value 60, with cond_val
                        // truncated by toInt.
                        var condType = 0 //温湿度类型
                        var opertor = 0 //条件操作符
                        if (model.cond_type == 0) {
                            opertor = model.cond_operator
                            if (model.temphumi_type == 0) {//温度
                                condType = 0
                            } else { //湿度
                                condType = 1
                            }
                        }

                        val condPop = PopupCondChange(
                            this@AddSceneActivity,
                            model.cond_val.toInt(),
                            model.cond_type,
                            opertor,
                            condType
                        )
                        // Values are written back only when the popup reports a change.
                        // Device-state conditions take stateVal; sensor conditions take the
                        // operator plus the temperature or humidity value chosen by condType. The
                        // list is then rebuilt, and window alpha is restored in every case.
                        condPop.setOnDismissListener {
                            if (condPop.isChange) {
                                if (model.cond_type == 1) {
                                    condList[position].cond_val = condPop.stateVal.toDouble()
                                } else {
                                    condList[position].cond_operator = condPop.operatorVal
                                    if (condType == 0) {
                                        condList[position].cond_val = condPop.tempVal.toDouble()
                                    } else {
                                        condList[position].cond_val = condPop.humVal.toDouble()
                                    }
                                }
                                addLastData(condList)
                            }
                            val aLpha = window.attributes
                            aLpha.alpha = 1f
                            window.attributes = aLpha
                        }
                        // Dims the window to 0.4 while the popup is open; each popup in this class
                        // restores alpha to 1 in its dismiss listener.
                        val aLpha = window.attributes
                        aLpha.alpha = 0.4f
                        window.attributes = aLpha
                        condPop.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)

                    }
                }

            }
        })

        viewBinding.addSceneAddActionLl.setOnClickListener(this)
        actionAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View?, item: Any?, position: Int, id: Long) {
                // In displayMode 0, tapping an action does nothing while device groups with both
                // control actions exist.
                if (displayMode == 0) {
                    if (checkActionCMList()) {
                        return
                    }
                }

                val model = item as ActionModel
                // On change, the field edited depends on action_type: device state, delay in
                // seconds, or notice text. Example for a delay: 1 h 2 min 3 s gives 3600+120+3 =
                // 3723.
                val actionPop = PopupActionChange(this@AddSceneActivity, model)
                actionPop.setOnDismissListener {
                    if (actionPop.isChange) {
                        when (model.action_type) {
                            0 -> actionList[position].control_action = actionPop.stateVal
                            1 -> actionList[position].delay_time =
                                actionPop.hour * 3600 + actionPop.min * 60 + actionPop.second

                            2 -> actionList[position].notice_content = actionPop.content
                        }
                        addActionLastData(actionList)
                    }
                    val aLpha = window.attributes
                    aLpha.alpha = 1f
                    window.attributes = aLpha
                }
                val aLpha = window.attributes
                aLpha.alpha = 0.4f
                window.attributes = aLpha
                actionPop.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
            }

        })
        viewBinding.addSceneAddBtn.setOnClickListener(this)
        viewBinding.addSceneTitle.titleBarAddSceneBackRl.setOnClickListener(this)
        viewBinding.addSceneTitle.titleBarAddSceneDeleteRl.setOnClickListener(this)
        viewBinding.addSceneClearIv.setOnClickListener(this)
        viewBinding.addSceneIconType1.setOnClickListener(this)
        viewBinding.addSceneIconType2.setOnClickListener(this)
        viewBinding.addSceneIconType3.setOnClickListener(this)
        viewBinding.addSceneIconType4.setOnClickListener(this)
    }

    /**
     * Dispatches clicks registered in initListener by view id. Popups report back through dismiss
     * listeners; child activities report back through onActivityResult with codes 1001, 1002 and
     * 2001.
     */
    override fun widgetClick(view: View?) {
        when (view!!.id) {
            R.id.add_scene_cond_mode_ll -> {
                // condMode is always taken from the popup on dismiss, whether or not the user
                // changed it.
                val condModePop = PopupCondMode(this, condMode)
                condModePop.setOnDismissListener {
                    condMode = condModePop.modeVal
                    if (condMode == 0) {
                        viewBinding.addSceneCondModeTv.text = getString(R.string.add_scene_any_cond)
                    } else {
                        viewBinding.addSceneCondModeTv.text = getString(R.string.add_scene_all_cond)
                    }
                    val aLpha = window.attributes
                    aLpha.alpha = 1f
                    window.attributes = aLpha
                }
                val aLpha = window.attributes
                aLpha.alpha = 0.4f
                window.attributes = aLpha
                condModePop.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
            }

            // The current action list and display mode are handed to ActionDialogActivity; the new
            // action comes back under request 2001 and is appended.
            R.id.add_scene_add_action_ll -> {
                val bundle = Bundle()
                if (actionList.size > 0) {
                    bundle.putBoolean("exsist", true)
                    bundle.putSerializable("list", actionList)
                } else {
                    bundle.putBoolean("exsist", false)
                }
                bundle.putInt("displayMode", displayMode)
                openActivity(ActionDialogActivity::class.java, bundle, 2001)
                overridePendingTransition(R.anim.window_bottom_in, 0)
            }

            R.id.add_scene_add_btn -> {
                // Submit requires a non-empty name, at least one condition (the manual placeholder
                // counts) and at least one action.
                if (viewBinding.addSceneNameEt.text.toString().isNotEmpty() && condList.size > 0 && actionList.size > 0) {
                    val sceneInfoModel = SceneInfoModel()
                    sceneInfoModel.name = viewBinding.addSceneNameEt.text.toString()
                    sceneInfoModel.useflag = 1//启用场景
                    sceneInfoModel.display_mode = displayMode

                    // Only the first condition carries the effective window. When timers exist,
                    // its times are sent as -1, and its repeat is also sent as -1 when it is not
                    // itself a timer. Example without timers: window 08:00 to 18:00 on weekdays
                    // gives effect_time 800, expire_time 1800 and day_of_week 31.
                    if (isAutoFlag) { //有条件情况
                        sceneInfoModel.scene_mode = 1
                        sceneInfoModel.cond_mode = condMode
                        //设置了时间轴
                        if (setTime) {
                            condList[0].effect_time = -1
                            condList[0].expire_time = -1
                            if (condList[0].control_mode == 1) {
                                condList[0].day_of_week = -1
                            }
                        } else { //未设置时间轴
                            condList[0].effect_time = effectTime
                            condList[0].expire_time = expireTime
                            condList[0].day_of_week = dayOfWeek
                        }
                        sceneInfoModel.sceneConditions = condList
                    } else { //手动控制
                        sceneInfoModel.scene_mode = 0
                    }

                    // checkList fails when the same appliance id appears more than once across
                    // device groups.
                    if (checkList(actionList)) {//判断是否设置相同一样动作设备
                        if (displayMode == 0) {
                            // groupedList keeps the grouped list while changeActionList swaps in
                            // the flattened one that gets sent. actionList is then restored, so
                            // the screen keeps its groups if the request fails. On a false return
                            // nothing is sent and actionList is left unchanged.
                            val groupedList = actionList
                            if (!changeActionList()) { //判断是否选择了设备
                                return
                            }
                            sceneInfoModel.sceneExecutes = actionList
                            actionList = groupedList
                        } else {
                            sceneInfoModel.sceneExecutes = actionList
                        }
                    } else {
                        showToast("同一设备不允许选择两种状态哟~")
                        return
                    }

                    //更新场景
                    if (type == 1) {
                        // Only edit mode sends scene_id with the update; new scenes and templates
                        // are both added. The outcome arrives through the updateFlag or addFlag
                        // observer.
                        sceneInfoModel.id = scene_id
                        sceneViewModel.updateScene(
                            this,
                            sceneInfoModel,
                            action_mode,
                            sceneIconType
                        )
                    } else {
                        sceneViewModel.addScene(this, sceneInfoModel, action_mode, sceneIconType)
                    }
                } else {
                    showToast(getString(R.string.add_scene_msg_null))
                }
            }

            R.id.add_scene_add_cond_ll -> {
                // Adding conditions is blocked for manual scenes. The current conditions are
                // passed along, and the new one returns under request 1001.
                if (isAutoFlag) {
                    val bundle = Bundle()
                    bundle.putBoolean("isAuto", isAutoFlag) //是否是自动模式
                    if (condList.size > 0) {
                        bundle.putBoolean("exsist", true)
                        bundle.putSerializable("list", condList)//当前条件集合
                    } else {
                        bundle.putBoolean("exsist", false)
                    }
                    openActivity(CondDialogActivity::class.java, bundle, 1001)
                    overridePendingTransition(R.anim.window_bottom_in, 0)
                } else {
                    showToast(getString(R.string.add_scene_cond_null))
                }

            }

            R.id.add_scene_clear_iv -> {
                viewBinding.addSceneNameEt.setText("")
            }

            R.id.add_scene_cond_effect_time_ll -> {
                // Opens the window editor with the current hour*100+minute values and the repeat
                // mask; results return under request 1002.
                val bundle = Bundle()
                bundle.putInt("effectTime", effectTime)
                bundle.putInt("expireTime", expireTime)
                bundle.putInt("repeat", dayOfWeek)
                openActivity(CondEffectTimeActivity::class.java, bundle, 1002)
            }

            R.id.add_scene_icon_type1 -> {
                // Each icon click stores its index, matching the order of iconList, and refreshes
                // the selection.
                sceneIconType = 0
                chooseIcon(sceneIconType)
            }

            R.id.add_scene_icon_type2 -> {
                sceneIconType = 1
                chooseIcon(sceneIconType)
            }

            R.id.add_scene_icon_type3 -> {
                sceneIconType = 2
                chooseIcon(sceneIconType)
            }

            R.id.add_scene_icon_type4 -> {
                sceneIconType = 3
                chooseIcon(sceneIconType)
            }

            R.id.title_bar_add_scene_back_rl -> closeActivity(this)

            R.id.title_bar_add_scene_delete_rl -> {
                val title = getString(R.string.add_scene_sure_to_delete)
                val deletePop = PopupDeleteScene(this, title)
                // Alpha is restored before the flag check, so it is reset whether or not deletion
                // was confirmed; the outcome arrives through the deleteFlag observer.
                deletePop.setOnDismissListener {
                    val aLpha = window.attributes
                    aLpha.alpha = 1f
                    window.attributes = aLpha
                    if (deletePop.deleteFlag) {
                        sceneViewModel.deleteScene(this, scene_id, mode)
                    }

                }
                val aLpha = window.attributes
                aLpha.alpha = 0.4f
                window.attributes = aLpha
                deletePop.showAtLocation(window.decorView, Gravity.CENTER, 0, 0)
            }

        }
    }

    /**
     * Merges results from the child editors by request code. Every branch ignores cancelled
     * results and null data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {//信息条件返回
            1001 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The new condition is appended, the adapter is rebuilt, and checkCond updates
                    // the auto and timer flags and the visible rows.
                    val model = data.getSerializableExtra("viewmodle") as ConditionModel
                    condList.add(model)
                    addLastData(condList)
                    checkCond()
                }
            }


            1003 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The editor echoes back the position it was given, so the time and repeat
                    // mask are written to the same condition; missing extras become 0.
                    val position = data.getIntExtra("position", 0)
                    condList[position].control_time = data.getIntExtra("time", 0)
                    condList[position].day_of_week = data.getIntExtra("repeat", 0)
                    addLastData(condList)
                }
            }

            1002 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Example: 800, 1800 and 127 are shown as "08:00-18:00   每天".
                    effectTime = data.getIntExtra("effectTime", 0)
                    expireTime = data.getIntExtra("expireTime", 0)
                    dayOfWeek = data.getIntExtra("repeat", 0)
                    viewBinding.addSceneCondEffectTimeTv.text =
                        "${showTime(effectTime)}-${showTime(expireTime)}   ${showRepeat()}"
                }
            }

            2001 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The new action is appended at the end of the list, and the adapter is
                    // rebuilt from the whole list.
                    val model = data.getSerializableExtra("viewmodle") as ActionModel
                    actionList.add(model)
                    addActionLastData(actionList)
                }
            }
        }
    }

    /**
     * Marks only the layout whose index equals type as selected; an index outside 0 to 3 leaves
     * all four unselected.
     */
    private fun chooseIcon(type: Int) {
        iconList.forEachIndexed { index, linearLayout ->
            linearLayout.isSelected = index == type
        }
    }

    /**
     * 判断是否存在相同设备使用
     */
    private fun checkList(list: ArrayList<ActionModel>): Boolean {
        // Collects every appliance id from all device groups; null or empty groups contribute
        // nothing, so a list without devices passes.
        val allList = ArrayList<Int>()
        for (conModel in list) {
            if (conModel.applianceList != null) {
                if (conModel.applianceList!!.size > 0) {
                    for (model in conModel.applianceList!!) {
                        allList.add(model.id)
                    }
                }
            }
        }
        // Compares every pair of positions. Example: ids [3, 5, 3] match at positions 0 and 2, so
        // the result is false.
        var flag = true
        allList.forEachIndexed { index, i ->
            allList.forEachIndexed { index2, i2 ->
                if (index != index2 && i == i2) {
                    flag = false
                }
            }
        }
        return flag
    }

    /**
     * 转换动作集合对象,判断是否选择了设备
     */
    private fun changeActionList(): Boolean {
        // Expands each device group into one action per appliance, copies delay and notice actions
        // as single rows, and derives action_mode. Example: an off group with devices 3 and 5 plus
        // a 10 s delay gives three rows, sets only openFlag and yields action_mode 0.
        var openFlag = 0
        var closeFlag = 0
        val newList = ArrayList<ActionModel>()
        for (conModel in actionList) {
            when (conModel.action_type) {
                0 -> {
                    if (conModel.applianceList != null) {
                        if (conModel.applianceList!!.size > 0) {
                            for (model in conModel.applianceList!!) {
                                val newModel = ActionModel()
                                newModel.action_type = conModel.action_type
                                newModel.applianceid = model.id
                                newModel.control_action = conModel.control_action
                                // Despite the names, control_action 0 sets openFlag and any other
                                // value sets closeFlag.
                                if (conModel.control_action == 0) openFlag = 1
                                else closeFlag = 1
                                newList.add(newModel)
                            }
                        }
                    }
                }

                1 -> {
                    val newModel = ActionModel()
                    newModel.action_type = conModel.action_type
                    newModel.delay_time = conModel.delay_time
                    newList.add(newModel)
                }

                2 -> {
                    val newModel = ActionModel()
                    newModel.action_type = conModel.action_type
                    newModel.notice_content = conModel.notice_content
                    newList.add(newModel)
                }
            }
        }

        if (openFlag != 0 && closeFlag != 0) {
            action_mode = 2
        } else if (openFlag != 0 && closeFlag == 0) {
            action_mode = 0
        } else if (openFlag == 0 && closeFlag != 0) {
            action_mode = 1
        } else {
            // action_mode is reset to -1 only when no device action was found.
            action_mode = -1
        }
        // Groups without devices add no rows, so a list made only of empty groups fails here. A
        // delay or notice row alone is enough to pass.
        if (newList.size == 0) {
            showToast("请选择设备~")
            return false
        }
        // actionList is replaced only on success, which is what the caller relies on when it
        // restores the grouped list.
        actionList = newList
        return true
    }

    /**
     * The adapter keeps its own list, so it is cleared and refilled in order from the given list,
     * followed by a full refresh.
     */
    private fun addLastData(list: List<ConditionModel>) {
        myAdapter.removeAll()
        for (model in list) {
            myAdapter.addLast(model)
        }
        myAdapter.notifyDataSetChanged()
    }

    /**
     * Same clear-and-refill rebuild as addLastData, for the action adapter.
     */
    fun addActionLastData(list: List<ActionModel>) {
        actionAdapter.removeAll()
        for (model in list) {
            actionAdapter.addLast(model)
        }
        actionAdapter.notifyDataSetChanged()
    }

    /**
     * Splits an hour*100+minute value. Example: 905 gives hour 9 and minute 5, shown as "09:05".
     */
    private fun showTime(controlTime: Int): String {
        val hour = controlTime / 100
        return timeFormat(hour) + ":" + timeFormat(controlTime - hour * 100)
    }

    /**
     * Pads values below 10 with a leading zero so that hours and minutes always have at least two
     * digits.
     */
    private fun timeFormat(num: Int): String {
        val numStr = num.toString()
        return if (num < 10) "0$numStr" else numStr
    }

    /**
     * Turns seconds into hours, minutes and seconds without padding. Example: 3723 gives "1时2分3秒".
     */
    private fun changeTime(time: Int): String {
        val hour = time / 3600
        val surplus = time - 3600 * hour
        val min = surplus / 60
        val second = surplus - 60 * min
        return "$hour" + "时" + "$min" + "分" + "$second" + "秒"
    }

    /**
     * Recomputes isAutoFlag and setTime from condList, then shows or hides the condition-mode row
     * and the effective-window row. Hiding the window resets it to 0, 2359 and 127.
     */
    private fun checkCond() {
        if (condList.size > 0) {
            // The loop stops at the first timer, so isAutoFlag comes from the last condition
            // inspected. Example: [sensor, timer, sensor] stops at the timer with setTime true,
            // which hides the window. An empty list sets isAutoFlag to true and leaves setTime as
            // it was.
            for (model in condList) {
                isAutoFlag = model.scene_mode != 0
                if (model.control_mode == 0) {
                    setTime = true
                    break
                } else {
                    setTime = false
                }
            }
        } else {
            isAutoFlag = true
        }
        condSize = condList.size
        // The condition-mode row only makes sense with at least one automatic condition.
        if (isAutoFlag && condSize > 0) {
            viewBinding.addSceneCondModeLl.visibility = View.VISIBLE
            viewBinding.addSceneCondModeV.visibility = View.VISIBLE
            if (condMode == 0) {
                viewBinding.addSceneCondModeTv.text = "任一条件满足时"
            } else {
                viewBinding.addSceneCondModeTv.text = "全部条件满足时"
            }
        } else {
            viewBinding.addSceneCondModeLl.visibility = View.GONE
            viewBinding.addSceneCondModeV.visibility = View.GONE
        }

        if (setTime) {
            viewBinding.addSceneCondEffectTimeLl.visibility = View.GONE
            viewBinding.addSceneCondEffectTimeV.visibility = View.GONE
            effectTime = 0
            expireTime = 2359
            dayOfWeek = 127
        } else if (condSize > 0 && isAutoFlag) {
            viewBinding.addSceneCondEffectTimeLl.visibility = View.VISIBLE
            viewBinding.addSceneCondEffectTimeV.visibility = View.VISIBLE
            viewBinding.addSceneCondEffectTimeTv.text =
                "${showTime(effectTime)}-${showTime(expireTime)}   ${showRepeat()}"
        } else {
            viewBinding.addSceneCondEffectTimeLl.visibility = View.GONE
            viewBinding.addSceneCondEffectTimeV.visibility = View.GONE
            effectTime = 0
            expireTime = 2359
            dayOfWeek = 127
        }
    }

    /**
     * 返回当前重复日期
     */
    private fun showRepeat(): String {
        // Lists the day of each set bit in order from bit 0 to bit 6, joined by 、. Example: mask 5
        // has bits 0 and 2 set, giving "周一、周三". A mask of 0 yields no day names.
        var showRepeat = ""
        if (dayOfWeek == 127) {
            showRepeat = "每天"
        } else {
            if ((dayOfWeek % 2) == 1) showRepeat = "周一"
            if ((dayOfWeek ushr 1) % 2 == 1) {
                showRepeat =
                    if (showRepeat.isEmpty())
                        "周二" else showRepeat + "、" + "周二"
            }

            if ((dayOfWeek ushr 2) % 2 == 1) {
                showRepeat =
                    if (showRepeat.isEmpty())
                        "周三" else showRepeat + "、" + "周三"
            }
            if ((dayOfWeek ushr 3) % 2 == 1) {
                showRepeat =
                    if (showRepeat.isEmpty())
                        "周四" else showRepeat + "、" + "周四"
            }
            if ((dayOfWeek ushr 4) % 2 == 1) {
                showRepeat =
                    if (showRepeat.isEmpty())
                        "周五" else showRepeat + "、" + "周五"
            }
            if ((dayOfWeek ushr 5) % 2 == 1) {
                showRepeat =
                    if (showRepeat.isEmpty())
                        "周六" else showRepeat + "、" + "周六"
            }
            if ((dayOfWeek ushr 6) % 2 == 1) {
                showRepeat =
                    if (showRepeat.isEmpty())
                        "周日" else showRepeat + "、" + "周日"
            }
        }
        return showRepeat
    }

    /**
     * 判断是否同时存在开关灯
     */
    private fun checkActionCMList(): Boolean {
        // Looks only at device actions (action_type 0). Returns true when one group has
        // control_action 0 and another has a different value.
        var openFlag = false
        var closeFlag = false
        for (model in actionList) {
            if (model.action_type == 0) { //设备控制
                if (model.control_action == 0) {
                    openFlag = true
                } else {
                    closeFlag = true
                }
            }
        }
        return openFlag && closeFlag
    }


    /**
     * Assigned only in template mode (type 2).
     */
    private var modelScene: ModeSceneModel? = null //推荐模板类


    /******************************** 左侧滑动删除条件列表 **+ 适配器**  */

    inner class MyViewHolder(itemViewBinding: ItemConditionBinding) :
        BaseRecyclerVH(itemViewBinding.root) {
        /**
         * Keeps the row binding so that setVHData can reach the row views.
         */
        var binding: ItemConditionBinding = itemViewBinding
    }

    /**
     * Adapter for the condition rows, filled through setList or addLastData.
     */
    inner class MyAdapter : BaseRecyclerAdapter() {
        override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            val itemViewBinding = ItemConditionBinding.inflate(LayoutInflater.from(this@AddSceneActivity), parent, false)
            return MyViewHolder(itemViewBinding)
        }

        /**
         * Binding has side effects: a timer row copies its repeat mask into dayOfWeek so that
         * showRepeat can read it, and the last row bound decides that field.
         */
        override fun setVHData(viewHolder: RecyclerView.ViewHolder?, item: Any?, position: Int) {
            val model = item as ConditionModel
            val holder = viewHolder as MyViewHolder
            if (model.scene_mode == 0) {
                holder.binding.itemConditionTv.text = "手动控制"
                holder.binding.itemConditionIv.setImageResource(R.mipmap.icon_scene_mau)
                holder.binding.itemConditionDetailTv.visibility = View.GONE
            } else {
                holder.binding.itemConditionDetailTv.visibility = View.VISIBLE
                when (model.control_mode) {
                    0 -> {
                        dayOfWeek = model.day_of_week
                        holder.binding.itemConditionTv.text = "定时"
                        holder.binding.itemConditionIv.setImageResource(R.mipmap.icon_scene_cond_time)
                        holder.binding.itemConditionDetailTv.text =
                            "${showTime(model.control_time)}   ${showRepeat()}"
                    }

                    1 -> {
                        when (model.cond_type) {
                            0 -> { //传感器类型
                                var operatorStr = "" //操作符
                                // Operator codes 0, 1 and 2 map to equal, greater and less; any
                                // other code shows no operator word.
                                when (model.cond_operator) {
                                    0 -> operatorStr = "等于"
                                    1 -> operatorStr = "大于"
                                    2 -> operatorStr = "小于"
                                }
                                when (model.temphumi_type) {
                                    0 -> {
                                        holder.binding.itemConditionTv.text =
                                            model.temphumi_name
                                        holder.binding.itemConditionIv.setImageResource(R.mipmap.icon_scene_cond_temp)
                                        holder.binding.itemConditionDetailTv.text =
                                            "温度${operatorStr}${model.cond_val.toInt()}℃"
                                    }

                                    1 -> {
                                        holder.binding.itemConditionTv.text =
                                            model.temphumi_name
                                        holder.binding.itemConditionIv.setImageResource(R.mipmap.icon_scene_cond_hum)
                                        holder.binding.itemConditionDetailTv.text =
                                            "湿度${operatorStr}${model.cond_val.toInt()}%"
                                    }
                                }
                            }

                            1 -> {//设备类型
                                // cond_val 0 shows the closed state and 1 the open state; the
                                // device name goes in the detail line.
                                when (model.cond_val.toInt()) {
                                    0 -> {
                                        holder.binding.itemConditionTv.text = "关闭"
                                    }

                                    1 -> {
                                        holder.binding.itemConditionTv.text = "开启"
                                    }
                                }
                                holder.binding.itemConditionIv.setImageResource(R.mipmap.icon_scene_cond_status)
                                holder.binding.itemConditionDetailTv.text =
                                    model.appliance_name
                            }
                        }
                        // A non-timer condition carrying a window copies it into the activity
                        // fields and header text, which is how a loaded window reaches effectTime,
                        // expireTime and dayOfWeek.
                        if (model.effect_time > 0 || model.expire_time > 0) {
                            effectTime = model.effect_time
                            expireTime = model.expire_time
                            dayOfWeek = model.day_of_week
                            viewBinding.addSceneCondEffectTimeTv.text =
                                "${showTime(effectTime)}-${showTime(expireTime)}   ${showRepeat()}"
                        }
                    }
                }
            }
        }
    }

    //左滑菜单
    private val swipeMenuCreator = SwipeMenuCreator { _, menu, _ ->
        val menuItem = SwipeMenuItem(this@AddSceneActivity)
        // A single full-height removal item with width 240, shared by both lists' swipe menus; its
        // click is handled by each list's menu listener.
        menuItem.text = "移除"
        menuItem.setTextColor(getColor(R.color.white))
        menuItem.textSize = 14
        menuItem.setBackgroundColor(getColor(R.color.notice))
        menuItem.height = ViewGroup.LayoutParams.MATCH_PARENT
        menuItem.width = 240

        menu.addMenuItem(menuItem)
    }


    /******************************** 控制动作列表 **+ 适配器**  */

    inner class ActionViewHolder(itemViewBinding: ItemActionBinding) :
        BaseRecyclerVH(itemViewBinding.root) {
        /**
         * Keeps the row binding so that setVHData can reach the row views.
         */
        var binding: ItemActionBinding = itemViewBinding
    }

    /**
     * Adapter for the action rows, filled through setList or addActionLastData; the row layout
     * depends on displayMode.
     */
    inner class ActionAdapter : BaseRecyclerAdapter() {
        override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            val itemViewBinding = ItemActionBinding.inflate(
                LayoutInflater.from(this@AddSceneActivity), parent, false
            )
            return ActionViewHolder(itemViewBinding)
        }

        override fun setVHData(viewHolder: RecyclerView.ViewHolder?, item: Any?, position: Int) {
            val model = item as ActionModel
            val holder = viewHolder as ActionViewHolder
            // Grouped mode shows each device group's device count and a clickable device area
            // bound to the group's list and row position; a null list shows 0 and passes an empty
            // list.
            if (displayMode == 0) {
                when (model.action_type) {
                    0 -> { //设备控制动作
                        holder.binding.itemActionClassLl.visibility = View.VISIBLE
                        when (model.control_action) {
                            0 -> { //关闭动作
                                holder.binding.itemActionTv.text = "设备关闭"
                            }
                            1 -> {//开启动作
                                holder.binding.itemActionTv.text = "设备开启"
                            }
                        }
                        //设备集合信息
                        var applianceList: ArrayList<ApplianceModel>?
                        if (model.applianceList != null) {
                            holder.binding.itemActionDevTv.text = model.applianceList!!.size.toString()
                            applianceList = model.applianceList
                        } else {
                            holder.binding.itemActionDevTv.text = "0"
                            applianceList = ArrayList()
                        }
                        holder.binding.itemActionClassLl.setOnClickListener(
                            DevClickListener(this@AddSceneActivity, applianceList, position)
                        )
                        holder.binding.itemActionIv.setImageResource(R.mipmap.icon_scene_action_dev)
                    }

                    1 -> { //延时动作
                        holder.binding.itemActionClassLl.visibility = View.GONE
                        holder.binding.itemActionTv.text =
                            "延时  ${changeTime(model.delay_time)}"
                        holder.binding.itemActionIv.setImageResource(R.mipmap.icon_scene_action_deplay)
                    }

                    2 -> { //通知动作
                        holder.binding.itemActionClassLl.visibility = View.GONE
                        holder.binding.itemActionTv.text = "给手机发送通知"
                        holder.binding.itemActionIv.setImageResource(R.mipmap.icon_scene_action_notice)
                    }
                }
            } else {//应用模式
                // Other display modes hide the device area and label each device row with its own
                // appliance_name and state.
                holder.binding.itemActionClassLl.visibility = View.GONE
                when (model.action_type) {
                    0 -> {
                        when (model.control_action) {
                            0 -> {
                                holder.binding.itemActionTv.text = "${model.appliance_name}  关闭"
                            }
                            1 -> {
                                holder.binding.itemActionTv.text = "${model.appliance_name}  开启"
                            }
                        }
                        holder.binding.itemActionIv.setImageResource(R.mipmap.icon_scene_action_dev)
                    }
                    1 -> { //延时动作
                        holder.binding.itemActionTv.text =
                            "延时  ${changeTime(model.delay_time)}"
                        holder.binding.itemActionIv.setImageResource(R.mipmap.icon_scene_action_deplay)
                    }

                    2 -> { //通知动作
                        holder.binding.itemActionTv.text = "给手机发送通知"
                        holder.binding.itemActionIv.setImageResource(R.mipmap.icon_scene_action_notice)
                    }
                }
            }

        }
    }
}
