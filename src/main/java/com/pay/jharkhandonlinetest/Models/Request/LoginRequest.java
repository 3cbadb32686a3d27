package com.pay.jharkhandonlinetest.Models.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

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

    public static class Userlogin {
        @SerializedName("StdId")
        @Expose
        private Integer stdId;
        @SerializedName("StdName")
        @Expose
        private String stdName;
        @SerializedName("StdContact")
        @Expose
        private String stdContact;
        @SerializedName("WhatsappNo")
        @Expose
        private String whatsappNo;
        @SerializedName("Email")
        @Expose
        private String email;
        @SerializedName("Dob")
        @Expose
        private String dob;
        @SerializedName("Sessions")
        @Expose
        private Integer sessions;
        @SerializedName("UserSId")
        @Expose
        private String userSId;

        public Integer getStdId() {
            return stdId;
        }

        public String getStdName() {
            return stdName;
        }

        public String getStdContact() {
            return stdContact;
        }

        public String getWhatsappNo() {
            return whatsappNo;
        }

        public String getEmail() {
            return email;
        }

        public String getDob() {
            return dob;
        }

        public Integer getSessions() {
            return sessions;
        }

        public String getUserSId() {
            return userSId;
        }
    }
}
