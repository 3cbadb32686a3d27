/*
 * Gson fills these classes from the reply JSON, and each @SerializedName gives the JSON key. The
 * default Gson that GsonConverterFactory.create() uses ignores @Expose.
 */
package com.pay.jharkhandonlinetest.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to Getgklist: today's GK items.
 */
public class GkModel {
    /**
     * Null when the reply has no GKlist key.
     */
    @SerializedName("GKlist")
    @Expose
    private List<GKlist> gKlist;

    public List<GKlist> getgKlist() {
        return gKlist;
    }

    /**
     * One item. Every field stays the string that was sent, so Date is not parsed here.
     */
    public static class GKlist {
        @SerializedName("Date")
        @Expose
        private String date;
        @SerializedName("Title")
        @Expose
        private String title;
        @SerializedName("Subject")
        @Expose
        private String subject;
        @SerializedName("Description")
        @Expose
        private String description;
        @SerializedName("Image")
        @Expose
        private String image;

        public String getDate() {
            return date;
        }

        public String getTitle() {
            return title;
        }

        public String getSubject() {
            return subject;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }
    }
}
