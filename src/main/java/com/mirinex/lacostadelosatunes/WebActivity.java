package com.mirinex.lacostadelosatunes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class WebActivity extends ActionBarActivity {


    // CLASE Activity q muestra una web ..

    private WebView miWebView;
    /**
     * Full URL of the first page; MyWebViewClient also uses its host as the reference for every
     * later link, so it must be set before loading starts.
     */
    private String direccion;
    Resources res;

    @SuppressWarnings({ "deprecation", "unchecked" })
    @SuppressLint("SetJavaScriptEnabled")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The progress feature has to be requested before setContentView, because Android rejects
        // window feature requests once content has been added.
        supportRequestWindowFeature(Window.FEATURE_PROGRESS);
        getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
        setSupportProgressBarVisibility(true);
        setContentView(R.layout.c_web);

        miWebView = (WebView)findViewById(R.id.miWebview);

        res = getResources();

        miWebView.getSettings().setJavaScriptEnabled(true);
        miWebView.getSettings().setBuiltInZoomControls(true);
        miWebView.getSettings().setDisplayZoomControls(true);

        final Activity activity = this;
        miWebView.setWebChromeClient( new WebChromeClient()
        {
            public void onProgressChanged(WebView view, int progress)
            {
                // WebChromeClient reports 0–100, while the window progress bar runs 0–10000, so
                // the value is scaled: 45 becomes 4500, and 100 becomes 10000, which completes the
                // bar.
                activity.setProgress(progress * 100);
            }
        });
        miWebView.setWebViewClient(new MyWebViewClient());

        Bundle bundle = getIntent().getExtras();
        direccion = "http://www."+bundle.getString("Dir");

        Log.d("WebActiviy", "La Direccion que ha llegado es " + direccion);

        if ( direccion != null ){
            miWebView.loadUrl(direccion);
        }else {
            Log.d("WebActiviy", "La Direccion que ha llegado es null");
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        if (item.getItemId() == android.R.id.home)
        {    finish();
            overridePendingTransition( R.anim.right_in, R.anim.left_out );
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }


    // implementar la navegación hacia atrás dentro de webview
    @Override
    public void onBackPressed() {
        // Walks back through pages visited inside the WebView first and leaves the activity only
        // when its history is empty.
        if(miWebView.canGoBack())
        {
            miWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    /** Al volver a esta actividad, se cierra. */
    @Override
    public void onRestart() {
        super.onRestart();
        Log.d("web","onRestart");
        // onRestart runs when the user comes back after this activity was stopped, for example
        // from the app opened for an external link, and the activity closes instead of showing the
        // page again.
        this.finish();
        overridePendingTransition( R.anim.right_in, R.anim.left_out );
    }


    private class MyWebViewClient extends WebViewClient
    {
        private long loadTime;

        @SuppressWarnings("deprecation")
		@Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri newUrl = Uri.parse(url);
            boolean result;
            if (Uri.parse(direccion).getHost().equals(newUrl.getHost()) == false)
            {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                result = true;
            } else {
                result = false;
            }

            return result;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
            loadTime = System.currentTimeMillis();
            // Shown for every page start, including redirects and links followed inside the view.
            Toast.makeText(getApplicationContext(), "A page has started loading...", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
        }

    }

}
