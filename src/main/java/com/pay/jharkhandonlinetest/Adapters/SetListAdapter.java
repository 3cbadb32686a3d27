/*
 * Lists exam sets in a RecyclerView and sends each card to the exam, ranking or report screen.
 * onBindViewHolder fills the text fields and shows either Go (set not attempted) or View and
 * Report (set attempted). It then asks the holder's checkExamIsNot to disable Go once the set's
 * end time has passed. A Go click calls compareDates with the click time, which opens
 * InstructionActivity inside the start-to-end window and otherwise shows a toast. Both checks
 * convert the set's slash-format start and end strings and compare them with the current time at
 * minute precision.
 */
package com.pay.jharkhandonlinetest.Adapters;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pay.jharkhandonlinetest.InstructionActivity;
import com.pay.jharkhandonlinetest.Models.Response.Sets;
import com.pay.jharkhandonlinetest.R;
import com.pay.jharkhandonlinetest.RankingActivity;
import com.pay.jharkhandonlinetest.SetsActivity;
import com.pay.jharkhandonlinetest.WebReportActivity;
import com.pay.jharkhandonlinetest.utils.Constant;
import com.skydoves.elasticviews.ElasticButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SetListAdapter extends RecyclerView.Adapter<SetListAdapter.ViewHolder> {

    Context context;
    List<Sets> slist;
    SetsActivity activity;
    String Cname;


    public SetListAdapter(Context context, List<Sets> slist,SetsActivity activity) {
        this.context = context;
        this.Cname=Cname;
        this.slist = slist;
        this.activity=activity;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_sets_recycler, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // The set is looked up by the holder's adapter position, while the row number uses the
        // bound position plus one, so the first card reads 1.
        final Sets s = slist.get(holder.getAdapterPosition());
        holder.Cname.setText(s.getCourseName());
        holder.txtName.setText(s.getSetName());
        holder.descripton.setText("Description: " + s.getDescription());
        holder.duration.setText("Duration: " + s.getDuration());
        holder.nmarks.setText("Negative Marks : -" + s.getNegativeMarks());
        holder.tmarks.setText("Total Marks : " + s.getTotalMarks());
        holder.tquestn.setText("Total Question : " + s.getTotalQuestion());
        holder.numbering.setText(String.valueOf(position+1));
        holder.starttime.setText("Start Date&Time: " + s.getStartDateStr());
        holder.endtime.setText("End Date&Time: " + s.getEndDateStr());

        // Each branch sets all three buttons because holders are reused: Go alone is visible for a
        // set not attempted, and View and Report together for one that is.
        if (s.getIsExamAttampt() == true){
            //Exam given, so set Enable to UnEnable button
            holder.btn_go.setVisibility(View.GONE);
            holder.btn_view.setVisibility(View.VISIBLE);
            holder.btn_Report.setVisibility(View.VISIBLE);
        }else {
            //Exam not given
            holder.btn_go.setVisibility(View.VISIBLE);
            holder.btn_view.setVisibility(View.GONE);
            holder.btn_Report.setVisibility(View.GONE);

        }


        // The current time is formatted to minute precision and uppercased so that the parsers in
        // compareDates and checkExamIsNot can read it back. The Go click handler takes it again at
        // the time of the click.
        String currentDateStr = String.valueOf(DateFormat.format("dd-MMM-yyyy hh:mm AA", new Date())).toUpperCase();

        //FOR CURRENT DATE & TIME
        Log.e("currentDate",currentDateStr);
        //FOR START DATE & TIME
        Log.e("list","start date: "+s.getStartDateStr());
        //FOR END DATE & TIME
        Log.e("list","End date: "+ s.getEndDateStr());
        //FOR SET NAME OR TITLE
        Log.e("list","Setnaem: "+s.getSetName());
        //FOR DURATION TIME
        Log.e("list","Duration: "+s.getDuration());

        // This runs after the visibility choice, so it only changes Go's enabled state and text;
        // if either date string fails to parse, the error is just logged and the card still binds.
        try {
            holder.checkExamIsNot(s.getStartDateStr(),s.getEndDateStr(),currentDateStr,s.getSetName(),s.getDuration(),s.getSetsId(),s.getSetName(),s.getCourseName());
        }catch (Exception e){
            Log.d("list", "onBindViewHolder: "+e);
        }





        // The listener captures s, so a click always acts on the set bound to this card; a
        // ParseException from compareDates is printed and the click does nothing else.
        holder.btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    String clickDateStr = String.valueOf(DateFormat.format("dd-MMM-yyyy hh:mm AA", new Date())).toUpperCase();
                    holder.compareDates(s.getStartDateStr(),s.getEndDateStr(),clickDateStr,s.getSetName(),s.getDuration(),s.getSetsId(),s.getSetName(),s.getCourseName());
                } catch (ParseException e) {
                    e.printStackTrace();


                }

            }
        });

        holder.btn_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hands the set id, the result id and the set's details to RankingActivity under
                // fixed string keys.
                Intent intent = new Intent(context, RankingActivity.class);
                intent.putExtra("setId",s.getSetsId());
                intent.putExtra("ResultId",s.getResultId());
                intent.putExtra("SetName",s.getSetName());
                intent.putExtra("CourseName",s.getCourseName());
                intent.putExtra("Description",s.getDescription());
                intent.putExtra("Duration",s.getDuration());
                intent.putExtra("StartTime",s.getStartTimeStr());
                intent.putExtra("EndDate",s.getEndDateStr());
                intent.putExtra("TotalQues",s.getTotalQuestion());
                intent.putExtra("NegativeMarks",s.getNegativeMarks());
                intent.putExtra("EntryDate",s.getEntryDate());
                intent.putExtra("IsExamAttampt",s.getIsExamAttampt());




                // NEW_TASK lets startActivity run from the stored context even when it is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                Log.e("setId", String.valueOf(s.getSetsId()));


            }
        });
        // Opens the report screen on this set's result.
        holder.btn_Report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, WebReportActivity.class);
                // The report address is BASE_URL plus the controller path, with this set's result
                // id as the resultId query parameter.
                intent.putExtra("url", Constant.BASE_URL + "SetsController/ExamReport?resultId=" + s.getResultId());


                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);


            }
        });
    }

    @Override
    public int getItemCount() {
        return slist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, descripton, duration, nmarks, tmarks, tquestn, starttime, endtime, numbering,Cname;
        ElasticButton btn_go,btn_Report,btn_view;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtName);
            descripton = itemView.findViewById(R.id.descripton);
            duration = itemView.findViewById(R.id.duration);
            btn_go = itemView.findViewById(R.id.btn_go);
            btn_view = itemView.findViewById(R.id.btn_view);
            nmarks = itemView.findViewById(R.id.nmarks);
            tmarks = itemView.findViewById(R.id.tmarks);
            tquestn = itemView.findViewById(R.id.tquestn);
            numbering = itemView.findViewById(R.id.numbering);
            btn_Report = itemView.findViewById(R.id.btn_Report);
            Cname = itemView.findViewById(R.id.Cname);
            starttime = itemView.findViewById(R.id.starttime);
            endtime = itemView.findViewById(R.id.endtime);


            //Buttons stay hidden until the bind decides which ones to show
            btn_go.setVisibility(View.GONE);
            btn_view.setVisibility(View.GONE);
            btn_Report.setVisibility(View.GONE);

        }



            /**
             * Converts the start and end strings from dd/MM/yyyy hh:mm aa into the dd-MMM-yyyy
             * form and then into Dates, and parses the given current time with the same pattern.
             * It opens InstructionActivity only when that time falls in the window. It throws
             * ParseException if any of the strings does not match its pattern.
             */
            public void compareDates(String startDateStr, String endDateStr,String currentDateStr,String setName, int Duration, int setId, String setName1, String courseName) throws ParseException {

            SimpleDateFormat mainFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm aa");
            SimpleDateFormat changeformat = new SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale
                    .getDefault());

            SimpleDateFormat dateRequiredFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm aa",
                    Locale.getDefault());

            // Reformatting and uppercasing before parsing with mainFormat brings the start and end
            // into the same pattern as the uppercased current-time string, so all three Dates
            // compare at minute precision.
            String sDateRequired = mainFormat.format(changeformat.parse(startDateStr)).toUpperCase();
            Date startDate = mainFormat.parse(sDateRequired);
            String eDateRequired = mainFormat.format(changeformat.parse(endDateStr)).toUpperCase();
            Date endDate = mainFormat.parse(eDateRequired);
            Date currentDate = mainFormat.parse(currentDateStr);
            Log.e("Check","Start Date: "+startDate);
            Log.e("Check","End Date: "+endDate);
            Log.e("Check","Current Date: "+currentDate);

                // && binds tighter than ||, so this reads (after start and before end) or equal to
                // start. For example, with start 10:30 AM and end 11:30 AM, a click at 10:30 or
                // 11:29 opens the set, while 10:29 or 11:30 shows the toast.
                if (currentDate.after(startDate)&&currentDate.before(endDate)||currentDate.equals(startDate)) {

                    Intent i = new Intent(context,InstructionActivity.class);
                    i.putExtra("SetName",setName);
                    i.putExtra("SetDuration",Duration);
                    i.putExtra("SetId",setId);
                    // The second SetName put replaces the first, so the extra holds setName1; the
                    // caller passes the same set name for both.
                    i.putExtra("SetName",setName1);
                    i.putExtra("Cname",courseName);

                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);

                    Log.e("setId",  String.valueOf(setId));
                    }
                           else {
                    Toast.makeText(context, "Please wait until the test is start !", Toast.LENGTH_SHORT).show();
                    Log.e("list", "compareDates: "+mainFormat.parse(currentDateStr));
                }
        }
        /**
         * Disables Go once the window has ended, and enables it again for a set still open.
         */
        public void checkExamIsNot(String startDateStr, String endDateStr, String currentDateStr, String setName, int duration, int setId, String setName1, String courseName) throws ParseException {
            SimpleDateFormat mainFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm aa");
            SimpleDateFormat changeformat = new SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale
                    .getDefault());

            SimpleDateFormat dateRequiredFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm aa",
                    Locale.getDefault());

            // This is the same conversion as in compareDates, but here only the end date decides
            // the result.
            String sDateRequired = mainFormat.format(changeformat.parse(startDateStr)).toUpperCase();
            Date startDate = mainFormat.parse(sDateRequired);
            String eDateRequired = mainFormat.format(changeformat.parse(endDateStr)).toUpperCase();
            Date endDate = mainFormat.parse(eDateRequired);
            Date currentDate = mainFormat.parse(currentDateStr);

            // Go is disabled only when the time is strictly after the end. For example, with an
            // end of 11:30 AM, 11:31 shows Time is Over! while 11:30 still shows an enabled Go.
            // Both branches set the enabled state and the text because the holder may still carry
            // the state of a set bound earlier.
            if (currentDate.after(endDate)){
                btn_go.setEnabled(false);
                btn_go.setText("Time is Over!");
            } else {
                btn_go.setEnabled(true);
                btn_go.setText("Go");
            }


        }
    }

}
