/*
 * Lets a view receive one string of data to display.
 */
package com.lanrodex.yuanai.activity.inf;

public interface IComment {
    void showData(String str);
}
