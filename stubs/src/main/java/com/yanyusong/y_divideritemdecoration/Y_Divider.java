/* Stand-in for Y_DividerItemDecoration (com.yanyusong, jcenter only): the four side lines drawn around one item. */
package com.yanyusong.y_divideritemdecoration;

public class Y_Divider {
    public SideLine leftSideLine;
    public SideLine topSideLine;
    public SideLine rightSideLine;
    public SideLine bottomSideLine;
}
