/*
 * Shows only the paid courses of the list. An unpaid course is still bound, but its card is
 * hidden, so it still takes a position and counts in getItemCount. For a paid course it fills
 * name, fee, description and image, and picks button visibility and status text. Start opens
 * SetsActivity with the course id and name. As in the other course list, the button fields belong
 * to the adapter and are reloaded from the row on each bind.
 */
package com.pay.jharkhandonlinetest.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.pay.jharkhandonlinetest.CoursePaidListActivity;
import com.pay.jharkhandonlinetest.Models.Response.Course;
import com.pay.jharkhandonlinetest.R;
import com.pay.jharkhandonlinetest.SetsActivity;
import com.pay.jharkhandonlinetest.utils.Constant;
import com.pay.jharkhandonlinetest.utils.MyPreferences;

import java.util.List;

public class CourseListAdapterForActivity extends RecyclerView.Adapter<CourseListAdapterForActivity.ViewHolder> {
    Context context;
    List<Course> clist;
    CoursePaidListActivity activity;
    /**
     * Shared by all rows and reassigned by each ViewHolder constructor and each paid-row bind.
     * Only the values loaded at the start of a bind belong to the row being bound.
     */
    public MaterialButton btnbuyCourse, btnstart;
    int row_index = -1;

    public CourseListAdapterForActivity(Context context, List<Course> clist, CoursePaidListActivity activity) {
        this.context = context;
        this.clist = clist;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_list_foractvity_recycler, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The paid check reads the list at position, while the course bound below is read at the
        // holder's adapter position.
        if (clist.get(position).getPayStatus()) {
            // use the buttons of the row being bound, not of the last created row
            btnbuyCourse = holder.itemView.findViewById(R.id.btnbuyCourse);
            btnstart = holder.itemView.findViewById(R.id.btnstart);
            final Course cl = clist.get(holder.getAdapterPosition());
            // VISIBLE has to be set again here, because a recycled holder may have had its card
            // hidden by an unpaid course.
            holder.ccard_layout.setVisibility(View.VISIBLE);
            holder.course_name.setText(cl.getCourseName());
            holder.course_amount.setText("Amount : " + cl.getFees().toString() + " /- ");
            holder.course_desc.setText(cl.getDescription());
            // A null image path falls back to the bundled logo.
            if (cl.getImagePath() != null) {
                Glide.with(context).load(Constant.IMAGE_URL + cl.getImagePath()).into(holder.imgBatchImage);
            } else {
                Glide.with(context).load(R.drawable.logojh3).into(holder.imgBatchImage);
            }
            if (cl.getPayStatus()) {
                Log.e("PaymentStatus", String.valueOf(cl.getPayStatus()));
                btnbuyCourse.setVisibility(View.GONE);
                btnstart.setVisibility(View.VISIBLE);
                holder.coursepurchased.setText(" Course Purchased Successfully !!");
                holder.coursepurchased.setTextColor(Color.parseColor("#FF28A745"));
            } else {
                btnbuyCourse.setVisibility(View.VISIBLE);
                btnstart.setVisibility(View.GONE);
                holder.coursepurchased.setText(" Course Not Purchased !!");
                holder.coursepurchased.setTextColor(Color.parseColor("#FFFA1302"));
            }
            // A zero fee overrides the fee text, showing "FREE" and the free message in place of
            // "Amount : 0 /- ".
            if (cl.getFees() == 0) {
                btnbuyCourse.setVisibility(View.GONE);
                btnstart.setVisibility(View.VISIBLE);
                holder.course_amount.setText("FREE");
                holder.coursepurchased.setText("this Test is Free !!");
                holder.coursepurchased.setTextColor(Color.parseColor("#FF28A745"));
            }
            // The listener is replaced on each bind, so a recycled row's start button opens this
            // row's course.
            btnstart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SetsActivity.class);
                    intent.putExtra("courseId", cl.getCourseId());
                    // Also sends the course name as "TestSetName", an extra the other course list
                    // does not send to SetsActivity.
                    intent.putExtra("TestSetName", cl.getCourseName());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    Log.e("COURSEID", "" + cl.getCourseId());
                }
            });
            btnbuyCourse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new MyPreferences(context);

                    Log.d("ammount", String.valueOf(cl.getFees()));
                }
            });

        } else {
            // an unpaid course's card is hidden, so a recycled row shows nothing of an earlier one
            holder.ccard_layout.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return clist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView course_name, course_amount, course_desc, coursepurchased;
        ImageView imgBatchImage;
        CardView ccard_layout;

        /**
         * Hides both buttons until a bind of a paid course chooses which one to show.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgBatchImage = itemView.findViewById(R.id.imgBatchImage);
            course_name = itemView.findViewById(R.id.course_Title);
            course_amount = itemView.findViewById(R.id.course_amount);
            course_desc = itemView.findViewById(R.id.course_desc);
            ccard_layout = itemView.findViewById(R.id.ccard_layout);
            coursepurchased = itemView.findViewById(R.id.coursepurchased);
            btnbuyCourse = itemView.findViewById(R.id.btnbuyCourse);
            btnstart = itemView.findViewById(R.id.btnstart);
            btnbuyCourse.setVisibility(View.GONE);
            btnstart.setVisibility(View.GONE);


        }


    }
}
