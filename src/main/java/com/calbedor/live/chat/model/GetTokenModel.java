/*
 * Wraps a token response: top-level message text and returncode, plus a nested result with a token
 * string and a user id. This nested ResultModel has the same simple name as the one in
 * GetMessageModel, so code using both must qualify it.
 */
package com.calbedor.live.chat.model;

public class GetTokenModel extends BaseModel {

	public static class ResultModel extends BaseModel {
		public String token;
		public String userId;

		public String getToken() {
			return token;
		}

		public String getUserId() {
			return userId;
		}

		public void setToken(String token) {
			this.token = token;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

	}

	public String message;
	public ResultModel result;
	public int returncode;

	public String getMessage() {
		return message;
	}

	public ResultModel getResult() {
		return result;
	}

	public int getReturncode() {
		return returncode;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setResult(ResultModel result) {
		this.result = result;
	}

	public void setReturncode(int returncode) {
		this.returncode = returncode;
	}
}
