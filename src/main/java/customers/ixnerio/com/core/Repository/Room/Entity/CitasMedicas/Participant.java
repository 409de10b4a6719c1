/*
 * Serializable appointment participant pairing an Actor read from "actor" with a status string;
 * serializing a Participant also serializes its Actor, which is Serializable too.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Participant implements Serializable {
    @SerializedName("actor")
    @Expose
    private Actor actor;

    @SerializedName("status")
    @Expose
    private String status;

    public Participant(){}

    public Actor getActor() {
        return actor;
    }

    public String getStatus() {
        return status;
    }

    public void setActor(Actor actor) {
        this.actor = actor;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
