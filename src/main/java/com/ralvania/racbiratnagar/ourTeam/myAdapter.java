/*
 * Binds a list of `user` records to RecyclerView rows that show name, post, phone, blood group and
 * an image loaded through Glide. `onCreateViewHolder` inflates `R.layout.item`, and `MyViewHolder`
 * looks up its views once per row. `onBindViewHolder` fills those views from the list entry at the
 * position and wires two taps: the phone text opens the dialer, and the whole row opens
 * `userDisplayActivity` with the record's fields as string extras. The constructor stores the
 * caller's list reference, so `memberRemove` and the caller's own edits both change what
 * `getItemCount` reports.
 */
package com.ralvania.racbiratnagar.ourTeam;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ralvania.racbiratnagar.R;

import java.util.ArrayList;

public class myAdapter extends RecyclerView.Adapter<myAdapter.MyViewHolder> {

    Context context;
    ArrayList<user> userArrayList ;
    FirebaseFirestore db;
    ProgressDialog progressDialog;
    myAdapter adapter;

    /**
     * Only the first context is stored; it inflates rows and starts activities. The third argument
     * is not kept.
     */
    public myAdapter(Context context, ArrayList<user> userArrayList, Context context1) {
        this.context = context;
        this.userArrayList = userArrayList;
    }



    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item,parent,false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull myAdapter.MyViewHolder holder, int position) {

        Animation animation = AnimationUtils.loadAnimation(holder.itemView.getContext(),
                android.R.anim.slide_in_left);

        user user1 = userArrayList.get(position);
        // The name gets a prefix and a trailing space, so a stored name "X" is shown as "Rtr. X ".
        holder.name.setText("Rtr. "+ user1.getName()+" ");
        holder.post.setText(user1.getPost());
        holder.phone.setText(user1.getPhone());
        holder.blood.setText(user1.getBlood());
        // `user1` is captured per bind, and a recycled holder gets a fresh listener on every bind,
        // so a tap always acts on the record the row currently shows.
        holder.phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // `ACTION_DIAL` with a `tel:` URI opens the dialer with the number filled in
                    // but does not place the call, so no call permission is needed.
                    String uri= "tel:" + user1.getPhone();
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
                context.startActivity(intent);
            }
        });

        Glide.with(holder.imgsrc.getContext()).load(user1.getImgsrc()).into(holder.imgsrc);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, userDisplayActivity.class);
                intent.putExtra("name", user1.getName());
                intent.putExtra("blood", user1.getBlood());
                intent.putExtra("email", user1.getEmail());
                intent.putExtra("mid", user1.getMid());
                intent.putExtra("phone", user1.getPhone());
                intent.putExtra("rid", user1.getRid());
                intent.putExtra("imgsrc", user1.getImgsrc());
                intent.putExtra("post", user1.getPost());
                // `FLAG_ACTIVITY_NEW_TASK` allows the start to succeed even when `context` is not
                // an Activity, since starting an activity from a non-Activity context requires
                // this flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });


        // The slide-in animation replays on every bind, including when a recycled row scrolls back
        // into view.
        holder.itemView.startAnimation(animation);








    }

    @Override
    public int getItemCount() {

        return userArrayList.size();
    }
    /**
     * `position` must be in 0..size-1 or `ArrayList.remove` throws `IndexOutOfBoundsException`.
     * The range notification rebinds the rows after the removed one so their positions stay
     * current; for example, removing index 2 of 5 leaves 4 items and refreshes from index 2
     * onward.
     */
    public void memberRemove(int position){
        userArrayList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position,userArrayList.size());
        Toast.makeText(context.getApplicationContext(),"Member Removed",Toast.LENGTH_SHORT).show();
    }

    /**
     * Caches the row's views at inflation so that binding does not repeat `findViewById` lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        TextView name,post,phone,blood;
        ImageView imgsrc,mRemoveButton;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.text1);
            post = itemView.findViewById(R.id.text2);
            phone = itemView.findViewById(R.id.text3);
            blood = itemView.findViewById(R.id.text4);
            imgsrc = itemView.findViewById(R.id.imgsrc);
        }
    }
}
