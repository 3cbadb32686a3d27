/*
 * Carries one quiz question as Gson fills it from JSON. It has two parallel text sets, with keys
 * starting with E and H, and each set holds a question, options A to E, a correct answer and a
 * suggestion. Alongside the mapped fields it keeps four fields with no Gson annotations, which
 * hold state set on the client through the setters rather than read from the server. The accessors
 * only read and write fields, so any link between a chosen option and the correct answer is worked
 * out by code outside this class.
 */
package com.pay.jharkhandonlinetest.Models.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Question {

    /**
     * Boxed Integer, so a missing or null QuestionId key leaves this null, and unboxing it into an
     * int would throw NullPointerException.
     */
    @SerializedName("QuestionId")
    @Expose
    private Integer questionId;
    @SerializedName("SetId")
    @Expose
    private Integer setId;
    /**
     * Gson matches the key exactly and case-sensitively, so "EQuestion" must stay as written for
     * the field to bind; the lowercase e in the field name does not matter to Gson.
     */
    @SerializedName("EQuestion")
    @Expose
    private String eQuestion;
    @SerializedName("EOptionA")
    @Expose
    private String eOptionA;
    @SerializedName("EOptionB")
    @Expose
    private String eOptionB;
    @SerializedName("EOptionC")
    @Expose
    private String eOptionC;
    @SerializedName("EOptionD")
    @Expose
    private String eOptionD;
    @SerializedName("EOptionE")
    @Expose
    private String eOptionE;
    /**
     * Stored as a plain String; nothing in this class compares it to SelectedOption or to the
     * option texts.
     */
    @SerializedName("ECorrectAnswer")
    @Expose
    private String eCorrectAnswer;
    @SerializedName("ESuggestion")
    @Expose
    private String eSuggestion;
    @SerializedName("HQuestion")
    @Expose
    private String hQuestion;
    @SerializedName("HOptionA")
    @Expose
    private String hOptionA;
    @SerializedName("HOptionB")
    @Expose
    private String hOptionB;
    @SerializedName("HOptionC")
    @Expose
    private String hOptionC;
    @SerializedName("HOptionD")
    @Expose
    private String hOptionD;
    @SerializedName("HOptionE")
    @Expose
    private String hOptionE;
    @SerializedName("HCorrectAnswer")
    @Expose
    private String hCorrectAnswer;
    @SerializedName("HSuggestion")
    @Expose
    private String hSuggestion;
    @SerializedName("EntryDate")
    @Expose
    private String entryDate;
    /**
     * Boxed Boolean, so an absent Status key yields null rather than false.
     */
    @SerializedName("Status")
    @Expose
    private Boolean status;

    public boolean isSelected;
    public String SelectedOption;
    public int OptionType;

    /**
     * Private counterpart to the public fields above, reachable only through getOptionAttemptType
     * and setOptionAttemptType; it holds 0 until set.
     */
    private int optionAttemptType;

    public Integer getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public Integer getSetId() {
        return setId;
    }

    public void setSetId(Integer setId) {
        this.setId = setId;
    }

    public String getEQuestion() {
        return eQuestion;
    }

    public void setEQuestion(String eQuestion) {
        this.eQuestion = eQuestion;
    }

    public String getEOptionA() {
        return eOptionA;
    }

    public void setEOptionA(String eOptionA) {
        this.eOptionA = eOptionA;
    }

    public String getEOptionB() {
        return eOptionB;
    }

    public void setEOptionB(String eOptionB) {
        this.eOptionB = eOptionB;
    }

    public String getEOptionC() {
        return eOptionC;
    }

    public void setEOptionC(String eOptionC) {
        this.eOptionC = eOptionC;
    }

    public String getEOptionD() {
        return eOptionD;
    }

    public void setEOptionD(String eOptionD) {
        this.eOptionD = eOptionD;
    }

    public String getEOptionE() {
        return eOptionE;
    }

    public void setEOptionE(String eOptionE) {
        this.eOptionE = eOptionE;
    }

    public String getECorrectAnswer() {
        return eCorrectAnswer;
    }

    public void setECorrectAnswer(String eCorrectAnswer) {
        this.eCorrectAnswer = eCorrectAnswer;
    }

    public String getESuggestion() {
        return eSuggestion;
    }

    public void setESuggestion(String eSuggestion) {
        this.eSuggestion = eSuggestion;
    }

    public String getHQuestion() {
        return hQuestion;
    }

    public void setHQuestion(String hQuestion) {
        this.hQuestion = hQuestion;
    }

    public String getHOptionA() {
        return hOptionA;
    }

    public void setHOptionA(String hOptionA) {
        this.hOptionA = hOptionA;
    }

    public String getHOptionB() {
        return hOptionB;
    }

    public void setHOptionB(String hOptionB) {
        this.hOptionB = hOptionB;
    }

    public String getHOptionC() {
        return hOptionC;
    }

    public void setHOptionC(String hOptionC) {
        this.hOptionC = hOptionC;
    }

    public String getHOptionD() {
        return hOptionD;
    }

    public void setHOptionD(String hOptionD) {
        this.hOptionD = hOptionD;
    }

    public String getHOptionE() {
        return hOptionE;
    }

    public void setHOptionE(String hOptionE) {
        this.hOptionE = hOptionE;
    }

    public String getHCorrectAnswer() {
        return hCorrectAnswer;
    }

    public void setHCorrectAnswer(String hCorrectAnswer) {
        this.hCorrectAnswer = hCorrectAnswer;
    }

    public String getHSuggestion() {
        return hSuggestion;
    }

    public void setHSuggestion(String hSuggestion) {
        this.hSuggestion = hSuggestion;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Java allows this method to share its name with the public field; both give the same value,
     * and setSelected writes that field.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getSelectedOption() {
        return SelectedOption;
    }

    public void setSelectedOption(String selectedOption) {
        SelectedOption = selectedOption;
    }

    public int getOptionType() {
        return OptionType;
    }

    public void setOptionType(int optionType) {
        OptionType = optionType;
    }

    public int getOptionAttemptType() {
        return optionAttemptType;
    }

    public void setOptionAttemptType(int optionAttemptType) {
        this.optionAttemptType = optionAttemptType;
    }
}
