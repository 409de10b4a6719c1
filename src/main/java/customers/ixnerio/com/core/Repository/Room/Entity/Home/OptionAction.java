/*
 * Holds what an option triggers: an action id, a url, a type code and a params string.
 * Implementing Serializable lets instances pass through Java object serialization, and every field
 * is a String or Integer, both serializable.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Home;

import java.io.Serializable;

public class OptionAction implements Serializable {
    public String actionID;
    public String url;
    public Integer actionType;
    public String params;

    public void setActionID(String actionID) {
        this.actionID = actionID;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setActionType(Integer actionType) {
        this.actionType = actionType;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
