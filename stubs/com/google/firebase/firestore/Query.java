// Replacement of the Firestore client's query (see FirebaseFirestore): reads the collection from
// the data file, orders it as Firestore does and delivers it to listeners on the main thread.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Query {

    public enum Direction { ASCENDING, DESCENDING }

    private final String collection;
    private final String field;
    private final Direction direction;

    Query(String collection, String field, Direction direction) {
        this.collection = collection;
        this.field = field;
        this.direction = direction;
    }

    public Query orderBy(String field, Direction direction) {
        return new Query(collection, field, direction);
    }

    /** The first and only snapshot reports every document as ADDED, in query order. */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        // The file is read once, when the listener is added, so firestore.data must be set before
        // then; the library keeps delivering later changes.
        List<DocumentChange> changes = new ArrayList<>();
        FirebaseFirestoreException error = null;
        try {
            String path = System.getProperty("firestore.data", "");
            JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
            JSONArray documents = data.optJSONArray(collection);
            List<JSONObject> ordered = new ArrayList<>();
            for (int i = 0; documents != null && i < documents.length(); i++) {
                JSONObject document = documents.getJSONObject(i);
                // Firestore leaves out the documents that lack the ordering field.
                if (field == null || document.has(field)) ordered.add(document);
            }
            if (field != null) {
                Comparator<JSONObject> byField = (a, b) -> compare(a.opt(field), b.opt(field));
                // Ties keep their file order because List.sort is stable, whereas Firestore breaks
                // ties by document id.
                ordered.sort(direction == Direction.DESCENDING ? byField.reversed() : byField);
            }
            for (JSONObject document : ordered) {
                changes.add(new DocumentChange(new QueryDocumentSnapshot(document)));
            }
        } catch (IOException | JSONException e) {
            // The library's error carries a status code; this one carries only a message naming
            // the cause.
            error = new FirebaseFirestoreException("Cannot read " + collection + ": " + e);
        }
        QuerySnapshot snapshot = error == null ? new QuerySnapshot(changes) : null;
        FirebaseFirestoreException failure = error;
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable delivery = () -> listener.onEvent(snapshot, failure);
        handler.post(delivery);
        // Removing the listener drops the snapshot that is not delivered yet.
        return () -> handler.removeCallbacks(delivery);
    }

    /** Numbers by value before strings by text, as Firestore orders them. */
    static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Number || b instanceof Number) {
            return a instanceof Number ? -1 : 1;
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }
}
