/*
 * Holds one student's scored attempt on a set as Gson maps it from JSON: ids, submission and entry
 * dates in raw and Str forms, names, marks, counts of questions and a time string. Every accessor
 * just reads or writes its field, so no score is computed here and totals arrive already worked
 * out. All numeric fields are boxed, so any key missing from the JSON leaves its field null.
 */
package com.pay.jharkhandonlinetest.Models.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Rank {

    /**
     * Integer rather than int, so a missing ResultId reads as null instead of 0; callers that
     * unbox it must check for null first.
     */
    @SerializedName("ResultId")
    @Expose
    private Integer resultId;
    @SerializedName("SetId")
    @Expose
    private Integer setId;
    @SerializedName("StudentId")
    @Expose
    private Integer studentId;
    /**
     * The key spelling "SubmitedDate" must match the JSON exactly, and changing it here would
     * leave the field null. The Str variant below is a separate key with its own string value.
     */
    @SerializedName("SubmitedDate")
    @Expose
    private String submitedDate;
    @SerializedName("SubmitedDateStr")
    @Expose
    private String submitedDateStr;
    @SerializedName("EntryDate")
    @Expose
    private String entryDate;
    @SerializedName("EntryDateStr")
    @Expose
    private String entryDateStr;
    @SerializedName("StudentName")
    @Expose
    private String studentName;
    @SerializedName("SetName")
    @Expose
    private String setName;
    @SerializedName("NegativeMarks")
    @Expose
    private Double negativeMarks;
    @SerializedName("Wrong")
    @Expose
    private Integer wrong;
    /**
     * "TotalNetgativeMarks" is bound by exact spelling in the annotation. Renaming the key breaks
     * binding, while renaming only the Java field does not.
     */
    @SerializedName("TotalNetgativeMarks")
    @Expose
    private Double totalNetgativeMarks;
    /**
     * Gson matches keys case-sensitively, so "TotalMarks" here and "Totalmarks" on ttmarks are two
     * separate keys filling two separate fields. A response carrying only one of them leaves the
     * other null.
     */
    @SerializedName("TotalMarks")
    @Expose
    private Double totalMarks;
    @SerializedName("TotalQuestion")
    @Expose
    private Integer totalQuestion;
    @SerializedName("TotalQuestionAttampt")
    @Expose
    private Integer totalQuestionAttampt;
    @SerializedName("TotalCorrectOption")
    @Expose
    private Integer totalCorrectOption;
    /**
     * Read through getTtmarks; the Result class maps this same key to a field named ttotalmarks.
     */
    @SerializedName("Totalmarks")
    @Expose
    private Double ttmarks;
    /**
     * Kept as a String, so any time format the server sends is stored unparsed.
     */
    @SerializedName("Totaltime")
    @Expose
    private String Totaltime;



    public Integer getResultId() {
        return resultId;
    }

    public void setResultId(Integer resultId) {
        this.resultId = resultId;
    }

    public Integer getTotalQuestion() {
        return totalQuestion;
    }

    public void setTotalQuestion(Integer totalQuestion) {
        this.totalQuestion = totalQuestion;
    }

    public Integer getTotalQuestionAttampt() {
        return totalQuestionAttampt;
    }

    public void setTotalQuestionAttampt(Integer totalQuestionAttampt) {
        this.totalQuestionAttampt = totalQuestionAttampt;
    }

    public Integer getTotalCorrectOption() {
        return totalCorrectOption;
    }

    public void setTotalCorrectOption(Integer totalCorrectOption) {
        this.totalCorrectOption = totalCorrectOption;
    }

    public Integer getSetId() {
        return setId;
    }

    public void setSetId(Integer setId) {
        this.setId = setId;
    }

    public Integer getStudentId() {
        return studentId;
    }

    public void setStudentId(Integer studentId) {
        this.studentId = studentId;
    }

    public String getSubmitedDate() {
        return submitedDate;
    }

    public void setSubmitedDate(String submitedDate) {
        this.submitedDate = submitedDate;
    }

    public String getSubmitedDateStr() {
        return submitedDateStr;
    }

    public void setSubmitedDateStr(String submitedDateStr) {
        this.submitedDateStr = submitedDateStr;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public String getEntryDateStr() {
        return entryDateStr;
    }

    public void setEntryDateStr(String entryDateStr) {
        this.entryDateStr = entryDateStr;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getSetName() {
        return setName;
    }

    public void setSetName(String setName) {
        this.setName = setName;
    }

    public Double getNegativeMarks() {
        return negativeMarks;
    }

    public void setNegativeMarks(Double negativeMarks) {
        this.negativeMarks = negativeMarks;
    }

    public Integer getWrong() {
        return wrong;
    }

    public void setWrong(Integer wrong) {
        this.wrong = wrong;
    }

    public Double getTotalNetgativeMarks() {
        return totalNetgativeMarks;
    }

    public void setTotalNetgativeMarks(Double totalNetgativeMarks) {
        this.totalNetgativeMarks = totalNetgativeMarks;
    }

    public Double getTotalMarks() {
        return totalMarks;
    }

    public void setTotalMarks(Double totalMarks) {
        this.totalMarks = totalMarks;
    }

    public Double getTtmarks() {
        return ttmarks;
    }

    public void setTtmarks(Double ttmarks) {
        this.ttmarks = ttmarks;
    }

    public String getTotaltime() {
        return Totaltime;
    }

    public void setTotaltime(String totaltime) {
        Totaltime = totaltime;
    }
}
