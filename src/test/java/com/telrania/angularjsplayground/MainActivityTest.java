/*
 * Drives MainActivity under Robolectric and checks its screen against topics parsed from the same
 * JSON asset the activity reads, so expected titles, descriptions and code follow the data rather
 * than fixed strings. Each test starts from a freshly set up activity; helpers tap toolbar
 * options, answer the back dialog and draw the window so the drawer animation can finish. Intents
 * the activity starts are captured, not run, and two tests feed a captured intent into
 * PlaygroundActivity or WebviewActivity to follow the flow on.
 */
package com.telrania.angularjsplayground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private DataList topics;

    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks that setup posted to the main thread; the ad load completes only this
        // way, and the ad test expects a ready ad from the start.
        shadowOf(Looper.getMainLooper()).idle();
        // Parsed anew here rather than taken from the activity, so the expectations follow
        // whatever the asset holds.
        topics = new DataList(new JSONObject(MainActivity.loadJSONFromAsset(activity)));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private DrawerLayout drawer() {
        return (DrawerLayout) activity.findViewById(R.id.drawer_layout);
    }

    private void pickOption(int id) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
    }

    /** Presses back with the drawer closed, then a button of the dialog that it shows. */
    private void pressInBackDialog(int button) {
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Lets work posted after the click, such as a toast, run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The drawer slides only as the window is drawn, which Robolectric does not do by itself. */
    private void letTheDrawerSlide() {
        // Five rounds of 200 ms advance the clock by one second in all, each followed by a draw
        // that moves the drawer on.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /**
     * Finds the first occurrence of tag and returns the colour of the first foreground span over
     * it; if no span covers it, indexing the empty array throws and the test fails.
     */
    private static int colourAt(Spanned text, String tag) {
        int start = text.toString().indexOf(tag);
        return text.getSpans(start, start + tag.length(), ForegroundColorSpan.class)[0].getForegroundColor();
    }

    @Test
    public void startShowsTopicOneAndFillsTheDrawer() {
        LISTS first = topics.getLISTS().get(0);
        assertEquals("1. " + first.getTitles(), text(R.id.titleAJ));
        assertEquals(first.getDescriptions(), text(R.id.descrptionAJ));
        assertEquals(first.getExamplestext(), text(R.id.exampletxtAJ));
        TextView code = (TextView) activity.findViewById(R.id.examplevalueAJ);
        assertEquals(first.getExamplesvalue(), code.getText().toString());
        assertEquals(Color.BLACK, colourAt((Spanned) code.getText(), "<body>"));

        Menu drawerMenu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        assertEquals(topics.getLISTS().size(), drawerMenu.size());
        assertEquals(topics.getLISTS().get(2).getTitles(), drawerMenu.getItem(2).getTitle().toString());
    }

    @Test
    public void scrollingContentFillsTheHeightBelowTheAppBar() {
        View appBar = (View) activity.findViewById(R.id.toolbar).getParent();
        View scroll = activity.findViewById(R.id.scrollviewmain);
        assertTrue(((CoordinatorLayout.LayoutParams) scroll.getLayoutParams()).getBehavior()
                instanceof FixedScrollingViewBehavior);
        View parent = (View) scroll.getParent();
        // The behaviour must give the scroll view all of its parent's height below the app bar: a
        // parent of 470 with an app bar of 56 leaves 414.
        assertEquals(parent.getHeight() - appBar.getMeasuredHeight(), scroll.getMeasuredHeight());
    }

    @Test
    public void arrowsStepAndHideAtTheEnds() {
        View left = activity.findViewById(R.id.btnLeftArrow);
        View right = activity.findViewById(R.id.btnRightArrow);
        assertEquals(View.INVISIBLE, left.getVisibility());
        right.performClick();
        assertEquals("2. " + topics.getLISTS().get(1).getTitles(), text(R.id.titleAJ));
        assertEquals(View.VISIBLE, left.getVisibility());
        // The third topic is the last, so the second of these taps finds the right arrow already
        // hidden; performClick still runs its listener, and the title staying at "3." shows the
        // step stops at the end.
        right.performClick();
        right.performClick();
        assertEquals("3. " + topics.getLISTS().get(2).getTitles(), text(R.id.titleAJ));
        assertEquals(View.INVISIBLE, right.getVisibility());
        left.performClick();
        assertEquals("2. " + topics.getLISTS().get(1).getTitles(), text(R.id.titleAJ));
        assertEquals(View.VISIBLE, right.getVisibility());
    }

    @Test
    public void drawerPickShowsTheTopicAndClosesTheDrawer() {
        drawer().openDrawer(GravityCompat.START, false);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(2, 0);
        // Without the drawn frames the close animation never runs and the drawer still reports
        // open.
        letTheDrawerSlide();
        assertEquals("3. " + topics.getLISTS().get(2).getTitles(), text(R.id.titleAJ));
        assertFalse(drawer().isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void rateOpensTheMarketOrToastsWithoutOne() {
        pickOption(R.id.action_rateus);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.telrania.angularjsplayground", intent.getDataString());

        // From here a started intent that no activity resolves throws, as on a device without a
        // market app, so the next attempt must take the toast path.
        shadowOf(activity.getApplication()).checkActivities(true);
        // The back dialog's neutral button also asks to rate, so it meets the missing market.
        pressInBackDialog(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheStoreLink() {
        pickOption(R.id.action_shareus);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.telrania.angularjsplayground"));

        // The back dialog's negative button shares as well, sending the same kind of intent.
        pressInBackDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void moreAppsSearchesTheMarketOrToastsWithoutOne() {
        pickOption(R.id.action_moreapp);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().startsWith("market://search?q="));

        shadowOf(activity.getApplication()).checkActivities(true);
        pickOption(R.id.action_moreapp);
        // Picked again once the market is gone, this time it must fall back to the toast.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesTheDrawerElseAsksAndExitFinishes() {
        drawer().openDrawer(GravityCompat.START, false);
        // With the drawer open, back only closes it and no exit dialog appears.
        activity.onBackPressed();
        letTheDrawerSlide();
        assertFalse(drawer().isDrawerOpen(GravityCompat.START));
        assertNull(ShadowDialog.getLatestDialog());

        pressInBackDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyThirdTapShowsTheReadyAdAndANewOneLoads() {
        assertTrue(activity.mInterstitialAd.isLoaded());
        View playground = activity.findViewById(R.id.btnplayground);
        // This press and the drawer pick below are the first two counted taps, so the ready ad
        // stays unused.
        playground.performClick();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(1, 0);
        assertTrue(activity.mInterstitialAd.isLoaded());
        playground.performClick();
        // The third tap shows the ad, which closes at once and leaves none ready.
        assertFalse(activity.mInterstitialAd.isLoaded());
        // The replacement load is posted to the main thread, so it is ready only after the looper
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.mInterstitialAd.isLoaded());
    }

    @Test
    public void playgroundShowsTheTopicsCodeAndRendersItsEdit() {
        activity.findViewById(R.id.btnRightArrow).performClick();
        activity.findViewById(R.id.btnplayground).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The extra holds the one-based topic number as a string: one right step from topic 1
        // gives "2".
        assertEquals("2", intent.getStringExtra("Position"));

        PlaygroundActivity playground = Robolectric.buildActivity(PlaygroundActivity.class, intent).setup().get();
        // One second of main-thread time lets the Code tab be created and filled before its text
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        EditText code = (EditText) playground.findViewById(R.id.multilineeditText);
        assertEquals(topics.getLISTS().get(1).getExamplesvalue(), code.getText().toString());
        assertEquals(Color.RED, colourAt(code.getText(), "<script>"));

        code.getText().append("<p>edited</p>");
        ((TabLayout) playground.findViewById(R.id.tabs)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        WebView output = (WebView) playground.findViewById(R.id.outputwebView);
        assertTrue(output.getSettings().getJavaScriptEnabled());
        assertEquals(code.getText().toString(), shadowOf(output).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void contactUsLoadsTheContactAddress() {
        pickOption(R.id.action_contactus);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        WebviewActivity webview = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        WebView view = (WebView) webview.findViewById(R.id.webview);
        // The address comes from the ContactUsURl string resource, passed on through the captured
        // intent.
        assertEquals(activity.getString(R.string.ContactUsURl), shadowOf(view).getLastLoadedUrl());
    }
}
