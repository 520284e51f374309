/*
 * Builds a popup that shows one x caption and a scrolling list of named values for a chart point.
 * The constructor stores lineType, xView, xSize and the labels. initView then formats the caption
 * from lineType and hands a copy of yList to an inner RecyclerView adapter, which colours each row
 * from ChartsUtils.lineColors by its position.
 */
package com.github.mikephil.charting.chartsUtil;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.R;

import java.util.ArrayList;
import java.util.LinkedList;

public class ChartMarkerViewPopup extends PopupWindow {
    private Activity mContext;
    private View mView;

    private TextView mXView;
    private RecyclerView mYView;

    private int lineType;

    private ArrayList<ChartMarkerViewEntity> yList;
    private MyAdapter myAdapter;

    private int xSize;
    private String[] mLabels;

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public ChartMarkerViewPopup(Activity context, Float xView, ArrayList<ChartMarkerViewEntity> yList, int xSize, int lineType, String[] mLabels) {
        super(context);
        mContext = context;
        mView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.popup_chart_marker_view, null);
        setContentView(mView);


        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);

        // Colour 0 is fully transparent, so only the inflated layout shows.
        setBackgroundDrawable(new ColorDrawable(0));
        this.lineType = lineType;
        // xView is a Float unboxed here, so a null value throws a NullPointerException.
        this.xView = xView;
        this.yList = yList;
        this.xSize = xSize;
        // mLabels is read only by the label-formatter branch of initView.
        if (mLabels != null)
            this.mLabels = mLabels;
        // Runs last because it reads lineType, xView, xSize and mLabels set above.
        initView();
    }

    private float xView;

    private void initView() {

        mXView = mView.findViewById(R.id.popup_chart_marker_view_x_tv);
        mYView = mView.findViewById(R.id.popup_chart_marker_view_value_rv);


        // 0：显示时、分；1：按xSize显示日或月；其他：按标签格式化
        if (lineType == 0) {
            int xs = (int) xView;
            // The fraction of the hour becomes minutes: 8.5 shows 8时30分 and 8.25 shows 8时15分.
            mXView.setText(xs + "时" + (int) ((xView - xs) * 60) + "分");
        } else if (lineType == 1) {
            // More than 12 x positions are treated as days, otherwise as months: with xSize 31, x
            // 15.0 shows 15日; with xSize 12, x 3.0 shows 3月.
            if (xSize > 12) {
                int xs = (int) xView;
                mXView.setText(xs + "日");
            } else {
                int xs = (int) xView;
                mXView.setText(xs + "月");
            }
        } else {
            XAxisValueFormatter xAxisValueFormatter = new XAxisValueFormatter(mLabels);
            mXView.setText(xAxisValueFormatter.getFormattedValue(xView));
        }

        myAdapter = new MyAdapter();
        mYView.setLayoutManager(new LinearLayoutManager(mContext));
        mYView.setAdapter(myAdapter);
        // yList is copied in order into a LinkedList, so it must not be null, and later changes to
        // yList do not reach the adapter.
        myAdapter.setList((ChartsUtils.transListToLinkedList(yList)));

    }

    /**
     * Raw-typed adapter backed by its own LinkedList; rows are cast to ChartMarkerViewEntity in
     * onBindViewHolder.
     */
    private class MyAdapter extends RecyclerView.Adapter {
        LinkedList<Object> linkedList = new LinkedList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_marker_view, parent, false);
            MyViewHolder viewHolder = new MyViewHolder(view);
            viewHolder.name = view.findViewById(R.id.tvName);
            viewHolder.yVal = view.findViewById(R.id.tvContent);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MyViewHolder viewHolder = (MyViewHolder) holder;

            ChartMarkerViewEntity entity = (ChartMarkerViewEntity) getList().get(position);

            viewHolder.name.setText(entity.getName());
            viewHolder.yVal.setText(entity.getValue());

            // Positions 0 to 29 take lineColors[position], and 30 to 59 wrap to the start, e.g.
            // position 35 uses lineColors[5]. This needs ChartsUtils.init to have filled all 30
            // colours.
            if (position < 30) {
                viewHolder.name.setTextColor(ChartsUtils.lineColors[position]);
                viewHolder.yVal.setTextColor(ChartsUtils.lineColors[position]);
            } else {
                viewHolder.name.setTextColor(ChartsUtils.lineColors[position - 30]);
                viewHolder.yVal.setTextColor(ChartsUtils.lineColors[position - 30]);
            }
        }

        @Override
        public int getItemCount() {
            return linkedList.size();
        }

        public LinkedList<Object> getList() {
            return linkedList;
        }

        /**
         * Replaces the contents rather than appending, then redraws all rows.
         */
        public void setList(LinkedList<?> yList) {
            linkedList.clear();
            linkedList.addAll(yList);
            notifyDataSetChanged();
        }
    }


    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView yVal;

        public MyViewHolder(View view) {
            super(view);
        }
    }
}
