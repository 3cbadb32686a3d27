/*
 * Shows a list of strings as rows, with each string filling both text views of its row. addNewRow
 * appends a string only if it is not already present, and remove drops the first row equal to a
 * given string; both redraw the whole list. The list passed to the constructor is kept by
 * reference and changed in place, so the caller's list sees every addition and removal.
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

import com.pay.jharkhandonlinetest.R;

import java.util.List;

public class CheckedListAdapter extends RecyclerView.Adapter<CheckedListAdapter.ViewHolder> {
    Context mcontext;

    private List<String> subjects;


    public CheckedListAdapter(Context mcontext, List<String> subjects) {
        this.mcontext = mcontext;
        this.subjects = subjects;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.checked_list, parent, false);

        return new ViewHolder(view);
    }

    /**
     * The duplicate check uses equals, so adding "Math" twice leaves one "Math" row.
     * notifyDataSetChanged redraws every row, not just the new one.
     */
    public void addNewRow(String id) {
        if (!subjects.contains(id)) {
            subjects.add(id);
            notifyDataSetChanged();
        }
    }

    /**
     * position is ignored and the row is found by value, taking the first match. If subject is not
     * in the list, indexOf returns -1 and remove(-1) throws. The catch logs it and leaves the list
     * as it was.
     */
    public void remove(int position, String subject) {

        try {
            int index = subjects.indexOf(subject);

            subjects.remove(index);
            notifyDataSetChanged();
        } catch (Exception e) {
            Log.d("Exception", e.getLocalizedMessage());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The same string goes into both views, read at the holder's adapter position.
        holder.textView.setText(subjects.get(holder.getAdapterPosition()));
        holder.optional_id.setText(subjects.get(holder.getAdapterPosition()));

    }

    @Override
    public int getItemCount() {

        // Both branches return the list size, so an empty list gives zero rows.
        if (subjects.size() != 0) {
            return subjects.size();
        } else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView, optional_id;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.txtDDLName);
            optional_id = itemView.findViewById(R.id.optional_id);
        }


    }
}
