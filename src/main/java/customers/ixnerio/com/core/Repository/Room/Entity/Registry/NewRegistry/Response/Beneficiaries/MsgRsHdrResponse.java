/*
 * Gson mapping of a response header: application codes, request identifiers, host, service state,
 * begin and end timestamps, and an optional nested error. Every value is kept exactly as the JSON
 * text gives it, with no parsing or validation, and each getter simply returns its field. Callers
 * reach error details through getError().getStatus(), where any missing level yields null.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Beneficiaries;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MsgRsHdrResponse
{


	@SerializedName("applicationCodeName")
	@Expose
	private String applicationCodeName;
	@SerializedName("applicationCodeID")
	@Expose
	private String applicationCodeID;
	/**
	 * Null when the JSON header has no "error" object, which is how a caller can tell that no
	 * error block was sent.
	 */
	@SerializedName("error")
	@Expose
	private ErrorResponseLogIn error;
	/**
	 * Kept as a raw String: no date format is enforced, so comparing it with endRequestDate needs
	 * parsing elsewhere.
	 */
	@SerializedName("beginRequestDate")
	@Expose
	private String beginRequestDate;
	/**
	 * Free-form text from the service; this class defines no set of allowed values.
	 */
	@SerializedName("serviceState")
	@Expose
	private String serviceState;
	@SerializedName("requestUUID")
	@Expose
	private String requestUUID;
	@SerializedName("endRequestDate")
	@Expose
	private String endRequestDate;
	@SerializedName("hostID")
	@Expose
	private String hostID;
	@SerializedName("applicationCodeDescription")
	@Expose
	private String applicationCodeDescription;

	public String getApplicationCodeDescription() {
		return applicationCodeDescription;
	}

	public String getApplicationCodeID() {
		return applicationCodeID;
	}

	public String getApplicationCodeName() {
		return applicationCodeName;
	}

	public String getBeginRequestDate() {
		return beginRequestDate;
	}

	public String getEndRequestDate() {
		return endRequestDate;
	}

	public ErrorResponseLogIn getError() {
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

	public void setApplicationCodeDescription(String applicationCodeDescription) {
		this.applicationCodeDescription = applicationCodeDescription;
	}

	public void setApplicationCodeID(String applicationCodeID) {
		this.applicationCodeID = applicationCodeID;
	}

	public void setApplicationCodeName(String applicationCodeName) {
		this.applicationCodeName = applicationCodeName;
	}

	public void setBeginRequestDate(String beginRequestDate) {
		this.beginRequestDate = beginRequestDate;
	}

	public void setEndRequestDate(String endRequestDate) {
		this.endRequestDate = endRequestDate;
	}

	public void setError(ErrorResponseLogIn error) {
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
