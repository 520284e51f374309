/*
 * Holds view animation helpers; the one here slides a view up into place.
 */
package ke.core.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 视图动画工具
 */
public class AnimationUtil {

    /**
     * 从自身下方移动到原位置（自下而上滑入）
     *
     * @param duration 动画时长(ms)
     */
    public static Animation moveToViewLocation(long duration) {
        // Y goes from 1.0 to 0.0 of the view's own height, so a 200 px tall view starts 200 px
        // lower. X stays put.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(duration);
        return animation;
    }
}
