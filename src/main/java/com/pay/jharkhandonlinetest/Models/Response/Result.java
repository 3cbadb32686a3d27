/*
 * Maps one result record from JSON through Gson, with the same keys as the Rank model plus
 * RegistrationNo. Gson fills the fields by reflection, and the plain getters and setters read them
 * back with no computation. Values such as wrong counts, negative marks and totals therefore come
 * straight from the server. Boxed numeric types mean any absent key yields null rather than zero.
 */
package com.pay.jharkhandonlinetest.Models.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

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
     * Declared as Object, so Gson picks the Java type from the JSON value. Null stays null, a
     * string becomes String, a number such as 12345 becomes Double 12345.0, an object becomes a
     * LinkedTreeMap and an array becomes an ArrayList. Callers must check the runtime type before
     * casting.
     */
    @SerializedName("RegistrationNo")
    @Expose
    private Object registrationNo;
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
    /**
     * Boxed Double; unboxing it when the key was absent throws NullPointerException, so check for
     * null before any arithmetic.
     */
    @SerializedName("NegativeMarks")
    @Expose
    private Double negativeMarks;
    @SerializedName("Wrong")
    @Expose
    private Integer wrong;
    /**
     * The key is spelled "TotalNetgativeMarks". The annotation string decides the binding, not the
     * Java name, so only the annotation must match the server.
     */
    @SerializedName("TotalNetgativeMarks")
    @Expose
    private Double totalNetgativeMarks;
    /**
     * "TotalMarks" and "Totalmarks" below differ only in case. Gson treats them as distinct keys,
     * so each fills its own field.
     */
    @SerializedName("TotalMarks")
    @Expose
    private Double totalMarks;
    @SerializedName("TotalQuestion")
    @Expose
    private Integer totalQuestion;
    /**
     * "TotalQuestionAttampt" must keep this exact spelling for Gson to find it.
     */
    @SerializedName("TotalQuestionAttampt")
    @Expose
    private Integer totalQuestionAttampt;
    @SerializedName("TotalCorrectOption")
    @Expose
    private Integer totalCorrectOption;


    /**
     * Read through getTtotalmarks and setTtotalmarks. Rank maps the same key to ttmarks with
     * getTtmarks, so code moving values between the two models must use the differing accessor
     * names.
     */
    @SerializedName("Totalmarks")
    @Expose
    private Double ttotalmarks;
    /**
     * A plain String, stored without parsing into a duration.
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

    public Object getRegistrationNo() {
        return registrationNo;
    }

    public void setRegistrationNo(Object registrationNo) {
        this.registrationNo = registrationNo;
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

    public Double getTtotalmarks() {
        return ttotalmarks;
    }

    public void setTtotalmarks(Double ttotalmarks) {
        this.ttotalmarks = ttotalmarks;
    }

    public String getTotaltime() {
        return Totaltime;
    }

    public void setTotaltime(String totaltime) {
        Totaltime = totaltime;
    }
}
