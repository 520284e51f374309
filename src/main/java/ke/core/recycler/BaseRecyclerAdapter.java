/*
 * Adapter base that owns the item list and binds each position by passing its list element to
 * setVHData. It also turns item view clicks into OnItemClickListener calls. Subclasses create
 * holders in getViewHolder, and each mutator changes the list and sends the matching notify call.
 */
package ke.core.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;

/**
 * 通用RecyclerView Adapter：数据保存在LinkedList中，子类只负责创建ViewHolder和绑定数据，
 * 条目点击通过OnItemClickListener回调。
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LinkedList<Object> list = new LinkedList<>();

    private OnItemClickListener onItemClickListener;

    /**
     * 创建ViewHolder
     */
    public abstract RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType);

    /**
     * 为ViewHolder绑定数据
     */
    public abstract void setVHData(RecyclerView.ViewHolder holder, Object data, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder = getViewHolder(parent, viewType);
        // Each holder gets one click listener when it is created. The position is read at click
        // time, so it follows later moves.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // The listener is read when the item is clicked, so it can be set after holders
                // exist. A holder with no adapter position is ignored.
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, list.get(position), position, getItemId(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        setVHData(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public LinkedList<?> getList() {
        return list;
    }

    /**
     * 替换全部数据并刷新
     */
    @SuppressWarnings("unchecked")
    public void setList(LinkedList<?> list) {
        // The given list is kept, not copied, so later edits to it need a notify call to show;
        // null becomes an empty list.
        this.list = list == null ? new LinkedList<>() : (LinkedList<Object>) list;
        notifyDataSetChanged();
    }

    /**
     * 清空数据并刷新
     */
    public void removeAll() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * 在末尾添加一条数据，逐条插入以便执行条目动画
     */
    public void addLast(Object data) {
        list.addLast(data);
        // After the add, the new item's index is size minus one: with three items before, it is 3.
        notifyItemInserted(list.size() - 1);
    }

    /**
     * 移除指定位置的数据
     */
    public void removeObject(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
