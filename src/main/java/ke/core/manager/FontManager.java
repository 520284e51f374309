/*
 * Lazily created singleton that loads an icon font from assets at most once. It applies the font
 * to a TextView, or recursively to every TextView under a ViewGroup.
 */
package ke.core.manager;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 图标字体管理：assets中有图标字体时，给标记为图标容器的TextView（或容器内所有TextView）设置该字体；
 * 没有图标字体时保持默认字体。
 */
public class FontManager {

    private static final String ICON_FONT = "fonts/iconfont.ttf";

    private static FontManager instance;

    private Typeface iconFont;
    private boolean loaded;

    private FontManager() {
    }

    public static FontManager getInstance() {
        if (instance == null) {
            instance = new FontManager();
        }
        return instance;
    }

    public void markAsIconContainer(View view) {
        Typeface typeface = getIconFont(view.getContext());
        // If no font was loaded, the views are left untouched.
        if (typeface == null) {
            return;
        }
        // TextView subclasses such as Button also match. Views that are neither a TextView nor a
        // ViewGroup are skipped.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                markAsIconContainer(group.getChildAt(i));
            }
        }
    }

    private Typeface getIconFont(Context context) {
        if (!loaded) {
            // The flag is set before loading, so a missing font is tried only once. Later calls
            // return the cached null without touching assets.
            loaded = true;
            try {
                iconFont = Typeface.createFromAsset(context.getAssets(), ICON_FONT);
            } catch (RuntimeException e) {
                // No icon font in assets: the default typeface stays.
                iconFont = null;
            }
        }
        return iconFont;
    }
}
