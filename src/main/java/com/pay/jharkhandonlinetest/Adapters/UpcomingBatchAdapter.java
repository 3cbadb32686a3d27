/*
 * Shows a fixed set of eight placeholder cards from custom_upcoing_batch_layout; binding fills in
 * nothing, so every card shows the layout exactly as inflated.
 */
package com.pay.jharkhandonlinetest.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pay.jharkhandonlinetest.R;

public class UpcomingBatchAdapter extends RecyclerView.Adapter<UpcomingBatchAdapter.ViewHolder> {

    Context context;

    public UpcomingBatchAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context and passes parent only for layout params, without
        // attaching to it.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_upcoing_batch_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is a constant and does not depend on any data, so the list always has eight
        // cards.
        return 8;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
