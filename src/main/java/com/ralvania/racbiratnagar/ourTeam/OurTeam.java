/*
 * Shows the documents of the Firestore collection users as a scrolling list. onCreate sets up the
 * RecyclerView with myAdapter over userArrayList, and only then subscribes, because every snapshot
 * appends converted user objects to that list and notifies the adapter. The subscription stays
 * open until onDestroy removes it.
 */
package com.ralvania.racbiratnagar.ourTeam;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;
import com.ralvania.racbiratnagar.R;

import java.util.ArrayList;

/**
 * Lists the members of the "users" collection through myAdapter.
 */
public class OurTeam extends AppCompatActivity {

    FirebaseFirestore db;
    RecyclerView recyclerView;
    ArrayList<user> userArrayList;
    myAdapter adapter;
    ListenerRegistration listenerRegistration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ourteam);

        recyclerView = findViewById(R.id.recycleview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        db = FirebaseFirestore.getInstance();
        userArrayList = new ArrayList<>();
        adapter = new myAdapter(OurTeam.this, userArrayList, getApplicationContext());
        recyclerView.setAdapter(adapter);

        EventChangeListener();
    }

    private void EventChangeListener() {
        listenerRegistration = db.collection("users").addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(QuerySnapshot value, FirebaseFirestoreException error) {
                if (error != null) {
                    // value is null when error is set, so the method returns before the loop and
                    // the list keeps what it had.
                    Log.e("Firebase error", error.getMessage());
                    return;
                }
                // Only ADDED changes are applied; any other change type leaves userArrayList
                // untouched.
                for (DocumentChange dc : value.getDocumentChanges()) {
                    if (dc.getType() == DocumentChange.Type.ADDED) {
                        userArrayList.add(dc.getDocument().toObject(user.class));
                    }
                }
                // Redraws all rows once per snapshot, even when the snapshot added nothing.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Without this the listener would keep appending to the list and notifying the adapter of
        // a destroyed activity.
        listenerRegistration.remove();
        super.onDestroy();
    }
}
