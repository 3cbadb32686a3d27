/*
 * OfflineExamlist becomes a list of OfflineExamlist objects, which is null when the key is
 * missing.
 */
package com.pay.jharkhandonlinetest.Models.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to getOfflinelist: the exams held offline.
 */
public class OfflineTestSeriesModel {
    @SerializedName("OfflineExamlist")
    @Expose
    private List<OfflineExamlist> offlineExamlist;

    public List<OfflineExamlist> getOfflineExamlist() {
        return offlineExamlist;
    }

    /**
     * Startdate and Enddate stay the raw strings sent; nothing here parses or checks them.
     */
    public static class OfflineExamlist {
        @SerializedName("Title")
        @Expose
        private String title;
        @SerializedName("Description")
        @Expose
        private String description;
        @SerializedName("Startdate")
        @Expose
        private String startdate;
        @SerializedName("Enddate")
        @Expose
        private String enddate;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getStartdate() {
            return startdate;
        }

        public String getEnddate() {
            return enddate;
        }
    }
}
