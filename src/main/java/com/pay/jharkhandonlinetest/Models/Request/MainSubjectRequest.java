/*
 * Holds the reply of getSubjectlistDDl: a Message string and the SubjectList array parsed into
 * MainSubject items.
 */
package com.pay.jharkhandonlinetest.Models.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pay.jharkhandonlinetest.Models.Response.MainSubject;

import java.util.List;

public class MainSubjectRequest {
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * The explicit null initializer has no effect; the list stays null whenever the reply lacks a
     * SubjectList key.
     */
    @SerializedName("SubjectList")
    @Expose
    private List<MainSubject> subjectList = null;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<MainSubject> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<MainSubject> subjectList) {
        this.subjectList = subjectList;
    }
}
