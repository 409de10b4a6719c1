/*
 * Callbacks for launching another vehicle: success carries a return code, source and data, while
 * error carries a message.
 */
package customers.ixnerio.com.core.Views.Interfaces;

public interface OnLaunchOtherVehicle {

    // succesLauchOtherVehicle(return code, source, data)
    void succesLauchOtherVehicle(Integer returnCode, String source, String data);
    void errorLauchOtherVehicle(String msgError);
}
