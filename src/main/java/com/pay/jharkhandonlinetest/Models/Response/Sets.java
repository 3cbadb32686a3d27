/*
 * Gson fills the private fields, and since there are only getters, a set can't be changed after
 * parsing. setsId and duration are primitive ints and read as 0 when their keys are missing. The
 * other numbers and the flag are objects and read as null.
 */
package com.pay.jharkhandonlinetest.Models.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One test set. StartDateStr and EndDateStr come as "dd/MM/yyyy hh:mm aa"; ResultId is the student's result once he has taken it.
 */
public class Sets {
    @SerializedName("SetsId")
    @Expose
    private int setsId;
    @SerializedName("SetName")
    @Expose
    private String setName;
    @SerializedName("CourseName")
    @Expose
    private String courseName;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("Duration")
    @Expose
    private int duration;
    /**
     * Double, so fractional marks such as 0.25 fit; null when the key is missing.
     */
    @SerializedName("NegativeMarks")
    @Expose
    private Double negativeMarks;
    @SerializedName("TotalMarks")
    @Expose
    private Double totalMarks;
    @SerializedName("TotalQuestion")
    @Expose
    private Integer totalQuestion;
    /**
     * Kept as text, and nothing here parses it into a date.
     */
    @SerializedName("StartDateStr")
    @Expose
    private String startDateStr;
    @SerializedName("EndDateStr")
    @Expose
    private String endDateStr;
    @SerializedName("StartTimeStr")
    @Expose
    private String startTimeStr;
    @SerializedName("EntryDate")
    @Expose
    private String entryDate;
    /**
     * The JSON key is spelled IsExamAttampt. The annotation must keep that exact spelling, or the
     * flag stays null.
     */
    @SerializedName("IsExamAttampt")
    @Expose
    private Boolean isExamAttampt;
    /**
     * A String, null until the student has a result for the set.
     */
    @SerializedName("ResultId")
    @Expose
    private String resultId;

    public int getSetsId() {
        return setsId;
    }

    public String getSetName() {
        return setName;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getDescription() {
        return description;
    }

    public int getDuration() {
        return duration;
    }

    public Double getNegativeMarks() {
        return negativeMarks;
    }

    public Double getTotalMarks() {
        return totalMarks;
    }

    public Integer getTotalQuestion() {
        return totalQuestion;
    }

    public String getStartDateStr() {
        return startDateStr;
    }

    public String getEndDateStr() {
        return endDateStr;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public Boolean getIsExamAttampt() {
        return isExamAttampt;
    }

    public String getResultId() {
        return resultId;
    }
}
