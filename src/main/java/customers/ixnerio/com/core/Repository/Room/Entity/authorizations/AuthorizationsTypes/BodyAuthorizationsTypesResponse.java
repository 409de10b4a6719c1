/*
 * Body of the authorization types reply: a response header plus lists, each list an
 * AuthorizationsTypesAttribute with its own search key and results.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.AuthorizationsTypes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.RuleEngineResponse.ResponseHeader;

import java.util.List;

public class BodyAuthorizationsTypesResponse {
    @Expose
    @SerializedName("responseHeader")
    public ResponseHeader responseHeader;
    @Expose
    @SerializedName("lists")
    public List<AuthorizationsTypesAttribute> lists;
}
