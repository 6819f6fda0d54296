/*
 * Fragment that shows a place's photo, a small fixed map and two buttons. The host pushes data in
 * through setSitioActual and setImagenActual before the view and map are built. Photo and button
 * clicks go to a DetallesListener, which onAttach takes from the host activity. The inflated view
 * and the current Sitio are static, so they outlive a single fragment instance. onMapReady draws a
 * fixed coastline polygon and a red marker at the Sitio's coordinates.
 */
package com.mirinex.lacostadelosatunes;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.parse.GetDataCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseImageView;

public class old_Detalles extends Fragment implements OnMapReadyCallback {

    private DetallesListener mListener;
    /**
     * Static, so every instance shares one view; it must be removed from its old parent before it
     * is returned again, because a view can have only one parent.
     */
    private static View view;


    // el Sitio actual ( una clase Sitio con todos sus datos, incl. las 2 descripciones)
    private static Sitio sitioActual;

    /**
     * Read only in onCreateView, so setImagenActual must be called before the view is created for
     * the photo to load.
     */
    private ParseFile imagenActual;

    private Button descriLongBtn;
    private Button mapaBtn;

    Resources res;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept for the polygon colours read in onMapReady.
        res = getResources();
    }


    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d("Detalles", "onCreateView");

        // Inflate the layout for this fragment



        if(view != null) {
            // Detaches the previously built view so that it can be returned again if the new
            // inflation below fails.
            ViewGroup parent = (ViewGroup) view.getParent();
            if(parent != null) parent.removeView(view);
        }
        try {
            // If inflation throws, the catch keeps the previous static view, and the lookups below
            // run on it.
            view = inflater.inflate(R.layout.b2_detalles,
                    container, false);
        } catch(InflateException e) {
            // la vista ya está, dejar las cosas igual
            Log.d("Error:"," cargando b2_detalles: "+e.toString());
        }

        Log.d("appMasInfo","Ok, Mostrando Foto");
        final ParseImageView imageView = (ParseImageView) view.findViewById(R.id.Foto);

        if (imageView != null)
            if  (imagenActual != null) {
                imageView.setParseFile(imagenActual);
                // The file is fetched in the background into the ParseImageView; the callback is
                // empty, so nothing else happens on success or error.
                imageView.loadInBackground(new GetDataCallback() {
                    public void done(byte[] data, ParseException e) {
                    }});
            }
        // get the fragment
        MapFragment mapFrag = (MapFragment) getFragmentManager().findFragmentById(R.id.mapChico);
        // set up google map
        mapFrag.getMapAsync(this);

        // Funcionalidad para ampliar la imagen de la foto:
            if ( imageView != null) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (mListener != null) {
                            Log.d("Detalles","onButtonPressed... invoco al listener");
                            // The ImageView itself is passed so that the listener can show it
                            // enlarged.
                            mListener.ampliarFoto(imageView);
                        } else {
                            Log.d("Detalles","onButtonPressed... no hay listener");
                        }
                    }
                });
            }
        descriLongBtn = (Button) view.findViewById(R.id.DescriLongBtn);
        descriLongBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // mListener is null after onDetach, and in that case the click is only logged.
                if (mListener != null) {
                    Log.d("Detalles","onButtonPressed... invoco al listener");
                    mListener.mostrarDescriLong();
                } else {
                    Log.d("Detalles","onButtonPressed... no hay listener");
                }
            }
        });
        mapaBtn = (Button) view.findViewById(R.id.MapBtn);
        mapaBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mListener != null) {
                    Log.d("Detalles","verMapa");

                    mListener.verMapa();
                } else {
                    Log.d("Detalles","verMapa... no hay listener");
                }
            }
        });
        return view;
    }

    public void setImagenActual(ParseFile imagen) {
        imagenActual = imagen;
    }


    public void setSitioActual(Sitio S) {
        if (S != null) {
            // A null site is ignored, so the previous static Sitio stays in use.
            sitioActual = S;
        } else {
            Log.d("Detalles","Sitio Actual es nulo");
        }

    }

    public void setmListener(DetallesListener listener){
        // Overrides the listener, but onAttach sets it back to the host activity on each attach.
        mListener = listener;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // Shows the user's position, which requires location permission. The location button, zoom
        // controls and all gestures are turned off, so the map acts as a static thumbnail.
        map.setMyLocationEnabled(true);
        map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setAllGesturesEnabled(false);

        // Dibujo polígono de La Costa de la Luz
        LatLng Guadalmesi   = new LatLng(36.0364040, -5.5209450);
        LatLng Palomas      = new LatLng(36.0004170, -5.6104130);
        LatLng Lances       = new LatLng(36.0415830, -5.6355290);
        LatLng Valde        = new LatLng(36.0673970, -5.6877140);
        LatLng pPaloma      = new LatLng(36.0592790, -5.7106630);
        LatLng Bolonia      = new LatLng(36.0875830, -5.7758940);
        LatLng Camarinal    = new LatLng(36.0775950, -5.7961500);
        LatLng Atlanterra   = new LatLng(36.1026330, -5.8249040);
        LatLng Zahara       = new LatLng(36.1345270, -5.8484210);
        LatLng Barbate      = new LatLng(36.1860840, -5.9180830);
        LatLng Trafalgar    = new LatLng(36.1805420, -6.0334720);
        LatLng Conil        = new LatLng(36.2960140, -6.1244200);
        LatLng Vejer        = new LatLng(36.2572650, -5.9673820);
        LatLng Thais        = new LatLng(36.1860840, -5.7558960);
        LatLng Facinas      = new LatLng(36.1417360, -5.6978740);
        LatLng Hurricane    = new LatLng(36.0671190, -5.6458290);
        LatLng Tarifa       = new LatLng(36.0382520, -5.5943300);
        LatLng Mirador      = new LatLng(36.0540660, -5.5504920);

        // The 18 points are added in order around the coast, and the polygon closes itself from
        // Mirador back to Guadalmesi. Reordering them makes the edges cross.
        PolygonOptions opcionesPoligono = new PolygonOptions()
                .add(Guadalmesi,Palomas,Lances,Valde,pPaloma,Bolonia,Camarinal,Atlanterra,Zahara,Barbate
                        ,Trafalgar,Conil,Vejer,Thais,Facinas,Hurricane,Tarifa,Mirador);


        // Removes any earlier polygon and marker, so a repeated onMapReady does not stack shapes.
        map.clear();
        //Se añade el polígono al mapa a través de sus opciones
        Polygon poligono = map.addPolygon(opcionesPoligono);
        //Se ponen los colores de relleno y borde
        poligono.setFillColor(res.getColor(R.color.relleno));
        poligono.setStrokeColor(res.getColor(R.color.darkRed));
        poligono.setStrokeWidth(1);
        Log.d("Poligono","Poligono cargado en el mapa.");

        // create marker
        LatLng LatLongDestino = new LatLng( sitioActual.getLa(), sitioActual.getLo());
        MarkerOptions marker = new MarkerOptions();
        marker.position(LatLongDestino );


        // Changing marker icon
        marker.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));

        // adding marker
        map.addMarker(marker.title(sitioActual.getNS()).snippet(sitioActual.getDS()));
        // Zoom 8 frames the whole coastal region around the place, and bearing 0 keeps north up;
        // the camera moves there with an animation.
        map.animateCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition.Builder().target(LatLongDestino)
                        .zoom(8f)
                        .bearing(0)
                        .build()));

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d("Detalles", "onAttach");
        try {
            // The host activity must implement DetallesListener; otherwise attaching throws a
            // ClassCastException that names the activity.
            mListener = (DetallesListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        Log.d("Detalles", "onDetach");
        super.onDetach();
        // Cleared so that clicks arriving after detach are only logged.
        mListener = null;  }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("Detalles", "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("Detalles", "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("Detalles", "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("Detalles", "onStop");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("Detalles", "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("Detalles", "onDestroy");
    }

}
