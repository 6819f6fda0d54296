/*
 * Lets the user narrow a search with three spinners: a type, a group list that depends on the
 * type, and a zone. Picking a type rebuilds the group spinner from that type's string array, and
 * any pick past a spinner's first entry sends the current type, group and zone to the
 * BuscadoresListener. The three picks live in tipoActual, grupoActual and zonaActual, which all
 * the spinner listeners share, so each search carries the latest value of the other two.
 * onCreateView must run before onActivityCreated, because the spinner setup reads res through it,
 * and the host activity must implement BuscadoresListener or attaching fails.
 */
package com.mirinex.lacostadelosatunes;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Collections;

public class Buscadores extends Fragment {
    private Spinner Spin1;
    private Spinner Spin2;
    private Spinner Spin3;
    /**
     * Set in onCreateView; every configuraSpinner method and PreparaDatosSpinner2 read their
     * string arrays through it.
     */
    Resources res;

    /**
     * Taken straight from the Spin1 position: 0 is the prompt and 1 to 6 pick a group array.
     * Starting at 1 means the first PreparaDatosSpinner2 call fills Spin2 with grupo1 before any
     * type is picked.
     */
    int tipoActual = 1;
    /**
     * Group index is the Spin2 position minus one, because Spin2's entry 0 is the prompt; -1 means
     * no group chosen.
     */
    int grupoActual = 0;
    /**
     * Zone index is the Spin3 position minus one, so the first entry of the Zonas array maps to -1
     * and starts no search.
     */
    int zonaActual = 0;


    /**
     * Public and set by both onAttach and setmListener, then cleared in onDetach, so every call
     * site checks it for null.
     */
    public BuscadoresListener mListener = null;

    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

     View view = inflater.inflate(R.layout.b1_buscadores, container, false);
     res = getResources();

     return view;


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.d("C_Buscadores", "onActivityCreated");
        super.onActivityCreated(savedInstanceState);

        int posicionEnLista = 0;

        // The spinners are looked up here through getView(), which returns the view built in
        // onCreateView.
        Spin1 = (Spinner)getView().findViewById(R.id.Spin1);
        Spin1.setSelection(posicionEnLista);

        Spin2 = (Spinner)getView().findViewById(R.id.Spin2);
        Spin2.setSelection(posicionEnLista);

        Spin3 = (Spinner)getView().findViewById(R.id.Spin3);
        Spin3.setSelection(posicionEnLista);


        // All three spinners are already found, which matters because the Spin1 and Spin2 setup
        // both reach PreparaDatosSpinner2, and that method writes to Spin2.
        configuraSpinner1();

        configuraSpinner2();

