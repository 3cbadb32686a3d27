package com.pay.jharkhandonlinetest.Models.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to GetCourselistById: the course packs of one department.
 */
public class DeptSubTestSeriesPackListModel {
    @SerializedName("CourseList")
    @Expose
    private List<Course> courseList;

    public List<Course> getCourseList() {
        return courseList;
    }

    /**
     * A pack is a course as GetCourseList sends it, without the pay status.
     */
    public static class Course extends com.pay.jharkhandonlinetest.Models.Response.Course {
    }
}
