package com.pay.jharkhandonlinetest.Models.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pay.jharkhandonlinetest.Models.Response.Student;

/**
 * Reply to doLogin. Userlogin is null when the user id and date of birth match no student.
 */
public class LoginRequest {
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Userlogin")
    @Expose
    private Userlogin userlogin;

    public String getMessage() {
        return message;
    }

    public Userlogin getUserlogin() {
        return userlogin;
    }

    /**
     * The student who logged in: his profile fields, with his ids.
     */
    public static class Userlogin extends Student {
        @SerializedName("StdId")
        @Expose
        private Integer stdId;
        @SerializedName("UserSId")
        @Expose
        private String userSId;

        public Integer getStdId() {
            return stdId;
        }

        public String getUserSId() {
            return userSId;
        }
    }
}
