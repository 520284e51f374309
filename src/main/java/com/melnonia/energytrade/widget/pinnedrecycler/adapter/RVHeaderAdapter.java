package com.melnonia.energytrade.widget.pinnedrecycler.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows fall into groups: rows next to each other with the same getHeader
 * text form one group, shown under one header by PayRecordRVHeaderDecoration.
 */
public abstract class RVHeaderAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<T> datas = new ArrayList<>();

    /** Replaces the rows (null means none) and redraws the list. */
    public void setDatas(List<T> datas) {
        // The given list is kept as it is, not copied, so later changes to it show only after
        // another notify.
        this.datas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /** The group header text of a row. */
    public abstract String getHeader(T info);
}
