/*
 * ViewHolder that only passes its item view to RecyclerView.ViewHolder and adds no fields.
 */
package ke.core.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * BaseRecyclerAdapter使用的ViewHolder基类
 */
public class BaseRecyclerVH extends RecyclerView.ViewHolder {

    public BaseRecyclerVH(View itemView) {
        super(itemView);
    }
}
