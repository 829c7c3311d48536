/*
 * Replacement for autoimageslider's SliderView, which no registry here serves: shows one page of
 * its adapter at a time, and a tap turns to the next page.
 */
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SliderView extends FrameLayout {

    private SliderViewAdapter<?> adapter;
    private int page;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Pages never swipe here, unlike the library's; taps wrap from last page to first.
        setOnClickListener(view -> showPage(page + 1));
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        this.adapter = adapter;
        showPage(0);
    }

    private void showPage(int next) {
        removeAllViews();
        if (adapter != null && adapter.getCount() > 0) {
            page = next % adapter.getCount();
            addView(adapter.getPageView(this, page));
        }
    }
}
