/*
 * Callback given to HttpUtils.http; success receives the response as a string.
 */
package com.lanrodex.yuanai.listener;

public interface HttpListener {
    void success(String result);
}
