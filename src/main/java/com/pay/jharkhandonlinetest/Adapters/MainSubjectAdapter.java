/*
 * Shows the main subjects as a searchable list and reports the tapped one back to the signup
 * screen. filterdList holds the rows on screen. It starts as the same list object as mList, and
 * the filter from getfilter replaces it with either mList or a new list of name matches. A tap on
 * a subject name passes its name and id to SignupActivity.setMsubText and stores the id in the
 * activity's mainSubject field, which MultiOptionalAdapter reads to hide that subject from its
 * optional list.
 */
package com.pay.jharkhandonlinetest.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pay.jharkhandonlinetest.Models.Response.MainSubject;
import com.pay.jharkhandonlinetest.R;
import com.pay.jharkhandonlinetest.Ui.Activity.SignupActivity;

import java.util.ArrayList;
import java.util.List;

public class MainSubjectAdapter extends RecyclerView.Adapter<MainSubjectAdapter.ViewHolder> {
    Context context;
    /**
     * mList is the full list and is never changed here. filterdList is the visible subset, and
     * bind positions refer to it.
     */
    List<MainSubject> mList, filterdList;
    SignupActivity activity;

    public MainSubjectAdapter(Context context, List<MainSubject> mList, SignupActivity activity) {
        this.context = context;
        this.mList = mList;
        this.filterdList = mList;

        this.activity = activity;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View convertView = inflater.inflate(R.layout.row_main_sub, parent, false);

        return new ViewHolder(convertView);
    }

    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final MainSubject s = filterdList.get(position);
            holder.mTxtName.setText((s.getSubjectName()));
            // The id is shown in a second text view beside the name.
            holder.txtMainSub_Id.setText((s.getSubjectId()).toString());


        // Only the name text view takes the tap, not the whole row.
        holder.mTxtName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The subject captured at bind time is reported, so the result matches the row's
                // text even after filtering shifts positions.
                activity.setMsubText(s.getSubjectName(),s.getSubjectId());
                activity.mainSubject = s.getSubjectId();
            }
        });

    }

    @Override
    public int getItemCount() {
        return filterdList.size();
    }

    /**
     * This name differs from Filterable.getFilter, and the class does not implement Filterable, so
     * callers call it directly, as in getfilter().filter(text). Each call builds a new Filter.
     */
    public android.widget.Filter getfilter() {
        return new android.widget.Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                // filterdList is read on the main thread: only publishResults replaces it
                List<MainSubject> found;
                // An empty query shows the full list again rather than an empty one.
                if (charString.isEmpty()) {
                    found = mList;
                } else {
                    List<MainSubject> filteredList = new ArrayList<>();
                    for (MainSubject row : mList) {

                        // case-insensitive match on the subject name
                        if (row.getSubjectName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    found = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = found;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                filterdList = (ArrayList<MainSubject>) results.values;
                // notifyDataSetChanged redraws every row, since the new list can differ at any
                // position.
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTxtName,txtMainSub_Id;



        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTxtName= itemView.findViewById(R.id.txtmsub);
            txtMainSub_Id= itemView.findViewById(R.id.txtMainSub_Id);


        }
    }
}
