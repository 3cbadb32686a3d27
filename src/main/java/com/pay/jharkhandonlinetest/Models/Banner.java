/*
 * Holds one banner entry from the GetBannerlist reply, with Gson mapping the BannerId and
 * ImagePath JSON keys onto these fields.
 */
package com.pay.jharkhandonlinetest.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Banner {

    /**
     * BannerId is a primitive int, so it reads 0 when the key is absent.
     */
    @SerializedName("BannerId")
    @Expose
    private int BannerId;
    @SerializedName("ImagePath")
    @Expose
    private String ImagePath;

    public int getBannerId() {
        return BannerId;
    }

    public void setBannerId(int bannerId) {
        BannerId = bannerId;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }
}
