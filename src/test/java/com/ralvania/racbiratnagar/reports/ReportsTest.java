/*
 * Tests Reports, the report list, on data that TestData writes before each start. The rows must be
 * ordered by sno descending as text, show the title, date and description, and when tapped open
 * reportView with title, date and pdf extras. Other cases cover an offline device, which must
 * toast No Internet Access, and empty or unreadable data, which must still dismiss the loading
 * dialog and leave the list empty.
 */
package com.ralvania.racbiratnagar.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvania.racbiratnagar.R;
import com.ralvania.racbiratnagar.TestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    /**
     * The sno values are strings, and 10, 9 and 2 are chosen so that text order and numeric order
     * differ.
     */
    private static final String DATA = "{\"reports\": ["
            + "{\"sno\": \"10\", \"rtitle\": \"Ten\", \"rdate\": \"2024-10-01\", \"rdec\": \"tenth\", \"pdf\": \"https://h/10.pdf\"},"
            + "{\"sno\": \"9\", \"rtitle\": \"Nine\", \"rdate\": \"2024-09-01\", \"rdec\": \"ninth\", \"pdf\": \"https://h/9.pdf\"},"
            + "{\"sno\": \"2\", \"rtitle\": \"Two\", \"rdate\": \"2024-02-01\", \"rdec\": \"second\", \"pdf\": \"https://h/2.pdf\"}]}";

    private Reports start() {
        // The snapshot is posted to the main looper, so this idle delivers it before rows are
        // read.
        Reports activity = Robolectric.buildActivity(Reports.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private TextView text(RecyclerView list, int row, int id) {
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    @Test
    public void listsReportsBySnoDescending() throws Exception {
        TestData.use(DATA);
        Reports activity = start();

        RecyclerView list = activity.findViewById(R.id.recycleview);
        assertEquals(3, list.getAdapter().getItemCount());
        // sno is a string, so "9" > "2" > "10".
        assertEquals("Nine", text(list, 0, R.id.reporttitle).getText().toString());
        assertEquals("2024-09-01", text(list, 0, R.id.reportdate).getText().toString());
        assertEquals("ninth", text(list, 0, R.id.reportdes).getText().toString());
        assertEquals("Two", text(list, 1, R.id.reporttitle).getText().toString());
        assertEquals("Ten", text(list, 2, R.id.reporttitle).getText().toString());
        assertNotNull(activity.findViewById(R.id.adViewreport));
        // The loading dialog must be dismissed once the data has arrived.
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
        // The latest toast is still Loading Reports, so no error toast followed it.
        assertEquals("Loading Reports", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tellsWhenOffline() throws Exception {
        TestData.use(DATA);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment
                .getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the device appears offline; the data is set as usual, so
        // only the connectivity check differs.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        start();
        assertEquals("No Internet Access", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyOrUnreadableDataDismissesTheDialogAndListsNothing() throws Exception {
        // An empty array gives a snapshot with no changes, which must still end the loading.
        TestData.use("{\"reports\": []}");
        start();
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
        // An unreadable path makes the Firestore replacement deliver an error with a null
        // snapshot.
        System.setProperty("firestore.data", "/nonexistent/firestore.json");
        Reports activity = start();
        // getLatestDialog now returns the second start's dialog, so this checks the error path.
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
        RecyclerView list = activity.findViewById(R.id.recycleview);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void tappingARowOpensThatReport() throws Exception {
        TestData.use(DATA);
        Reports activity = start();
        RecyclerView list = activity.findViewById(R.id.recycleview);
        // After sorting, row 1 is Two, so the extras must be those of sno 2, not of the second
        // entry in DATA.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(reportView.class.getName(), intent.getComponent().getClassName());
        assertEquals("Two", intent.getStringExtra("title"));
        assertEquals("2024-02-01", intent.getStringExtra("date"));
        assertEquals("https://h/2.pdf", intent.getStringExtra("pdf"));
    }
}
