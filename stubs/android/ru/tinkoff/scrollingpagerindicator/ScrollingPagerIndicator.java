// Stand-in for ScrollingPagerIndicator (ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator):
// a row of dots, one per page, the current page's dot drawn in the selected colour. With more pages
// than visible dots the row shows a window of dots that keeps the current one in view. It follows a
// RecyclerView through a RecyclerViewAttacher.
package ru.tinkoff.scrollingpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Unlike the library view, this stub reads no styled attributes from attrs and only passes them on
 * to View. Dot colours, dot sizes, spacing and the five-dot window are therefore fixed in code. It
 * also moves only between whole positions, with no sliding of the dots between pages.
 */
public class ScrollingPagerIndicator extends View {

    private static final int VISIBLE_DOT_COUNT = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int dotSize;
    private final int selectedDotSize;
    private final int spacing;
    private final int dotColor = Color.argb(0x80, 0xFF, 0xFF, 0xFF);
    private final int selectedDotColor = Color.WHITE;
    private int dotCount;
    private int currentPosition;
    private int firstVisibleDot;
    private RecyclerViewAttacher attacher;

    public ScrollingPagerIndicator(Context context) {
        this(context, null);
    }

    public ScrollingPagerIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollingPagerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        dotSize = Math.round(6 * density);
        selectedDotSize = Math.round(8 * density);
        spacing = Math.round(4 * density);
    }

    /** Shows one dot per page of [pager] and follows its scrolling. */
    public void attachToPager(RecyclerView pager, RecyclerViewAttacher attacher) {
        detachFromPager();
        attacher.attachToPager(this, pager);
        this.attacher = attacher;
    }

    public void detachFromPager() {
        if (attacher != null) {
            attacher.detachFromPager();
            attacher = null;
        }
    }

    public void setDotCount(int count) {
        if (count == dotCount) return;
        dotCount = Math.max(0, count);
        if (currentPosition >= dotCount) currentPosition = Math.max(0, dotCount - 1);
        updateWindow();
        requestLayout();
        invalidate();
    }

    public void setCurrentPosition(int position) {
        if (position < 0 || (dotCount > 0 && position >= dotCount)) return;
        currentPosition = position;
        updateWindow();
        invalidate();
    }

    private void updateWindow() {
        if (dotCount <= VISIBLE_DOT_COUNT) {
            firstVisibleDot = 0;
            return;
        }
        if (currentPosition < firstVisibleDot) {
            firstVisibleDot = currentPosition;
        } else if (currentPosition >= firstVisibleDot + VISIBLE_DOT_COUNT) {
            firstVisibleDot = currentPosition - VISIBLE_DOT_COUNT + 1;
        }
        firstVisibleDot = Math.max(0, Math.min(firstVisibleDot, dotCount - VISIBLE_DOT_COUNT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int shown = Math.min(dotCount, VISIBLE_DOT_COUNT);
        int width = getPaddingLeft() + getPaddingRight()
                + (shown == 0 ? 0 : shown * selectedDotSize + (shown - 1) * spacing);
        int height = getPaddingTop() + getPaddingBottom() + selectedDotSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int shown = Math.min(dotCount, VISIBLE_DOT_COUNT);
        if (shown <= 1) return;
        float rowWidth = shown * selectedDotSize + (shown - 1) * spacing;
        float startX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < shown; i++) {
            int page = firstVisibleDot + i;
            boolean selected = page == currentPosition;
            // Edge dots of a window that hides further pages are drawn smaller.
            boolean moreBeyond = (i == 0 && firstVisibleDot > 0)
                    || (i == shown - 1 && firstVisibleDot + shown < dotCount);
            float radius = (selected ? selectedDotSize : moreBeyond ? dotSize * 0.6f : dotSize) / 2f;
            paint.setColor(selected ? selectedDotColor : dotColor);
            float cx = startX + i * (selectedDotSize + spacing) + selectedDotSize / 2f;
            canvas.drawCircle(cx, centerY, radius, paint);
        }
    }
}
