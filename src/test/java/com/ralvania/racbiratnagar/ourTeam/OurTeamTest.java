/*
 * Tests the team list against three members. start writes the data, builds OurTeam and drains the
 * main looper, so the single snapshot is delivered before any test reads the RecyclerView. The
 * tests then check the row texts, that tapping a phone number starts a dial intent, that tapping a
 * row opens userDisplayActivity with the member's fields and that its arrow finishes it, and that
 * memberRemove drops a row and shows a toast.
 */
package com.ralvania.racbiratnagar.ourTeam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvania.racbiratnagar.R;
import com.ralvania.racbiratnagar.TestData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OurTeamTest {

    private OurTeam activity;
    private RecyclerView list;

    @Before
    public void start() throws Exception {
        // Only the first member has email, rid, mid and an empty imgsrc; the other two lack those
        // keys, so those fields stay null for them.
        TestData.use("{\"users\": ["
                + "{\"name\": \"Asha\", \"post\": \"President\", \"phone\": \"9800000001\", \"blood\": \"A+\","
                + " \"email\": \"asha@club.example\", \"rid\": \"R-1\", \"mid\": \"M-1\", \"imgsrc\": \"\"},"
                + "{\"name\": \"Bikash\", \"post\": \"Secretary\", \"phone\": \"9800000002\", \"blood\": \"O-\"},"
                + "{\"name\": \"Chandra\", \"post\": \"Treasurer\", \"phone\": \"9800000003\", \"blood\": \"B+\"}]}");
        // setup runs through onResume, which registers the listener but only posts its snapshot;
        // the idle below delivers it.
        activity = Robolectric.buildActivity(OurTeam.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(R.id.recycleview);
    }

    private String text(int row, int id) {
        // Idling first lets the RecyclerView lay out rows after a data change, such as
        // memberRemove, before a view holder is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    private String text(Activity shown, int id) {
        return ((TextView) shown.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheMembers() {
        assertEquals(3, list.getAdapter().getItemCount());
        // The adapter shows the name as Rtr. followed by the name and a trailing space, so the
        // expected strings must keep that space.
        assertEquals("Rtr. Asha ", text(0, R.id.text1));
        assertEquals("President", text(0, R.id.text2));
        assertEquals("9800000001", text(0, R.id.text3));
        assertEquals("A+", text(0, R.id.text4));
        assertEquals("Rtr. Chandra ", text(2, R.id.text1));
    }

    @Test
    public void tappingThePhoneDials() {
        // Row 1 is the second member, so the dial URI must carry 9800000002 as a tel: number.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text3).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:9800000002", intent.getDataString());
    }

    @Test
    public void tappingARowShowsTheMemberAndTheArrowGoesBack() {
        // Row 0 is the only member with every field set, so all seven detail texts can be checked.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(userDisplayActivity.class.getName(), intent.getComponent().getClassName());

        // Robolectric records started activities without launching them, so the recorded intent is
        // replayed into a new userDisplayActivity.
        userDisplayActivity shown = Robolectric.buildActivity(userDisplayActivity.class, intent).setup().get();
        assertEquals("Asha", text(shown, R.id.usernname));
        assertEquals("President", text(shown, R.id.postid));
        assertEquals("9800000001", text(shown, R.id.phoneno));
        assertEquals("asha@club.example", text(shown, R.id.emailid));
        assertEquals("A+", text(shown, R.id.bloodid));
        assertEquals("R-1", text(shown, R.id.riidcontent));
        assertEquals("M-1", text(shown, R.id.meid));

        shown.findViewById(R.id.arrow).performClick();
        // isFinishing turns true once the arrow's handler has called finish.
        assertTrue(shown.isFinishing());
    }

    @Test
    public void removingAMemberShiftsTheLaterRows() {
        ((myAdapter) list.getAdapter()).memberRemove(1);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Rtr. Asha ", text(0, R.id.text1));
        assertEquals("Rtr. Chandra ", text(1, R.id.text1));
        assertEquals("Member Removed", ShadowToast.getTextOfLatestToast());
    }
}
