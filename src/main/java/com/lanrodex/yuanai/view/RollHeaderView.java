/*
 * Banner that shows one image at a time from a list of URLs and moves on by a timer posted to the
 * view's own message queue. setImgUrlData copies the list, shows the first image and starts the
 * timer. The roll runnable then posts itself again after each duration. The timer and the click
 * listener share position, so a tap reports the image on screen. Detaching from the window stops
 * the timer.
 */
package com.lanrodex.yuanai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanrodex.yuanai.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：每隔 duration 毫秒换下一张，点击报告当前位置
 */
public class RollHeaderView extends FrameLayout {

    public interface HeaderViewClickListener {
        void HeaderViewClick(int position);
    }

    private final ImageView imageView;
    private List<String> urls = new ArrayList<>();
    private int position;
    private int duration = 3000;
    private HeaderViewClickListener listener;

    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            // Modulo wraps the index: with 3 URLs, index 2 goes to 0. startRoll posts this only
            // with two or more URLs, and setImgUrlData removes it before replacing the list, so
            // size is never zero here.
            show((position + 1) % urls.size());
            postDelayed(this, duration);
        }
    };

    public RollHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !urls.isEmpty()) listener.HeaderViewClick(position);
            }
        });
    }

    public void setOnHeaderViewClickListener(HeaderViewClickListener listener) {
        this.listener = listener;
    }

    public void setImgUrlData(List<String> list) {
        // The list is copied, so later changes to the caller's list can't shift the indices under
        // the timer.
        urls = new ArrayList<>(list);
        stopRoll();
        if (!urls.isEmpty()) {
            show(0);
            startRoll();
        }
    }

    /**
     * A step that is already posted still fires after the old delay; the new value applies from
     * the next posting.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void startRoll() {
        // Removing the runnable first keeps repeated calls from stacking several timers.
        stopRoll();
        if (urls.size() > 1) postDelayed(roll, duration);
    }

    public void stopRoll() {
        removeCallbacks(roll);
    }

    private void show(int position) {
        this.position = position;
        ImageUtils.imageLoaderBanner(imageView, urls.get(position));
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRoll();
        super.onDetachedFromWindow();
    }
}
