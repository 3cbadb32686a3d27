/*
 * Holds the reply of getStudentsDetails, parsing Message, a nested StudentData object and a Dob
 * string from the JSON keys of the same names.
 */
package com.pay.jharkhandonlinetest.Models.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pay.jharkhandonlinetest.Models.Response.StudentData;

public class SignupRequest {

    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Gson builds this from the nested object under the StudentData key; when that key is missing,
     * the field stays null.
     */
    @SerializedName("StudentData")
    @Expose
    private StudentData studentData;
    @SerializedName("Dob")
    @Expose
    private String dob;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public StudentData getStudentData() {
        return studentData;
    }

    public void setStudentData(StudentData studentData) {
        this.studentData = studentData;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }
}
