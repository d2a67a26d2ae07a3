/*
 * Declares two calls, one that shows a view and one that hides it.
 */
package com.lanrodex.yuanai.activity.inf;

public interface IGuide {
    void showView();
    void hideView();
}
