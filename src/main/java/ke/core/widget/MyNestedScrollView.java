package ke.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView used as the root of several layouts.
 */
public class MyNestedScrollView extends NestedScrollView {

    /**
     * Only the constructor used by layout inflation is provided.
     */
    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
