/*
 * Binds report entries to rows from `R.layout.reportitem` that show title, date and description,
 * each sliding in when bound. A row tap opens `reportView` with the date, title and PDF URL as
 * extras; `reportView` reads those keys, downloads the PDF and renders it. The list is the one
 * `Reports` fills from Firestore, so row count and content follow that list.
 */
package com.ralvania.racbiratnagar.reports;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvania.racbiratnagar.R;

import java.util.ArrayList;

public class reportAdapter extends RecyclerView.Adapter<reportAdapter.ViewHolder>{
    Context contextw;
    ArrayList<reportList> reportLists;

    /**
     * Only the first context is stored; `Reports` passes the activity there, and it is used both
     * to inflate rows and to start `reportView`.
     */
    public reportAdapter(Context context, ArrayList<reportList> reportLists, Context context1) {
        this.contextw = context;
        this.reportLists = reportLists;
    }
    @NonNull
    @Override
    public reportAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(contextw).inflate(R.layout.reportitem,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull reportAdapter.ViewHolder holder, int position) {
        Animation animation = AnimationUtils.loadAnimation(holder.itemView.getContext(),
                android.R.anim.slide_in_left);

        // This local variable shadows the class name `reportList`, so within this method the name
        // refers to the bound entry.
        reportList reportList = reportLists.get(position);
        holder.rtitle.setText(reportList.getRtitle());
        holder.rdate.setText(reportList.getRdate());
        // The description comes from the `rdec` field.
        holder.rdes.setText(reportList.getRdec());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra keys "date", "title" and "pdf" must match the names that `reportView`
                // reads.
                Intent intent = new Intent(contextw, reportView.class);
                intent.putExtra("date",reportList.getRdate());
                intent.putExtra("title",reportList.getRtitle());
                intent.putExtra("pdf",reportList.getPdf());
                // `FLAG_ACTIVITY_NEW_TASK` lets the start work from any Context type.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                contextw.startActivity(intent);
            }
        });


        holder.itemView.startAnimation(animation);

    }

    @Override
    public int getItemCount() {
        return reportLists.size();
    }

    /**
     * Looks up the row's views once, when the layout is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView rtitle,rdate,rdes;
        String pdf;
        ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rtitle = itemView.findViewById(R.id.reporttitle);
            rdes = itemView.findViewById(R.id.reportdes);
            rdate = itemView.findViewById(R.id.reportdate);
            imageView = itemView.findViewById(R.id.img);
        }
    }


}
