/*
 * Binds a list of answered questions into review cards, one per result row, each showing the
 * numbered question, its four options, the correct and the chosen option, a correct or wrong
 * status and a suggestion. The list given to the constructor backs the adapter directly: the item
 * count and the positions come from it, and nothing here changes it. onCreateViewHolder inflates
 * the card, ViewHolder caches its text views, and onBindViewHolder fills them from the result at
 * each position.
 */
package com.pay.jharkhandonlinetest.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pay.jharkhandonlinetest.Models.Request.PreviewTestListModel;
import com.pay.jharkhandonlinetest.R;

import java.util.List;

public class GetPreviewTestListAdapter extends RecyclerView.Adapter<GetPreviewTestListAdapter.ViewHolder> {
    Context context;
    List<PreviewTestListModel.Result> mList;
    /**
     * Holds only the 1-based number of the row bound last; each bind overwrites it, so it carries
     * nothing from one row to the next.
     */
    int sum;

    public GetPreviewTestListAdapter(Context context, List<PreviewTestListModel.Result> mList) {
        this.context = context;
        this.mList = mList;
        sum = 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View image = layoutInflater.inflate(R.layout.preview_result_test_design, parent, false);
        return new ViewHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Rows count from 1, so position 0 is labelled "Question 1".
        sum = position + 1;
        PreviewTestListModel.Result questionDatum = mList.get(position);
        // The question is stored as HTML. fromHtml parses it, but joining the result into a String
        // keeps only its plain text, so markup such as bold is not shown. FROM_HTML_MODE_COMPACT
        // needs API level 24 or later.
        holder.quest.setText("Question " + sum +  ": " + Html.fromHtml(questionDatum.geteQuestion(),Html.FROM_HTML_MODE_COMPACT));
        holder.a.setText("A."+questionDatum.geteOptionA());
        holder.b.setText("B."+questionDatum.geteOptionB());
        holder.c.setText("C."+questionDatum.geteOptionC());
        holder.d.setText("D."+questionDatum.geteOptionD());
        holder.correct.setText("Correct: " + questionDatum.getCorrectOption());
        holder.select.setText("Selected Quest.: " + questionDatum.getAttamptOption());

        // Both branches set the text and the colour, so a recycled card never keeps the other
        // status's look.
        if (questionDatum.getCorrect()) {
            holder.status.setText("Status: " + ("Correct"));
            holder.status.setTextColor(Color.parseColor("#000000"));
        } else {
            holder.status.setText( "Status: " + ("Wrong"));
            holder.status.setTextColor(Color.parseColor("#BC0543"));
        }

        // A null suggestion shows "Not Available"; an empty string is shown as it is.
        if (questionDatum.geteSuggestion() != null)
            holder.suggestion.setText(questionDatum.geteSuggestion());
        else
            holder.suggestion.setText("Not Available");

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView quest,a,b,c,d,e,correct,select,status,suggestion;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            quest = itemView.findViewById(R.id.quest);
            a = itemView.findViewById(R.id.a);
            b = itemView.findViewById(R.id.b);
            c = itemView.findViewById(R.id.c);
            d = itemView.findViewById(R.id.d);
            e = itemView.findViewById(R.id.e);
            correct = itemView.findViewById(R.id.correct);
            select = itemView.findViewById(R.id.select);
            status = itemView.findViewById(R.id.status);
            suggestion = itemView.findViewById(R.id.suggestion);
        }
    }
}
