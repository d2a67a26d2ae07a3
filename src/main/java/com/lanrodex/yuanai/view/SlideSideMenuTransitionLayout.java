package com.lanrodex.yuanai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the side menu (first child) under the content (second child); opening the menu slides the
 * content aside.
 */
public class SlideSideMenuTransitionLayout extends FrameLayout {

    private boolean open;

    public SlideSideMenuTransitionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getChildAt(0).setVisibility(INVISIBLE);
    }

    public void toggle() {
        setOpen(!open);
    }

    /**
     * @return whether the menu was open
     */
    public boolean closeSideMenu() {
        if (!open) return false;
        setOpen(false);
        return true;
    }

    private void setOpen(boolean open) {
        this.open = open;
        View menu = getChildAt(0);
        menu.setVisibility(open ? VISIBLE : INVISIBLE);
        getChildAt(1).setTranslationX(open ? menu.getWidth() : 0);
    }
}
