/*
 * Wraps one horizontal RecyclerView created in the constructor. A PagerSnapHelper settles
 * scrolling on a single item and also tells which item is centred. A scroll listener calls the
 * last-post listener when the snapped item is the last one. It remembers the item count at that
 * moment, so the call repeats only after more items have been added.
 */
package com.melletor.fruitarchery.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal strip that shows one post at a time and snaps to the post in its centre.
 */
public class BannerLayout extends FrameLayout {

    private final LinearLayoutManager mLayoutManager;
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private Runnable mOnLastPost;
    // Item count at which the last post was reached, so each last post asks for more only once.
    private int mLastPostCount = -1;

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        RecyclerView recyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        mSnapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                int count = mLayoutManager.getItemCount();
                // All four must hold: a listener is set, the list is not empty, this count has not
                // been handled yet, and the snapped item is the last one.
                if (mOnLastPost != null && count > 0 && count != mLastPostCount && getCurrentPosition() == count - 1) {
                    mLastPostCount = count;
                    mOnLastPost.run();
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Child 0 is the RecyclerView added in the constructor.
     */
    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        ((RecyclerView) getChildAt(0)).setAdapter(adapter);
    }

    /**
     * The post centred now.
     */
    public int getCurrentPosition() {
        View view = mSnapHelper.findSnapView(mLayoutManager);
        // With nothing snapped, for example before layout or with an empty adapter, this returns
        // 0, the same as the first post.
        return view == null ? 0 : mLayoutManager.getPosition(view);
    }

    /**
     * Called when the user reaches the last post.
     */
    public void setOnLastPostListener(Runnable listener) {
        mOnLastPost = listener;
    }
}
