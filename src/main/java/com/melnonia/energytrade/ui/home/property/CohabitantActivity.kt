/*
 * Lets the user enter or edit up to three cohabitants, each with a name, sex, phone and ID card
 * number, and send them back to the calling screen. initView loads any existing list from the
 * "cohabitant" extra into three fixed rows of inputs and into a three-entry list of sex choices
 * that runs alongside them. widgetClick opens or closes each row's section, opens the sex popup
 * for a row, or calls commit. The popup writes its choice into curSexList at the row index that
 * curSexPos holds just before the popup opens. commit checks the rows in order, collects only the
 * filled rows and returns them with RESULT_OK under the same extra key.
 */
package com.melnonia.energytrade.ui.home.property

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.ActivityCohabitantBinding
import com.melnonia.energytrade.model.ModePopModel
import com.melnonia.energytrade.model.property.CohabitantModel
import com.melnonia.energytrade.popup.PopupMode
import java.io.Serializable
import ke.core.activity.BaseActivity
import ke.core.utils.BaseUtils

class CohabitantActivity : BaseActivity() {

    private lateinit var viewBinding: ActivityCohabitantBinding

    /**
     * Whether row one's section is open; each header click flips it. It starts true, so the first
     * click on that header hides the section and shows the down arrow. Rows two and three start
     * false.
     */
    private var isVisibile1: Boolean = true

    private var isVisibile2: Boolean = false

    private var isVisibile3: Boolean = false

    /**
     * Cohabitants passed in by the caller; null when the extra is missing. commit replaces it with
     * cList before returning it.
     */
    private var list: ArrayList<CohabitantModel>? = null
    /**
     * Rebuilt on every commit; it holds only the rows that passed the checks, in row order.
     */
    private lateinit var cList: ArrayList<CohabitantModel>
    /**
     * The view lists share indexes: positions 0, 1 and 2 are rows one, two and three in each list,
     * and initView relies on that.
     */
    private lateinit var nameViewList: ArrayList<EditText>

    private lateinit var sexViewList: ArrayList<TextView>

    private lateinit var phoneViewList: ArrayList<EditText>

    private lateinit var cardIdViewList: ArrayList<EditText>

    /**
     * The two fixed choices the popup offers, with ids 0 and 1. initView maps person_sex the same
     * way: 0 gets the first label and any other value gets the second.
     */
    private lateinit var sexList: ArrayList<ModePopModel>

    /**
     * The current sex choice for each row. After initView it always has exactly three entries, so
     * the popup's index and commit's indexes 0..2 stay in range. commit treats an entry with id -1
     * as not chosen.
     */
    private lateinit var curSexList: ArrayList<ModePopModel>

    /**
     * The row whose sex is being edited. widgetClick sets it right before showSexPop, and the
     * popup's dismiss listener reads it; it is -1 only until a sex row is first tapped.
     */
    private var curSexPos: Int = -1

    override fun initViewBinding() {
        viewBinding = ActivityCohabitantBinding.inflate(layoutInflater)
        super.setViewBindingID(viewBinding)
    }

    override fun initConfig() {
        super.setTitleViewID(R.id.cohabitant_title)
        super.setStatusBarDarkFont(true)
    }

