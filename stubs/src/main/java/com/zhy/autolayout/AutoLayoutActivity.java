package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in for AutoLayoutActivity of the AutoLayout library (com.zhy.autolayout), which no registry
 * serves. That library rescales layouts drawn in design pixels; this project's layouts are in dp,
 * so the activity is a plain AppCompatActivity.
 */
public class AutoLayoutActivity extends AppCompatActivity {
}
