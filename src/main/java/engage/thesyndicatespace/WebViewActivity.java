/*
 * Shows an offer's web page in an embedded WebView under a custom toolbar whose back icon closes
 * the screen and whose refresh icon reloads the current URL. onCreate binds the views, builds the
 * toolbar into the root layout, reads the URL and title from a Bundle extra, and configures and
 * loads the WebView only when a URL arrived. The inner WebClient and ChromeClient keep every link
 * inside the same WebView and drive the progress bar, and the back key walks the WebView history
 * before closing the activity.
 */
package engage.thesyndicatespace;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import engage.thesyndicatespace.util.PhotoPickerOptions;

public class WebViewActivity extends AppCompatActivity implements PhotoPickerOptions {

    private RelativeLayout rootLayout;
    private WebView webView;
    private WebSettings webSettings;
    private ProgressBar progressBar;
    private Bundle intentExtras;
    private String offerUrl;
    private TextView titleView;
    private ImageView leftImageView;
    private ImageView walletImageView;
    private ImageView notificationImageView;
    private ImageView supportImageView;

    /**
     * Adds the inflated toolbar to rootLayout, so bindViews must run first; the title and icon
     * views kept here are used by onCreate for the offer name and the two click listeners.
     */
    private void initToolbar() {
        LayoutInflater inflate = this.getLayoutInflater();
        View view = inflate.inflate(R.layout.tool_bar, null);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);

        // The height is a fixed 150 pixels, not scaled for screen density.
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 150));
        titleView = view.findViewById(R.id.toolbar_title_text_view);
        leftImageView = view.findViewById(R.id.toolbar_left_image_view);
        walletImageView = view.findViewById(R.id.wallet_image_view);
        notificationImageView = view.findViewById(R.id.notification_image_view);
        supportImageView = view.findViewById(R.id.support_image_view);

        // Only the back and refresh icons stay visible on this screen.
        walletImageView.setVisibility(View.GONE);
        notificationImageView.setVisibility(View.GONE);

        leftImageView.setImageResource(R.drawable.baseline_arrow_back_24px);
        supportImageView.setImageResource(R.drawable.baseline_refresh_24px);
        rootLayout.addView(view);

    }

    private void bindViews() {
        rootLayout = findViewById(R.id.parentLayout);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        webSettings = webView.getSettings();
    }

    /**
     * Reloads by loading the WebView's current URL again through loadUrl, rather than calling
     * WebView.reload.
     */
    public void reloadPage() {
        String url = webView.getUrl();
        loadUrl(webView, url);
    }

    public void loadUrl(WebView view, String url) {
        if (view != null) {
            view.loadUrl(url);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        bindViews();
        initToolbar();

        // The offer data come as a nested Bundle stored under the Intent.EXTRA_INTENT key; without
        // it the title stays unset and offerUrl stays null.
        intentExtras = getIntent().getBundleExtra(Intent.EXTRA_INTENT);
        if (intentExtras != null) {
            offerUrl = intentExtras.getString("offer_web_url");
            titleView.setText(intentExtras.getString("offer_name"));
        }

        // Without a URL no settings are applied and nothing is loaded, though the clients and
        // click listeners below are still installed.
        if (offerUrl != null) {
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBuiltInZoomControls(true);
            // setDisplayZoomControls exists only from API 11, so older devices keep the default
            // on-screen zoom buttons.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                webSettings.setDisplayZoomControls(false);
            }

            webSettings.setSupportZoom(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(false);

            CookieSyncManager.getInstance().sync();

            webSettings.setAppCacheEnabled(true);
            // A cached copy is used whenever one exists, even if expired; the network is used only
            // on a cache miss.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            webSettings.setDomStorageEnabled(true);

            // Hardware layers from KitKat on, software layers below it.
            int mode = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_SOFTWARE;
            webView.setLayerType(mode, null);
            loadUrl(webView, offerUrl);
        }

        webView.setWebChromeClient(new ChromeClient());
        webView.setWebViewClient(new WebClient());

        leftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        supportImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadPage();
            }
        });

    }

    public class WebClient extends WebViewClient {

        /**
         * Hides the progress bar when a page finishes, which also covers loads whose progress
         * never reaches 90.
         */
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            getSupportFragmentManager();

            super.onReceivedError(view, errorCode, description, "");
        }

        /**
         * Loads every clicked link in this same WebView and returns true, so navigation never
         * hands the URL to another app.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            loadUrl(view, url);
            return true;
        }

    }

    public class ChromeClient extends WebChromeClient {

        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        public void onProgressChanged(WebView view, int newProgress) {
             // The bar is hidden from 90 percent on: 45 keeps it visible at 45, while 95 hides it.
             progressBar.setVisibility(newProgress >= 90?View.GONE:View.VISIBLE);
             progressBar.setProgress(newProgress);
        }

    }

    @Override
    public void onDestroy() {
        // Passing true also removes the cached files on disk, so the next visit fetches pages from
        // the network again.
        webView.clearCache(true);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back steps through the WebView history first and closes the activity only when there is
        // no earlier page; returning true stops the default back handling.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {

            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
