/*
 * Holds the notification and step lists. Either one is null when its key is absent, so check it
 * before looping.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Claims.GetStepStatusResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {
    @Expose
    @SerializedName("Notificaciones")
    public List<Notificacione> notificaciones = null;
    @Expose
    @SerializedName("Pasos")
    public List<Paso> pasos = null;
}
