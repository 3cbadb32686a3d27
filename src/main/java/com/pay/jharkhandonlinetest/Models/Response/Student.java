/*
 * Holds a student's profile fields as Gson maps them from JSON keys such as StdName, StdContact
 * and DOB. All of them are kept as plain Strings with no parsing or validation, and the accessors
 * only read and write the fields.
 */
package com.pay.jharkhandonlinetest.Models.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Student {

    @SerializedName("StdName")
    @Expose
    private String stdName;

    @SerializedName("StdContact")
    @Expose
    private String stdContact;

    @SerializedName("Email")
    @Expose
    private String email;

    /**
     * Kept as the raw String from the "DOB" key. No date parsing happens here, so the format
     * depends on whatever the sender supplies.
     */
    @SerializedName("DOB")
    @Expose
    private String dob;

    @SerializedName("Gender")
    @Expose
    private String gender;

    /**
     * "Session" and "Sessions" are separate keys held in separate fields; a response with only one
     * of them leaves the other null.
     */
    @SerializedName("Session")
    @Expose
    private String session;

    @SerializedName("Sessions")
    @Expose
    private String sessions;

    /**
     * Separate from stdContact; nothing here copies one number into the other when a key is
     * missing.
     */
    @SerializedName("WhatsappNo")
    @Expose
    private String whatsappNo;



    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getStdContact() {
        return stdContact;
    }

    public void setStdContact(String stdContact) {
        this.stdContact = stdContact;
    }

    public String getStdName() {
        return stdName;
    }

    public void setStdName(String stdName) {
        this.stdName = stdName;
    }

    public String getSessions() { return sessions; }

    public void setSessions(String sessions) { this.sessions = sessions; }

    public String getWhatsappNo() { return whatsappNo; }

    public void setWhatsappNo(String whatsappNo) { this.whatsappNo = whatsappNo; }
}
