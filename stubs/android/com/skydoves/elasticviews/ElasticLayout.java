package com.skydoves.elasticviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the ElasticLayout of com.github.skydoves:elasticviews, which no registry here
 * serves: a plain layout that inflates from XML, without the elastic click animation.
 */
public class ElasticLayout extends FrameLayout {

    public ElasticLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
