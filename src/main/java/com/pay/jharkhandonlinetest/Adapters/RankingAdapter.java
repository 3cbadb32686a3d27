/*
 * Shows the signed-in student's result card for one question set out of a list of rank rows. Each
 * bind reads the user id from MyPreferences, clears all thirteen text views, and fills them only
 * when the row's student id equals that id and its set id equals sid. For a matching row it works
 * out obtained marks, the unattempted count and a time-taken string from the rank fields, and it
 * shows the student's name from preferences. Rows that do not match stay in the list with empty
 * text, and getItemCount still counts them.
 */
package com.pay.jharkhandonlinetest.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pay.jharkhandonlinetest.Models.Response.Rank;
import com.pay.jharkhandonlinetest.R;
import com.pay.jharkhandonlinetest.RankingActivity;
import com.pay.jharkhandonlinetest.utils.MyPreferences;

import java.text.SimpleDateFormat;
import java.util.List;

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.ViewHolder> {
RankingActivity rankingActivity;
    Context context;
    List<Rank> rankList;
    /**
     * Set id whose result is shown, compared as a string with each rank's set id.
     */
    int sid;

    public RankingAdapter(RankingActivity rankingActivity, Context context, List<Rank> rankList, int sid) {
        this.rankingActivity = rankingActivity;
        this.context = context;
        this.rankList = rankList;
        this.sid = sid;

    }
    /**
     * This constructor leaves sid at 0. The set check then matches only set id 0.
     */
    public RankingAdapter(RankingActivity rankingActivity, Context context, List<Rank> rankList) {
        this.rankingActivity = rankingActivity;
        this.context = context;
        this.rankList = rankList;

    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        View convertView = inflater.inflate(R.layout.custom_ranking_list_layout, parent, false);

        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {


        // A new MyPreferences is built from the application context on every bind, so the id
        // compared is the one stored at that moment.
        final MyPreferences preferences = new MyPreferences(context.getApplicationContext());
        String id = preferences.getId();
        final Rank rank = rankList.get(position);

        // Only the row whose student id and set id equal the user's and this set's gets a card.
        // Rows that fail either check are bound with no text at all, recycled ones too.
        for (TextView text : new TextView[]{holder.txtName, holder.setName, holder.name, holder.SubmitedDate, holder.tquestn,
                holder.ObtainedMarks, holder.totalattemptqstn, holder.unAttempt, holder.nmarks, holder.tcorrectoption,
                holder.totalMarks, holder.twrongoption, holder.timetaken}) {
            text.setText("");
        }
        if (rank.getStudentId().toString().equals(id))
        {

            // Both ids are compared as strings, so a set id of 12 matches only when sid is 12.
            if (rank.getSetId().toString().equals(String.valueOf(sid)))
            {

                // The set name goes into both txtName and setName.
                holder.txtName.setText(rank.getSetName());
                holder.setName.setText(rank.getSetName());

                try {
                    // This formatting only prints to standard output, and the card shows
                    // getSubmitedDateStr instead. Any exception here is logged and the bind
                    // carries on.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("DD/MM/YYYY HH:mm aa");

                    System.out.println(dateFormat.format(rank.getSubmitedDate()) + " real date ");
                } catch (Exception e) {
                    Log.e("TAG", "onBindViewHolder: " + e);
                }

                holder.SubmitedDate.setText("Submit Date: " + rank.getSubmitedDateStr());

                holder.tquestn.setText("Total Quest.: " + rank.getTotalQuestion().toString());
                // Obtained marks are marks per question times correct answers, minus wrong
                // answers times the negative mark. For example, 100 marks over 50 questions with
                // 35 correct and 5 wrong at 1 each gives 2 × 35 − 5 = 65.
                double obtainMarks = (rank.getTtmarks() / rank.getTotalQuestion()) * rank.getTotalCorrectOption() - (rank.getWrong() * rank.getNegativeMarks());

                holder.ObtainedMarks.setText("Obtained Marks: " + String.valueOf(obtainMarks));

                holder.totalattemptqstn.setText("Total Attempt: " + rank.getTotalQuestionAttampt().toString());
                // Unattempted questions are the total minus the attempted ones, so 50 − 42 gives
                // 8.
                int unattemptquestionm = rank.getTotalQuestion() - rank.getTotalQuestionAttampt();
                holder.unAttempt.setText("Un-Attempt: " + String.valueOf(unattemptquestionm));
                holder.nmarks.setText("Negative Marks: " + rank.getNegativeMarks().toString());
                holder.tcorrectoption.setText("Correct: " + rank.getTotalCorrectOption().toString());
                holder.totalMarks.setText("Total Marks: " + rank.getTtmarks().toString());
                holder.twrongoption.setText("Total Wrong: " + rank.getWrong().toString());


                // The name comes from preferences, not from the rank row; only rows of the
                // signed-in student reach this point.
                holder.name.setText("Name: " + preferences.getName());

                // String.valueOf turns a null total time into the text "null", which selects the
                // "Not Available!" message.
                if (String.valueOf(rank.getTotaltime()).contains("null"))
                    holder.timetaken.setText("Time Taken: " + "Not Available!");
                else {
                    // The total time is in seconds: 3725 gives 1 hour, 2 minutes and 5 seconds,
                    // shown as "01h:02m:05s". parseInt throws NumberFormatException when the text
                    // is not a plain integer, such as "12.5".
                    int time = Integer.parseInt((String.valueOf(rank.getTotaltime())));
                    int hours = time / 3600;
                    int minutes = (time % 3600) / 60;
                    int seconds = time % 60;

                    holder.timetaken.setText("Time Taken: " + String.format("%02d", hours) + "h:" + String.format("%02d", minutes) + "m:" + String.format("%02d", seconds) + "s");

                }
            }
        }


    }

    @Override
    public int getItemCount() {
        return rankList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName,totalattemptqstn,setName,name,SubmitedDate,tquestn
        ,ObtainedMarks,unAttempt,nmarks,tcorrectoption,totalMarks,twrongoption
     ,timetaken;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtName= itemView.findViewById(R.id.txtName1);
            setName= itemView.findViewById(R.id.setName1);
            name= itemView.findViewById(R.id.name1);
            SubmitedDate= itemView.findViewById(R.id.SubmitedDate1);
            tquestn= itemView.findViewById(R.id.tquestn1);
            ObtainedMarks= itemView.findViewById(R.id.ObtainedMarks1);
            totalattemptqstn= itemView.findViewById(R.id.totalattemptqstn1);
            unAttempt= itemView.findViewById(R.id.unAttempt1);
            nmarks= itemView.findViewById(R.id.nmarks1);
            tcorrectoption= itemView.findViewById(R.id.tcorrectoption1);
            totalMarks= itemView.findViewById(R.id.totalMarks1);
            twrongoption= itemView.findViewById(R.id.twrongoption1);
            timetaken= itemView.findViewById(R.id.timetaken);


        }
    }
}
