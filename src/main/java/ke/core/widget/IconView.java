/*
 * A text view whose three constructors all register it with the shared FontManager as an icon
 * container, so it is marked the same way whether built in code or inflated from XML.
 */
package ke.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ke.core.manager.FontManager;

public class IconView extends AppCompatTextView {

    public IconView(Context context) {
        super(context);

        init();
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public IconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        FontManager.getInstance().markAsIconContainer(this);
    }

}
