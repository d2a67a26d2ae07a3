/*
 * Hands the "url" extra, typed as application/pdf, to another app through ACTION_VIEW, then
 * finishes at once, so this screen never shows anything of its own.
 */
package com.lanrodex.yuanai.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lanrodex.yuanai.base.BaseActivity;

/**
 * PDF资料：交给系统的PDF阅读器打开
 */
public class PdfActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(getIntent().getStringExtra("url")), "application/pdf");
        startActivity(intent);
        finish();
    }
}
