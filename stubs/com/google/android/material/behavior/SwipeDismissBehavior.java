// Stand-in for Material's SwipeDismissBehavior: its swipe direction c, and whether it may dismiss a
// view (any view here; a subclass decides otherwise).
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior<V extends View> {
    public static final int SWIPE_DIRECTION_START_TO_END = 0;
    public static final int SWIPE_DIRECTION_END_TO_START = 1;
    public int c;

    public boolean canSwipeDismissView(View view) {
        return true;
    }
}
