// Stand-in for MagicIndicator's CommonNavigatorAdapter: not served by any registry. Supplies the
// CommonNavigator with its number of titles, a title view for each and one indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
