/*
 * Shows a department's test packs. Each row gets the course's name, description and fee, plus the
 * department name and logo given to the constructor, which are the same for every row. The paper
 * image is loaded from the course's own image path when the course has one and a non-empty name.
 */
package com.pay.jharkhandonlinetest.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pay.jharkhandonlinetest.Models.Request.DeptSubTestSeriesPackListModel;
import com.pay.jharkhandonlinetest.R;
import com.pay.jharkhandonlinetest.utils.Constant;
import com.skydoves.elasticviews.ElasticButton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ExamDeptSubTestPackListAdapter extends RecyclerView.Adapter<ExamDeptSubTestPackListAdapter.ViewHolder> {
    Context context;
    List<DeptSubTestSeriesPackListModel.Course> sList;
    /**
     * Set once in the constructor and used for every row: logo is appended to Constant.IMAGE_URL
     * for the circular logo, and Deptname is shown in dname.
     */
    String logo, Deptname;


    public ExamDeptSubTestPackListAdapter(Context context, List<DeptSubTestSeriesPackListModel.Course> sList, String Deptname, String logo) {
        this.context = context;
        this.sList = sList;
        this.Deptname = Deptname;
        this.logo = logo;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_dept_sub_test_pack_list_design, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DeptSubTestSeriesPackListModel.Course course = sList.get(position);
        // dname first gets the course name, but the department name set below replaces it, so rows
        // show the department name.
        holder.dname.setText(course.getCourseName());
        holder.papername.setText(course.getCourseName());
        holder.desc.setText(course.getDescription());
        // The fee must be non-null, since toString is called on it. It shows as the bare number,
        // for example "250".
        holder.packPrice.setText(course.getFees().toString());
        holder.dname.setText(Deptname);
        // Loads the same department logo into every row, center-cropped.
        Glide.with(context).load(Constant.IMAGE_URL + logo).centerCrop().into(holder.deptlogo);

        // The paper image needs a course name and an image path; else the view is cleared of a
        // recycled row's image. A null name throws.
        if (course.getCourseName().length() > 0 && course.getImagePath() != null) {
            Glide.with(context).load(Constant.IMAGE_URL + course.getImagePath()).centerCrop().into(holder.paperimage);

        } else {
            Glide.with(context).clear(holder.paperimage);
        }
    }

    @Override
    public int getItemCount() {
        return sList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView dname, papername, desc, packPrice;
        ElasticButton btn_Buy;
        CircleImageView deptlogo;
        ImageView paperimage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            dname = itemView.findViewById(R.id.dname);
            packPrice = itemView.findViewById(R.id.packPrice);
            papername = itemView.findViewById(R.id.papername);
            desc = itemView.findViewById(R.id.desc);
            btn_Buy = itemView.findViewById(R.id.btn_buy);
            deptlogo = itemView.findViewById(R.id.deptlogopack);
            paperimage = itemView.findViewById(R.id.paperimage);
        }
    }
}
