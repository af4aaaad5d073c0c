/*
 * Shows one report, with title and date from the Intent extras and the PDF found at the "pdf"
 * extra URL. The inner AsyncTask downloads the PDF off the main thread and hands the stream to a
 * PDFView for rendering. A circular indicator shows from `onCreate` until the viewer reports
 * either load completion or an error; both callbacks hide it, and the error callback also toasts
 * the message. A banner ad is loaded into the layout's AdView.
 */
package com.ralvania.racbiratnagar.reports;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ralvania.racbiratnagar.R;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class reportView extends AppCompatActivity{

    PDFView pdfView;
    TextView title,date;
    CircularProgressIndicator progress_circular;
    AdView mAdView;

    String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_view);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        AdView mAdView = new AdView(this);


        pdfView = findViewById(R.id.reportpdfView);

        progress_circular = findViewById(R.id.progress_circular);
        progress_circular.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        title = findViewById(R.id.title);
        date = findViewById(R.id.date);
        title.setText(intent.getStringExtra("title"));
        date.setText(intent.getStringExtra("date"));





        // A new task object is created for each download, since an AsyncTask instance can be
        // executed only once.
        url = getIntent().getStringExtra("pdf");
        new loadpdffromUrl().execute(url);

    }

    /**
     * The task also acts as the PDFView's load and error listener, so one object links the
     * download to the render callbacks.
     */
    class loadpdffromUrl extends AsyncTask<String, Void , InputStream> implements OnLoadCompleteListener, OnErrorListener {

        /**
         * Runs on a background thread; `Strings[0]` is the URL passed to `execute`.
         */
        @Override
        protected InputStream doInBackground(String... Strings) {
            InputStream inputStream = null;
            try {
                URL url = new URL(Strings[0]);
                // The URL must use https: the result is cast to HttpsURLConnection, and a plain http
                // URL fails the cast and is handled as a failed download.
                HttpsURLConnection httpsURLConnection = (HttpsURLConnection) url.openConnection();
                // Any status other than 200 leaves the stream null without throwing, and closes
                // the connection.
                if (httpsURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK){
                    // On success the connection's stream is left open, wrapped in a buffer and
                    // returned for `onPostExecute` to read.
                    inputStream = new BufferedInputStream(httpsURLConnection.getInputStream());

                } else {
                    httpsURLConnection.disconnect();
                }
            }catch (IOException | ClassCastException e){
                e.printStackTrace();
                // An I/O failure or a non-https URL also yields a null stream.
                return null;
            }
            return inputStream;
        }

        /**
         * Runs on the main thread with `doInBackground`'s result, which is null after any failed
         * download. It starts rendering with this task registered as both the completion and the
         * error listener.
         */
        @Override
        protected void onPostExecute(InputStream inputStream) {
            pdfView.fromStream(inputStream).onLoad(this).onError(this).load();
        }

        /**
         * `nbPages` is the rendered page count; it is used here only as the signal to hide the
         * indicator.
         */
        @Override
        public void loadComplete(int nbPages) {
            progress_circular.setVisibility(View.GONE);

        }

        /**
         * The toast text is "Error:" followed by the throwable's message; a null message shows as
         * "Error:null".
         */
        @Override
        public void onError(Throwable t) {
            progress_circular.setVisibility(View.GONE);
            Toast.makeText(reportView.this,"Error:"+t.getMessage(),Toast.LENGTH_SHORT).show();

        }
    }
}
