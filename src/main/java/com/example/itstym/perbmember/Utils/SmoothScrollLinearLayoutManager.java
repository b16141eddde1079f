/*
 * Linear layout manager whose smoothScrollToPosition runs a slower scroll that stops with the
 * target item aligned to the top of the list. Each call builds a fresh scroller from
 * TopSnappedSmoothScroller (which scrolls toward the target, up or down), overrides its speed,
 * sets the target position and starts it.
 */
package com.example.itstym.perbmember.Utils;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class SmoothScrollLinearLayoutManager extends LinearLayoutManager {

        /**
         * Time taken to scroll one inch; divided by screen density it gives milliseconds per
         * pixel, e.g. 110 / 440 dpi = 0.25 ms per pixel, so 1000 px takes about 250 ms.
         */
        private static final float MILLISECONDS_PER_INCH = 110f;
        private Context mContext;

        public SmoothScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
            mContext = context;
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {

            RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext()) {
                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // Change this value (default=25f)-Now it is 110 for smooth scrolling.
                    return MILLISECONDS_PER_INCH/displayMetrics.densityDpi;
                }
            };
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }

        /**
         * Scroller whose snap preference places the target item's top edge at the top of the
         * RecyclerView once the item is reached.
         */
        private class TopSnappedSmoothScroller extends LinearSmoothScroller {
            public TopSnappedSmoothScroller(Context context) {
                super(context);
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Uses LinearLayoutManager's own direction, which depends on whether the target
                // comes before or after the first visible item.
                return SmoothScrollLinearLayoutManager.this
                        .computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
    }

}
