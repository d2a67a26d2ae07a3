package com.superplayer.library;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * Stand-in for SuperPlayer of com.superplayer.library, which no registry serves: a player that plays
 * a url in the platform VideoView, with a title bar, a fixed aspect ratio, full screen in
 * landscape and a network-change listener.
 */
public class SuperPlayer extends FrameLayout {

    public interface OnNetChangeListener {
        void onWifi();

        void onMobile();

        void onDisConnect();

        void onNoAvailable();
    }

    private final VideoView videoView;
    private final TextView titleView;
    private float ratio;
    private boolean fullScreen;
    private boolean wasPlaying;
    private int position;
    private OnNetChangeListener netChangeListener;

    private final BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (netChangeListener == null || isInitialStickyBroadcast()) return;
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (info == null) netChangeListener.onNoAvailable();
            else if (!info.isConnected()) netChangeListener.onDisConnect();
            else if (info.getType() == ConnectivityManager.TYPE_WIFI) netChangeListener.onWifi();
            else netChangeListener.onMobile();
        }
    };

    public SuperPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // This stub lays only a title line over the video, whereas the library's player also draws
        // its own playback controls, such as play and pause, seeking and a full-screen switch.
        titleView = new TextView(context);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void play(String url) {
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public void start() {
        videoView.start();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * "width:height", e.g. "16:9"; the height then follows the width.
     */
    public void setScaleType(String scaleType) {
        String[] parts = scaleType.split(":");
        ratio = Float.parseFloat(parts[1]) / Float.parseFloat(parts[0]);
        requestLayout();
    }

    public void setShowTopControl(boolean show) {
        titleView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnNetChangeListener(OnNetChangeListener listener) {
        if (netChangeListener == null) {
            getContext().registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        netChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0 && !fullScreen) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * In full screen, back returns to portrait and is consumed.
     */
    public boolean onBackPressed() {
        if (!fullScreen) return false;
        ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return true;
    }

    public void onPause() {
        wasPlaying = videoView.isPlaying();
        position = videoView.getCurrentPosition();
        videoView.pause();
    }

    public void onResume() {
        if (wasPlaying) {
            videoView.seekTo(position);
            videoView.start();
        }
    }

    public void onDestroy() {
        videoView.stopPlayback();
        if (netChangeListener != null) {
            getContext().unregisterReceiver(netReceiver);
            netChangeListener = null;
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        fullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        requestLayout();
    }
}