    override fun initView() {
        // Read under the same key that commit uses for its result.
        val data: Serializable? = intent.getSerializableExtra("cohabitant")
        if (data != null) {
            list = data as ArrayList<CohabitantModel>
        }
        cList = ArrayList()
        nameViewList = ArrayList()
        nameViewList.add(viewBinding.cohabitantNameEt1)
        nameViewList.add(viewBinding.cohabitantNameEt2)
        nameViewList.add(viewBinding.cohabitantNameEt3)
        sexViewList = ArrayList()
        sexViewList.add(viewBinding.cohabitantSexTv1)
        sexViewList.add(viewBinding.cohabitantSexTv2)
        sexViewList.add(viewBinding.cohabitantSexTv3)
        phoneViewList = ArrayList()
        phoneViewList.add(viewBinding.cohabitantPhoneEt1)
        phoneViewList.add(viewBinding.cohabitantPhoneEt2)
        phoneViewList.add(viewBinding.cohabitantPhoneEt3)
        cardIdViewList = ArrayList()
        cardIdViewList.add(viewBinding.cohabitantCardIDEt1)
        cardIdViewList.add(viewBinding.cohabitantCardIDEt2)
        cardIdViewList.add(viewBinding.cohabitantCardIDEt3)
        sexList = ArrayList()
        var model: ModePopModel = ModePopModel()
        model.setName("男")
        model.setId(0)
        sexList.add(model)
        model = ModePopModel()
        model.setName("女")
        model.setId(1)
        sexList.add(model)
        curSexList = ArrayList()
        // With a missing or empty list, all three rows start blank and each gets a fresh
        // ModePopModel placeholder.
        if (list == null || list!!.isEmpty()) {
            curSexList.add(ModePopModel())
            curSexList.add(ModePopModel())
            curSexList.add(ModePopModel())
        } else {
            // Only the first three entries are shown. With a list of size 2, rows one and two are
            // filled and row three gets a placeholder, which keeps curSexList at three entries.
            for (i in 0..2) {
                if (i < list!!.size) {
                    nameViewList[i].setText(list!![i].person_name)
                    // setSelection puts the cursor after the loaded text.
                    nameViewList[i].setSelection(list!![i].person_name.length)
                    if (list!![i].person_sex == 0) {
                        sexViewList[i].setText("男")
                    } else {
                        sexViewList[i].setText("女")
                    }
                    phoneViewList[i].setText(list!![i].person_telephone)
                    phoneViewList[i].setSelection(list!![i].person_telephone.length)
                    cardIdViewList[i].setText(list!![i].person_idcard)
                    cardIdViewList[i].setSelection(list!![i].person_idcard.length)
                    // Copies the stored sex into the row's choice, so commit sees this row's sex
                    // as already chosen and can submit it unchanged.
                    model = ModePopModel()
                    model.setId(list!![i].person_sex)
                    if (list!![i].person_sex == 0) {
                        model.setName("男")
                    } else {
                        model.setName("女")
                    }
                    curSexList.add(model)
                } else {
                    curSexList.add(ModePopModel())
                }
            }
        }
    }

    override fun initData() {
        viewBinding.cohabitantTitle.titleBarTitleTv.setText("同住人")
    }

    override fun initListener() {
        viewBinding.cohabitantTitle.titleBarBackRl.setOnClickListener(this)
        viewBinding.cohabitantClickLl1.setOnClickListener(this)
        viewBinding.cohabitantClickLl2.setOnClickListener(this)
        viewBinding.cohabitantClickLl3.setOnClickListener(this)
        viewBinding.cohabitantSexLl1.setOnClickListener(this)
        viewBinding.cohabitantSexLl2.setOnClickListener(this)
        viewBinding.cohabitantSexLl3.setOnClickListener(this)
        viewBinding.cohabitantCommitBtn.setOnClickListener(this)
    }

    /**
     * Every click registered in initListener arrives here. Sex rows record their index before
     * opening the popup, header rows flip their section, and any other id is ignored.
     */
    override fun widgetClick(v: View?) {
        when (v!!.id) {
            R.id.cohabitant_sex_ll1 -> {
                curSexPos = 0
                showSexPop()
            }
            R.id.cohabitant_sex_ll2 -> {
                curSexPos = 1
                showSexPop()
            }
            R.id.cohabitant_sex_ll3 -> {
                curSexPos = 2
                showSexPop()
            }
            // Each header flips its own flag and sets both the section's visibility and the arrow
            // icon from it. The flag and the view stay matched only while every change goes
            // through here.
            R.id.cohabitant_click_ll1 -> {
                isVisibile1 = !isVisibile1
                if (isVisibile1) {
                    viewBinding.cohabitantLl1.visibility = View.VISIBLE
                    viewBinding.cohabitantIv1.setImageResource(R.mipmap.arrow_up)
                } else {
                    viewBinding.cohabitantLl1.visibility = View.GONE
                    viewBinding.cohabitantIv1.setImageResource(R.mipmap.arrow_down2)
                }
            }
            R.id.cohabitant_click_ll2 -> {
                isVisibile2 = !isVisibile2
                if (isVisibile2) {
                    viewBinding.cohabitantLl2.visibility = View.VISIBLE
                    viewBinding.cohabitantIv2.setImageResource(R.mipmap.arrow_up)
                } else {
                    viewBinding.cohabitantLl2.visibility = View.GONE
                    viewBinding.cohabitantIv2.setImageResource(R.mipmap.arrow_down2)
                }
            }
            R.id.cohabitant_click_ll3 -> {
                isVisibile3 = !isVisibile3
                if (isVisibile3) {
                    viewBinding.cohabitantLl3.visibility = View.VISIBLE
                    viewBinding.cohabitantIv3.setImageResource(R.mipmap.arrow_up)
                } else {
                    viewBinding.cohabitantLl3.visibility = View.GONE
                    viewBinding.cohabitantIv3.setImageResource(R.mipmap.arrow_down2)
                }
            }
            R.id.cohabitant_commit_btn -> {
                commit()
            }
            // Closes without calling setResult here, so the caller gets no list on this path.
            R.id.title_bar_back_rl -> {
                super.closeActivity(this)
            }
            else -> {}
        }
    }

