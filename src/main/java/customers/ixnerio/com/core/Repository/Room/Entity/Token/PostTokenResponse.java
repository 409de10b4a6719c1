/*
 * Token reply mapped by Gson: the snake_case keys access_token and token_type land in the
 * camelCase fields, and any other keys in the reply are ignored. A key missing from the reply
 * leaves its field null.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Token;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostTokenResponse {

    @SerializedName("access_token")
    @Expose
    private String accessToken;

    @SerializedName("token_type")
    @Expose
    private String tokenType;

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }
}
