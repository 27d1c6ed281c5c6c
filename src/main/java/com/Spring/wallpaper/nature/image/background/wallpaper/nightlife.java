/*
 * Shows a screen of eight image tiles, each of which opens an app package read from preferences at
 * click time through the same store lookup married uses. onCreate writes its own screen key
 * ("sliced") to "eaten", so married.onResume, when it resumes after this screen, compares against
 * that value. Settings parsed from quiet41 gate one immediate ad, keyed by "weighs". The options
 * menu shares webUrlPrefix plus this app's package.
 */
package com.Spring.wallpaper.nature.image.background.wallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

/**
 * Screen of eight tiles, each opening an app package read from preferences. It also offers
 * sharing, and runs the thirds calls behind the same gates as married, but with quiet41 and
 * screenEventKey.
 */
public class nightlife extends Activity {

    /**
     * Has the public void signature with a single View parameter that a layout android:onClick
     * attribute requires.
     */
    public void exits(View arg) {
        finish();
    }

    String cricket = "";
    String intentUriPrefix = "";
    String webUrlPrefix = "";
    String rewardUrlPrefix = "";
    String storePackage = "";
    String quarterKey = "";
    /**
     * Keys this screen's ad counts in thirds, separate from the "scanners" key married uses.
     */
    String screenEventKey = "";
    /**
     * Written to "eaten" in onCreate, so returns to married are judged by this value.
     */
    String thisScreen = "";
    SharedPreferences.Editor edit;
    SharedPreferences prefs;

