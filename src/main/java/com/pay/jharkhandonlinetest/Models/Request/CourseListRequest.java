/*
 * message comes from Message and courseList from the CourseList array of Course objects; either is
 * null when its key is missing.
 */
package com.pay.jharkhandonlinetest.Models.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pay.jharkhandonlinetest.Models.Response.Course;

import java.util.List;

/**
 * Reply to getCourseList: every course, with PayStatus for the asking student.
 */
public class CourseListRequest {
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("CourseList")
    @Expose
    private List<Course> courseList;

    public String getMessage() {
        return message;
    }

    public List<Course> getCourseList() {
        return courseList;
    }
}
