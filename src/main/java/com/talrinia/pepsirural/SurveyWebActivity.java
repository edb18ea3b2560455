/*
 * Hosts a survey web page inside a WebView. onCreate reads the base URL and survey id from intent
 * extras, restores saved WebView state after recreation, and loads the page only when isOnline
 * reports a connection, otherwise showing the no-connection alert. initWebView shows a progress
 * dialog that onPageFinished closes, configures the WebView, builds the survey URL with a token
 * and the survey id, and exposes WebAppInterface to page script as "Android". Through that bridge
 * the page can change screen orientation or mark the survey complete in the data source.
 */
package com.talrinia.pepsirural;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.talrinia.pepsirural.database.DataSource;
import com.talrinia.pepsirural.utils.AppUtils;

public class SurveyWebActivity extends BaseActivity {

    private Toolbar mToolbar;
    private WebView mWebView;
    private DataSource dataSource;
    private ProgressDialog mProgressDialog;
    /**
     * Stays 0 when the intent carries no extras.
     */
    private int SurveyID=0;
    private String URL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_web);
        mWebView = (WebView) findViewById(R.id.web_view_imageStore);
        dataSource = new DataSource(this);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);

        dataSource.fnGetFlagsModel();

        if (getIntent().getExtras() != null) {
            URL = getIntent().getExtras().getString("url");
            int languageId = getIntent().getExtras().getInt("languageId");
            String forDate = getIntent().getExtras().getString("forDate");
            SurveyID = getIntent().getExtras().getInt("SurveyID");
        }

        if(savedInstanceState!=null){
            // Restores page and history saved by onSaveInstanceState when the activity is
            // recreated, e.g. after rotation.
            mWebView.restoreState(savedInstanceState);
        }
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (isOnline()) {
            initWebView();
        } else {
            showNoConnAlert();
        }

    }



    private void initWebView() {
        // Not cancelable; it closes only when a page finishes loading.
        mProgressDialog = ProgressDialog.show(SurveyWebActivity.this,"","Loading Page...",false);

        mWebView.setWebViewClient(new WebViewClient() {
            // Every navigation is loaded in this same WebView, and returning true tells the
            // WebView the URL has been handled here.
            public boolean shouldOverrideUrlLoading(WebView view, String url)   {
                view.loadUrl (url);
                Log.e("WebAppInterface", "" + url);
                return true;
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(mProgressDialog!=null) {
                    mProgressDialog.dismiss();
                }

            }

        });
        WebSettings webSetting = mWebView.getSettings();
        mWebView.setWebChromeClient(new WebChromeClient());
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSetting.setUseWideViewPort(true);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);

        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setLoadWithOverviewMode(true);
        // File access is off; the file-URL access setters exist only from API 16, hence the
        // version check.
        webSetting.setAllowFileAccess(false);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
            webSetting.setAllowFileAccessFromFileURLs(false);
            webSetting.setAllowUniversalAccessFromFileURLs(false);
        }

        // Example: URL "U" with SurveyID 5 and token "T" gives
        // "U?PDA_IMEI=T&SrvID=5&Direction=0&PgNmbr=1".
        String surveyUrl=URL+"?PDA_IMEI="+AppUtils.getToken(SurveyWebActivity.this)+"&SrvID="+SurveyID+"&Direction=0&PgNmbr=1";
        // Registered before loadUrl so the first page's script can already call
        // Android.changeOrientation(n) and Android.surveyCompleted(n).
        mWebView.addJavascriptInterface(new WebAppInterface(),"Android");
        mWebView.loadUrl(surveyUrl);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Up behaves like Back; the method returns true for every item, marking all menu
            // clicks as consumed.
            super.onBackPressed();
        }
        return true;

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with restoreState in onCreate so the page survives recreation.
        mWebView.saveState(outState);
    }

    public class WebAppInterface  {

        /** Lets the web page switch the screen orientation */
        @JavascriptInterface
        public void changeOrientation(int layoutStatus) {
            // Called from page script on a WebView background thread. 1 requests sensor landscape,
            // 0 portrait, 2 unspecified; any other value changes nothing.
            Log.e("WebAppInterface", "" + layoutStatus);
            if(layoutStatus ==1){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

            }else if(layoutStatus ==0){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            }else if(layoutStatus ==2){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }

        }

        @JavascriptInterface
        public void surveyCompleted(int layoutStatus) {

            // Only the value 1 updates the flags table; any other value is ignored.
            if(layoutStatus ==1){
                dataSource.updatetblPmstFlags();

            }
        }
    }

}
