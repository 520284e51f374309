// Stand-in for MagicIndicator's IPagerTitleView: not served by any registry. A title of the
// CommonNavigator; told when it is selected or deselected and how far a swipe has moved.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The selected title's page is being swiped away; leavePercent runs from 0 to 1. */
    void onLeave(int index, int totalCount, float leavePercent);

    /** This title's page is being swiped in; enterPercent runs from 0 to 1. */
    void onEnter(int index, int totalCount, float enterPercent);
}
