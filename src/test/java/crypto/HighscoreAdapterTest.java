/*
 * Builds HighscoreAdapter with two entries and binds rows through getView, checking that name,
 * score, short date and location land in the given view ids, and that the local entry's name is
 * drawn yellow. It also checks that a recycled row is rebound in place and that an entry without a
 * date shows empty time text.
 */
package crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import dk.lantevik.airattack.AppHarness;
import dk.lantevik.airattackfull.R;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * One row of the score list, as the screen's list adapter formats it.
 */
public class HighscoreAdapterTest extends AppHarness {

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void entriesAreFormattedIntoRows() {
		Context context = RuntimeEnvironment.getApplication();
		// Month 0 is January in GregorianCalendar; the expected text uses the same short
		// DateFormat, so the check holds in any default locale.
		Date date = new GregorianCalendar(2024, 0, 2, 10, 0).getTime();
		// The id array names the row's views in the order rank, name, score, time, location.
		HighscoreAdapter adapter = new HighscoreAdapter(LayoutInflater.from(context), context, R.layout.highscore_entry,
				new int[] { R.id.hs_entry_rank, R.id.hs_entry_name, R.id.hs_entry_score, R.id.hs_entry_time, R.id.hs_entry_location },
				Arrays.asList(new HighscoreEntry("Ace", 12000, "Denmark", date), new HighscoreEntry("Bo", 95, "Aarhus", null)), null);
		ListView parent = new ListView(context);

		// A null convert view makes the adapter inflate a new row.
		View row = adapter.getView(0, null, parent);
		assertEquals("Ace", text(row, R.id.hs_entry_name));
		assertEquals("12000", text(row, R.id.hs_entry_score));
		assertEquals(DateFormat.getDateInstance(DateFormat.SHORT).format(date), text(row, R.id.hs_entry_time));
		assertEquals("Denmark", text(row, R.id.hs_entry_location));
		// A locally made entry is the player's own, drawn yellow.
		assertEquals(Color.YELLOW, ((TextView) row.findViewById(R.id.hs_entry_name)).getCurrentTextColor());

		// A recycled row is bound again; an entry without a date shows none.
		assertSame(row, adapter.getView(1, row, parent));
		// The same view object now carries the second entry, so no text is left over from the
		// first.
		assertEquals("Bo", text(row, R.id.hs_entry_name));
		// A null date gives empty text rather than a formatted default.
		assertEquals("", text(row, R.id.hs_entry_time));
	}
}
