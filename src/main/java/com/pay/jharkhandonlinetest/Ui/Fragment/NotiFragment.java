/*
 * Shows the dashboard's notifications screen as a vertical list whose rows come from an
 * UpcomingBatchAdapter built from the fragment's context alone, so nothing is passed in or loaded
 * here.
 */
package com.pay.jharkhandonlinetest.Ui.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pay.jharkhandonlinetest.Adapters.UpcomingBatchAdapter;
import com.pay.jharkhandonlinetest.R;

/**
 * Notifications screen of the dashboard: the upcoming batches.
 */
public class NotiFragment extends Fragment {

    public NotiFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_noti, container, false);
        RecyclerView noti_recycler = view.findViewById(R.id.noti_recycler);
        noti_recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets only a context; DashboardTest expects this list to report eight items.
        noti_recycler.setAdapter(new UpcomingBatchAdapter(getContext()));
        return view;
    }
}
