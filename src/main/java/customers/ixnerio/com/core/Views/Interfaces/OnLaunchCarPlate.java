package customers.ixnerio.com.core.Views.Interfaces;

import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List;

/**
 * continueFormCarPlate receives the PoliciesResponse List entity, not a java.util.List.
 */
public interface OnLaunchCarPlate {

    // Car returns
    // continueFormCarPlate (List)
    void continueFormCarPlate(List information);

    // Click footer options
    void onClickFooter();

    // Launch Other vehicle
    void onLaunchOtherVehicle();
}
