// Stand-in for ScrollingPagerIndicator's RecyclerViewAttacher (ru.tinkoff.scrollingpagerindicator):
// keeps an indicator's dot count equal to the RecyclerView adapter's item count and its current dot
// on the page nearest the RecyclerView's centre while it scrolls.
package ru.tinkoff.scrollingpagerindicator;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Unlike the library's attacher, which passes the scroll fraction between pages to the indicator
 * so the dots slide as the list moves, this stub reports only whole positions. After each scroll
 * it sets the adapter position of the child whose centre is nearest the RecyclerView's horizontal
 * centre.
 */
public class RecyclerViewAttacher {

    private ScrollingPagerIndicator indicator;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter<?> adapter;
    private RecyclerView.AdapterDataObserver dataObserver;
    private RecyclerView.OnScrollListener scrollListener;

    public RecyclerViewAttacher() {
    }

    void attachToPager(ScrollingPagerIndicator indicator, RecyclerView pager) {
        RecyclerView.Adapter<?> pagerAdapter = pager.getAdapter();
        if (pagerAdapter == null) {
            throw new IllegalStateException("Set adapter before call attachToPager() method");
        }
        this.indicator = indicator;
        this.recyclerView = pager;
        this.adapter = pagerAdapter;
        dataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refresh();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                refresh();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                refresh();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                refresh();
            }
        };
        pagerAdapter.registerAdapterDataObserver(dataObserver);
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateCurrentPosition();
            }
        };
        pager.addOnScrollListener(scrollListener);
        refresh();
    }

    void detachFromPager() {
        if (adapter != null && dataObserver != null) adapter.unregisterAdapterDataObserver(dataObserver);
        if (recyclerView != null && scrollListener != null) recyclerView.removeOnScrollListener(scrollListener);
        adapter = null;
        recyclerView = null;
        indicator = null;
    }

    private void refresh() {
        if (indicator == null || adapter == null) return;
        indicator.setDotCount(adapter.getItemCount());
        updateCurrentPosition();
    }

    private void updateCurrentPosition() {
        if (indicator == null || recyclerView == null) return;
        float center = recyclerView.getWidth() / 2f;
        int bestPosition = RecyclerView.NO_POSITION;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            float distance = Math.abs(child.getX() + child.getWidth() / 2f - center);
            if (distance < bestDistance) {
                int position = recyclerView.getChildAdapterPosition(child);
                if (position != RecyclerView.NO_POSITION) {
                    bestDistance = distance;
                    bestPosition = position;
                }
            }
        }
        if (bestPosition != RecyclerView.NO_POSITION) {
            indicator.setCurrentPosition(bestPosition);
        }
    }
}
