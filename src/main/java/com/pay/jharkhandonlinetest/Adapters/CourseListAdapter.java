/*
 * Binds courses to cards that show name, fee, description and an image. For each row it decides
 * from the pay status and the fee whether the start or the buy button is visible. Start opens
 * SetsActivity with the course id. Buy opens CourseDetailsActivity with the course's fields as
 * extras, and so does a tap on an unpaid course's card. The two button fields belong to the
 * adapter, not the row: each new ViewHolder and each bind reassigns them, so they refer to
 * whichever row was created or bound last.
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
import com.pay.jharkhandonlinetest.CourseDetailsActivity;
import com.pay.jharkhandonlinetest.Models.Response.Course;
import com.pay.jharkhandonlinetest.R;
import com.pay.jharkhandonlinetest.SetsActivity;
import com.pay.jharkhandonlinetest.Ui.Fragment.HomeFragment;
import com.pay.jharkhandonlinetest.utils.Constant;
import com.pay.jharkhandonlinetest.utils.MyPreferences;

import java.util.List;

public class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.ViewHolder> {
    Context context;
    List<Course> clist;
    HomeFragment fragment;
    /**
     * Shared by all rows. onBindViewHolder reloads them from the row being bound before it touches
     * them, so they only hold the right row's buttons during a bind.
     */
    public MaterialButton btnbuyCourse, btnstart;

    public CourseListAdapter(Context context, List<Course> clist, HomeFragment fragment) {
        this.context = context;
        this.clist = clist;
        this.fragment = fragment;
    }

    public CourseListAdapter(Context context, List<Course> clist) {
        this.context = context;
        this.clist = clist;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_recycler, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // use the buttons of the row being bound, not of the last created row
        btnbuyCourse = holder.itemView.findViewById(R.id.btnbuyCourse);
        btnstart = holder.itemView.findViewById(R.id.btnstart);
        // The Course is held in a final local so the click listeners below read this row's data
        // when tapped.
        final Course cl = clist.get(holder.getAdapterPosition());
        holder.course_name.setText(cl.getCourseName());
        // The fee must be non-null, since toString is called on it here. A fee of 250 shows
        // "Amount : 250 /- ".
        holder.course_amount.setText("Amount : " + cl.getFees().toString() + " /- ");
        holder.course_desc.setText(cl.getDescription());
        // A non-null path is appended to Constant.IMAGE_URL. A null path loads the bundled logo
        // instead.
        if (cl.getImagePath() != null) {
            Glide.with(context).load(Constant.IMAGE_URL + cl.getImagePath()).into(holder.imgBatchImage);
        } else {
            Glide.with(context).load(R.drawable.logojh3).into(holder.imgBatchImage);
        }
        if (cl.getPayStatus()) {
            Log.e("PaymentStatus", String.valueOf(cl.getPayStatus()));
            // A paid card has its click listener removed, so a recycled card that last showed an
            // unpaid course stops opening the details screen.
            holder.ccard_layout.setOnClickListener(null);
            btnbuyCourse.setVisibility(View.GONE);
            btnstart.setVisibility(View.VISIBLE);
            holder.coursepurchased.setText(" Course Purchased Successfully !!");
            holder.coursepurchased.setTextColor(Color.parseColor("#FF28A745"));
        } else {
            holder.ccard_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CourseDetailsActivity.class);

                    // "cfee" carries the fee as a string and "cpay" the pay status, matching the
                    // extras the buy button sends.
                    intent.putExtra("cid", cl.getCourseId());
                    intent.putExtra("cdes", cl.getDescription());
                    intent.putExtra("cname", cl.getCourseName());
                    intent.putExtra("cfee", cl.getFees().toString());
                    intent.putExtra("cimage", cl.getImagePath());
                    intent.putExtra("cpay", cl.getPayStatus());
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity run when the context is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    if (!cl.getPayStatus()) {
                        context.startActivity(intent);
                    }


                }
            });
            btnbuyCourse.setVisibility(View.VISIBLE);
            btnstart.setVisibility(View.GONE);
            holder.coursepurchased.setText(" Course Not Purchased !!");
            holder.coursepurchased.setTextColor(Color.parseColor("#FFFA1302"));
        }
        // This check runs after the pay-status branch and overrides its buttons and text. For
        // example, an unpaid course with fee 0 shows "FREE" and the start button, though its card
        // still opens the details screen.
        if (cl.getFees() == 0) {
            btnstart.setVisibility(View.VISIBLE);
            btnbuyCourse.setVisibility(View.GONE);
            holder.course_amount.setText("FREE");
            holder.coursepurchased.setText("this Test is Free !!");
            holder.coursepurchased.setTextColor(Color.parseColor("#FF28A745"));
        }

        Log.e("Fees", "" + cl.getFees());
        // Both button listeners are set again on every bind, replacing any left from the course
        // the recycled row showed before.
        btnstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SetsActivity.class);
                intent.putExtra("courseId", cl.getCourseId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                Log.e("COURSEID", "" + cl.getCourseId());
            }
        });
        btnbuyCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MyPreferences(context);

                Intent intent = new Intent(context, CourseDetailsActivity.class);

                intent.putExtra("cid", cl.getCourseId());
                intent.putExtra("cdes", cl.getDescription());
                intent.putExtra("cname", cl.getCourseName());
                intent.putExtra("cfee", cl.getFees().toString());
                intent.putExtra("cimage", cl.getImagePath());
                intent.putExtra("cpay", cl.getPayStatus());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


                context.startActivity(intent);


                Log.d("ammount", String.valueOf(cl.getFees()));
            }
        });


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
         * Also writes the adapter's shared button fields, and hides both buttons until a bind
         * chooses which one to show.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgBatchImage = itemView.findViewById(R.id.imgBatchImage);
            course_name = itemView.findViewById(R.id.course_Title);
            course_amount = itemView.findViewById(R.id.course_amount);
            course_desc = itemView.findViewById(R.id.course_desc);
            ccard_layout = itemView.findViewById(R.id.ccard_layout);
            btnbuyCourse = itemView.findViewById(R.id.btnbuyCourse);
            btnstart = itemView.findViewById(R.id.btnstart);
            coursepurchased = itemView.findViewById(R.id.coursepurchased);
            btnbuyCourse.setVisibility(View.GONE);
            btnstart.setVisibility(View.GONE);


        }


    }
}
