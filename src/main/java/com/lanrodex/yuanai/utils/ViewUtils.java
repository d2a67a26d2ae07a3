/*
 * Prepares an HTML fragment for a WebView: it wraps the fragment in a full document, rewrites each
 * img tag with jsoup so images scale to the view's width, then loads the result.
 */
package com.lanrodex.yuanai.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class ViewUtils {

    /**
     * Shows an HTML body in the web view, its images fitted to the width.
     */
    public static void showBaseWebView(WebView webView, String html) {
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        Document doc = Jsoup.parse("<html><body>" + html + "</body></html>");
        for (Element element : doc.getElementsByTag("img")) {
            // Overwrites any size the image already had, so a fixed pixel width never exceeds the
            // column.
            element.attr("width", "100%").attr("height", "auto");
        }
        webView.loadDataWithBaseURL(null, doc.toString(), "text/html", "utf-8", null);
    }
}
