/*
 * Serves as both the request body and the reply type of getEditprofile, so Gson writes these
 * fields under their SerializedName keys and reads the server's answer back into the same shape.
 */
package com.pay.jharkhandonlinetest.Models.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditProfileReqModel {

    @SerializedName("Message")
    @Expose
    private String Message;
    @SerializedName("Dob")
    @Expose
    private String Dob;
    /**
     * StudentId is an Integer, so an unset id stays null, and by default Gson omits null fields
     * from the body instead of sending 0.
     */
    @SerializedName("StudentId")
    @Expose
    private Integer StudentId;
    @SerializedName("Name")
    @Expose
    private String Name;
    @SerializedName("WhatsappNo")
    @Expose
    private String WhatsappNo;
    /**
     * Its JSON key is the lowercase emailid, unlike the capitalized keys of the other fields, so
     * the annotation must keep that exact spelling.
     */
    @SerializedName("emailid")
    @Expose
    private String emailid;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public Integer getStudentId() {
        return StudentId;
    }

    public void setStudentId(Integer studentId) {
        StudentId = studentId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getWhatsappNo() {
        return WhatsappNo;
    }

    public void setWhatsappNo(String whatsappNo) {
        WhatsappNo = whatsappNo;
    }

    public String getEmailid() {
        return emailid;
    }

    public void setEmailid(String emailid) {
        this.emailid = emailid;
    }

    public String getDob() {
        return Dob;
    }

    public void setDob(String dob) {
        Dob = dob;
    }
}
