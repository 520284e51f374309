/*
 * Shows a two-column grid of five fixed appliance types and, when one is tapped, stores it in an
 * activity-scoped ApplianceViewModel and navigates onward after a short delay. initView builds the
 * grid, creates the adapter and fetches the view model. initData fills the adapter and
 * initListener routes item clicks back to this fragment. initView must therefore run before the
 * other two, since it assigns both lateinit fields they use. A click is debounced by
 * navigationFlag and carried out by a Handler runnable that onDestroyView cancels.
 */
package com.melnonia.energytrade.ui.appliance

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnonia.energytrade.R
import com.melnonia.energytrade.model.ApplianceTypeModel
import com.melnonia.energytrade.viewmodel.ApplianceViewModel

import jp.wasabeef.recyclerview.animators.SlideInRightAnimator

import ke.core.fragment.BaseFragment
import ke.core.recycler.BaseRecyclerAdapter
import ke.core.recycler.BaseRecyclerVH
import ke.core.recycler.OnItemClickListener

class ApplianceTypeFragment : BaseFragment(R.layout.fragment_appliance_type), OnItemClickListener {
    /**
     * Handler() binds to the looper of the thread that creates the fragment, so the delayed
     * navigation runs on that same thread.
     */
    private val handler = Handler()
    /**
     * False from the first accepted tap until the navigation runnable finishes or the view is
     * destroyed; taps in between are ignored.
     */
    private var navigationFlag = true
    private val transitionDelay = 300L
    private lateinit var applianceViewModel: ApplianceViewModel

    override fun initListener() {

        myAdapter.setOnItemClickListener(this)
    }

    override fun initData() {
        // Resets the shared view model's currentPage to 0 each time the grid is filled.
        applianceViewModel.currentPage.value = 0
        // Each entry pairs a type code from 1 to 5 with a label and a drawable. The list order
        // becomes the grid order, so with two columns the five items fill three rows and the last
        // row holds one item.
        val list: ArrayList<ApplianceTypeModel> = arrayListOf()
        val applianceTypeTelevision = ApplianceTypeModel().apply {
            type = 1
            name = "电视"
            image = R.mipmap.appliance_type_television
        }
        list.add(applianceTypeTelevision)
        val applianceTypeAir = ApplianceTypeModel().apply {
            type = 2
            name = "空调"
            image = R.mipmap.appliance_type_air
        }
        list.add(applianceTypeAir)
        val applianceTypeFridges = ApplianceTypeModel().apply {
            type = 3
            name = "冰箱"
            image = R.mipmap.appliance_type_fridges
        }
        list.add(applianceTypeFridges)
        val applianceTypeWash = ApplianceTypeModel().apply {
            type = 4
            name = "洗衣机"
            image = R.mipmap.appliance_type_wash
        }
        list.add(applianceTypeWash)
        val applianceTypeWaterHeater = ApplianceTypeModel().apply {
            type = 5
            name = "热水器"
            image = R.mipmap.appliance_type_water_heater
        }
        list.add(applianceTypeWaterHeater)
        addLastData(list)
    }

    private fun addLastData(list: List<ApplianceTypeModel>) {
        list.forEach {
            myAdapter.addLast(it)
        }
    }

    override fun widgetClick(view: View?) {

    }

    override fun onItemClick(view: View, itemData: Any?, position: Int, itemID: Long) {
        // Null item data is ignored. Only ApplianceTypeModel items are added to the adapter, so
        // the cast inside the runnable holds.
        if (itemData != null && navigationFlag) {
            navigationFlag = false
            // The delay lets the click feedback play before leaving the screen. The runnable is
            // posted on the fragment's handler and is removed when the view is destroyed.
            delayTransition(transitionDelay, Runnable {
                val data = itemData as ApplianceTypeModel
                applianceViewModel.currentType = data
                Navigation.findNavController(view).navigate(R.id.action_navigation_appliance_type_to_navigation_appliance_brand)
                navigationFlag = true
            })
        }
    }

    private fun delayTransition(delayTime: Long, runnable: Runnable) {
        handler.postDelayed(runnable, delayTime)
    }

    override fun onDestroyView() {
        // Passing null removes every pending runnable. Resetting the flag matters because a
        // cancelled runnable never sets it back to true, which would block all clicks once the
        // view is recreated.
        handler.removeCallbacksAndMessages(null)
        navigationFlag = true
        super.onDestroyView()
    }

    override fun initView() {
        // Scoped to the activity, so other fragments of that activity get the same instance and
        // can read the currentType set here.
        applianceViewModel = ViewModelProviders.of(requireActivity()).get(ApplianceViewModel::class.java)
        myAdapter = MyAdapter()
        requireView().findViewById<RecyclerView>(R.id.appliance_type_rv).layoutManager = GridLayoutManager(requireActivity(), 2)
        requireView().findViewById<RecyclerView>(R.id.appliance_type_rv).adapter = myAdapter
        // Added and removed items slide in from the right over 300 ms each.
        val mAdapter = SlideInRightAnimator().apply {
            addDuration = 300
            removeDuration = 300
        }
        requireView().findViewById<RecyclerView>(R.id.appliance_type_rv).itemAnimator = mAdapter
    }

    private lateinit var myAdapter: MyAdapter

    inner class MyAdapter : BaseRecyclerAdapter() {
        override fun getViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Inflating against parent without attaching gives the item the RecyclerView's layout
            // params, and the RecyclerView attaches the view itself.
            val view = LayoutInflater.from(requireActivity()).inflate(R.layout.item_appliance_type, parent, false)
            // The two child views are looked up once per holder, so binding only sets the image
            // and the text.
            val vh = MyViewHolder(view).apply {
                typeImage = view.findViewById<View>(R.id.item_appliance_type_image) as ImageView
                typeName = view.findViewById<View>(R.id.item_appliance_type_name) as TextView
            }
            return vh
        }

        override fun setVHData(holder: RecyclerView.ViewHolder, item: Any?, position: Int) {
            // Any item other than an ApplianceTypeModel makes this cast throw, and so does null.
            val data = item as ApplianceTypeModel
            val vh = holder as MyViewHolder
            vh.typeImage?.setImageResource(data.image)
            vh.typeName?.text = data.name
        }
    }

    inner class MyViewHolder(itemView: View) : BaseRecyclerVH(itemView) {
        var typeImage: ImageView? = null
        var typeName: TextView? = null
    }

}
