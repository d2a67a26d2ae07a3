package com.video.library;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * Stand-in for AdPlayer of com.video.library, a player module no registry serves: it plays an ad
 * url in the platform VideoView under the children the layout gives it, counts the ad's seconds
 * down on each setAdTime() into its child with the id ad_tv, and runs the onComplete runnable when
 * the ad ends.
 */
public class AdPlayer extends FrameLayout {

    private final VideoView videoView;
    private TextView timeView;
    private Runnable onComplete;
    private int seconds = -1;
    private float ratio;
    private boolean fullScreen;
    private boolean completed;

    public AdPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                seconds = mp.getDuration() / 1000;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                complete();
            }
        });
    }

    public void play(String url) {
        completed = false;
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    public void setScaleType(String scaleType) {
        String[] parts = scaleType.split(":");
        ratio = Float.parseFloat(parts[1]) / Float.parseFloat(parts[0]);
        requestLayout();
    }

    /**
     * The ad player has no top bar of its own: only the video and the children of its layout.
     */
    public void setShowTopControl(boolean show) {
    }

    public void onComplete(Runnable runnable) {
        onComplete = runnable;
    }

    /**
     * One second of the ad has passed: the label shows the seconds left, and at 0 the ad ends.
     * Until the ad is prepared its length is unknown and nothing is counted.
     */
    public void setAdTime() {
        if (seconds < 0 || completed) return;
        if (seconds == 0) {
            complete();
            return;
        }
        if (timeView == null) {
            timeView = (TextView) getView(getResources().getIdentifier("ad_tv", "id", getContext().getPackageName()));
        }
        if (timeView != null) timeView.setText(seconds + "s 跳过>>");
        seconds--;
    }

    private void complete() {
        if (completed) return;
        completed = true;
        videoView.stopPlayback();
        if (onComplete != null) onComplete.run();
    }

    public View getView(int id) {
        return findViewById(id);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0 && !fullScreen) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public boolean onBackPressed() {
        if (!fullScreen) return false;
        ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return true;
    }

    public void onPause() {
        videoView.pause();
    }

    public void onResume() {
        if (!completed) videoView.start();
    }

    public void onDestroy() {
        videoView.stopPlayback();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        fullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        requestLayout();
    }
}
