/*
 * Shows one member's details taken from the Intent extras that `myAdapter` sets when a row is
 * tapped: the image through Glide and the other fields in TextViews. It then fetches the Firestore
 * and Auth instances and the signed-in user. The arrow image returns to the previous screen
 * through `onBackPressed`. Each key read here must match the key the sender wrote; a missing extra
 * yields null, which `setText` shows as empty.
 */
package com.ralvania.racbiratnagar.ourTeam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ralvania.racbiratnagar.R;

public class userDisplayActivity extends AppCompatActivity {

    TextView uname, upost, uphone, uemail, ublood, urid, umid;
    ImageView uimg,delete;
    FirebaseFirestore db;
    FirebaseUser member;
    String admin="lead@club.example", sysadmin="root@club.example" ,guest = "visitor@club.example" ;
    String email;
    FirebaseAuth mAuth;
    FirebaseUser user;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_display);

        uimg = findViewById(R.id.imgid);
        delete = findViewById(R.id.delete);
        ublood = findViewById(R.id.bloodid);
        urid = findViewById(R.id.riidcontent);
        umid = findViewById(R.id.meid);
        uemail = findViewById(R.id.emailid);
        upost = findViewById(R.id.postid);
        uphone = findViewById(R.id.phoneno);
        uname = findViewById(R.id.usernname);

        // The keys "imgsrc", "blood", "rid", "mid", "email", "post", "phone" and "name" correspond
        // one to one with `myAdapter`'s `putExtra` calls.
        Intent i = getIntent();
        Glide.with(this).load(i.getStringExtra("imgsrc")).fitCenter().into(uimg);
        ublood.setText(i.getStringExtra("blood"));
        urid.setText(i.getStringExtra("rid"));
        umid.setText(i.getStringExtra("mid"));
        uemail.setText(i.getStringExtra("email"));
        upost.setText(i.getStringExtra("post"));
        uphone.setText(i.getStringExtra("phone"));
        uname.setText(i.getStringExtra("name"));

        mAuth = FirebaseAuth.getInstance();
        db = FirebaseFirestore.getInstance();

        user = mAuth.getCurrentUser();
        user.getUid();

        ImageView back = findViewById(R.id.arrow);
        // The method reference routes the arrow's click to `onClick` below.
        back.setOnClickListener(this::onClick);



    }
    /**
     * Click handler for the arrow; it leaves this screen the same way the system Back action does.
     */
    public void onClick(View view){
        onBackPressed();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



}
