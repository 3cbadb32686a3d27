/*
 * SubjectId comes as a String rather than a number, so ids compare as text, and only getters
 * exist.
 */
package com.pay.jharkhandonlinetest.Models.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MainSubject {
    @SerializedName("SubjectId")
    @Expose
    private String subjectId;
    @SerializedName("SubjectName")
    @Expose
    private String subjectName;

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }
}
