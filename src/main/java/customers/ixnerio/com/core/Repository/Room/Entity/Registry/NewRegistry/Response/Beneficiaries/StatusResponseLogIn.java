package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Beneficiaries;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusResponseLogIn
{
	/**
	 * Typed as Object, so Gson fills it with whatever shape arrives: a map for a JSON object, a
	 * list for an array, a String, or a Double for any number.
	 */
	@SerializedName("AdditionalStatus")
	@Expose
	private Object additionalStatus;
	@SerializedName("Severity")
	@Expose
	private String severity;
	/**
	 * A boxed Integer that stays null when "StatusCode" is absent; unboxing it to int without a
	 * null check throws NullPointerException.
	 */
	@SerializedName("StatusCode")
	@Expose
	private Integer statusCode;
	@SerializedName("StatusDesc")
	@Expose
	private String statusDesc;

	public Object getAdditionalStatus()
	{
		return this.additionalStatus;
	}

	public String getSeverity()
	{
		return this.severity;
	}

	public Integer getStatusCode()
	{
		return this.statusCode;
	}

	public String getStatusDesc()
	{
		return this.statusDesc;
	}

	public void setAdditionalStatus(Object additionalStatus)
	{
		this.additionalStatus = additionalStatus;
	}

	public void setSeverity(String severity)
	{
		this.severity = severity;
	}

	public void setStatusCode(Integer statusCode)
	{
		this.statusCode = statusCode;
	}

	public void setStatusDesc(String statusDesc)
	{
		this.statusDesc = statusDesc;
	}

}
