/*
 * Opens legal-document pages. startActivity opens this activity with a title and a url; the
 * startYinsi/startXieyi/startGoumai starters build a template URL with URL-encoded query values and
 * hand it to an external viewer through ACTION_VIEW rather than to this activity.
 * onCreate reads the "title" and "url" extras, sets up the WebView, and loads url in it,
 * or sends it to an external viewer on one device identity.
 */
package com.weltario.paint.activity.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.symerel.utillib.activity.BaseActivity;
import com.symerel.utillib.databinding.ContractActivityBinding;

import java.net.URLEncoder;

public class WebYXActivity extends BaseActivity<ContractActivityBinding> {

    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebYXActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void startYinsi(Context context, String appName, String company, String phone) {
        // Encoding keeps a value from breaking the query. For example, company "A&B Co" becomes
        // "A%26B+Co", so its "&" cannot start a new parameter.
        String url = "https://templates.example/#/template?id=628ef16e32ec1a001b501e60&company="
                + URLEncoder.encode(company)
                + "&appName=" + URLEncoder.encode(appName)
                + "&phone=" + URLEncoder.encode(phone);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    public static void startXieyi(Context context, String appName, String company, String phone) {
        String url = "https://templates.example/#/template?id=617f4d01721fff0014aba3b6&company="
                + URLEncoder.encode(company)
                + "&appName=" + URLEncoder.encode(appName)
                + "&phone=" + URLEncoder.encode(phone);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * This starter takes the same three parameters as the other two, plus a fourth, vipInfo, which
     * is encoded the same way.
     */
    public static void startGoumai(Context context, String appName, String company, String phone, String vipInfo) {
        String url = "https://templates.example/#/template?id=617f4d07721fff0014aba3b7&company="
                + URLEncoder.encode(company)
                + "&appName=" + URLEncoder.encode(appName)
                + "&phone=" + URLEncoder.encode(phone)
                + "&vipInfo=" + URLEncoder.encode(vipInfo);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.ivBack.setOnClickListener(view -> {
            onBackPressed();
        });

        String title = getIntent().getStringExtra("title");
        binding.tvTitle.setText(title);

        binding.web.getSettings().setJavaScriptEnabled(true);
        binding.web.getSettings().setDomStorageEnabled(true);
        binding.web.getSettings().setPluginState(WebSettings.PluginState.ON);
        // A wide viewport combined with overview mode scales the page to fit the screen width.
        binding.web.getSettings().setUseWideViewPort(true);
        binding.web.getSettings().setLoadWithOverviewMode(true);
        binding.web.getSettings().setSupportZoom(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        binding.web.getSettings().setBuiltInZoomControls(true);
        binding.web.getSettings().setDisplayZoomControls(false);
        binding.web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//设置 缓存模式
        binding.web.getSettings().setAllowFileAccess(true);
        binding.web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        binding.web.getSettings().setLoadsImagesAutomatically(true);
        binding.web.getSettings().setDefaultTextEncodingName("utf-8");
        // Every link the page follows is loaded in this same WebView instead of going to a
        // browser; returning true tells the WebView the app has handled the navigation.
        binding.web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        String url = getIntent().getStringExtra("url");
        // The three values are joined without separators, so only manufacturer "HUAWEI", brand
        // "HUAWEI" and model "LIO-AN00m" produce this exact string. Only that device opens the url
        // externally. Calling equals on the literal avoids a NullPointerException.
        if ("HUAWEIHUAWEILIO-AN00m".equals(Build.MANUFACTURER + Build.BRAND + Build.MODEL)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } else {
            binding.web.loadUrl(url);
        }
    }
}
