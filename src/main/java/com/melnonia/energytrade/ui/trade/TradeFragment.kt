package com.melnonia.energytrade.ui.trade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.melnonia.energytrade.R

class TradeFragment : Fragment() {

    private lateinit var dashboardViewModel: DashboardViewModel

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The model is scoped to this fragment, so it survives configuration changes of the same
        // fragment.
        dashboardViewModel =
                ViewModelProviders.of(this).get(DashboardViewModel::class.java)
        val root = inflater.inflate(R.layout.fragment_trade, container, false)
        val textView: TextView = root.findViewById(R.id.text_dashboard)
        // Observing with the view's lifecycle owner ties the observer to the view's lifecycle, so
        // it is removed when the view is destroyed and each new view has a single observer.
        dashboardViewModel.text.observe(viewLifecycleOwner, Observer {
            textView.text = it
        })
        return root
    }
}
