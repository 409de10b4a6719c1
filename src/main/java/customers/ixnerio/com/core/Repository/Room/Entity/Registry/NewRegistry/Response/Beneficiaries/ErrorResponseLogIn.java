/*
 * Wraps the single JSON object found under "Status", letting MsgRsHdrResponse hold error details
 * one level down; getStatus() returns null when the error object has no "Status" key.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Beneficiaries;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorResponseLogIn
{
	@SerializedName("Status")
	@Expose
	private StatusResponseLogIn status;

	public StatusResponseLogIn getStatus()
	{
		return this.status;
	}

	public void setStatus(StatusResponseLogIn status)
	{
		this.status = status;
	}
}
