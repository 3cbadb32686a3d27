/*
 * Shows departments as cards, each with name, logo and background image. A tap opens
 * DeptTestSeriesListPackActivity with the user id from MyPreferences, the department id, logo and
 * name. The row count is the size given to the constructor, not the list's length. If size is
 * larger than the list, binding a row past the list's end throws IndexOutOfBoundsException. If it
 * is smaller, only the first rows show.
 */
package com.pay.jharkhandonlinetest.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pay.jharkhandonlinetest.DeptTestSeriesListPackActivity;
import com.pay.jharkhandonlinetest.Models.Request.ExamDeptListModel;
import com.pay.jharkhandonlinetest.R;
import com.pay.jharkhandonlinetest.utils.Constant;
import com.pay.jharkhandonlinetest.utils.MyPreferences;

import java.util.List;

public class ExamDeptListAdapter extends RecyclerView.Adapter<ExamDeptListAdapter.ViewHolder> {
    Context context;
    List<ExamDeptListModel.Dept> sList;
    /**
     * Returned by getItemCount in place of the list's size. For example, size 3 with a 5-element
     * list shows only the first 3 departments.
     */
    int size;
    /**
     * Overwritten on each tap with the tapped department's id as a string, then sent as the
     * "deptid" extra.
     */
    String deptid;

    public ExamDeptListAdapter(Context context, List<ExamDeptListModel.Dept> sList, int size) {
        this.context = context;
        this.sList = sList;
        this.size = size;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_dept_design_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Reads the list at position. This holds only while position is below the list's size.
        ExamDeptListModel.Dept dept = sList.get(position);
        holder.deptName.setText(dept.getName());
        // With no logo path, the logo view is cleared of a recycled row's image.
        if (dept.getLogoImg() != null) {
            Glide.with(context).load(Constant.IMAGE_URL + dept.getLogoImg()).into(holder.deptLogo);
        } else {
            Glide.with(context).clear(holder.deptLogo);
        }
        // The background is loaded into a CustomTarget because it goes onto a RelativeLayout's
        // background, not into an ImageView. It is center-cropped and cross-faded. With a null
        // background path nothing is loaded or cleared, so a recycled row keeps whatever
        // background it had.
        if (dept.getBackImg() != null) {
            Glide.with(context).load(Constant.IMAGE_URL + dept.getBackImg())
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            holder.deptBg.setBackground(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
        holder.btn_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is read from preferences at tap time, not when the row is bound.
                MyPreferences preferences = new MyPreferences(context);
                // The id must be non-null, since toString is called on it.
                deptid = dept.getDepId().toString();

                Intent intent = new Intent(context, DeptTestSeriesListPackActivity.class);
                intent.putExtra("userid", preferences.getId());
                intent.putExtra("deptid", deptid);
                intent.putExtra("logo", dept.getLogoImg());
                intent.putExtra("dname", dept.getName());
                context.startActivity(intent);


            }
        });
    }

    @Override
    public int getItemCount() {
        return size;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView deptName;
        ImageView deptLogo;
        RelativeLayout deptBg;
        CardView btn_card;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            deptName = itemView.findViewById(R.id.deptName);
            deptLogo = itemView.findViewById(R.id.deptLogo);
            deptBg = itemView.findViewById(R.id.deptBg);
            btn_card = itemView.findViewById(R.id.btn_card);
        }
    }
}
