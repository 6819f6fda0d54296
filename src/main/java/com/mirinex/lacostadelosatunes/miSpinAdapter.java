package com.mirinex.lacostadelosatunes;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

// Adaptador de los spinners de Buscadores: una fila mi_simple_spinner_item por elemento
public class miSpinAdapter extends ArrayAdapter<String> {

    /**
     * This only passes through to ArrayAdapter. resource is the layout used for each string's row.
     */
    public miSpinAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
    }
}
