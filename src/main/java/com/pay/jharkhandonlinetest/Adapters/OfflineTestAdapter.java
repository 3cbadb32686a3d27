/*
 * Lists offline exam entries as cards that show a title, a description, a start date and an end
 * date. The list given to the constructor backs the adapter directly and is neither copied nor
 * changed. onBindViewHolder copies one entry's four fields into the cached text views.
 */
package com.pay.jharkhandonlinetest.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pay.jharkhandonlinetest.Models.Request.OfflineTestSeriesModel;
import com.pay.jharkhandonlinetest.R;

import java.util.List;

public class OfflineTestAdapter extends RecyclerView.Adapter<OfflineTestAdapter.ViewHolder> {

    Context context;
    /**
     * Entries keep their list order: position n shows entry n of mList.
     */
    List<OfflineTestSeriesModel.OfflineExamlist> mList;

    public OfflineTestAdapter(Context context, List<OfflineTestSeriesModel.OfflineExamlist> mList) {
        this.context = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View image = layoutInflater.inflate(R.layout.offline_test_customlayout, parent, false);
        return new ViewHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull OfflineTestAdapter.ViewHolder holder, int position) {
        OfflineTestSeriesModel.OfflineExamlist examList = mList.get(position);
        holder.offlinedesc.setText(examList.getDescription());
        holder.offlinetestname.setText(examList.getTitle());
        holder.offlineexamdate.setText(examList.getStartdate());
        // The end date goes into the view named examtesttime.
        holder.examtesttime.setText(examList.getEnddate());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView offlineexamdate, examtesttime, offlinetestname, offlinedesc;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            offlineexamdate = itemView.findViewById(R.id.offlineexamdate);
            examtesttime = itemView.findViewById(R.id.examtesttime);
            offlinetestname = itemView.findViewById(R.id.offlinetestname);
            offlinedesc = itemView.findViewById(R.id.offlinedesc);
        }
    }
}
