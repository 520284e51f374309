package ke.core.recycler;

import android.view.View;

/**
 * BaseRecyclerAdapter的条目点击回调
 */
public interface OnItemClickListener {
    /**
     * @param view     被点击的条目View
     * @param data     该条目的数据
     * @param position 条目位置
     * @param id       条目ID（Adapter的getItemId）
     */
    void onItemClick(View view, Object data, int position, long id);
}
