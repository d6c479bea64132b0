/*
 * Drives the screens under Robolectric. Each helper starts a fresh launcher activity, clicks a
 * view, and builds the next activity from the intent that click recorded, so every screen gets
 * exactly its caller's extras. The tests read a screen through title, rows and picture, which ask
 * the list adapter for rows instead of relying on laid-out views. The expected values are the
 * bundled data: 14 meridians in each list, with three points listed under the bladder and lung
 * meridians.
 */
package calsanix.xd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens as the app joins them: each is started with the intent its caller sends. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The 14 traditional-script meridian names in the order the fan list shows them; index 6 is
     * the bladder meridian tapped below.
     */
    private static final List<String> FAN = Arrays.asList("手太陰肺經", "手陽明大腸經", "足陽明胃經",
            "足太陰脾經", "手少陰心經", "手太陽小腸經", "足太陽膀胱經", "足少陰腎經", "手厥陰心包經",
            "手少陽三焦經", "足少陽膽經", "足厥陰肝經", "任脈", "督脈");

    @Test
    public void startScreenButtonsOpenBothListsAndSearch() {
        Activity start = Robolectric.setupActivity(calsanix_2.class);
        start.findViewById(R.id.ibBook).performClick();
        Intent fan = shadowOf(start).getNextStartedActivity();
        assertEquals(BookIndex.class.getName(), fan.getComponent().getClassName());
        // The query is compared exactly, trailing space included.
        assertEquals("select * from meridian ", fan.getStringExtra("Sql"));
        assertEquals("fan", fan.getStringExtra("Type"));
        start.findViewById(R.id.ibBook_jian).performClick();
        Intent en = shadowOf(start).getNextStartedActivity();
        assertEquals(BookIndex.class.getName(), en.getComponent().getClassName());
        assertEquals("en", en.getStringExtra("Type"));
        start.findViewById(R.id.ibSearch).performClick();
        assertEquals(Search.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listsShowTheMeridiansInTheirLanguage() {
        ListActivity fan = list(R.id.ibBook);
        // The title holds a tab between its two characters.
        assertEquals("經\t絡", title(fan));
        assertEquals(FAN, rows(fan));
        ListActivity en = list(R.id.ibBook_jian);
        assertEquals("meridians and collaterals", title(en));
        // The English list has as many rows as FAN; only its first and last rows are checked.
        assertEquals(14, rows(en).size());
        assertEquals("Lung Meridian of Hand-Taiyin", rows(en).get(0));
        assertEquals("Governor Vessel", rows(en).get(13));
    }

    @Test
    public void meridianListsItsPointsAndPointPageShowsTextAndPicture() {
        // Row 6 of FAN, so the points screen takes that meridian's name as its title.
        ListActivity points = tapRow(list(R.id.ibBook), 6);
        assertEquals("足太陽膀胱經", title(points));
        assertEquals(Arrays.asList("肺俞", "腎俞", "委中"), rows(points));
        ListActivity page = tapRow(points, 0);
        assertEquals("肺俞", title(page));
        assertEquals("位置：第三胸椎棘突下，旁開1.5寸。\n主治：咳嗽，氣喘，潮熱，盜汗。\n配伍：配中府治咳嗽。",
                rows(page).get(0));
        // picture compares resource ids, so the page must show the drawable made from bl_01, not
        // just any image.
        assertEquals(R.drawable.bl_01, picture(page));
    }

    @Test
    public void englishListLeadsToTheEnglishPointPage() {
        ListActivity points = tapRow(list(R.id.ibBook_jian), 0);
        assertEquals("Lung Meridian of Hand-Taiyin", title(points));
        assertEquals(Arrays.asList("中府", "列缺", "太淵"), rows(points));
        ListActivity page = tapRow(points, 1);
        assertTrue(rows(page).get(0).startsWith("Location: Above the styloid process of the radius"));
        assertEquals(R.drawable.lu_02, picture(page));
        // The third lung point has no picture, which picture reports as 0.
        ListActivity noPicture = tapRow(points, 2);
        assertEquals(0, picture(noPicture));
    }

    @Test
    public void searchByNameAndBySymptom() {
        Activity search = search();
        assertEquals(Arrays.asList("足三里"), rows(find(search, "三里")));
        // The tvZZ click comes only before the second search; the name search above runs without
        // it.
        search.findViewById(R.id.tvZZ).performClick();
        // 委中 names 腰痛 only after 配伍, so it is no match
        assertEquals(Arrays.asList("腎俞", "太溪"), rows(find(search, "腰痛")));
        // Input holding a single quote must give an empty result list, not a failure.
        assertEquals(new ArrayList<String>(), rows(find(search, "头'痛")));
    }

    @Test
    public void searchResultOpensTheTraditionalPointPage() {
        ListActivity page = tapRow(find(search(), "合谷"), 0);
        assertEquals("合谷", title(page));
        assertTrue(rows(page).get(0).contains("主治：頭痛，牙痛"));
        assertEquals(R.drawable.li_01, picture(page));
    }

    @Test
    public void startingAScreenAgainNeitherFailsNorDoublesRows() {
        // The first start's screen is dropped; the second start must still list the 14 rows once
        // each.
        list(R.id.ibBook);
        assertEquals(FAN, rows(list(R.id.ibBook)));
    }

    @Test
    public void tappingTheTitleGoesBack() {
        ListActivity fan = list(R.id.ibBook);
        ListActivity points = tapRow(fan, 0);
        ListActivity page = tapRow(points, 0);
        Activity search = search();
        // The simple class name is the failure message, so a failure names the screen that did not
        // finish.
        for (Activity screen : new Activity[] {fan, points, page, search}) {
            screen.findViewById(R.id.tvTitle).performClick();
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
    }

    /**
     * getNextStartedActivity takes the intent off the shadow's queue, so each call sees the next
     * start. Robolectric launches nothing by itself, so this builds the activity with that intent
     * and runs it through create, start and resume. If nothing was started, the intent is null and
     * the next line throws.
     */
    private static Activity started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static ListActivity list(int button) {
        Activity start = Robolectric.setupActivity(calsanix_2.class);
        start.findViewById(button).performClick();
        return (ListActivity) started(start);
    }

    private static Activity search() {
        Activity start = Robolectric.setupActivity(calsanix_2.class);
        start.findViewById(R.id.ibSearch).performClick();
        return started(start);
    }

    /**
     * The results screen is built from the intent that the search button's click started.
     */
    private static ListActivity find(Activity search, String input) {
        ((TextView) search.findViewById(R.id.etSearch)).setText(input);
        search.findViewById(R.id.btSearch).performClick();
        return (ListActivity) started(search);
    }

    /**
     * performItemClick reaches the list's item-click listener, as a tap would.
     */
    private static ListActivity tapRow(ListActivity screen, int position) {
        shadowOf(screen.getListView()).performItemClick(position);
        return (ListActivity) started(screen);
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString();
    }

    /**
     * getView(i, null, list) builds each row fresh from the adapter, so every row is read even if
     * the list has not laid it out; every row layout must contain ItemText.
     */
    private static List<String> rows(ListActivity screen) {
        ListView list = screen.getListView();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            texts.add(((TextView) row.findViewById(R.id.ItemText)).getText().toString());
        }
        return texts;
    }

    /**
     * Only row 0 of a point page is looked at, and getCreatedFromResId gives the resource the
     * drawable was made from.
     */
    private static int picture(ListActivity page) {
        ListView list = page.getListView();
        ImageView image = list.getAdapter().getView(0, null, list).findViewById(R.id.ItemImage);
        return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
    }
}
