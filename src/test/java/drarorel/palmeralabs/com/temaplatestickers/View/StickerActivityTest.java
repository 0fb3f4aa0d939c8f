/*
 * Runs the launch path end to end: the intent that App starts opens StickerActivity, whose list
 * should end up holding the sets that both loaders report.
 */
package drarorel.palmeralabs.com.temaplatestickers.View;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import drarorel.palmeralabs.com.flavorstickers.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {

    @Test
    public void listsTheSetsThatBothLoadersReturn() throws InterruptedException {
        Intent intent = shadowOf(Robolectric.buildActivity(App.class).setup().get()).getNextStartedActivity();
        StickerActivity activity = Robolectric.buildActivity(StickerActivity.class, intent).setup().get();
        // The ListView is the only child of the content frame, placed there by setContentView in
        // onCreate.
        ListAdapter adapter = ((ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getAdapter();

        // The loaders run on their own threads; their results reach the list through the main looper.
        for (int i = 0; i < 100 && adapter.getCount() < 2; i++) {
            // Each round waits 50 ms and then runs the queued main-looper tasks; 100 rounds allow
            // about five seconds for two entries to arrive.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A last wait lets a late result land, so any extra entries would still fail the check.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> sets = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) sets.add((String) adapter.getItem(i));
        // Sorting removes the dependence on which loader finished first.
        Collections.sort(sets);
        assertEquals(Arrays.asList("fireworks", "flags"), sets);
    }
}
