/*
 * Holds the reply of GetPreviewTestList for one result id: a Message string and a resultlist array
 * whose entries become Result objects. Each Result pairs a question's ids and text with the
 * attempted option and the correct option, so a caller can show each question beside both answers.
 * Gson fills every field by reflection through the SerializedName keys, so the getters and setters
 * serve only app code and their names need not match the keys.
 */
package com.pay.jharkhandonlinetest.Models.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PreviewTestListModel {
    /**
     * This list is null, not empty, if the reply has no resultlist key.
     */
    @SerializedName("resultlist")
    @Expose
    private List<Result> resultlist;
    @SerializedName("Message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Result> getResultlist() {
        return resultlist;
    }

    public void setResultlist(List<Result> resultlist) {
        this.resultlist = resultlist;
    }

    /**
     * Describes one attempted question within a result. Every field is a wrapper type, so any key
     * missing from the JSON leaves null rather than 0 or false.
     */
    public class Result {

        /**
         * The key spelling ExamAttamptId must match the server exactly; changing it in the
         * annotation would leave this field null after parsing.
         */
        @SerializedName("ExamAttamptId")
        @Expose
        private Integer examAttamptId;
        @SerializedName("QuestionId")
        @Expose
        private Integer questionId;
        @SerializedName("StudentId")
        @Expose
        private Integer studentId;
        @SerializedName("ResultId")
        @Expose
        private Integer resultId;
        @SerializedName("SetId")
        @Expose
        private Integer setId;
        /**
         * AttamptOption and CorrectOption are both strings, so comparing them needs equals rather
         * than ==.
         */
        @SerializedName("AttamptOption")
        @Expose
        private String attamptOption;
        @SerializedName("CorrectOption")
        @Expose
        private String correctOption;
        /**
         * IsCorrect is taken from the server, not worked out here from the two options. As a
         * Boolean it can be null, so unboxing it directly can throw.
         */
        @SerializedName("IsCorrect")
        @Expose
        private Boolean isCorrect;
        @SerializedName("EntryDate")
        @Expose
        private String entryDate;
        /**
         * The E-prefixed keys carry the question text, options A to E, answer and suggestion.
         * Their getters keep a lowercase e, as in geteQuestion.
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
        @SerializedName("ECorrectAnswer")
        @Expose
        private String eCorrectAnswer;
        @SerializedName("ESuggestion")
        @Expose
        private String eSuggestion;

        public Integer getQuestionId() {
            return questionId;
        }

        public void setQuestionId(Integer questionId) {
            this.questionId = questionId;
        }

        public Integer getResultId() {
            return resultId;
        }

        public void setResultId(Integer resultId) {
            this.resultId = resultId;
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

        public String getAttamptOption() {
            return attamptOption;
        }

        public void setAttamptOption(String attamptOption) {
            this.attamptOption = attamptOption;
        }

        public String getCorrectOption() {
            return correctOption;
        }

        public void setCorrectOption(String correctOption) {
            this.correctOption = correctOption;
        }

        /**
         * Named getCorrect rather than getIsCorrect, it returns the isCorrect field, which may be
         * null.
         */
        public Boolean getCorrect() {
            return isCorrect;
        }

        /**
         * Assigns isCorrect without a this. prefix, which works because no parameter shadows that
         * name.
         */
        public void setCorrect(Boolean correct) {
            isCorrect = correct;
        }

        public String getEntryDate() {
            return entryDate;
        }

        public void setEntryDate(String entryDate) {
            this.entryDate = entryDate;
        }

        public Integer getExamAttamptId() {
            return examAttamptId;
        }

        public void setExamAttamptId(Integer examAttamptId) {
            this.examAttamptId = examAttamptId;
        }

        public String geteQuestion() {
            return eQuestion;
        }

        public void seteQuestion(String eQuestion) {
            this.eQuestion = eQuestion;
        }

        public String geteOptionA() {
            return eOptionA;
        }

        public void seteOptionA(String eOptionA) {
            this.eOptionA = eOptionA;
        }

        public String geteOptionB() {
            return eOptionB;
        }

        public void seteOptionB(String eOptionB) {
            this.eOptionB = eOptionB;
        }

        public String geteOptionC() {
            return eOptionC;
        }

        public void seteOptionC(String eOptionC) {
            this.eOptionC = eOptionC;
        }

        public String geteOptionD() {
            return eOptionD;
        }

        public void seteOptionD(String eOptionD) {
            this.eOptionD = eOptionD;
        }

        public String geteOptionE() {
            return eOptionE;
        }

        public void seteOptionE(String eOptionE) {
            this.eOptionE = eOptionE;
        }

        public String geteCorrectAnswer() {
            return eCorrectAnswer;
        }

        public void seteCorrectAnswer(String eCorrectAnswer) {
            this.eCorrectAnswer = eCorrectAnswer;
        }

        public String geteSuggestion() {
            return eSuggestion;
        }

        public void seteSuggestion(String eSuggestion) {
            this.eSuggestion = eSuggestion;
        }

    }
}