    /**
     * The MIME type for the share intent, read from "palace".
     */
    String shareMimeType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.silhouette);

        Button cancel = (Button)findViewById(R.id.ratul);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This is the same preference file married reads and writes, so counters such as
        // "stretching" are shared.
        prefs = getSharedPreferences("descending", Context.MODE_PRIVATE);

        thisScreen = prefs.getString("sliced", "");
        screenEventKey = prefs.getString("weighs", "");
        intentUriPrefix = prefs.getString("sashreek", "");
        webUrlPrefix = prefs.getString("growing", "");
        rewardUrlPrefix = prefs.getString("micah", "");
        cricket = prefs.getString("mohal", "");
        storePackage = prefs.getString("manmohan", "");

        shareMimeType = prefs.getString("palace", "");
        quarterKey = prefs.getString("followers", "");
        SharedPreferences.Editor last_screen = getSharedPreferences("descending", Context.MODE_PRIVATE).edit();
        last_screen.putString("eaten", thisScreen);
        last_screen.apply();

        TextView heading = findViewById(R.id.offshore);
        heading.setText(prefs.getString("congenital", ""));

        TextView back = findViewById(R.id.increases);
        back.setText(prefs.getString("resolution", ""));


        // Tile 1 has no title view, unlike tiles 2 to 8. Every caption reads the same "kerry"
        // text.
        ImageView img1 = findViewById(R.id.sukhdev);
        TextView caption1 = findViewById(R.id.combo);
        caption1.setText(prefs.getString("kerry",""));
        img1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The package key is read at click time, so a change to "albanian" after onCreate
                // still applies.
                openInStore(nightlife.this,prefs.getString("albanian",""));
            }
        });

        // Tiles 2 to 8 repeat tile 1's pattern, each with its own title key and package key.
        TextView title2 = findViewById(R.id.refills);
        title2.setText(prefs.getString("brasil",""));
        ImageView img2 = findViewById(R.id.rounding);
        TextView caption2 = findViewById(R.id.villages);
        caption2.setText(prefs.getString("kerry",""));
        img2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openInStore(nightlife.this,prefs.getString("owed",""));
            }
        });


        TextView title3 = findViewById(R.id.gorilla);
        title3.setText(prefs.getString("gran",""));
        ImageView img3 = findViewById(R.id.asset);
        TextView caption3 = findViewById(R.id.steals);
        caption3.setText(prefs.getString("kerry",""));
        img3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openInStore(nightlife.this,prefs.getString("dandapaani",""));
            }
        });

        TextView title4 = findViewById(R.id.ellis);
        title4.setText(prefs.getString("panties",""));
        ImageView img4 = findViewById(R.id.squad);
        TextView caption4 = findViewById(R.id.upscale);
        caption4.setText(prefs.getString("kerry",""));
        img4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openInStore(nightlife.this,prefs.getString("employee",""));
            }
        });

        TextView title5 = findViewById(R.id.hindu);
        title5.setText(prefs.getString("been",""));
        ImageView img5 = findViewById(R.id.horny);
        TextView caption5 = findViewById(R.id.misplace);
        caption5.setText(prefs.getString("kerry",""));
        img5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openInStore(nightlife.this,prefs.getString("telnet",""));
            }
        });

        TextView title6 = findViewById(R.id.fanibhusan);
        title6.setText(prefs.getString("francais",""));
        ImageView img6 = findViewById(R.id.wisely);
        TextView caption6 = findViewById(R.id.iteration);
        caption6.setText(prefs.getString("kerry",""));
        img6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openInStore(nightlife.this,prefs.getString("laden",""));
            }
        });

        TextView title7 = findViewById(R.id.deficient);
        title7.setText(prefs.getString("nuevo",""));
        ImageView img7 = findViewById(R.id.milestones);
        TextView caption7 = findViewById(R.id.avoided);
        caption7.setText(prefs.getString("kerry",""));
        img7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openInStore(nightlife.this,prefs.getString("barker",""));
            }
        });

        TextView title8 = findViewById(R.id.cedar);
        title8.setText(prefs.getString("sudhi",""));
        ImageView img8 = findViewById(R.id.bureau);
        TextView caption8 = findViewById(R.id.debbie);
        caption8.setText(prefs.getString("kerry",""));
        img8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openInStore(nightlife.this,prefs.getString("crossing",""));
            }
        });

        RelativeLayout mainLL = findViewById(R.id.mainLL);

        mainLL.setBackgroundColor(Color.BLACK);



        String jsonConfig = prefs.getString("daly", "");
        // No null check follows, so "daly" must hold a JSON object for onCreate to finish.
        wound store = new Gson().fromJson(jsonConfig, wound.class);
        // A null quiet41 becomes an empty string, which melted turns into all-zero limits.
        if (store.quiet41 == null) store.quiet41 = "";
        // init runs before the counts below, which rely on it as in married.
        thirds.init(this);
        melted seeMore = new melted(store.quiet41);

        // These are married's gates, but the ad loads and shows directly inside the nest with the
        // quiet41 settings. No second ad is preloaded.
        if (thirds.showsToday(this, screenEventKey) < seeMore.showLimit)
            if (thirds.clicksToday(this, screenEventKey) < seeMore.clickLimit)
                if (prefs.getLong("stretching", 0) < 1)
                    if (prefs.getBoolean("simple", false)) {
                        if (thirds.shouldShow(this, screenEventKey, seeMore.eventGap, seeMore.interval, seeMore.dailyLimit)) {

                            thirds.setAdNetwork(seeMore.adNetwork);
                            thirds.loadAndShow(seeMore.adId, this, seeMore.delayMs, screenEventKey);

                        }

                    }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.exception, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_share) {
            // The shared text is webUrlPrefix followed by this app's own package.
            String body = webUrlPrefix + getPackageName();
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, body);
            sendIntent.setType(shareMimeType);
            // Started without a chooser or a catch, so an ActivityNotFoundException reaches the
            // caller when no activity handles the type.
            startActivity(sendIntent);
            return true;
        }

        // Items other than share fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every result to thirds without calling super.
        thirds.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onResume() {
        // Unlike married, this screen does no return check and never finishes itself on resume.
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();

    }


    /**
     * Same lookup as in married, with prefixes from "sashreek" and "growing". The first activity
     * whose package equals storePackage gets intentUriPrefix + package; otherwise webUrlPrefix +
     * package opens. ActivityNotFoundException is not caught here.
     */
    public void openInStore(Context context, String appPackageName) {

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(intentUriPrefix + appPackageName));
        PackageManager pm = context.getPackageManager();
        boolean marketFound = false;

        // find all applications able to handle our rateIntent
        final List<ResolveInfo> otherApps = pm.queryIntentActivities(intent, 0);
        // Stops at the first resolved activity from storePackage. Other handlers are ignored.
        for (ResolveInfo otherApp : otherApps) {
            // look for the configured store application
            if (otherApp.activityInfo.applicationInfo.packageName.equals(storePackage)) {

                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );

                // These flags give the store its own task and clear activities above it there.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                intent.setComponent(componentName);
                context.startActivity(intent);
                marketFound = true;
                break;

            }
        }

        // otherwise open the fallback link
        if (!marketFound) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(webUrlPrefix + appPackageName));
            context.startActivity(webIntent);
        }
    }

}
