/*
 * Request wrapper whose only JSON key, "body", reuses the claim-lookup Body, so it carries
 * ProcessId, TypeId and NumberId.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Cities.GetCityList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import customers.ixnerio.com.core.Repository.Room.Entity.Claims.GetClaimRequest.Body;

public class GetCityList {
    @Expose
    @SerializedName("body")
    public Body body;
}
