/*
 * Lists reports from the Firestore "reports" collection, highest `sno` first, in a RecyclerView
 * under a banner ad. `onCreate` shows a blocking progress dialog, builds the adapter over
 * `reportLists` and attaches a snapshot listener. Each snapshot appends the newly added documents
 * to that same list, refreshes the adapter and dismisses the dialog. The registration is kept so
 * `onDestroy` can detach it. The connectivity check only chooses which toast appears; the listener
 * is attached either way, and with persistence on it can serve cached documents offline.
 */
package com.ralvania.racbiratnagar.reports;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.ralvania.racbiratnagar.R;

import java.util.ArrayList;

public class Reports extends AppCompatActivity {

    FirebaseFirestore db;
    FirebaseAuth mAuth;
    RecyclerView recyclerView;
    ArrayList<reportList> reportLists;
    reportAdapter adapter;
    ProgressDialog progressDialog;
    AdView mAdView;
    ListenerRegistration listenerRegistration;


    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);
        // Fullscreen mode hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adViewreport);
        // Requests a banner for the AdView declared in the layout.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.FULL_BANNER);
        mAdView.setAdUnitId("@string/adbanner_id");


        // Not cancelable. The snapshot listener dismisses it, either on error or once the first
        // snapshot arrives, even an empty one.
        progressDialog = new ProgressDialog(Reports.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading Report List");
        progressDialog.show();

        mAuth = FirebaseAuth.getInstance();
        db = FirebaseFirestore.getInstance();

        // Fixed size tells the RecyclerView that adapter changes do not alter its own dimensions,
        // so it can skip relayout of itself.
        recyclerView = findViewById(R.id.recycleview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        db = FirebaseFirestore.getInstance();
        reportLists = new ArrayList<>();
        // The adapter holds the same `reportLists` reference that the listener appends to, so new
        // entries appear once the adapter is notified.
        adapter = new reportAdapter(Reports.this, reportLists, getApplicationContext());
        recyclerView.setAdapter(adapter);

        // The listener is attached before the connectivity check, so the query starts whatever the
        // network state.
        EventChangeListener();

        if (!isConnected()) {
            Toast.makeText(Reports.this, "No Internet Access", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(Reports.this, "Loading Reports", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * The Firestore settings are applied before the query on this instance, since Firestore
     * accepts settings only before the instance is first used. Enabling persistence keeps a local
     * cache of fetched documents.
     */
    private void EventChangeListener() {

        FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder()
                .setPersistenceEnabled(true)
                .build();
        db.setFirestoreSettings(settings);


        // The sort is descending on `sno`, which `reportList` maps as a string, so values are
        // compared as text; for example, "9" sorts ahead of "10".
        listenerRegistration = db.collection("reports").orderBy("sno", Query.Direction.DESCENDING)
                .addSnapshotListener(new EventListener<QuerySnapshot>() {
                    @Override
                    public void onEvent(QuerySnapshot value, FirebaseFirestoreException error) {
                        if (error != null) {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                            Log.e("Firebase error", error.getMessage());
                        } else {
                            // Only ADDED changes are applied. The first snapshot reports every
                            // matching document as ADDED; later snapshots report only the new
                            // ones, and those are appended at the end of the list rather than at
                            // their place in the `sno` order. Modified or removed documents do not
                            // change the list.
                            for (DocumentChange dc : value.getDocumentChanges()) {
                                if (dc.getType() == DocumentChange.Type.ADDED) {
                                    reportLists.add(dc.getDocument().toObject(reportList.class));
                                }
                            }
                            // A full refresh covers however many rows the loop appended, including
                            // none.
                            adapter.notifyDataSetChanged();
                            // The dialog is dismissed on success even when the snapshot is empty.
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                        }
                    }

                });
    }


    @Override
    protected void onDestroy() {
        // Detaching the listener stops snapshot callbacks from reaching this activity's list,
        // adapter and dialog after it is destroyed.
        listenerRegistration.remove();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Returns true only when an active network exists and is connected or connecting; with no
     * active network it returns false.
     */
    private boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }
}
