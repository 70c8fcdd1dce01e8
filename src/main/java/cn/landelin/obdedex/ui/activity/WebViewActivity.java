/*
 * Shows a fixed VIP contract page in the activity_web_view WebView, loaded once in onCreate; UTF-8
 * is set as the default text encoding, used for content that declares no charset of its own.
 */
package cn.landelin.obdedex.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.landelin.obdedex.R;

public class WebViewActivity extends AppCompatActivity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        webView.loadUrl("https://cdn.example/user_agreement/obdedex/vip_contract.html");
    }

}
