/*
 * A NestedScrollView that, on each scroll change, moves one button view between an actions panel
 * inside the scrolled content and a separate anchor frame. The three views come in through setters
 * rather than being found by this view. All three must be set before the first scroll, because
 * pinButtons reads them without null checks. The actions panel's visibility also records where the
 * button currently sits: GONE means it is in the anchor.
 */
package tj.somon.somontj.ui.detail;

import android.content.Context;
import androidx.core.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import tj.somon.somontj.R;

public class FloatingButtonScroll extends NestedScrollView {

    private FrameLayout mAnchor;
    private View mPnlButton;
    private FrameLayout mPnlActions;

    public FrameLayout getPnlActions() {
        return mPnlActions;
    }

    public void setPnlActions(FrameLayout mPnlActions) {
        this.mPnlActions = mPnlActions;
    }

    public View getPnlButton() {
        return mPnlButton;
    }

    public void setPnlButton(View mPnlButton) {
        this.mPnlButton = mPnlButton;
    }

    public FrameLayout getAnchor() {
        return mAnchor;
    }

    public void setAnchor(FrameLayout mAnchor) {
        this.mAnchor = mAnchor;
    }

    public FloatingButtonScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);

    }

    @Override
    public void onStopNestedScroll(View child) {
        super.onStopNestedScroll(child);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(target, dx, dy, consumed);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs after the superclass has applied the new offset, so the window positions read in
        // pinButtons already reflect this scroll.
        pinButtons();
    }

    // Moves the button into the anchor once the actions panel is below it, and back otherwise
    public void pinButtons() {

        int[] anchorLocation = new int[2];
        mAnchor.getLocationInWindow(anchorLocation);

        int[] actionsLocation = new int[2];
        mPnlActions.getLocationInWindow(actionsLocation);

        // Compares window y coordinates. With the anchor at y 200 and size_2x resolving to, say,
        // 16 px, the button moves once the actions panel's top is at y 216 or further down the
        // screen.
        if (actionsLocation[1] >= (anchorLocation[1] + getResources().getDimensionPixelSize(R.dimen.size_2x))) {
            // The visibility check makes the move happen once per crossing, so later scroll events
            // on the same side of the threshold leave the views as they are.
            if (mPnlActions.getVisibility() == View.VISIBLE) {
                // A view can have only one parent, so it is detached before addView; adding it
                // while it is still attached throws IllegalStateException.
                mPnlActions.removeView(mPnlButton);
                mPnlActions.setVisibility(GONE);

                mAnchor.addView(mPnlButton);
                mAnchor.setVisibility(VISIBLE);

                mPnlButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (mPnlActions.getVisibility() == View.GONE) {
                mAnchor.removeView(mPnlButton);

                mPnlActions.addView(mPnlButton);
                mPnlActions.setVisibility(View.VISIBLE);
            }
        }
    }
}
