/*
 * Detail screen for one place. It reads the MasInfo and Sitio parcelables and an optional encoded
 * image from the intent, then shows the title, photo, long description, phone and web address. The
 * phone and web buttons are each enabled only when their value is present; otherwise the text
 * shows the noTelefono or noWeb string and a toast says the same. The phone button dials with
 * ACTION_CALL, and the web button opens WebActivity with the address under "Dir". The home button
 * closes the screen with a slide.
 */
package com.mirinex.lacostadelosatunes;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class c_MasInfo  extends ActionBarActivity {

    // Base de Datos y Opción:
    private MasInfo masInfoActual;
    private Sitio sitioActual;

    // Objetos de la actividad:
    ImageView        LaFoto;
    TextView         dL;
    Button           TelefonoBtn, WebBtn;
    TextView         txtTelefono, txtWeb;
    /**
     * One field reused for the text of every toast this screen shows.
     */
    CharSequence     TextoToast = null;

    Resources        res;
    Bitmap            Imagen;

    /**
     * Called when the activity is first created.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.c_mas_info);
        res = getResources();

        Bundle bundle = getIntent().getExtras();

        // The keys must match those the caller used. onCreate reads both objects without null
        // checks, so the starting intent must carry both.
        masInfoActual = bundle.getParcelable("MasInfo");
        sitioActual = bundle.getParcelable("Sitio");

        // Habilitar la action bar
        String Titulo = sitioActual.getNS();
        // The up arrow arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if ( Titulo != null ) {
            getSupportActionBar().setTitle(sitioActual.getNS());
        } else {
            Log.d("c_masInfo","Titulo : no ha llegado");
        }

        LaFoto   = (ImageView)findViewById(R.id.Foto);

        // The photo comes as a separate byte array rather than inside the parcelables. The whole
        // array is decoded; when it is absent, the ImageView keeps whatever the layout gives it.
        byte[] byteArray = getIntent().getByteArrayExtra("imagen");
        if (byteArray != null) {
            Imagen = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            LaFoto.setImageBitmap(Imagen);
            Log.d("c_masInfo", "Ok, Mostrando Foto");
        } else {
            Log.d("c_masInfo", "Foto no ha llegado");
        }

        dL = (TextView)findViewById(R.id.DescriLong);
        String textoAMostrar = masInfoActual.getdL();
        dL.setText(textoAMostrar);

        TelefonoBtn = (Button)findViewById(R.id.telefonoBtn);
        txtTelefono = (TextView)findViewById(R.id.TextTfn);
        String T = masInfoActual.getTf();
        // A null phone disables the button, so llamarTelefono is normally reached only with a
        // number, although it checks again.
        if (T != null) {
            txtTelefono.setText("Tfn: "+T);
            TelefonoBtn.setEnabled(true);

        } else {
            txtTelefono.setText(res.getString(R.string.noTelefono));
            TelefonoBtn.setEnabled(false);

            // String.format with no arguments returns the resource text unchanged, as long as it
            // holds no format specifiers.
            TextoToast =  String.format(res.getString(R.string.noTelefono));
            Toast toast = Toast.makeText(this, TextoToast, Toast.LENGTH_SHORT);

            toast.show();

        }

        WebBtn = (Button)findViewById(R.id.webBtn);
        txtWeb  = (TextView) findViewById(R.id.TextWeb);
        String W = masInfoActual.getWeb();
        if (W != null) {
            txtWeb.setText("Web: " + W);
            WebBtn.setEnabled(true);
        } else {
            txtWeb.setText(res.getString(R.string.noWeb));
            WebBtn.setEnabled(false);
            TextoToast =  String.format(res.getString(R.string.noWeb));
            Toast toast = Toast.makeText(this, TextoToast, Toast.LENGTH_SHORT);

            toast.show();
        }

        //set a OnClickListener for the button:
        TelefonoBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                llamarTelefono();
            }
        });

        //set a OnClickListener for the button:
        WebBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               verWeb();
            }
        });

    }  // onCreate -------------------------------------------


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        if (item.getItemId() == android.R.id.home)
        {
            finish();
            // Plays the same right_in/left_out closing animation that WebActivity uses.
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }


    /* Llamar al teléfono del sitio
     *  Solo se llama a la rutina llamarTelefono() cuando el botón está Habilitado
     */
    public void llamarTelefono() {
        // Each failing case, no MasInfo or no number, logs and shows a toast instead of dialing.
        if (masInfoActual != null) {
            String tel = masInfoActual.getTf();
            if (tel != null) {
                try {
                    // ACTION_CALL dials at once and needs the CALL_PHONE permission. Any
                    // exception, such as a SecurityException or no handling app, is caught and
                    // printed, so this screen stays open.
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.d("B_Main -> Llamada", "Error : telefono nulo ");
                TextoToast =  String.format(res.getString(R.string.noTelefono));
                Toast toast = Toast.makeText(this, TextoToast, Toast.LENGTH_SHORT);

                toast.show();
            }
        } else {
            Log.d("B_Main -> Llamada", "Error : masInfoActual  nulo ");
            TextoToast =  String.format(res.getString(R.string.noinfoadicional));
            Toast toast = Toast.makeText(this, TextoToast, Toast.LENGTH_SHORT);

            toast.show();
        }



    }


    // ir a una Página Web dentro de WebActivity
    public void  verWeb() {

        if (masInfoActual != null) {
            String website = masInfoActual.getWeb();
            Log.d("verWeb","--"+website+"--");
            if (website != null) {
                Log.i("startActivity", "B_Main -> Web:" + website + ".");
                Intent B_to_Web = new Intent(this, WebActivity.class);

                //preparamos el bundle
                Bundle b = new Bundle();
                b.putString("Dir",website);
                B_to_Web.putExtras(b);
                startActivity(B_to_Web);
                // left_in/right_out is the opening counterpart of the right_in/left_out pair used
                // when screens close.
                overridePendingTransition( R.anim.left_in, R.anim.right_out );
            } else {
                Log.d("B_Main -> Web Sitio", "Error : No Web");
                TextoToast =  String.format(res.getString(R.string.noWeb));
                Toast toast = Toast.makeText(this, TextoToast, Toast.LENGTH_SHORT);

                toast.show();
            }
        } else {
            Log.d("B_Main -> Web Sitio", "Error : masInfoActual  nulo ");
            TextoToast =  String.format(res.getString(R.string.noinfoadicional));
            Toast toast = Toast.makeText(this, TextoToast, Toast.LENGTH_SHORT);
            toast.show();
        }


    }


}
