/*
 * Sends both the launching intent and any later intent delivered to a running instance through
 * handleIntent, which acts only on intents that carry the platform search action.
 */
package com.mirinex.lacostadelosatunes;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class SearchResultsActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("SearchResultsActivity", "onCreate");
        handleIntent(getIntent());
    }

    /**
     * Called instead of a fresh launch when the running instance receives another intent, so that
     * intent needs the same handling.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Log.d("SearchResultsActivity", "onNewIntent");
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {


        Log.d("SearchResultsActivity", "handleIntent");

        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            intent.getStringExtra(SearchManager.QUERY);


        }
    }



}
