/*
 * Robolectric tests that start TipAndSplitActivity, open a screen from its drawer and then check
 * it: the tipping guide list, the guide's intro dialog and the about page. The list test does not
 * hard-code row texts. It builds the expected summary, flag and place texts by reflecting over
 * R.string and R.drawable fields whose names come from each country name. Renaming those
 * resources, or breaking the naming scheme, fails the test even when the screen looks right.
 */
package com.obbemex.tipandsplit;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbemex.R;
import com.obbemex.tipandsplit.fragment.TippingGuideDontShowDialogFragment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class ScreensTest extends AppTest {

    /**
     * A missing id makes findViewById return null, so the test fails with a NullPointerException
     * rather than an assertion message.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void tippingGuideListsTwelveCountriesWithTheirContent() throws Exception {
        TipAndSplitActivity a = start(TipAndSplitActivity.class);
        DrawerTest.open(a, R.id.nav_tipping_guide);
        RecyclerView list = a.findViewById(R.id.tipping_guide_list);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Names are listed in adapter position order, so the test also fixes the order of the
        // rows.
        String[] names = {"Australia", "Bahamas", "Canada", "China", "Dominican Republic", "France",
                "Germany", "Jamaica", "Mexico", "Spain", "United Kingdom", "United States"};
        // Holds one letter per country, in the same order as names. The letter's index in "NPR"
        // picks from requirementIds. For example, Canada is 'R', index 2, so tipping_required.
        String requirements = "NNRNPPPPRPPR";
        int[] requirementIds = {R.string.tipping_not_required, R.string.tipping_partial_required,
                R.string.tipping_required};
        assertEquals(12, adapter.getItemCount());
        for (int i = 0; i < 12; i++) {
            // Each position gets a fresh holder that is bound directly, so rows are checked
            // without any layout or scrolling of the RecyclerView.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            View row = holder.itemView;
            // For example, "Dominican Republic" gives "dominican_republic", which is then looked
            // up as summary_dominican_republic and flag_dominican_republic.
            String key = names[i].toLowerCase().replace(' ', '_');
            assertEquals(names[i], text(row, R.id.country_name));
            assertEquals(a.getString(requirementIds["NPR".indexOf(requirements.charAt(i))]),
                    text(row, R.id.tipping_requirement));
            assertEquals(a.getString(R.string.class.getField("summary_" + key).getInt(null)),
                    text(row, R.id.summary));
            // Compares the resource id that Robolectric recorded when the row's flag drawable was
            // created.
            assertEquals(R.drawable.class.getField("flag_" + key).getInt(null), shadowOf(
                    ((ImageView) row.findViewById(R.id.flag)).getDrawable()).getCreatedFromResId());
            Set<String> places = new HashSet<>();
            for (Field f : R.string.class.getFields()) {
                String name = f.getName();
                // Only fields of the form tipping_info_<place>_<key> belong to this country.
                if (name.startsWith("tipping_info_") && name.endsWith("_" + key)) {
                    // 13 is the length of "tipping_info_". For "tipping_info_hotels_france" with
                    // key "france", the range is 13 to 26 - 6 - 1 = 19, giving "hotels". The label
                    // resource for restaurants is spelled "restaurants_and", while the info fields
                    // use "restaurant_and", so the name is adjusted before the lookup.
                    String place = name.substring(13, name.length() - key.length() - 1)
                            .replace("restaurant_and", "restaurants_and");
                    // Each expected paragraph reads "<place label>: <info text>".
                    places.add(a.getString(R.string.class.getField(place).getInt(null)) + ": "
                            + a.getString(f.getInt(null)));
                }
            }
            // Paragraphs are split on blank lines and compared as sets, so their order does not
            // matter and any duplicates collapse.
            assertEquals(places, new HashSet<>(Arrays.asList(text(row, R.id.tipping_places).split("\n\n"))));
        }
    }

    @Test
    public void tippingGuideIntroShowsUntilItsOk() {
        TipAndSplitActivity a = start(TipAndSplitActivity.class);
        DrawerTest.open(a, R.id.nav_tipping_guide);
        // A ClassCastException here means a different fragment holds the "this" tag.
        DialogFragment intro = (TippingGuideDontShowDialogFragment) DrawerTest.frag(a, "this");
        assertTrue(intro.getDialog().isShowing());
        // Cancelling does not suppress the intro. The guide is opened again below, from the about
        // screen, and the intro must still be there.
        intro.getDialog().cancel();
        DrawerTest.open(a, R.id.nav_about);
        DrawerTest.open(a, R.id.nav_tipping_guide);
        intro = (TippingGuideDontShowDialogFragment) DrawerTest.frag(a, "this");
        // The negative button is the choice that ends the intro: after it, the tag is free both
        // now and on a later visit to the guide.
        click(intro.getDialog(), BUTTON_NEGATIVE);
        assertNull(DrawerTest.frag(a, "this"));
        DrawerTest.open(a, R.id.nav_about);
        DrawerTest.open(a, R.id.nav_tipping_guide);
        assertNull(DrawerTest.frag(a, "this"));
    }

    @Test
    public void aboutShowsTheVersionName() {
        TipAndSplitActivity a = start(TipAndSplitActivity.class);
        DrawerTest.open(a, R.id.nav_about);
        // The expected text is fixed, so a change to the app's version name must be made here too.
        assertEquals("Version 1.0", ((TextView) a.findViewById(R.id.version)).getText().toString());
    }
}
