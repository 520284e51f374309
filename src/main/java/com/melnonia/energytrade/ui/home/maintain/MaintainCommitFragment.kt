/*
 * Collects a contact name, a mobile number and a description for a maintenance request, and passes
 * them to MaintainViewModel. The view model is scoped to the activity, so state set on other
 * screens (such as the currentItem chosen in MaintainItemFragment) is in the same instance used
 * here. initData fills the contact fields from SimpleCustomerModel's current customer, and the
 * name is passed through MyUtils.formatTrueName. widgetClick validates the fields before anything
 * is submitted.
 */
package com.melnonia.energytrade.ui.home.maintain

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.melnonia.energytrade.R
import com.melnonia.energytrade.databinding.FragmentMaintainCommitBinding
import com.melnonia.energytrade.model.simple.SimpleCustomerModel
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.viewmodel.MaintainViewModel
import ke.core.fragment.BaseFragment

class MaintainCommitFragment : BaseFragment() {
    private lateinit var viewBinding: FragmentMaintainCommitBinding
    private lateinit var maintainViewModel: MaintainViewModel

    override fun initViewBinding(inflater: LayoutInflater?, container: ViewGroup?) {
        viewBinding = FragmentMaintainCommitBinding.inflate(inflater!!, container, false)
        setViewBindingID(viewBinding)
    }

    override fun initView() {
        // The view model is taken from the activity, not the fragment, so it is shared with the
        // other maintain fragments and survives navigation between them.
        maintainViewModel = ViewModelProvider(requireActivity()).get(MaintainViewModel::class.java)
    }

    override fun initData() {
        // With no current customer, the safe calls yield null, and the fields may start empty;
        // widgetClick's checks then stop the submit.
        viewBinding.maintainLinkManEt.setText(
            MyUtils.formatTrueName(
                SimpleCustomerModel.instance.currentCustomer.value?.name
            )
        )
        viewBinding.maintainLinkMobileEt.setText(SimpleCustomerModel.instance.currentCustomer.value?.telephone)
    }

    override fun initListener() {
        viewBinding.maintainCommitButton.setOnClickListener(this)
    }

    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.maintain_commit_button -> {
                // The checks run in order, and the first failure shows a toast and returns. The
                // description is never checked, so it may be empty.
                if (TextUtils.isEmpty(viewBinding.maintainLinkManEt.text.toString())) {
                    showToast("请输入联系人")
                    return
                }
                if (TextUtils.isEmpty(viewBinding.maintainLinkMobileEt.text.toString())) {
                    showToast("请输入联系手机号码")
                    return
                }
                // Only the length is checked here: a 10-character entry stops, and any
                // 11-character text passes.
                if (viewBinding.maintainLinkMobileEt.text.toString().length != 11) {
                    showToast("您的手机号码有误，请检查")
                    return
                }
                // The values are not trimmed, so a name made only of spaces passes the isEmpty
                // check above.
                val maintainLinkMan = viewBinding.maintainLinkManEt.text.toString()
                val maintainLinkMobile = viewBinding.maintainLinkMobileEt.text.toString()
                val maintainDesc = viewBinding.maintainDescEt.text.toString()
                maintainViewModel.commitMaintainService(
                    maintainLinkMan,
                    maintainLinkMobile,
                    maintainDesc,
                    requireActivity()
                )
            }
        }
    }
}
