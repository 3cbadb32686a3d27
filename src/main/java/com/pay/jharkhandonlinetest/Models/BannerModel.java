/*
 * Wraps the GetBannerlist reply: the Bannerlist array becomes a list of Banner objects, and
 * Message is kept as a string.
 */
package com.pay.jharkhandonlinetest.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannerModel {

    /**
     * This list is null, not empty, when the reply has no Bannerlist key, so check it before
     * iterating.
     */
    @SerializedName("Bannerlist")
    @Expose
    List<Banner> bannerModels;

    @SerializedName("Message")
    @Expose
    private String Message;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public List<Banner> getBannerModels() {
        return bannerModels;
    }

    public void setBannerModels(List<Banner> bannerModels) {
        this.bannerModels = bannerModels;
    }
}
