/*
 * Email and UserSId map from the reply; each is null when its key is missing.
 */
package com.pay.jharkhandonlinetest.Models.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The student that signup created.
 */
public class StudentData {
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("UserSId")
    @Expose
    private String userSId;

    public String getEmail() {
        return email;
    }

    public String getUserSId() {
        return userSId;
    }
}
