/*
 * Maps one JSON object with snake_case keys onto a city code, a city name and a list of
 * codigo_centro strings. The getters and setters pass those references straight through.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Reusable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityRC {

    /**
     * Stays null when the key is absent or JSON null, so iterate only after a null check. An empty
     * JSON array yields an empty list instead.
     */
    @SerializedName("codigo_centro")
    @Expose
    private List<String> codigoCentro = null;
    @SerializedName("codigo_ciudad")
    @Expose
    private String codigoCiudad;
    @SerializedName("nombre_ciudad")
    @Expose
    private String nombreCiudad;

    public List<String> getCodigoCentro() {
        return codigoCentro;
    }

    public String getCodigoCiudad() {
        return codigoCiudad;
    }

    public String getNombreCiudad() {
        return nombreCiudad;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getCodigoCentro.
     */
    public void setCodigoCentro(List<String> codigoCentro) {
        this.codigoCentro = codigoCentro;
    }

    public void setCodigoCiudad(String codigoCiudad) {
        this.codigoCiudad = codigoCiudad;
    }

    public void setNombreCiudad(String nombreCiudad) {
        this.nombreCiudad = nombreCiudad;
    }
}
