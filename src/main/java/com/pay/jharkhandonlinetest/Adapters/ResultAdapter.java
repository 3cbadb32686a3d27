/*
 * Shows exam results as cards in a RecyclerView, one card per Result. onCreateViewHolder inflates
 * the card layout, and the ViewHolder looks up its text views once. onBindViewHolder then fills
 * those views, working out the obtained marks, the unattempted count and an h:m:s time taken from
 * the raw counts in each Result. The list is kept by reference, so its current size is what
 * getItemCount reports.
 */
package com.pay.jharkhandonlinetest.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pay.jharkhandonlinetest.Models.Response.Result;
import com.pay.jharkhandonlinetest.R;

import java.util.List;

public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ViewHolder>{
    Context context;

    List<Result> rlist;

    public ResultAdapter(Context context, List<Result> rlist){
        this.context=context;
        this.rlist=rlist;
    }

    @NonNull
    @Override
    public ResultAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_result_recycler,parent,false);
        return new ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull ResultAdapter.ViewHolder holder, int position) {

        // The row is read at the holder's current adapter position, not at the position argument.
        Result s=rlist.get(holder.getAdapterPosition());

        holder.txtsetName.setText(s.getSetName());
        holder.setName.setText(s.getSetName());
        holder.name.setText("Name: " +s.getStudentName());
        holder.SubmitedDate.setText("Submited Date: " + s.getSubmitedDateStr());
        holder.tquestn.setText("Total Questionn: " + s.getTotalQuestion().toString());
        holder.nmarks.setText("Negative Marks: -" + s.getNegativeMarks());
        holder.totalattemptqstn.setText("Total Attempted: " + s.getTotalQuestionAttampt().toString());
        holder.tcorrectoption.setText(" Total Correct Option: " + s.getTotalCorrectOption().toString());
        holder.twrongoption.setText(" Total Wrong Option: " + s.getWrong().toString());
        double perMarks = 0;
        // Marks per question are the total marks divided by the question count; for example, 100
        // marks over 50 questions gives 2.
        perMarks = s.getTtotalmarks()/s.getTotalQuestion();
        double totalMarks = s.getTotalCorrectOption() * perMarks;
        double minusMarks = s.getWrong() * s.getNegativeMarks();
        // Each correct answer earns perMarks, each wrong answer loses the negative-marks value,
        // and unattempted questions add nothing. For example, 40 correct at 2 gives 80 and 5 wrong
        // at 1 takes off 5, so the card shows 75.0.
        double finalMarks = totalMarks-minusMarks;
        holder.ObtainedMarks.setText(" Obtained Marks: " + String.valueOf(finalMarks));
        holder.totalMarks.setText("Total Marks: " + s.getTtotalmarks().toString());

        // Questions not attempted are the total minus those attempted; for example, 50 - 42 = 8.
        int unAttemptCount = s.getTotalQuestion() - s.getTotalQuestionAttampt();
        holder.unAttempt.setText("Total Un-Attempted: " + String.valueOf(unAttemptCount));
        // A null time becomes the text "null" here, so it shows Not Available and never reaches
        // parseInt.
        if (String.valueOf(s.getTotaltime()).contains("null")){
            holder.timetakenn.setText("Time Taken: Not Available");
        }else{
            // total time is in seconds
            int time=Integer.parseInt(s.getTotaltime());
            // For example, 3725 seconds gives 1 h, (3725 % 3600) / 60 = 2 m and 125 % 60 = 5 s,
            // shown as 01h:02m:05s, since %02d pads each part to two digits.
            int h = time/3600;
            int m = (time%3600)/60;
            int sec = ((time%3600)%60);
            holder.timetakenn.setText("Time Taken: "+String.format("%02d",h)+"h:" +String.format("%02d",m)+"m:" +String.format("%02d",sec)+"s");
        }
    }

    @Override
    public int getItemCount() {

        return rlist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView txtsetName, nmarks,name,SubmitedDate,setName,tquestn,tmarks,totalattemptqstn,tcorrectoption,twrongoption,totalMarks,unAttempt,ObtainedMarks,timetakenn;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtsetName=itemView.findViewById(R.id.txtName);
            setName=itemView.findViewById(R.id.setName);
            name=itemView.findViewById(R.id.name);
            SubmitedDate=itemView.findViewById(R.id.SubmitedDate);
            nmarks=itemView.findViewById(R.id.nmarks);
            tquestn=itemView.findViewById(R.id.tquestn);
            totalattemptqstn=itemView.findViewById(R.id.totalattemptqstn);
            tcorrectoption=itemView.findViewById(R.id.tcorrectoption);
            ObtainedMarks=itemView.findViewById(R.id.ObtainedMarks);
            twrongoption=itemView.findViewById(R.id.twrongoption);
            totalMarks=itemView.findViewById(R.id.totalMarks);
            unAttempt=itemView.findViewById(R.id.unAttempt);
            timetakenn=itemView.findViewById(R.id.timetakenn);


        }
    }
}
