/*
 * Deptlist is read into a list of Dept objects; the list is null when the key is missing.
 */
package com.pay.jharkhandonlinetest.Models.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to getExamDeptList: the exam departments.
 */
public class ExamDeptListModel {
    @SerializedName("Deptlist")
    @Expose
    private List<Dept> deptlist;

    public List<Dept> getDeptlist() {
        return deptlist;
    }

    /**
     * One department. DepId is an Integer, so it is null when missing, and LogoImg and BackImg
     * stay the strings sent.
     */
    public static class Dept {
        @SerializedName("DepId")
        @Expose
        private Integer depId;
        @SerializedName("Name")
        @Expose
        private String name;
        @SerializedName("LogoImg")
        @Expose
        private String logoImg;
        @SerializedName("BackImg")
        @Expose
        private String backImg;

        public Integer getDepId() {
            return depId;
        }

        public String getName() {
            return name;
        }

        public String getLogoImg() {
            return logoImg;
        }

        public String getBackImg() {
            return backImg;
        }
    }
}
