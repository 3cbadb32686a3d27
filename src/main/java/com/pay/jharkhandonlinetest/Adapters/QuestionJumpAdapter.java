/*
 * Draws one numbered button per question, styled by that question's attempt state, and moves the
 * question screen to a question when its number is tapped. onBindViewHolder picks a background and
 * a text colour from getOptionAttemptType. A tap calls QuestionActivity.onQuestionChangeListener
 * and then writes the 1-based number into two of that activity's text views.
 */
package com.pay.jharkhandonlinetest.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pay.jharkhandonlinetest.Models.Response.Question;
import com.pay.jharkhandonlinetest.QuestionActivity;
import com.pay.jharkhandonlinetest.R;

import java.util.List;

public class QuestionJumpAdapter extends RecyclerView.Adapter<QuestionJumpAdapter.ViewHolder> {
    List<Question> questionList;
    Context context;
    QuestionActivity activity;

    public QuestionJumpAdapter(Context context, List<Question> questionList, QuestionActivity questionActivity) {
        this.questionList = questionList;
        this.context = context;
        this.activity = questionActivity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.questionjumplayout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Question qq = questionList.get(holder.getAdapterPosition());
        // Numbers are 1-based, so position 0 shows "1". Prefixing "" turns the int into a String,
        // so setText takes it as text and not as a string resource id.
        holder.qustnno.setText("" + (position + 1));

        Log.e("OptionType :", "" + qq.getOptionType());
        // Each attempt type from 0 to 3 sets both the background and the text colour: type 0 gets
        // dark text and the others white. Any other value changes neither.
        if (qq.getOptionAttemptType() == 0) {

            holder.qustnno.setBackgroundResource(R.drawable.logo_1);
            holder.qustnno.setTextColor(Color.parseColor("#000000"));
        } else if (qq.getOptionAttemptType() == 2) {

            holder.qustnno.setBackgroundResource(R.drawable.logons);
            holder.qustnno.setTextColor(Color.parseColor("#FFFFFF"));

        } else if (qq.getOptionAttemptType() == 1) {

            holder.qustnno.setBackgroundResource(R.drawable.logo_3);
            holder.qustnno.setTextColor(Color.parseColor("#FFFFFF"));

        } else if (qq.getOptionAttemptType() == 3) {
            holder.qustnno.setBackgroundResource(R.drawable.logo_4);
            holder.qustnno.setTextColor(Color.parseColor("#FFFFFF"));

        }
        holder.qustnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener uses the position captured at bind time and the question id minus
                // one, so question id 5 is passed as 4.
                activity.onQuestionChangeListener(position, qq.getQuestionId() - 1);
                // Both activity views get the same 1-based number, such as "3" for the third
                // button.
                activity.currentQuestion.setText(String.valueOf(position + 1));
                activity.qustnno.setText(String.valueOf(position + 1));
            }
        });

    }

    @Override
    public int getItemCount() {
        return questionList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView qustnno;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            qustnno = itemView.findViewById(R.id.qustnno);
        }
    }
}
