/*
 * Holds the three string values sent to ask for a one-time code (contactPoint, customerID and
 * platformDevice), each public and also reachable through plain getters and setters.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerGetOTP.Request;

public class CustomerGetOTPRequest {

    public String contactPoint;

    public String customerID;

    public String platformDevice;


    public String getContactPoint() {
        return this.contactPoint;
    }

    public String getCustomerID() {
        return this.customerID;
    }

    public String getPlatformDevice() {
        return this.platformDevice;
    }

    public void setContactPoint(String contactPoint) {
        this.contactPoint = contactPoint;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public void setPlatformDevice(String platformDevice) {
        this.platformDevice = platformDevice;
    }
}
