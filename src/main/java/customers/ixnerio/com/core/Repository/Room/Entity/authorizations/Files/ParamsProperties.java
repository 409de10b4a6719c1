/*
 * Document properties: a start-of-validity value and a title, both strings.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.Files;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParamsProperties {
    @Expose
    @SerializedName("canonico_inicio_vigencia")
    public String canonicoInicioVigencia;
    /**
     * The key dc:title contains a colon, which no Java identifier allows, so this annotation is
     * what binds it to the field.
     */
    @Expose
    @SerializedName("dc:title")
    public String dcTitle;
}
