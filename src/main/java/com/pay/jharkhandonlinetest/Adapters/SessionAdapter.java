/*
 * Feeds a list of Session objects to an adapter view such as a spinner, one text row per session
 * showing its name.
 */
package com.pay.jharkhandonlinetest.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pay.jharkhandonlinetest.Models.Response.Session;
import com.pay.jharkhandonlinetest.R;

import java.util.List;

public class SessionAdapter extends BaseAdapter {

    Context context;
    List<Session> slist;

    LayoutInflater inflter;

    public SessionAdapter(Context context,List<Session> slist){
        this.context=context;
        this.slist=slist;
        inflter= LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The row count follows the list directly, so the list must not be null.
        return slist.size();


    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a row_state view and sets its txtSpin text to the name of the session
        // at this position.
        convertView = inflter.inflate(R.layout.row_state, null);
        TextView names = convertView.findViewById(R.id.txtSpin);
        Session s = slist.get(position);
        names.setText(s.getSessionName());
        return convertView;
    }
}
