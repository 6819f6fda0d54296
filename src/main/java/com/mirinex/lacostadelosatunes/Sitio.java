/*
 * Describes one place with an id, a string, four ints, two doubles and two strings, and passes
 * between components as a Parcelable. Detalles uses getLa and getLo as latitude and longitude,
 * getNS as the marker title and getDS as its snippet. writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package com.mirinex.lacostadelosatunes;

import android.os.Parcel;
import android.os.Parcelable;

public class Sitio implements Parcelable {
    private int idSitio;
    private String AC;
    private int nT;
    private int Gr;
    private int Ord;
    private int nZ;
    private double La;
    private double Lo;
    private String dS;
    private String nS;




    /**
     * Sets only the two texts; every other field keeps its default of 0 or null and is parcelled
     * that way.
     */
    public Sitio(String nombre, String desc) {
        dS=desc;
        nS=nombre;
    }

    /**
     * The last two arguments come as description, then name, the reverse of the two-argument
     * constructor.
     */
    public Sitio(int id, String ac, int t, int g, int o, int z, double  la, double  lo, String desc, String nombre) {
        idSitio = id;
        AC = ac;
        nT = t;
        Gr=g;
        Ord=o;
        nZ=z;
        La=la;
        Lo=lo;
        dS=desc;
        nS=nombre;
    }

    public int getIdSitio(){
        return idSitio;
    }

    public String getAC(){
        return  AC;
    }

    public int getNT(){
        return nT;
    }

    public int getGR(){
        return  Gr;
    }

    public int getORD(){
        return Ord;
    }

    public int getNZ(){
        return nZ;
    }

    public double getLa(){
        return La;
    }

    public double getLo(){
        return  Lo;
    }

    public String getDS(){
        return dS;
    }

    public String getNS(){
        return nS;
    }


    // Constructor.
    public Sitio(Parcel source)
    {
        // Reads in exactly the order writeToParcel writes: an int, a string, four ints, two
        // doubles and two strings. A mismatch shifts every later field.
        idSitio=source.readInt();
        AC=source.readString();
        nT=source.readInt();
        Gr=source.readInt();
        Ord=source.readInt();
        nZ=source.readInt();
        La=source.readDouble();
        Lo=source.readDouble();
        dS=source.readString();
        nS=source.readString();

    }
    // Implementamos el interfaz Parcelable
    public int describeContents() {
        return 0;
    }
    // Empaquetamos nuestra clase para enviar a otras actividades
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(idSitio);
        dest.writeString(AC);
        dest.writeInt(nT);
        dest.writeInt(Gr);
        dest.writeInt(Ord);
        dest.writeInt(nZ);
        dest.writeDouble(La);
        dest.writeDouble(Lo);
        dest.writeString(dS);
        dest.writeString(nS);
    }
    // Creador estatico al que se llama para desempaquetar
    public static final Parcelable.Creator CREATOR =
            new   Parcelable.Creator()
            {
                // Rebuilds each place through the Parcel constructor, while newArray gives arrays
                // for unparcelling lists of places.
                public Sitio createFromParcel(Parcel in)
                {
                    return new Sitio(in);
                }
                public Sitio[] newArray(int size)
                {  return new Sitio[size];
                }
            };



}
