/*
 * Shows one payable item from the activity-scoped MeterViewModel as a card: a title, an amount, a
 * unit, a tip line and a scene image. Each time currentPayItem changes, the observer picks the
 * fields to show from itemType, then status or price_type. It also decides whether the pay button
 * and history-bill row are visible. Then showScence swaps in the matching picture with a fade. For
 * post-paid metered items it asks the view model for history bills, and the billList observer
 * later fills the bill count.
 */
package com.melnonia.energytrade.ui.home

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.melnonia.energytrade.databinding.FragmentMeterItemBinding
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.viewmodel.MeterViewModel
import ke.core.fragment.BaseFragment
import kotlin.math.abs

class MeterItemFragment : BaseFragment() {
    /**
     * Set in initViewBinding and handed to BaseFragment through setViewBindingID; every other
     * member reads views through it.
     */
    private lateinit var viewBinding : FragmentMeterItemBinding
    /**
     * Scene image chosen for the item being shown. The property, heating and control branches set
     * it before showScence runs, because showScence keeps it for item types it does not map.
     */
    private var newScence : ImageView ?= null
    /**
     * Scene image now on screen, kept so showScence can hide it before showing the next one; null
     * until the first item is shown.
     */
    private var currentScence : ImageView ?= null
    /**
     * Assigned in initView; initData reads it, so initView must have run first.
     */
    private lateinit var meterViewModel : MeterViewModel

    override fun initViewBinding(inflater: LayoutInflater?, container: ViewGroup?) {
        // Not attached to container (false); the inflater must be non-null or the !! throws.
        viewBinding = FragmentMeterItemBinding.inflate(inflater!!, container, false)
        setViewBindingID(viewBinding)
    }

