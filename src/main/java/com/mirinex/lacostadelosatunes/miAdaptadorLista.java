package com.mirinex.lacostadelosatunes;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter over Sitio with text filtering; SitioArrayList is what is shown and ori keeps the full
 * list once filtering starts.
 */
public class miAdaptadorLista extends BaseAdapter implements Filterable {

    // Mediante selectedIndex se controla qué elemento se pinta como seleccionado.

    // Lista de Sitios que va a ir cambiando según si se incoporan distintos filtros
    public Context context;
    public ArrayList<Sitio> SitioArrayList;
    public ArrayList<Sitio> ori = null;
    private int selectedIndex;
    private Boolean iniciado = false;

    // Constructor de clase
    public miAdaptadorLista(Context context, ArrayList<Sitio> SitioArrayList) {
        this.context = context;
        this.SitioArrayList = SitioArrayList;
    }

    //set el selectIndex
    public void setSelectedIndex(int position, boolean iniciado) {
        // position refers to the list currently shown, so after filtering the same index may
        // highlight a different Sitio.
        selectedIndex = position;
        this.iniciado = iniciado;
    }


    // Inicializar el Filtro: busca el texto en el nombre y en la descripción corta
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                final FilterResults oReturn = new FilterResults();
                final ArrayList<Sitio> results = new ArrayList<Sitio>();
                // On the first filter the full list is kept in ori, so later searches always run
                // over every Sitio and not over the previous result.
                if (ori == null)
                    ori = SitioArrayList;
                if (constraint != null) {
                    if (ori != null && ori.size() > 0) {
                        for ( final Sitio g : ori ) {
                            // getNS and getDS must not be null for any Sitio. The match is a
                            // case-insensitive substring, e.g. "tar" matches "Tarifa".
                            String n = g.getNS().toLowerCase();
                            String sn = g.getDS().toLowerCase();
                            String b = constraint.toString().toLowerCase();

                            if ( n.contains(b) || sn.contains(b)) results.add(g);

                        }
                    }
                    oReturn.values = results;
                } else {
                    // A null constraint leaves the list as it is currently shown rather than going
                    // back to ori.
                    oReturn.values = SitioArrayList;
                }
                return oReturn;
            }
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                Log.d("adapter" ,"publishResults");
                // Runs on the UI thread; the list reference is replaced, so getCount and getView
                // see the new results only after this line.
                SitioArrayList = (ArrayList<Sitio>) results.values;
                notifyDataSetChanged();
            }
        };
    }


    public void notifyDataSetChanged() {
        Log.d("adapter","Data changed");
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // tamaño de la lista
        return SitioArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return SitioArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever the filter changes the list.
        return position;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SitioHolder holder = null;

        //Para reusar celdas en lugar de cargar siempre layout
        if(convertView == null) {
            // Inflate e_celda.xml file for each row
            convertView = LayoutInflater.from(context).inflate(R.layout.e_celda, parent, false);
            // View Holder Pattern
            holder = new SitioHolder();
            holder.nombre = (TextView) convertView.findViewById(R.id.LblTitulo);
            holder.descriShort = (TextView) convertView.findViewById(R.id.LblSubTitulo);
            convertView.setTag(holder);
        } else {
            // Get the SitioHolder back to get fast access to the Name and the short description.
            holder = (SitioHolder) convertView.getTag();
        }

        holder.nombre.setText(SitioArrayList.get(position).getNS());
        holder.descriShort.setText(String.valueOf(SitioArrayList.get(position).getDS()));

        // cambio de color en el fondo para el que está seleccionado actualmente
        if((position == this.selectedIndex) && iniciado)
        {
            convertView.setBackgroundColor(convertView.getResources().getColor(R.color.rosita));
        }
        else
        {
            convertView.setBackgroundColor(convertView.getResources().getColor(R.color.rock));
        }

        // convertView es la propia vista que devuelvo actualizada
        return convertView;
    }


    // Objeto con referencias a los dos TextView.
    // Podemos hacer un "caching" de estas referencias para acelerar
    // el acceso y ahorra tiempo
    public class SitioHolder {
        TextView nombre;
        TextView descriShort;
    }

}
