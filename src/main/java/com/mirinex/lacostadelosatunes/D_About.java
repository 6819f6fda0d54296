/*
 * Shows the d_about layout and handles only the action bar's home button, which closes the
 * activity with a custom animation; other menu items go to the default handling.
 */
package com.mirinex.lacostadelosatunes;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

public class D_About extends ActionBarActivity {

    Resources res;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d_about);


        res = getResources();


   }





    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Recoger aquí, el menu
        boolean result=true;

        int itemSeleccionado = item.getItemId();

        if (itemSeleccionado==android.R.id.home) {
            finish();
            // Placed right after finish() so these animations replace the default transition for
            // this close.
            overridePendingTransition(R.anim.botton_in,R.anim.top_out);
        }
        else
            result=super.onOptionsItemSelected(item);

        return result;
    }





}