    override fun initData() {
        // the number of history bills that loadHistoryBill brings for a post-paid meter
        meterViewModel.billList.observe(viewLifecycleOwner){
            // An empty or null list gives "0" or an empty string. The currentPayItem observer
            // clears this text on every item change, so a stale count is not left on screen.
            viewBinding.fragmentMeterItemHistoryCountTv.text = it?.size?.toString() ?: ""
        }
        meterViewModel.currentPayItem.observe(viewLifecycleOwner){
            // A null item is ignored, so the card keeps whatever it showed last.
            it?.run {
                viewBinding.fragmentMeterItemHistoryCountTv.text = ""
                when(it.itemType){
                    // electricity, water, gas
                    0, 1, 2 ->{
                        // price_type 0 shows the remaining balance with a pay button and an
                        // estimated days tip. Any other value shows the amount used and loads the
                        // history bills instead.
                        if (it.price_type == 0){
                            viewBinding.fragmentMeterItemPayButton.visibility = View.VISIBLE
                            viewBinding.fragmentMeterItemValueTitleTv.text = "剩余金额"
                            // Amounts arrive in hundredths and are scaled by 0.01 before
                            // formatting, e.g. remain_money 12345 becomes 123.45.
                            viewBinding.fragmentMeterItemCurrentValueTv.text = MyUtils.getDF2DotString(it.remain_money * 0.01)
                            viewBinding.fragmentMeterItemValueTipTv.visibility = View.VISIBLE
                            viewBinding.fragmentMeterItemValueTipTv.text = "预计可用${it.preDays}天"
                        }else{
                            viewBinding.fragmentMeterItemValueTitleTv.text = "已用金额"
                            // abs makes a negative balance display as a positive used amount, e.g.
                            // -5000 becomes 50.0.
                            viewBinding.fragmentMeterItemCurrentValueTv.text = MyUtils.getDF2DotString(abs(it.remain_money) * 0.01)
                            viewBinding.fragmentMeterItemValueTipTv.visibility = View.GONE
                            // INVISIBLE rather than GONE keeps the button's space in the layout.
                            viewBinding.fragmentMeterItemPayButton.visibility = View.INVISIBLE
                            val itemId = meterViewModel.currentPayItem.value?.id.toString()
                            val activity = requireActivity()
                            // The result arrives later through billList, whose observer writes the
                            // count that was cleared above.
                            meterViewModel.loadHistoryBill(itemId, activity)
                        }
                        // Only these metered types show the history-bill row; the other branches
                        // hide it.
                        viewBinding.fragmentMeterItemHistoryBillDivideLine.visibility = View.VISIBLE
                        viewBinding.fragmentMeterItemHistoryBillLl.visibility = View.VISIBLE
                        viewBinding.fragmentMeterItemCurrentValueUnitTv.text = "元"
                    }
                    // property fee
                    10 ->{
                        viewBinding.fragmentMeterItemPayButton.visibility = View.VISIBLE
                        viewBinding.fragmentMeterItemValueTipTv.visibility = View.VISIBLE
                        // Only status 0 and 1 are handled. Any other status leaves the title,
                        // amount, unit and tip from the previous item.
                        when(it.status){
                            0 ->{
                                viewBinding.fragmentMeterItemValueTitleTv.text = "已欠费"
                                viewBinding.fragmentMeterItemCurrentValueTv.text = MyUtils.getDF2DotString(it.property_mon_money * 0.01)
                                viewBinding.fragmentMeterItemCurrentValueUnitTv.text = "元/月"
                                // The length check guarantees at least ten characters, so
                                // substring(0..9) (ten characters, end inclusive) cannot go out of
                                // range.
                                if (!TextUtils.isEmpty(it.expire_date) && it.expire_date.length>9){
                                    viewBinding.fragmentMeterItemValueTipTv.text = "欠费日期${it.expire_date.substring(0..9)}，请及时补交"
                                }else{
                                    viewBinding.fragmentMeterItemValueTipTv.text = ""
                                }
                            }
                            1 ->{
                                viewBinding.fragmentMeterItemValueTitleTv.text = "已缴纳"
                                viewBinding.fragmentMeterItemCurrentValueTv.text = MyUtils.getDF2DotString(it.property_mon_money * 0.01)
                                viewBinding.fragmentMeterItemCurrentValueUnitTv.text = "元/月"
                                if (!TextUtils.isEmpty(it.expire_date) && it.expire_date.length>9){
                                    viewBinding.fragmentMeterItemValueTipTv.text = "已交至 ${it.expire_date.substring(0..9)}"
                                }else{
                                    viewBinding.fragmentMeterItemValueTipTv.text = ""
                                }
                            }
                        }
                        // Set here because showScence has no case for 10 and keeps this choice
                        // through its else branch.
                        newScence = viewBinding.fragmentMeterItemScenceProperty
                        viewBinding.fragmentMeterItemHistoryBillDivideLine.visibility = View.GONE
                        viewBinding.fragmentMeterItemHistoryBillLl.visibility = View.GONE
                    }
                    // heating
                    20 ->{
                        viewBinding.fragmentMeterItemPayButton.visibility = View.VISIBLE
                        viewBinding.fragmentMeterItemValueTipTv.visibility = View.VISIBLE
                        // The unit is set once for every status, unlike the property and control
                        // branches, which set it per status.
                        viewBinding.fragmentMeterItemCurrentValueUnitTv.text = "元"
                        when(it.status){
                            0 ->{
                                viewBinding.fragmentMeterItemValueTitleTv.text = "未缴纳"
                                viewBinding.fragmentMeterItemCurrentValueTv.text = MyUtils.getDF2DotString(it.heating_fee_qe * 0.01)
                                // A flag of 0 shows a fixed tip; the period tip is built only when
                                // the flag is non-zero.
                                if (it.in_heating_flag == 0){
                                    viewBinding.fragmentMeterItemValueTipTv.text =  "未到供暖缴费期间"
                                }else if (!TextUtils.isEmpty(it.heating_begdate) && it.heating_begdate.length > 3){
                                    // The first four characters must be digits, or toInt throws
                                    // NumberFormatException. If they read as N, the tip shows a
                                    // span from N to N+1.
                                    val endyear = it.heating_begdate.substring(0..3).toInt()
                                    viewBinding.fragmentMeterItemValueTipTv.text =  "$endyear 至 ${endyear+1}"
                                }else{
                                    viewBinding.fragmentMeterItemValueTipTv.text = ""
                                }
                            }
                            // Status 1 shows heating_fee_rs with the same period tip; both sides
                            // of the check write the same amount.
                            1 ->{
                                viewBinding.fragmentMeterItemValueTitleTv.text = "已交热损"
                                if (TextUtils.isEmpty(it.heating_begdate) || it.heating_begdate.length <= 3){
                                    viewBinding.fragmentMeterItemValueTipTv.text = ""
                                    viewBinding.fragmentMeterItemCurrentValueTv.text = MyUtils.getDF2DotString(it.heating_fee_rs * 0.01)
                                }else{
                                    val endyear = it.heating_begdate.substring(0..3).toInt()
                                    viewBinding.fragmentMeterItemValueTipTv.text =  "$endyear 至 ${endyear+1}"
                                    viewBinding.fragmentMeterItemCurrentValueTv.text = MyUtils.getDF2DotString(it.heating_fee_rs * 0.01)
                                }
                            }
                            2 ->{
                                viewBinding.fragmentMeterItemValueTitleTv.text = "已缴纳"
                                if (TextUtils.isEmpty(it.heating_begdate) || it.heating_begdate.length <= 3){
                                    viewBinding.fragmentMeterItemValueTipTv.text = ""
                                }else{
                                    val endyear = it.heating_begdate.substring(0..3).toInt()
                                    viewBinding.fragmentMeterItemValueTipTv.text =  "$endyear 至 ${endyear+1}"
                                }
                                // Status 2 shows heatingPayMoney rather than either fee field.
                                viewBinding.fragmentMeterItemCurrentValueTv.text = MyUtils.getDF2DotString(it.heatingPayMoney * 0.01)
                            }
                        }
                        // Heating uses the same image that showScence maps for type 3.
                        newScence = viewBinding.fragmentMeterItemScenceHeat
                        viewBinding.fragmentMeterItemHistoryBillDivideLine.visibility = View.GONE
                        viewBinding.fragmentMeterItemHistoryBillLl.visibility = View.GONE
                    }
                    // access control / management fee
                    30 ->{
                        viewBinding.fragmentMeterItemPayButton.visibility = View.VISIBLE
                        viewBinding.fragmentMeterItemValueTipTv.visibility = View.VISIBLE
                        when(it.status){
                            0 ->{
                                viewBinding.fragmentMeterItemValueTitleTv.text = "已欠费"
                                viewBinding.fragmentMeterItemCurrentValueTv.text = MyUtils.getDF2DotString(it.manager_mon_money * 0.01)
                                viewBinding.fragmentMeterItemCurrentValueUnitTv.text = "元/月"
                                if (!TextUtils.isEmpty(it.expire_date) && it.expire_date.length>9){
                                    viewBinding.fragmentMeterItemValueTipTv.text = "欠费日期${it.expire_date.substring(0..9)}，请及时补交"
                                }else{
                                    viewBinding.fragmentMeterItemValueTipTv.text = ""
                                }
                            }
                            1 ->{
                                viewBinding.fragmentMeterItemValueTitleTv.text = "已缴纳"
                                viewBinding.fragmentMeterItemCurrentValueTv.text = MyUtils.getDF2DotString(it.manager_mon_money * 0.01)
                                viewBinding.fragmentMeterItemCurrentValueUnitTv.text = "元/月"
                                if (!TextUtils.isEmpty(it.expire_date) && it.expire_date.length>9){
                                    viewBinding.fragmentMeterItemValueTipTv.text = "已交至 ${it.expire_date.substring(0..9)}"
                                }else{
                                    viewBinding.fragmentMeterItemValueTipTv.text = ""
                                }
                            }
                        }
                        // Set here for the same reason as the property branch: showScence has no
                        // case for 30.
                        newScence = viewBinding.fragmentMeterItemScenceControl
                        viewBinding.fragmentMeterItemHistoryBillDivideLine.visibility = View.GONE
                        viewBinding.fragmentMeterItemHistoryBillLl.visibility = View.GONE
                    }
                }
                // Runs after every branch, so types 0 to 2 get their image from showScence's own
                // mapping, while 10, 20 and 30 keep the newScence set above.
                showScence(it.itemType)
            }
        }
    }

