/*
 * Shows a web page in an embedded WebView, loading the "url" extra or a fixed default address when
 * that extra is missing or empty. show turns on JavaScript, zoom, wide viewport and storage, loads
 * the page, and keeps later link clicks inside the view, with a progress dialog over each page
 * load. The url field also serves as a Back-key marker: Back closes the screen on the remembered
 * page or when no history is left.
 */
package com.lanrodex.yuanai.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.base.BaseActivity;
import com.lanrodex.yuanai.common.TopHelp;
import com.lanrodex.yuanai.utils.DialogUtils;

public class WebViewActivity extends BaseActivity {

	WebView displayWebview;
	/**
	 * Starts as the first page loaded and is later replaced in onKeyDown by the page Back was
	 * pressed on.
	 */
	String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view1);
		TopHelp.setTopActivity(this,"直播互动");
		 url = getIntent()
				.getStringExtra("url");
		// Both null and an empty string fall back to the default address.
		if (url==null||url.isEmpty()){
			url = "https://www.portal.example/";
		}
		show(url);

	}
	private void show(String url){
		displayWebview = (WebView) findViewById(R.id.web);
		displayWebview.setWebChromeClient(new WebChromeClient());
		displayWebview.getSettings().setJavaScriptEnabled(true);
        displayWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		displayWebview.getSettings().setSupportZoom(true);
		displayWebview.getSettings().setBuiltInZoomControls(false);
		displayWebview.getSettings().setUseWideViewPort(true);
		displayWebview.getSettings().setLoadWithOverviewMode(true);
		displayWebview.getSettings().setAppCacheEnabled(true);
		displayWebview.getSettings().setDomStorageEnabled(true);

		displayWebview.loadUrl(url);
		// Set after loadUrl; shouldOverrideUrlLoading loads each link itself and returns true, so
		// navigation stays inside this view.
		displayWebview.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Shown when each page starts and hidden in onPageFinished, so redirects and
				// in-page navigation each show it again.
				DialogUtils.showDialog(WebViewActivity.this);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				DialogUtils.hideDialog();

			}

		});
	}
	/**
	 * 设置回退
	 * 覆盖Activity类的onKeyDown(int keyCoder,KeyEvent event)方法
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			// Back on the remembered url, or with no earlier page to go back to, closes the
			// screen. On any other page that page is remembered first, so a later Back closes
			// from there.
			if (displayWebview.getUrl().equals(url) || !displayWebview.canGoBack()){
				displayWebview.removeAllViews();
				finish();
			}else {
				url = displayWebview.getUrl();
			}
			displayWebview.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		// Keys other than Back get the normal Activity handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Child views are removed before destroy releases the WebView.
		displayWebview.removeAllViews();
		displayWebview.destroy();
		finish();
	}

}
