/*
 * Lists general-knowledge entries as cards with a date, title, subject and remote image, and opens
 * a detail screen when a card is tapped. onBindViewHolder reads the entry at the holder's current
 * adapter position, fills the texts, starts a Glide image load and attaches a click listener. The
 * listener packs the entry's fields into Intent extras under the keys "title", "date", "subject",
 * "desc" and "image", then starts GkCustomLayoutActivity with them.
 */
package com.pay.jharkhandonlinetest.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pay.jharkhandonlinetest.GkCustomLayoutActivity;
import com.pay.jharkhandonlinetest.Models.GkModel;
import com.pay.jharkhandonlinetest.R;
import com.pay.jharkhandonlinetest.utils.Constant;

import java.util.List;

public class GklistAdapter extends RecyclerView.Adapter<GklistAdapter.ViewHolder> {
String sDesc;
Context context;
List<GkModel.GKlist> mList;

public GklistAdapter(Context context, List<GkModel.GKlist> mList) {
    this.context = context;
    this.mList = mList;
}

@NonNull
@Override
public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gklayout, parent, false);
    return new ViewHolder(view);
}

@Override
public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    // The entry is captured as final so that the click listener, which runs later, opens the entry
    // bound here.
    final GkModel.GKlist klist = mList.get(holder.getAdapterPosition());
    holder.gkdate.setText(klist.getDate());
    holder.gktitle.setText(klist.getTitle());
    holder.gksubject.setText(klist.getSubject());

    // The image field holds a path relative to Constant.IMAGE_URL, and the full URL is the two
    // joined. Loading into the holder's ImageView lets Glide replace any load still pending on a
    // recycled row.
    Glide.with(context).load(Constant.IMAGE_URL + klist.getImage())
            .into(holder.gkimage);
    holder.gkview.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, GkCustomLayoutActivity.class);
            intent.putExtra("title", klist.getTitle());
            intent.putExtra("date", klist.getDate());
            intent.putExtra("subject", klist.getSubject());
            intent.putExtra("desc", klist.getDescription());
            // The extra holds the image path without the Constant.IMAGE_URL prefix.
            intent.putExtra("image", klist.getImage());
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, so this flag lets the adapter work with any context it is
            // given.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);
        }
    });


}

@Override
public int getItemCount() {
    return mList.size();
}

public class ViewHolder extends RecyclerView.ViewHolder {
    TextView gkdate, gksubject, gktitle;
    ImageView gkimage;
    LinearLayout gkview;

    public ViewHolder(@NonNull View itemView) {
        super(itemView);
        gkdate = itemView.findViewById(R.id.gkdate);
        gksubject = itemView.findViewById(R.id.gksubject);
        gktitle = itemView.findViewById(R.id.gktitle);
        gkimage = itemView.findViewById(R.id.gkimage);
        gkview = itemView.findViewById(R.id.gkview);


    }
}
}
