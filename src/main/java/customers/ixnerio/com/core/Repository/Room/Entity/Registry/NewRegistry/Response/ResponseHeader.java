/*
 * Carries the metadata of a service reply: the error value, service state, request start and end
 * times, a request id and a host id, all stored as given.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response;

public class ResponseHeader {
    /**
     * Typed as Object, so any error shape can be held, and callers must check its runtime type
     * before casting.
     */
    private Object error;
    private String serviceState;
    /**
     * Start and end dates are Strings, so any duration has to be computed by the caller parsing
     * them.
     */
    private String beginRequestDate;
    private String endRequestDate;
    private String requestUUID;
    private String hostID;

    public String getBeginRequestDate() {
        return beginRequestDate;
    }
    public String getEndRequestDate() {
        return endRequestDate;
    }
    public Object getError() {
        return error;
    }
    public String getHostID() {
        return hostID;
    }
    public String getRequestUUID() {
        return requestUUID;
    }
    public String getServiceState() {
        return serviceState;
    }

    public void setBeginRequestDate(String beginRequestDate) {
        this.beginRequestDate = beginRequestDate;
    }
    public void setEndRequestDate(String endRequestDate) {
        this.endRequestDate = endRequestDate;
    }
    public void setError(Object error) {
        this.error = error;
    }
    public void setHostID(String hostID) {
        this.hostID = hostID;
    }
    public void setRequestUUID(String requestUUID) {
        this.requestUUID = requestUUID;
    }
    public void setServiceState(String serviceState) {
        this.serviceState = serviceState;
    }
}
