/*
 * Builds each of three activities with Robolectric and checks that a view from its layout exists
 * with the expected widget type, which shows that each one inflates its own layout.
 */
package com.pay.jharkhandonlinetest;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlainScreensTest {

    @Test
    public void eachPlainScreenOpensItsLayout() {
        assertTrue(Robolectric.buildActivity(checked_list.class).setup().get().findViewById(R.id.txtDDLName) instanceof TextView);
        // The course screen is kept in a variable because two of its views are checked.
        course_list_foractvity_recycler course = Robolectric.buildActivity(course_list_foractvity_recycler.class).setup().get();
        assertTrue(course.findViewById(R.id.ccard_layout) instanceof CardView);
        assertTrue(course.findViewById(R.id.btnstart) instanceof MaterialButton);
        assertTrue(Robolectric.buildActivity(custom_internet_check_dialog.class).setup().get().findViewById(R.id.btnTry) instanceof MaterialButton);
    }
}
