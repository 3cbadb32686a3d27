/*
 * Lists only paid courses, hiding the card of every unpaid one. Each visible card shows name,
 * description and image, plus a start button that opens SetsActivity with the course id. There is
 * no fee text or buy button here. The start button is held by each ViewHolder, so rows never share
 * button references.
 */
package com.pay.jharkhandonlinetest.Adapters;

import android.content.Context;
import android.content.Intent;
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
import com.pay.jharkhandonlinetest.Models.Response.Course;
import com.pay.jharkhandonlinetest.R;
import com.pay.jharkhandonlinetest.SetsActivity;
import com.pay.jharkhandonlinetest.Ui.Fragment.HomeFragment;
import com.pay.jharkhandonlinetest.utils.Constant;
import com.skydoves.elasticviews.ElasticButton;

import java.util.List;

public class CourseListAdapterModification extends RecyclerView.Adapter<CourseListAdapterModification.ViewHolder> {
    Context context;
    List<Course> clist;
    HomeFragment fragment;

    public CourseListAdapterModification(Context context, List<Course> clist, HomeFragment fragment) {
        this.context = context;
        this.clist = clist;
        this.fragment = fragment;
    }

    public CourseListAdapterModification(Context context, List<Course> clist) {
        this.context = context;
        this.clist = clist;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.test_buy_list_design_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Read once per bind and captured by the start listener, so a tap opens the course this
        // row showed when it was last bound.
        Course cl = clist.get(holder.getAdapterPosition());
        if (cl.getPayStatus()) {
            // VISIBLE must be restored here, because a recycled holder may have had its card
            // hidden while it showed an unpaid course.
            holder.ccard_layout.setVisibility(View.VISIBLE);
            holder.course_name.setText(cl.getCourseName());
            holder.course_desc.setText(cl.getDescription());
            // A non-null image path is appended to Constant.IMAGE_URL. A null path falls back to
            // the bundled logo.
            if (cl.getImagePath() != null) {
                Glide.with(context).load(Constant.IMAGE_URL + cl.getImagePath()).into(holder.imgBatchImage);
            } else {
                Glide.with(context).load(R.drawable.logojh3).into(holder.imgBatchImage);
            }
            // The listener is set on every bind, replacing the one from the holder's previous
            // course.
            holder.btnstart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, SetsActivity.class);
                    intent.putExtra("courseId", cl.getCourseId());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    Log.e("COURSEID", "" + cl.getCourseId());
                }
            });
        } else {
            // The hidden row still takes a position, because getItemCount counts every course in
            // the list.
            holder.ccard_layout.setVisibility(View.GONE);

        }
    }

    @Override
    public int getItemCount() {
        return clist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView course_name, course_desc;
        ImageView imgBatchImage;
        CardView ccard_layout;

        public ElasticButton btnstart;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgBatchImage = itemView.findViewById(R.id.imgBatchImage);
            course_name = itemView.findViewById(R.id.course_Title);
            course_desc = itemView.findViewById(R.id.course_desc);
            ccard_layout = itemView.findViewById(R.id.ccard_layout);
            btnstart = itemView.findViewById(R.id.btnstart);


        }


    }
}