        configuraSpinner3();



    }

  public void setmListener(BuscadoresListener listener) {
        this.mListener = listener;
    }




    /**
     * Fills Spin1 from the Tipos array and makes each type pick rebuild Spin2 and, for positions
     * above 0, start a search.
     */
    public void configuraSpinner1(){
        ArrayList<String> Tipos = new ArrayList<String>();
        Collections.addAll(Tipos, res.getStringArray(R.array.Tipos));

        miSpinAdapter adapterSp = new miSpinAdapter(getActivity(), R.layout.mi_simple_spinner_item, Tipos);
        Spin1.setAdapter(adapterSp);


        Spin1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                            @Override
                                            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {


                                                // Al seleccionar un tipo, necesitamos regenerar los elementos del spinner 2
                                                tipoActual=position;
                                                // Reset so that a search fired by the type change
                                                // carries group -1 rather than an index from the
                                                // previous type's list; example: picking type 2
                                                // sends (2, -1, zonaActual).
                                                grupoActual=-1;
                                                // With tipoActual 0 this clears the screen instead
                                                // of rebuilding Spin2.
                                                PreparaDatosSpinner2();

                                                // Si <>0, buscamos!
                                                if (position>0)
                                                    if (mListener !=null) {
                                                        Log.d("onBotonBuscarPulsado", "Tipo:" + tipoActual + " Grp:" + grupoActual + " Zona:" + zonaActual);
                                                        mListener.onBotonBuscarPulsado(tipoActual, grupoActual, zonaActual);
                                                    }

                                            }

                                            // Falling back to the prompt type 0 does not touch
                                            // Spin2, whose items stay as they were until the next
                                            // type pick.
                                            @Override
                                            public void onNothingSelected(AdapterView<?> parent) {

                                                // Ponemos el tipo a 0, que es el mensaje Prompt.
                                                tipoActual=0;

                                            }

                                        }
        );
    }

    /**
     * Builds Spin2's items as the prompt string followed by the group array for tipoActual;
     * example: tipoActual 3 gives the prompt plus grupo3, so Spin2 position 1 is entry 0 of
     * grupo3. A type above 6 matches no case and leaves only the prompt. For tipoActual below 1 it
     * leaves Spin2 alone and asks the listener to clear the screen.
     */
    public  void PreparaDatosSpinner2(){

        ArrayList<String> Grupos = new ArrayList<String>();

        // Solo rellenamos los grupos si hay tipo seleccionado
        if (tipoActual>=1) {
            // Creo el string para el prompt
            Grupos.add(0, res.getString(R.string.promptSpiner2));


            switch (tipoActual) {
                case 1:
                    Collections.addAll(Grupos, res.getStringArray(R.array.grupo1));
                    break;
                case 2:
                    Collections.addAll(Grupos, res.getStringArray(R.array.grupo2));
                    break;
                case 3:
                    Collections.addAll(Grupos, res.getStringArray(R.array.grupo3));
                    break;
                case 4:
                    Collections.addAll(Grupos, res.getStringArray(R.array.grupo4));
                    break;
                case 5:
                    Collections.addAll(Grupos, res.getStringArray(R.array.grupo5));
                    break;
                case 6:
                    Collections.addAll(Grupos, res.getStringArray(R.array.grupo6));
                    break;
            }

            // A fresh adapter replaces the whole list instead of editing the old one.
            miSpinAdapter adapterSp = new miSpinAdapter(getActivity(), R.layout.mi_simple_spinner_item, Grupos);
            adapterSp.notifyDataSetChanged();
            Spin2.setAdapter(adapterSp);
        } else if (mListener!=null) {   // Si me pusieron a 0, hay que limpiar la pantalla
           mListener.limpiaPantalla();
        }
    }

    /**
     * Fills Spin2 for the current tipoActual and turns its picks into group indexes, position
     * minus one, before searching.
     */
    public void configuraSpinner2(){

        Log.d("B_main", "configuraSpinner2");


        PreparaDatosSpinner2();

        Spin2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                            @Override
                                            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {

                                                // Example: position 3 gives group 2, the third entry
                                                // of the type's group array.
                                                grupoActual=position-1;

                                                // Si <>0, buscamos!
                                                if (position>0)
                                                    if (mListener !=null) {
                                                        Log.d("onBotonBuscarPulsado", "Tipo:" + tipoActual + " Grp:" + grupoActual + " Zona:" + zonaActual);
                                                        mListener.onBotonBuscarPulsado(tipoActual, grupoActual, zonaActual);
                                                    }
                                            }

                                            // Losing the group selection sets group 0, whereas a
                                            // type change sets -1.
                                            @Override
                                            public void onNothingSelected(AdapterView<?> parent) {

                                                grupoActual=0;                                            }

                                        }
        );


    }

    /**
     * Fills Spin3 from the Zonas array with no prompt added, so that array's own first entry is
     * the position that starts no search.
     */
    public void configuraSpinner3(){


        Log.d("B_main", "configuraSpinner 3");
        ArrayList<String> Zonas = new ArrayList<String>();
        Collections.addAll(Zonas, res.getStringArray(R.array.Zonas));

        miSpinAdapter adapterSp = new miSpinAdapter(getActivity(),R.layout.mi_simple_spinner_item,Zonas);
        Spin3.setAdapter(adapterSp);


        Spin3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                            @Override
                                            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {

                                                // Example: position 1 gives zone 0; position 0 gives
                                                // -1 and no search.
                                                zonaActual=position-1;

                                                // Si <>0, buscamos!
                                                if (position>0)
                                                    if (mListener !=null) {
                                                        Log.d("onBotonBuscarPulsado", "Tipo:" + tipoActual + " Grp:" + grupoActual + " Zona:" + zonaActual);
                                                        mListener.onBotonBuscarPulsado(tipoActual, grupoActual, zonaActual);
                                                    }
                                            }

                                            // Zone 0 here is the same index that position 1
                                            // produces.
                                            @Override
                                            public void onNothingSelected(AdapterView<?> parent) {

                                                zonaActual=0;

                                            }

                                        }
        );

        Log.d("B_main", "configuraSpinner 3 ....finalizado");

    }





    @Override
    public void onResume() {
        super.onResume();


    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement BuscadoresListener; otherwise attaching throws a
            // ClassCastException that names the activity.
            mListener = (BuscadoresListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }



    @Override
    public void onDetach(){
        super.onDetach();
        // Drops the departing activity so that later spinner callbacks skip the listener calls.
        mListener=null;
    }
}
