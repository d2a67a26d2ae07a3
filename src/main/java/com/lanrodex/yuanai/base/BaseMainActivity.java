package com.lanrodex.yuanai.base;

/**
 * Base of the main screen, which holds the tab fragments through getSupportFragmentManager().
 */
public class BaseMainActivity extends BaseActivity {
}
