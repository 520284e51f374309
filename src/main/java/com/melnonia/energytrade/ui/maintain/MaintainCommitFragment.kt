/*
 * Collects a contact name, mobile number and description and submits them through the
 * activity-scoped MaintainViewModel. The name and mobile fields are prefilled from the current
 * customer. Checks run in order: name not empty, then mobile not empty, then mobile exactly 11
 * characters. The first failing check shows a toast and stops. The result is delivered through
 * commitFlag, which MaintainActivity observes.
 */
package com.melnonia.energytrade.ui.maintain

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.ViewModelProviders
import com.melnonia.energytrade.R
import com.melnonia.energytrade.model.simple.SimpleCustomerModel
import com.melnonia.energytrade.utils.MyUtils
import com.melnonia.energytrade.viewmodel.MaintainViewModel
import ke.core.fragment.BaseFragment

class MaintainCommitFragment : BaseFragment(R.layout.fragment_maintain_commit) {

    private lateinit var maintainViewModel: MaintainViewModel

    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.maintain_commit_button -> {
                if (TextUtils.isEmpty(
                        requireView().findViewById<EditText>(R.id.maintain_link_man_et).text.toString()
                    )
                )
                    showToast("请输入联系人")
                else {
                    if (TextUtils.isEmpty(
                            requireView().findViewById<EditText>(R.id.maintain_link_mobile_et).text.toString()
                        )
                    )
                        showToast("请输入联系手机号码")
                    else {
                        // Only the length is checked, e.g. 10 characters is rejected; any 11
                        // characters pass, digits or not.
                        if (requireView().findViewById<EditText>(R.id.maintain_link_mobile_et).text.toString().length != 11)
                            showToast("您的手机号码有误，请检查")
                        else {
                            val tempLinkMan =
                                requireView().findViewById<EditText>(R.id.maintain_link_man_et).text.toString()
                            val tempMobile =
                                requireView().findViewById<EditText>(R.id.maintain_link_mobile_et).text.toString()
                            // The description is not validated and may be empty.
                            val tempDesc =
                                requireView().findViewById<EditText>(R.id.maintain_desc_et).text.toString()

                            maintainViewModel.commitMaintainService(
                                tempLinkMan,
                                tempMobile,
                                tempDesc,
                                requireActivity()
                            )
                        }
                    }
                }
            }
        }
    }

    override fun initListener() {
        requireView().findViewById<Button>(R.id.maintain_commit_button).setOnClickListener(this)
    }

    override fun initView() {
        maintainViewModel =
            ViewModelProviders.of(requireActivity()).get(MaintainViewModel::class.java)
    }

    override fun initData() {
        // Prefills from the shared current customer. If telephone is null, setText(null) leaves
        // that field empty.
        requireView().findViewById<EditText>(R.id.maintain_link_man_et)
            .setText(MyUtils.formatTrueName(SimpleCustomerModel.instance.currentCustomer.value?.name))
        requireView().findViewById<EditText>(R.id.maintain_link_mobile_et)
            .setText(SimpleCustomerModel.instance.currentCustomer.value?.telephone)
    }
}
