/*
 * Holds an id and four strings and can travel between activities as a Parcelable: writeToParcel
 * writes the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package com.mirinex.lacostadelosatunes;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

public class MasInfo extends Activity implements Parcelable {
    private int idMasInfo;
    private String Dir;
    private String dL;
    private String Tf;
    private String Web;

    public MasInfo(int id, String dir, String dl, String tf, String web) {
        idMasInfo = id;
        Dir = dir;
        dL = dl;
        Tf = tf;
        Web = web;
    }

    /**
     * Gives id 0 and null for every string; writeString accepts null, so an object built this way
     * can still be parcelled.
     */
    public MasInfo(){
        idMasInfo=0;
        Dir=null;
        dL=null;
        Tf=null;
        Web=null;

    }

    public void setidMasInfo(int number){idMasInfo=number;}
    public int  getidMasInfo(){return idMasInfo;}

    public void setDir(String  dir){Dir=dir;}
    public String  getDir(){return Dir;}

    public void  setDL(String dl){dL=dl;}
    public String getdL(){return dL;}

    public void setTf(String tf){Tf=tf;}
    public String getTf(){return Tf;}

    public void setWeb(String web){Web=web;}
    public String getWeb(){return Web;}

    // Constructor.
    public MasInfo(Parcel source)
    {
        // The reads must match writeToParcel one for one: the int first, then Dir, dL, Tf and Web.
        // Adding or moving a field means changing both methods together.
        idMasInfo = source.readInt();
        Dir =source.readString();
        dL =source.readString();
        Tf =source.readString();
        Web =source.readString();

    }
    // Implementamos el interfaz Parcelable
    public int describeContents() {
        // 0 says the parcel holds no special objects such as file descriptors.
        return 0;
    }

    // Empaquetamos nuestra clase para enviar a otras actividades
    public void writeToParcel(Parcel dest, int flags) {


        dest.writeInt(idMasInfo);

        dest.writeString(Dir);
        dest.writeString(dL);
        dest.writeString(Tf);
        dest.writeString(Web);

    }
    // Creador estatico al que se llama para desempaquetar
    public static final Parcelable.Creator CREATOR =
            new   Parcelable.Creator()
            {  public MasInfo createFromParcel(Parcel in)
            {    return new MasInfo(in);
            }
                // The platform calls this to size arrays when it unparcels several of these
                // objects.
                public MasInfo[] newArray(int size)
                {  return new MasInfo[size];
                }
            };
}
