/*
 * Draws a rounded index bar inside the list's right edge and turns touches on it into list
 * positions. The bar's rectangle comes from onSizeChanged and the section labels from setAdapter.
 * Both draw and onTouchEvent do nothing until show() sets the showing flag. A touch that starts
 * inside the bar keeps the gesture until it ends, so moves that drift outside the bar still
 * scroll.
 */
package com.lanriza.giftishow.activity.contact;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * The index bar on the right edge of an IndexableListView: it draws the sections of the list's
 * SectionIndexer adapter and, while touched, scrolls the list to the section under the finger.
 * It takes the list's adapter when it is made, and any later one through setAdapter.
 */
public class IndexScroller {
    private static final float BAR_WIDTH_DP = 20;
    private static final float MARGIN_DP = 4;

    private final ListView listView;
    private final float density;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SectionIndexer indexer;
    private String[] sections;
    private RectF barRect;
    private boolean showing;
    private boolean dragging;

    public IndexScroller(Context context, ListView listView) {
        this.listView = listView;
        this.density = context.getResources().getDisplayMetrics().density;
        barPaint.setColor(Color.argb(64, 0, 0, 0));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
        setAdapter(listView.getAdapter());
        // Before layout the list can measure zero, which gives a bar of negative height; draw
        // skips drawing until onSizeChanged is called again with real sizes.
        onSizeChanged(listView.getWidth(), listView.getHeight(), 0, 0);
    }

    public void setAdapter(Adapter adapter) {
        // An adapter that is not a SectionIndexer leaves the previous indexer and labels in place.
        if (adapter instanceof SectionIndexer) {
            indexer = (SectionIndexer) adapter;
            Object[] items = indexer.getSections();
            sections = new String[items.length];
            for (int i = 0; i < items.length; i++) {
                sections[i] = String.valueOf(items[i]);
            }
        }
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        float margin = MARGIN_DP * density;
        // With density 2, w 480 and h 800, the margin is 8, so the bar spans x 432 to 472 and y 8
        // to 792.
        barRect = new RectF(w - margin - BAR_WIDTH_DP * density, margin, w - margin, h - margin);
    }

    public void show() {
        showing = true;
        listView.invalidate();
    }

    public void hide() {
        showing = false;
        listView.invalidate();
    }

    public void draw(Canvas canvas) {
        if (!showing || sections == null || sections.length == 0 || barRect.height() <= 0) {
            return;
        }
        canvas.drawRoundRect(barRect, 5 * density, 5 * density, barPaint);
        // Each section gets an equal slice of the bar's height. Because ascent is negative,
        // subtracting half of it lowers the baseline so the text sits near the middle of its
        // slice.
        float step = barRect.height() / sections.length;
        for (int i = 0; i < sections.length; i++) {
            float x = barRect.centerX() - textPaint.measureText(sections[i]) / 2;
            canvas.drawText(sections[i], x, barRect.top + step * i + step / 2 - textPaint.ascent() / 2, textPaint);
        }
    }

    /** True when the touch belongs to the index bar. */
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (showing && barRect.contains(ev.getX(), ev.getY())) {
                    dragging = true;
                    scrollTo(ev.getY());
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    scrollTo(ev.getY());
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void scrollTo(float y) {
        if (indexer == null || sections.length == 0) {
            return;
        }
        // With the bar's top at 8, a height of 784 and 28 sections, the slice is 28, so y 100
        // gives 92 / 28 = 3.28, which truncates to section 3. A drag above or below the bar is
        // clamped to the first or last section.
        int section = (int) ((y - barRect.top) / (barRect.height() / sections.length));
        section = Math.max(0, Math.min(sections.length - 1, section));
        listView.setSelection(indexer.getPositionForSection(section));
    }
}
