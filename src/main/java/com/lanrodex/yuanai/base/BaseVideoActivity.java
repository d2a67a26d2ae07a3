package com.lanrodex.yuanai.base;

/**
 * Base of the video page.
 */
public class BaseVideoActivity extends BaseActivity {
}
