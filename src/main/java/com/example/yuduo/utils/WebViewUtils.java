/*
 * Rewrites HTML with Jsoup so that images fit a full-width WebView, then loads the result as UTF-8
 * text/html with no base URL. The MyWebView overload centers paragraphs holding images and caps
 * images through an inline style, while the plain WebView overload stretches every image to width
 * 100%. In both, any exception is printed and nothing is loaded.
 */
package com.example.yuduo.utils;

import android.webkit.WebView;

import com.example.yuduo.views.MyWebView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WebViewUtils {

    /**
     * 只适用于 webview 宽度占满全屏
     * @param content   html
     */
    public static void webViewLoadData(MyWebView webView, String content) {
        try {
            Document doc = Jsoup.parse(content);
            // p:has(img) picks paragraphs that contain an image anywhere inside them.
            Elements imgs = doc.select("p:has(img)");

            for (Element p : imgs) {
                p.attr("style", "text-align:center");
                p.attr("max-width", "100%");
                p.attr("height", "auto");
            }

            Elements elements = doc.select("img");
            for (Element e : elements) {
                // The inline style does the capping; it replaces any style attribute the image
                // already had.
                e.attr("max-width", "100%").attr("height", "auto").attr("style","max-width:100%;height:auto");
            }

            webView.loadDataWithBaseURL(null, doc.toString(), "text/html", "UTF-8", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 只适用于 webview 宽度占满全屏  高度自适应
     * @param content   html
     */
    public static void webViewLoadData(WebView webView, String content) {
        try {
            Document doc = Jsoup.parse(content);
            Elements imgs = doc.getElementsByTag("img");
            if (imgs.size() != 0) {
                for (Element img : imgs) {
                    // A width of 100% also enlarges images narrower than the screen.
                    img.attr("width", "100%");
                    img.attr("height", "auto");
                }
            }

            webView.loadDataWithBaseURL(null, doc.toString(), "text/html", "UTF-8", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
