// Stand-in for the cooltechworks ShimmerRecyclerView, which no registry here serves.
package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A RecyclerView that can show a few grey placeholder rows while its data loads.
 * showShimmerAdapter shows them; hideShimmerAdapter, or setting an adapter, replaces them with the
 * adapter last given to setAdapter.
 */
public class ShimmerRecyclerView extends RecyclerView {

    private static final int PLACEHOLDER_ROWS = 5;
    private static final int PLACEHOLDER_COLOR = 0xFFE0E0E0;

    private Adapter realAdapter;
    private boolean shimmering;

    public ShimmerRecyclerView(Context context) {
        super(context);
    }

    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows plain grey rows that never animate, unlike the library, which fills the list with
     * copies of its demo layout under a moving shimmer.
     */
    public void showShimmerAdapter() {
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(getContext()));
        }
        shimmering = true;
        super.setAdapter(new PlaceholderAdapter());
    }

    public void hideShimmerAdapter() {
        if (shimmering) {
            shimmering = false;
            super.setAdapter(realAdapter);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        realAdapter = adapter;
        shimmering = false;
        super.setAdapter(adapter);
    }

    private static class PlaceholderAdapter extends Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            float density = parent.getResources().getDisplayMetrics().density;
            View row = new View(parent.getContext());
            row.setBackgroundColor(PLACEHOLDER_COLOR);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (72 * density));
            int margin = (int) (8 * density);
            params.setMargins(margin, margin, margin, margin);
            row.setLayoutParams(params);
            return new ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return PLACEHOLDER_ROWS;
        }
    }
}
