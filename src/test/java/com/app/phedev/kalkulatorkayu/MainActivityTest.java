/*
 * Drives MainActivity through Robolectric and checks what a user sees: the Home page with four
 * calculator tabs, the drawer swapping pages, the two-press exit, the App Indexing view tied to
 * start and stop, and each tab's piece count. Each test gets a freshly set-up activity from start
 * and tears it down in stop. Helpers run the main looper so posted work finishes before
 * assertions, and calculate and select reach widgets the way a tap would.
 */
package com.app.phedev.kalkulatorkayu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** MainActivity as Robolectric starts it: create, start and resume. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept so tests can move the lifecycle (recreate, pause, stop) after setup; activity must be
     * read from it again after a recreate.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // setup takes the activity through create, start and resume, so every test begins on a
        // resumed, visible activity.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stop() {
        // This pause and stop expect a resumed activity, so a test that stops the activity itself
        // must restart it before returning.
        controller.pause().stop().destroy();
    }

    /**
     * Runs the tasks already queued on the main looper, such as the pager building a newly
     * selected page, without moving the clock.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment page() {
        // The fragment filling main_container is the page the drawer last chose.
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private void assertHome() {
        assertEquals("Home", activity.getSupportActionBar().getTitle());
        assertTrue(page() instanceof HomeFragment);
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Order matters: tab i must carry names[i], the order in which the pager's pages were
        // added.
        String[] names = {"Reng", "Kasau", "Balok", "Papan"};
        assertEquals(names.length, tabs.getTabCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], tabs.getTabAt(i).getText());
        }
    }

    @Test
    public void opensOnHomeWithFourTabs() {
        assertHome();
    }

    @Test
    public void recreatingKeepsOneHomePage() {
        // A recreate brings back the saved fragments, so if the activity also added a Home page on
        // every create, this would count two HomeFragments.
        controller.recreate();
        activity = controller.get();
        idle();
        int homes = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) homes++;
        }
        assertEquals(1, homes);
    }

    @Test
    public void backTwiceWithinThreeSecondsIsNeededToExit() {
        // The first Back only shows the toast and keeps the activity open.
        activity.onBackPressed();
        assertEquals("Press Back Again to Exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // After 3000 ms the first press no longer counts, so the second press acts as a new first
        // press: the toast shows again and the activity does not finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        ShadowToast.reset();
        activity.onBackPressed();
        assertEquals("Press Back Again to Exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void appIndexingViewRunsFromStartToStop() {
        // Read by reflection from the field named client, so renaming that field breaks this test.
        GoogleApiClient client = ReflectionHelpers.getField(activity, "client");
        // Actions are equal when type, name and both URLs match, so this newly built action finds
        // the one the activity started only if all four agree.
        Action view = Action.newAction(Action.TYPE_VIEW, "Main Page", Uri.parse("http://host/path"),
                Uri.parse("android-app://com.app.phedev.kalkulatorkayu/http/host/path"));
        assertTrue(client.isConnected());
        assertTrue(AppIndex.AppIndexApi.isStarted(view));

        // end only removes an action while the client is connected, so stopping must end the view
        // before disconnecting; otherwise isStarted would stay true.
        controller.pause().stop();
        assertFalse(AppIndex.AppIndexApi.isStarted(view));
        assertFalse(client.isConnected());
        // Restarted so that the pause and stop in stop find a resumed activity.
        controller.start().resume();
    }

    /** Shows the tab, types the amount, checks the option and clicks the page's first button. */
    private EditText calculate(int tab, int amountId, String amount, int optionId, int resultId) {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(tab);
        // Lets the pager lay out the selected page before its fields are looked up.
        idle();
        // The button is found by position, as child 2 of the amount field's parent, so reordering
        // the page layout changes which button gets clicked.
        EditText luas = activity.findViewById(amountId);
        luas.setText(amount);
        ((RadioButton) activity.findViewById(optionId)).setChecked(true);
        ((ViewGroup) luas.getParent()).getChildAt(2).performClick();
        return activity.findViewById(resultId);
    }

    private static double number(EditText field) {
        // An empty or non-numeric result throws NumberFormatException, which fails the test
        // instead of comparing.
        return Double.parseDouble(field.getText().toString());
    }

    @Test
    public void rengCountsPiecesForEitherSectionAndClears() {
        // 1.2 with radioButton23 gives 500, while the same 1.2 with radioButton34 gives 250, half
        // as many pieces.
        EditText hasil = calculate(0, R.id.editText, "1.2", R.id.radioButton23, R.id.editText2);
        assertEquals(500, number(hasil), 1e-9);
        calculate(0, R.id.editText, "1.2", R.id.radioButton34, R.id.editText2);
        assertEquals(250, number(hasil), 1e-9);

        // Child 3 of the same parent is the button that clears both the amount and the result.
        EditText luas = activity.findViewById(R.id.editText);
        ((ViewGroup) luas.getParent()).getChildAt(3).performClick();
        assertEquals("", luas.getText().toString());
        assertEquals("", hasil.getText().toString());

        // An empty amount must bring up the toast and leave the result empty, as the clear above
        // left it.
        calculate(0, R.id.editText, "", R.id.radioButton23, R.id.editText2);
        assertEquals("please enter your 'input luas'", ShadowToast.getTextOfLatestToast());
        assertEquals("", hasil.getText().toString());
        assertNumberIsAsked(0, R.id.editText, R.id.radioButton34, R.id.editText2);
    }

    /** A lone decimal point holds no number: the page asks for one and keeps its last result. */
    private void assertNumberIsAsked(int tab, int amountId, int optionId, int resultId) {
        ShadowToast.reset();
        // The result is captured first and compared afterwards, so a lone "." must leave it
        // untouched rather than clear or recompute it.
        String before = ((EditText) activity.findViewById(resultId)).getText().toString();
        EditText hasil = calculate(tab, amountId, ".", optionId, resultId);
        assertEquals("please enter your 'input luas'", ShadowToast.getTextOfLatestToast());
        assertEquals(before, hasil.getText().toString());
    }

    @Test
    public void kasauCountsPieces() {
        // The 1e-9 tolerance absorbs floating-point rounding: 0.14 with radioButton57 must read
        // back as 10 pieces.
        assertEquals(10, number(calculate(1, R.id.editText3, "0.14", R.id.radioButton57,
                R.id.editText4)), 1e-9);
        assertNumberIsAsked(1, R.id.editText3, R.id.radioButton68, R.id.editText4);
    }

    @Test
    public void balokCountsPieces() {
        assertEquals(100, number(calculate(2, R.id.editText5, "2.88", R.id.radioButton612,
                R.id.editText6)), 1e-9);
        assertNumberIsAsked(2, R.id.editText5, R.id.radioButton812, R.id.editText6);
    }

    @Test
    public void papanCountsPieces() {
        assertEquals(100, number(calculate(3, R.id.editText7, "1.6", R.id.radioButton220,
                R.id.editText8)), 1e-9);
        assertNumberIsAsked(3, R.id.editText7, R.id.radioButton320, R.id.editText8);
    }

    private void select(int itemId) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer without animation, so it is already open when the item is
        // chosen.
        drawer.openDrawer(GravityCompat.START, false);
        NavigationView navigation = activity.findViewById(R.id.navigation_view);
        // Fires the menu item as a tap would, which reaches the activity's navigation listener.
        navigation.getMenu().performIdentifierAction(itemId, 0);
        // Robolectric draws no frames: computeScroll stands in for them while the drawer slides.
        for (int frame = 0; frame < 60; frame++) {
            // 60 frames of 16 ms cover about 960 ms, long enough for the closing slide to finish
            // before the assertion.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void drawerSwapsThePageAndHomeBringsTheCalculatorsBack() {
        select(R.id.about_id);
        assertEquals("About", activity.getSupportActionBar().getTitle());
        assertTrue(page() instanceof AboutFragment);
        // The pager becomes INVISIBLE but the tabs become GONE; each state is checked separately.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.viewPager).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tabLayout).getVisibility());

        select(R.id.donate_id);
        assertEquals("Contribute", activity.getSupportActionBar().getTitle());
        assertTrue(page() instanceof DonateFragment);
        select(R.id.another_id);
        // Another Apps only starts an outside activity and leaves the Contribute page and its
        // title in place.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://search?q=pub:Example%20Studio"), store.getData());
        assertEquals("Contribute", activity.getSupportActionBar().getTitle());
        assertTrue(page() instanceof DonateFragment);

        select(R.id.home_id);
        assertHome();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewPager).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tabLayout).getVisibility());
    }

    @Test
    public void allAppsOpensTheWebStoreWhenNoMarketAppIsInstalled() {
        // With checkActivities on, startActivity throws ActivityNotFoundException for any intent
        // that no activity resolves, so the market intent fails here.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/search?q=pub:Example%20Studio"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Only the web store URL resolves, to this made-up browser, so the activity must fall back
        // to it once the market intent fails.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);

        select(R.id.another_id);
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }
}