    /**
     * Each call builds a new popup from sexList. The window is dimmed to 0.4 alpha while the popup
     * shows and set back to 1.0 in the dismiss listener, whether or not a choice was made.
     */
    private fun showSexPop() {
        val mode: PopupMode = PopupMode(sexList, "选择性别")
        mode.setOnDismissListener(PopupWindow.OnDismissListener { //如果单选框已经被勾选
            // Dismissing without a choice leaves the row's earlier entry and label as they were.
            if (mode.modeSelected != null) {
                val selected: ModePopModel? = mode.modeSelected
                // Stores the chosen model itself for this row, so commit later reads its id (0 or
                // 1) as person_sex.
                curSexList[curSexPos] = selected!!
                when (curSexPos) {
                    0 -> viewBinding.cohabitantSexTv1.setText(curSexList[curSexPos].getName())
                    1 -> viewBinding.cohabitantSexTv2.setText(curSexList[curSexPos].getName())
                    2 -> viewBinding.cohabitantSexTv3.setText(curSexList[curSexPos].getName())
                }
            }
            //弹出后背景恢复
            val lp: WindowManager.LayoutParams = window.attributes
            lp.alpha = 1.0f
            window.attributes = lp
        })
        // Dims the window before showAtLocation so the change shows as the popup appears at the
        // bottom.
        val lp: WindowManager.LayoutParams = window.attributes
        lp.alpha = 0.4f
        window.attributes = lp
        mode.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Checks rows one, two and three in that order. The first failed check shows a toast and
     * returns with no result set. Because cList is cleared first, each commit starts from an empty
     * list.
     */
    private fun commit() {
        cList.clear()
        // A row with name, phone and ID all empty is skipped; a sex choice alone does not make the
        // row count. Otherwise the checks run in this order: name present, phone present, phone
        // format, ID present, ID format, then sex, and only the first problem is reported.
        // Example: with the name filled and both phone and ID empty, the user sees only the
        // phone-missing toast.
        if (viewBinding.cohabitantNameEt1.text.isEmpty()
            && viewBinding.cohabitantPhoneEt1.text.isEmpty()
            && viewBinding.cohabitantCardIDEt1.text.isEmpty()
        ) {
        } else if (viewBinding.cohabitantNameEt1.text.isEmpty()) {
            super.showToast("请填写同住人一姓名")
            return
        } else if (viewBinding.cohabitantPhoneEt1.text.isEmpty()) {
            super.showToast("请填写同住人一手机号")
            return
        } else if (!BaseUtils.telephoneCheck(viewBinding.cohabitantPhoneEt1.text.toString())) {
            super.showToast("请填写同住人一正确的手机号")
            return
        } else if (viewBinding.cohabitantCardIDEt1.text.isEmpty()) {
            super.showToast("请填写同住人一身份证号")
            return
        } else if (!BaseUtils.idCardCheck(viewBinding.cohabitantCardIDEt1.text.toString())) {
            super.showToast("请填写同住人一正确身份证号")
            return
        } else if (curSexList[0].getId() == -1) {
            super.showToast("请选择同住人一性别")
            return
        }else{
            val model1 : CohabitantModel = CohabitantModel()
            model1.person_name = viewBinding.cohabitantNameEt1.text.toString()
            model1.person_telephone = viewBinding.cohabitantPhoneEt1.text.toString()
            model1.person_idcard = viewBinding.cohabitantCardIDEt1.text.toString()
            model1.person_sex = curSexList[0].getId()
            cList.add(model1)
        }

        // Row two gets the same checks as row one, using its own views and curSexList[1].
        if (viewBinding.cohabitantNameEt2.text.isEmpty()
            && viewBinding.cohabitantPhoneEt2.text.isEmpty()
            && viewBinding.cohabitantCardIDEt2.text.isEmpty()
        ) {
        } else if (viewBinding.cohabitantNameEt2.text.isEmpty()) {
            super.showToast("请填写同住人二姓名")
            return
        } else if (viewBinding.cohabitantPhoneEt2.text.isEmpty()) {
            super.showToast("请填写同住人二手机号")
            return
        } else if (!BaseUtils.telephoneCheck(viewBinding.cohabitantPhoneEt2.text.toString())) {
            super.showToast("请填写同住人二正确的手机号")
            return
        } else if (viewBinding.cohabitantCardIDEt2.text.isEmpty()) {
            super.showToast("请填写同住人二身份证号")
            return
        } else if (!BaseUtils.idCardCheck(viewBinding.cohabitantCardIDEt2.text.toString())) {
            super.showToast("请填写同住人二正确身份证号")
            return
        } else if (curSexList[1].getId() == -1) {
            super.showToast("请选择同住人二性别")
            return
        }else{
            val model1 : CohabitantModel = CohabitantModel()
            model1.person_name = viewBinding.cohabitantNameEt2.text.toString()
            model1.person_telephone = viewBinding.cohabitantPhoneEt2.text.toString()
            model1.person_idcard = viewBinding.cohabitantCardIDEt2.text.toString()
            model1.person_sex = curSexList[1].getId()
            cList.add(model1)
        }

        // Row three gets the same checks, using curSexList[2].
        if (viewBinding.cohabitantNameEt3.text.isEmpty()
            && viewBinding.cohabitantPhoneEt3.text.isEmpty()
            && viewBinding.cohabitantCardIDEt3.text.isEmpty()
        ) {
        } else if (viewBinding.cohabitantNameEt3.text.isEmpty()) {
            super.showToast("请填写同住人三姓名")
            return
        } else if (viewBinding.cohabitantPhoneEt3.text.isEmpty()) {
            super.showToast("请填写同住人三手机号")
            return
        } else if (!BaseUtils.telephoneCheck(viewBinding.cohabitantPhoneEt3.text.toString())) {
            super.showToast("请填写同住人三正确的手机号")
            return
        } else if (viewBinding.cohabitantCardIDEt3.text.isEmpty()) {
            super.showToast("请填写同住人三身份证号")
            return
        } else if (!BaseUtils.idCardCheck(viewBinding.cohabitantCardIDEt3.text.toString())) {
            super.showToast("请填写同住人三正确身份证号")
            return
        } else if (curSexList[2].getId() == -1) {
            super.showToast("请选择同住人三性别")
            return
        }else{
            val model1 : CohabitantModel = CohabitantModel()
            model1.person_name = viewBinding.cohabitantNameEt3.text.toString()
            model1.person_telephone = viewBinding.cohabitantPhoneEt3.text.toString()
            model1.person_idcard = viewBinding.cohabitantCardIDEt3.text.toString()
            model1.person_sex = curSexList[2].getId()
            cList.add(model1)
        }

        // Rejects the case where all three rows are blank.
        if(cList.isEmpty()){
            super.showToast("请输入同住人信息")
            return
        }

        // Filled rows are packed without gaps. If rows one and three are filled, the result has
        // two entries, and reopening the screen with it fills rows one and two.
        list = cList
        val intent : Intent = Intent()
        // Stored under the key that initView reads, so the returned list can be passed back in as
        // it is.
        intent.putExtra("cohabitant", list as Serializable)
        super.setResult(Activity.RESULT_OK, intent)
        super.closeActivity(this)
    }

}
