package sk.talberel.videocall.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.recommended.videocall.R;

/**
 * The games page, or with the extra type = "type_horoscopes" the horoscopes page, in a WebView;
 * back goes back within the page first.
 */
public final class GamezopWebviewActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gamezop_webview);
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links stay in this screen instead of opening the browser.
        webView.setWebViewClient(new WebViewClient());
        boolean horoscopes = "type_horoscopes".equals(getIntent().getStringExtra("type"));
        setTitle(horoscopes ? R.string.notification_horoscopes_title : R.string.notification_games_title);
        webView.loadUrl(getString(horoscopes ? R.string.gamezop_horoscopes_url : R.string.gamezop_games_url));

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }
}
