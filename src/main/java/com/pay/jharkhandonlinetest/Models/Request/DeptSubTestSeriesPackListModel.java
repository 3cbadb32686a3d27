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

    public static class Course {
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

        public String getCourseName() {
            return courseName;
        }

        public String getDescription() {
            return description;
        }

        public Integer getFees() {
            return fees;
        }

        public String getImagePath() {
            return imagePath;
        }
    }
}
