/*
 * Gson fills the fields on parsing, and the setters let code change a course later. The pack lists
 * reuse this mapping through a subclass. courseId is a primitive int, so a missing CourseId reads
 * as 0, while Fees and PayStatus are objects and read as null.
 */
package com.pay.jharkhandonlinetest.Models.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One course; PayStatus tells whether the asking student has bought it.
 */
public class Course {
    @SerializedName("CourseId")
    @Expose
    private int courseId;
    @SerializedName("CourseName")
    @Expose
    private String courseName;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("Fees")
    @Expose
    private Integer fees;
    @SerializedName("ImagePath")
    @Expose
    private String imagePath;
    /**
     * Null in any reply without PayStatus, and unboxing a null here throws NullPointerException.
     */
    @SerializedName("PayStatus")
    @Expose
    private Boolean payStatus;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getFees() {
        return fees;
    }

    public void setFees(Integer fees) {
        this.fees = fees;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Boolean getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(Boolean payStatus) {
        this.payStatus = payStatus;
    }
}
