/*
 * Holds one int image id, given at construction and left public.
 */
package com.pay.jharkhandonlinetest.Models;

public class SliderModel {

    public int imageId;

    public SliderModel(int imageId){
        this.imageId = imageId;
    }
}
