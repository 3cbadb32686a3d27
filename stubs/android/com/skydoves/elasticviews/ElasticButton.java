package com.skydoves.elasticviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Stand-in for the ElasticButton of com.github.skydoves:elasticviews, which no registry here
 * serves: a plain button that inflates from XML, without the elastic click animation.
 */
public class ElasticButton extends AppCompatButton {

    public ElasticButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
