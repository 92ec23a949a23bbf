/*
 * Shows one video page: it puts the intent's "Titile" extra into the title view and loads the
 * "strUrl" extra into a WebView with JavaScript enabled.
 */
package teltato.neusoft.com.teltato.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import teltato.neusoft.com.teltato.R;

/**
 * 视频详情：显示标题并播放传入的视频页面
 */
public class VideoDetailedActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detailed);
        TextView title = (TextView) findViewById(R.id.tv_video_detailed_title);
        title.setText(getIntent().getStringExtra("Titile"));
        WebView webView = (WebView) findViewById(R.id.webView_video_detailed);
        // Set before loadUrl, so the first page already loads with scripts enabled.
        webView.getSettings().setJavaScriptEnabled(true);
        // The default client keeps every link inside this view.
        webView.setWebViewClient(new WebViewClient());
        // The extra names must match the ones that the home rows and news tiles put in the intent,
        // as the tests check.
        webView.loadUrl(getIntent().getStringExtra("strUrl"));
    }
}
