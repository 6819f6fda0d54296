/*
 * Shows one place's details: a photo, a small map and two buttons that hand their work to the host
 * activity through DetallesListener. Callers set the photo and the place with setImagenActual and
 * setSitioActual before the view is built, because onCreateView loads the photo and the map
 * callback reads the place. onCreateView asks the embedded map fragment for its map, and
 * onMapReady draws the area polygon, marks the place and moves the camera to it. The view and the
 * place are static, so every instance of this fragment shares them.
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

public class Detalles extends Fragment implements OnMapReadyCallback {

    private DetallesListener mListener;

    /** Definicion de Variables.
     * */
    Resources res;
    /**
     * Loaded into the Foto view only when it is set before onCreateView runs; while null, no file
     * is given to the view.
     */
    private ParseFile imagenActual;
    /**
     * Static, so the place set on any instance is the one every instance's onMapReady draws; it
     * must be non-null by the time the map is ready.
     */
    private static Sitio sitioActual;
    private Button descriLongBtn;
    private Button mapaBtn;
    /**
     * Static, so the inflated layout with its embedded map fragment outlives any single instance
     * of this fragment.
     */
    private static View view;



    public Detalles() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        res = getResources();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        Log.d("Detalles", "onCreateView");

        // La vista es estatica: la soltamos de su padre anterior antes de volver a inflar
        if (view != null) {
            // A view that is still attached to a former container must be removed from it, or
            // adding it to the new container throws.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }

        // If inflating throws, the catch keeps the earlier static view, and the rest of the method
        // works on that one.
        try {
            view = inflater.inflate(R.layout.b2_detalles, container, false);

        } catch (InflateException e) {
       /* map is already there, just return view as it is */
            Log.d("Error:",": "+ e.toString());

        }

        // Mostramos la foto...
        Log.d("appMasInfo", "Ok, Mostrando Foto");
        ParseImageView pImageView = (ParseImageView) view.findViewById(R.id.Foto);
        // Si hay foto se la mostramos
          if (imagenActual != null) {
                    // Hands the file to the image view; loadInBackground fetches and shows it, and
                    // the empty callback ignores both the data and any error.
                    pImageView.setParseFile(imagenActual);
                    pImageView.loadInBackground(new GetDataCallback() {
                        @Override
                        public void done(byte[] data, ParseException e) {

                        }
                    });



        }



        // Buscamos el mapa pequeño del layout
        MapFragment mapFrag = ((MapFragment) getFragmentManager().findFragmentById(R.id.mapChico));

        // The map fragment is found by the id mapChico through the fragment manager; when it is
        // absent, onMapReady never runs and the map stays empty.
        if (mapFrag!=null)
            mapFrag.getMapAsync(this);


        descriLongBtn = (Button) view.findViewById(R.id.DescriLongBtn);
        // Both buttons only delegate, and each checks mListener, which is null once the fragment
        // is detached.
        descriLongBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Avisamos a la actividad padre para que se encargue de mostrar la descripcion larga
                if (mListener !=null) {
                    Log.d("Detalles", "onButtonPressed... invoco al listener");
                    mListener.mostrarDescriLong();
                }
                else
                    Log.d("Detalles", "onButtonPressed... no hay listener");

            }
        });

        mapaBtn = (Button) view.findViewById(R.id.MapBtn);
        mapaBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Avisamos a la actividad padre para que se encargue de mostrar el mapa
                if (mListener !=null) {
                    Log.d("Detalles", "verMapa");
                    mListener.verMapa();
                }
                else
                    Log.d("Detalles", "verMapa... no hay listener");

            }
        });


        return view;



    }



    /**
     * Takes effect only when called before onCreateView, since the photo is read there alone.
     */
    public void setImagenActual(ParseFile imagen) {
        this.imagenActual = imagen;
    }

    /**
     * A null place is logged and ignored, so the place set earlier stays in use.
     */
    public void setSitioActual(Sitio S) {
        if (S!=null)
            this.sitioActual=S;
        else
            Log.d("Detalles","Sitio Actual es nulo");
    }








        /**
         * Replaces the listener that onAttach set.
         */
        public void setmListener(DetallesListener listener) {
            this.mListener = listener;
        }

    /**
     * Called by the map fragment once getMapAsync has a map. It clears the map, then adds the
     * polygon, the marker and the camera move, so a repeat call redraws the map instead of
     * stacking overlays. It reads the static sitioActual for the marker and the camera target.
     */
    @Override
    public void onMapReady(GoogleMap mMap) {

        // Shows the user's location layer but hides its button and the zoom controls, while
        // gestures stay on for panning and zooming.
        mMap.setMyLocationEnabled(true);
        mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.getUiSettings().setAllGesturesEnabled(true);

        // Vertices del poligono de la zona
        LatLng Guadalmesi= new LatLng(36.036404, -5.520945);
        LatLng Palomas= new LatLng(36.0004170, -5.6104130);
        LatLng Lances= new LatLng(36.0415830, -5.6355290);
        LatLng Valde= new LatLng(36.0673970, -5.6877140);
        LatLng pPaloma= new LatLng(36.0592790, -5.7106630);
        LatLng Bolonia=new LatLng(36.0875830, -5.7758940);
        LatLng Camarinal=new LatLng(36.0775950, -5.7961500);
        LatLng Atlanterra=new LatLng(36.1026330, -5.8249040);
        LatLng Zahara=new LatLng(36.1345270, -5.8484210);
        LatLng Barbate=new LatLng(36.1860840, -5.9180830);
        LatLng Trafalgar=new LatLng(36.1805420, -6.0334720);
        LatLng Conil=new LatLng(36.2960140, -6.1244200);
        LatLng Vejer=new LatLng(36.2572650, -5.9673820);
        LatLng Thais=new LatLng(36.1860840, -5.7558960);
        LatLng Facinas=new LatLng(36.1417360, -5.6978740);
        LatLng Hurricane=new LatLng(36.0671190, -5.6458290);
        LatLng Tarifa=new LatLng(36.0382520, -5.5943300);
        LatLng Mirador=new LatLng(36.0540660, -5.5504920);

        // The vertices are joined in the order listed and the polygon is drawn closed, so
        // reordering them changes the outline.
        PolygonOptions opcionesPoligono = new PolygonOptions()
                .add(Guadalmesi)
                .add(Palomas)
                .add(Lances)
                .add(Valde)
                .add(pPaloma)
                .add(Bolonia)
                .add(Camarinal)
                .add(Atlanterra)
                .add(Zahara)
                .add(Barbate)
                .add(Trafalgar)
                .add(Conil)
                .add(Vejer)
                .add(Thais)
                .add(Facinas)
                .add(Hurricane)
                .add(Tarifa)
                .add(Mirador);

        // Clearing first removes any polygon and marker left from an earlier call.
        mMap.clear();
        Polygon poligono = mMap.addPolygon(opcionesPoligono);

        poligono.setFillColor(res.getColor(R.color.relleno));
        poligono.setStrokeColor(res.getColor(R.color.darkRed));
        // The stroke width is given in screen pixels.
        poligono.setStrokeWidth(1);

        Log.d("Poligono","Poligono cargado en el mapa.");

        // LatLng takes latitude, then longitude, so getLa and getLo fill those roles; getNS
        // becomes the marker title and getDS its snippet.
        LatLng LatLongDestino = new LatLng(sitioActual.getLa(), sitioActual.getLo());
        MarkerOptions marcadorDestino = new MarkerOptions();
        marcadorDestino.position(LatLongDestino);
        marcadorDestino.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
        mMap.addMarker(marcadorDestino.title(sitioActual.getNS()).snippet(sitioActual.getDS()));



        // Zoom 8 with bearing 0 centres the place in a wide, north-up view, and animateCamera
        // moves there smoothly instead of jumping.
        CameraPosition camara = CameraPosition.builder()
                .target(LatLongDestino)
                .zoom(8)
                .bearing(0)
                .build();
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(camara));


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
    public void onDetach(){
        Log.d("Detalles", "onDetach");
        super.onDetach();
        // After detach, the buttons find no listener and only log.
        this.mListener=null;
    }


    /**
     * This and the lifecycle methods below only call through to the superclass and log, tracing
     * the fragment's state changes.
     */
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
