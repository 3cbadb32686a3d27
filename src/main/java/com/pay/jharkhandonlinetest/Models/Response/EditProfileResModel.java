/*
 * Holds the single Message string that Gson reads from the JSON key "Message" in an edit-profile
 * response.
 */
package com.pay.jharkhandonlinetest.Models.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditProfileResModel {

	@SerializedName("Message")
	@Expose
	private String Message;

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}
}
