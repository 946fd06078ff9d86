/*
 * Carries five string values (appId, clientNo, authToken, operationType, deviceIp) through plain
 * getters and setters, with no validation. Each field starts as null until its setter is called.
 */
package com.pa.health.bean;

import java.io.Serializable;

public class YztTokenBean  implements Serializable {
	 private String appId;
	    
	    private String clientNo;
	    
	    private String authToken;
	    
	    private String operationType;
	    
	    private String deviceIp;
	    
	    /**
	     * The fixed serialVersionUID keeps serialized instances readable across builds while the
	     * class stays compatible. Changing it makes earlier serialized data fail with
	     * InvalidClassException.
	     */
	    private static final long serialVersionUID = 4550477567009520323L;

		public String getAppId() {
	        return appId;
	    }

	    public void setAppId(String appId) {
	        this.appId = appId;
	    }

	    public String getClientNo() {
	        return clientNo;
	    }

	    public void setClientNo(String clientNo) {
	        this.clientNo = clientNo;
	    }

	    public String getAuthToken() {
	        return authToken;
	    }

	    public void setAuthToken(String authToken) {
	        this.authToken = authToken;
	    }

	    public String getOperationType() {
	        return operationType;
	    }

	    public void setOperationType(String operationType) {
	        this.operationType = operationType;
	    }

	    public String getDeviceIp() {
	        return deviceIp;
	    }

	    public void setDeviceIp(String deviceIp) {
	        this.deviceIp = deviceIp;
	    }
}
