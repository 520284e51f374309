/*
 * Shows one text view from the trade layout and keeps it in sync with the text LiveData of a
 * DashboardViewModel scoped to this fragment.
 */
package com.melnonia.energytrade.ui.application

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.melnonia.energytrade.R
import com.melnonia.energytrade.ui.trade.DashboardViewModel

/**
 *@description:交易申请Fragment
 */
class ApplicationFragment  : Fragment(){

    private lateinit var dashboardViewModel: DashboardViewModel

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The view model is scoped to this fragment, so the same instance survives configuration
        // changes but is not shared with other fragments.
        dashboardViewModel =
                ViewModelProviders.of(this).get(DashboardViewModel::class.java)
        val root = inflater.inflate(R.layout.fragment_trade, container, false)
        val textView: TextView = root.findViewById(R.id.text_dashboard)
        // Observing with viewLifecycleOwner stops updates to the captured textView once the
        // fragment's view is destroyed.
        dashboardViewModel.text.observe(viewLifecycleOwner, Observer {
            textView.text = it
        })
        return root
    }
}
