package com.skydoves.elasticviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for the ElasticImageView of com.github.skydoves:elasticviews, which no registry here
 * serves: a plain image view that inflates from XML, without the elastic click animation.
 */
public class ElasticImageView extends AppCompatImageView {

    public ElasticImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
