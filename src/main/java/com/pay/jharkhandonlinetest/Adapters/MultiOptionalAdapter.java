/*
 * Shows the subjects as a searchable checkbox list for picking optional subjects on the signup
 * screen, hiding the subject already chosen in SignupActivity.mainSubject. The adapter keeps its
 * own idList of checked ids, so checks survive row recycling and filtering. Each checkbox change
 * updates idList and SignupActivity.optionalIds and calls OnOptionalSubjectClick. Because every
 * bind rebuilds optionalIds from idList, the activity's list matches the adapter's after any
 * redraw. getFilter works like MainSubjectAdapter's filter: it swaps filterdList for mList or for
 * a list of case-insensitive name matches, then redraws.
 */
package com.pay.jharkhandonlinetest.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pay.jharkhandonlinetest.Models.Response.MainSubject;
import com.pay.jharkhandonlinetest.R;
import com.pay.jharkhandonlinetest.Ui.Activity.SignupActivity;

import java.util.ArrayList;
import java.util.List;

public class MultiOptionalAdapter extends RecyclerView.Adapter<MultiOptionalAdapter.ViewHolder> implements Filterable {
    /**
     * Holds the checked subject ids, parsed to Integer. It outlives single rows, so it decides
     * which boxes show as checked.
     */
    List<Integer> idList = new ArrayList<>();
    Context context;
    List<MainSubject> mList, filterdList;
    SignupActivity activity;


    public MultiOptionalAdapter(Context context, List<MainSubject> mList, SignupActivity activity) {
        this.context = context;
        this.mList = mList;
        this.activity = activity;
        this.filterdList = mList;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View convertView = inflater.inflate(R.layout.multiple_list_item, parent, false);

        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final MainSubject s = filterdList.get(position);

        // mainSub is read at bind time, so a change of main subject affects only the rows bound
        // after it.
        String mainSub= activity.mainSubject;
        // optionalIds is rebuilt from idList, the ids checked so far, on every bind
        activity.optionalIds.clear();
        // the chosen main subject is hidden from the optional list
        if (!s.getSubjectId().equals(mainSub)) {
            // Each view is set back to VISIBLE because a recycled holder may have been hidden for
            // the main subject.
            holder.view.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.mTxtName.setVisibility(View.VISIBLE);
            holder.mTxtName.setText((s.getSubjectName()));
            holder.Optionalsub_id.setText((s.getSubjectId()));

            holder.itemView.setClickable(true);
            // a recycled row shows this subject's check, set before its listener
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(idList.contains(Integer.valueOf(s.getSubjectId())));

            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // A newly checked subject is reported first and then added to both lists. An
                    // unchecked one is removed from both lists before it is reported.
                    if (isChecked) {
                        activity.OnOptionalSubjectClick(holder.getAdapterPosition(), s.getSubjectName(), true);
                        activity.optionalIds.add(Integer.valueOf(s.getSubjectId()));
                        idList.add(Integer.valueOf(s.getSubjectId()));
                    } else {
                        // Integer.valueOf makes this call List.remove(Object), which removes the
                        // id value; an int argument would remove by index instead.
                        idList.remove(Integer.valueOf(s.getSubjectId()));
                        activity.optionalIds.remove(Integer.valueOf(s.getSubjectId()));
                        activity.OnOptionalSubjectClick(holder.getAdapterPosition(), s.getSubjectName(), false);
                        activity.OnOptionalSubjectClick(holder.getAdapterPosition(), s.getSubjectId(), false);
                    }
                }
            });


        }else
        {
            // A hidden row still takes a slot in filterdList and in getItemCount; it is only
            // collapsed.
            holder.view.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.GONE);
            holder.mTxtName.setVisibility(View.GONE);
        }

        // Whichever branch ran, each bind ends with optionalIds holding the same ids as idList.
        activity.optionalIds.addAll(idList);
    }


    @Override
    public int getItemCount() {
        return filterdList.size();
    }

    /**
     * Unlike MainSubjectAdapter's getfilter, this overrides Filterable.getFilter, so the filter
     * can be passed to anything that accepts a Filterable.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                // filterdList is read on the main thread: only publishResults replaces it
                List<MainSubject> found;
                // Clearing the query restores the full list, and checks stay because they live in
                // idList, not in the rows.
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
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTxtName, Optionalsub_id;
        CheckBox checkBox;
        View view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTxtName = itemView.findViewById(R.id.txtDDLName);
            Optionalsub_id = itemView.findViewById(R.id.Optionalsub_id);
            checkBox = itemView.findViewById(R.id.checkbox);
            view = itemView.findViewById(R.id.view);
        }
    }
}