    override fun initView() {
        // Scoped to the activity, so this fragment shares one MeterViewModel instance with any
        // other fragment of the same activity.
        meterViewModel = ViewModelProvider(requireActivity())[MeterViewModel::class.java]
    }

    override fun initListener() {
        // the home tab opens the pay, record and bill screens for the current item
        val home = requireParentFragment() as View.OnClickListener
        // requireParentFragment throws if there is no parent, and the cast throws
        // ClassCastException if the parent does not implement View.OnClickListener. All three
        // views share that one listener, which must tell them apart by the clicked view.
        viewBinding.fragmentMeterItemPayButton.setOnClickListener(home)
        viewBinding.fragmentMeterItemPayRecordLl.setOnClickListener(home)
        viewBinding.fragmentMeterItemHistoryBillLl.setOnClickListener(home)
    }

    /**
     * Left empty because clicks go to the parent fragment's listener set in initListener.
     */
    override fun widgetClick(v: View?) {
    }

    /**
     * Maps 0 to 5 to the electric, water, gas, heat, property and control images. Any other value
     * reuses the current newScence, which may still be null, and then nothing is shown.
     */
    private fun showScence(meterType : Int){
        // unknown types keep the scene already chosen
        newScence = when(meterType){
            0 ->{
                viewBinding.fragmentMeterItemScenceElectric
            }
            1 ->{
                viewBinding.fragmentMeterItemScenceWater
            }
            2 ->{
                viewBinding.fragmentMeterItemScenceGas
            }
            3 ->{
                viewBinding.fragmentMeterItemScenceHeat
            }
            4 ->{
                viewBinding.fragmentMeterItemScenceProperty
            }
            5 ->{
                viewBinding.fragmentMeterItemScenceControl
            }
            else -> newScence
        }
        // The old image is hidden before the new one fades in. When both are the same view, it is
        // hidden, made visible again and the fade replays.
        currentScence?.visibility = View.GONE
        newScence?.run {
            // Starting at alpha 0 and animating to 1 over 1000 ms gives a one-second fade-in.
            // setListener(null) clears any listener left on the view's animator.
            alpha = 0f
            visibility = View.VISIBLE
            animate()
                .alpha(1f)
                .setDuration(1000)
                .setListener(null)
        }
        // Remembered so the next call can hide this image.
        currentScence = newScence
    }
}
