/*
 * Main screen that shows one entry at a time from a bundled JSON list. A navigation drawer and two
 * arrow buttons move between entries, and a button opens PlaygroundActivity for the current one.
 * onCreate binds the views, then refreshDrawer parses the listjson.json asset into DataList, shows
 * entry iSelectedIndex and builds one drawer item per entry. Drawer picks and arrow clicks all go
 * through setallTextview, which keeps the displayed entry in step with iSelectedIndex. An
 * interstitial ad starts loading at launch, reloads after each close, and is offered on every
 * third counted action.
 */
package com.telrania.angularjsplayground;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = "MainActivity";
    NavigationView navigationView;
    private TextView tvtitle;
    private TextView tvdescription;
    private TextView tvexampletext;
    private TextView tvexamplevalue;
    private ImageButton btnLeftArrow;
    private ImageButton btnRightArrow;
    /**
     * Holds every entry; iSelectedIndex and the drawer item ids are indices into its list.
     */
    private DataList mdatalist;
    /**
     * The entry currently on screen, set only by setallTextview. The playground button reads its
     * index number.
     */
    private LISTS mselectedlist;
    private ScrollView scrMainview;
    InterstitialAd mInterstitialAd;
    /**
     * Shared by the playground button and drawer picks; it counts actions toward the next
     * interstitial.
     */
    private int iClickCount=0;

    /**
     * Position of the on-screen entry in mdatalist's list; the arrow handlers keep it between 0
     * and size-1.
     */
    private int iSelectedIndex=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        tvtitle = (TextView) findViewById(R.id.titleAJ);
        tvdescription = (TextView) findViewById(R.id.descrptionAJ);
        tvexampletext = (TextView) findViewById(R.id.exampletxtAJ);
        tvexamplevalue = (TextView) findViewById(R.id.examplevalueAJ);
        btnLeftArrow = (ImageButton) findViewById(R.id.btnLeftArrow);
        btnRightArrow = (ImageButton) findViewById(R.id.btnRightArrow);
        scrMainview = (ScrollView) findViewById(R.id.scrollviewmain);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Registering the toggle as the drawer listener and calling syncState keeps the toolbar
        // icon in step with the drawer's open state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        // Must run after the text views, arrows, scroll view and navigationView are bound, because
        // it fills all of them.
        refreshDrawer();

        btnLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at index 0; setallTextview also hides this arrow at that position.
                if (iSelectedIndex > 0) {
                    iSelectedIndex--;
                    setallTextview(iSelectedIndex);

                }
            }
        });

        btnRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the last index; setallTextview also hides this arrow there.
                if (iSelectedIndex < mdatalist.getLISTS().size() - 1) {
                    iSelectedIndex++;
                    setallTextview(iSelectedIndex);
                }
            }
        });

        findViewById(R.id.btnplayground).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), PlaygroundActivity.class);
                // Passes the current entry's index number to PlaygroundActivity as the string
                // extra "Position". The ad counter is advanced after the launch.
                intent.putExtra("Position",mselectedlist.getIndexnumber().toString());
                startActivityForResult(intent, 1);
                showIntersialadaftersomeattempt();
            }
        });

        // Starts the first ad load; showInterstitial does nothing until a load has finished.
        showFullscreenAds();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private void showFullscreenAds() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {
                // A shown interstitial cannot be shown again, so a new request is made when it
                // closes, to have an ad ready for the next turn.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

    }

    private void showIntersialadaftersomeattempt(){

        // Example: with the counter at 0, the first two actions raise it to 1 and 2. The third
        // finds 2, tries to show the ad and resets to 0, so the turn is used up even if no ad had
        // loaded.
        if(iClickCount==2){
            showInterstitial();
            iClickCount=0;

        }else{
            iClickCount++;
        }

    }

    /**
     * Reads the asset again and clears the menu first, so repeated calls rebuild the items instead
     * of adding duplicates. Each item uses its list index as both group and item id, with order 1.
     * This lets onNavigationItemSelected use the id directly as a position.
     */
    public void refreshDrawer() {
        String jtext = loadJSONFromAsset(this);

        try {
            // A parse failure is only printed, and mdatalist keeps its previous value.
            mdatalist = new DataList(new JSONObject(jtext));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Shows the entry at the current index before the menu is rebuilt.
        setallTextview(iSelectedIndex);

        Menu menu = navigationView.getMenu();
        menu.clear();

        for (int i = 0; i < mdatalist.getLISTS().size(); i++) {
            menu.add(i, i, 1, mdatalist.getLISTS().get(i).getTitles().toString());
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer. Only when the drawer is closed does it show the
        // dialog, and the activity finishes only through the Exit button.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            new AlertDialog.Builder(MainActivity.this)
                    .setIcon(R.mipmap.ic_launcher)
                    .setTitle("Learn AngularJS with PLAYGROUND")
                    .setMessage("To support us and help others to know this app.Please give 5 star Rating or Share this App to your friends & family.")
                    .setCancelable(true)
                    .setNegativeButton("Share", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            shareapp();
                        }
                    })
                    .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MainActivity.this.finish();
                        }
                    })
                    .setNeutralButton("Rate", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            launchMarket();
                        }
                    }).show();

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.action_contactus) {
            contactUs();
        } else if (id == R.id.action_rateus) {
            launchMarket();
        } else if (id == R.id.action_shareus) {
            shareapp();

        } else if (id == R.id.action_moreapp) {
            moreApp();
        }

        return super.onOptionsItemSelected(item);
    }

    private void launchMarket() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    private void shareapp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The shared link is built from getPackageName, so it always points to the installed
        // application id.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out this app at: https://play.google.com/store/apps/details?id=" + getPackageName());
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    private void moreApp() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:\"ExamplePublisher\"")));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }

    }

    private void contactUs() {
        // Opens the contact page inside WebviewActivity, passing the URL from a string resource as
        // the "LINK_URL" extra.
        Intent intentWebview = new Intent(getApplicationContext(), WebviewActivity.class);
        intentWebview.putExtra("LINK_URL", getString(R.string.ContactUsURl));
        startActivity(intentWebview);
    }

    private void openInBrowser(String URL) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(URL)));

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // A drawer pick counts toward the interstitial, just like a playground launch.
        showIntersialadaftersomeattempt();
        int id = item.getItemId();

        Log.e(TAG, "onNavigationItemSelected: " + id);

        // refreshDrawer set each item id to its list index, so the id is used as the position
        // without change.
        iSelectedIndex = id;
        setallTextview(iSelectedIndex);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * position must be a valid index into mdatalist's list. Fills the four text views from that
     * entry; the title reads "index. title", so indexnumber "3" and title "X" show as "3. X".
     * Hides the left arrow at 0 and the right arrow at the last index. When there is a single
     * entry, both arrows are hidden.
     */
    private void setallTextview(int position) {

        mselectedlist = mdatalist.getLISTS().get(position);
        tvtitle.setText(mselectedlist.getIndexnumber().toString() + ". " + mselectedlist.getTitles().toString());
        tvdescription.setText(mselectedlist.getDescriptions().toString());
        tvexampletext.setText(mselectedlist.getExamplestext().toString());
        setColorHtmlCode(mselectedlist.getExamplesvalue().toString());

        if (position == 0) {
            btnLeftArrow.setVisibility(View.INVISIBLE);
        } else {
            btnLeftArrow.setVisibility(View.VISIBLE);
        }

        if (position == mdatalist.getLISTS().size() - 1) {
            btnRightArrow.setVisibility(View.INVISIBLE);
        } else {
            btnRightArrow.setVisibility(View.VISIBLE);
        }

        // The jump back to the top is posted with a 100 ms delay so it runs after the new text has
        // been laid out, rather than against the old content height.
        scrMainview.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrMainview.fullScroll(ScrollView.FOCUS_UP);
            }
        }, 100);


    }

    /**
     * Uses the same tag scan as FragmentCode, but on the example view and in black: every
     * occurrence of each fragment in strHtml gets a ForegroundColorSpan. The cast to Spannable
     * holds because the text was just set with BufferType.SPANNABLE.
     */
    private void setColorHtmlCode(String strHtml) {

        ArrayList<String> sList = new ArrayList<String>();

        sList.add("<html>");
        sList.add("<html");
        sList.add("</html>");
        sList.add("<h1>");
        sList.add("<h1");
        sList.add("</h1>");
        sList.add("<h2>");
        sList.add("<h2");
        sList.add("</h2>");
        sList.add("<span>");
        sList.add("<span");
        sList.add("</span>");
        sList.add("<style>");
        sList.add("<style");
        sList.add("</style>");
        sList.add("<a>");
        sList.add("<a");
        sList.add("</a>");
        sList.add("<button>");
        sList.add("<button");
        sList.add("</button>");
        sList.add("<script");
        sList.add("</script>");
        sList.add("<div");
        sList.add("</div>");
        sList.add("<body>");
        sList.add("<body");
        sList.add("</body>");
        sList.add("<p>");
        sList.add("<p");
        sList.add("</p>");
        sList.add("<!DOCTYPE html>");
        sList.add(">");
        sList.add("<b>");
        sList.add("</b>");
        sList.add("<label>");
        sList.add("</label>");
        sList.add("<input");
        sList.add("<hr/>");
        sList.add("<head>");
        sList.add("</head>");
        sList.add("<br>");
        sList.add("<ul>");
        sList.add("</ul>");
        sList.add("<li");
        sList.add("</li>");
        sList.add("<form");
        sList.add("</form>");
        sList.add("<h3>");
        sList.add("</h3>");
        sList.add("<table>");
        sList.add("</table>");
        sList.add("<td>");
        sList.add("</td>");
        sList.add("<tr");
        sList.add("</tr>");
        sList.add("<select");
        sList.add("</select>");


        tvexamplevalue.setText(strHtml, TextView.BufferType.SPANNABLE);

        for (int i = 0; i < sList.size(); i++) {
            String strTagName = sList.get(i);

            int start = -1;

            while ((start = strHtml.indexOf(strTagName, start + 1)) != -1) {
                Spannable spannable = (Spannable) tvexamplevalue.getText();
                int end = start + strTagName.length();
                spannable.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#000000")),
                        start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }


    }

    /**
     * Reads the whole listjson.json asset as UTF-8 and returns it. If opening or reading throws,
     * it prints the trace and returns null. The buffer is sized from available() and filled by a
     * single read call.
     */
    public static String loadJSONFromAsset(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("listjson.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

}
