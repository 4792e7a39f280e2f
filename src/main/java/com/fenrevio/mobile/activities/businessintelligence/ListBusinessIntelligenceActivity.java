/*
 * Hosts the business intelligence list layout in an activity and supplies the default options
 * menu. The handler covers three items: settings, synchronization and exit. Any other item goes to
 * the superclass, which decides the return value.
 */
package com.fenrevio.mobile.activities.businessintelligence;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.config.ConfigActivity;
import com.fenrevio.mobile.activities.framework.sincroniza.ActivitySincroniza;
import com.fenrevio.mobile.guiutil.HelperExitApp;

public class ListBusinessIntelligenceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_business_intelligence);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_default, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // ret is true for each of the three handled items and takes the superclass result for any
        // other item.
        boolean ret;
        if (id == R.id.action_settings) {
            ConfigActivity.goToConfigActivity(this);
            ret = true;
        } else if (id == R.id.action_syncronize) {
            ActivitySincroniza.goToActivity(this, true);
            ret = true;
        } else if (id == R.id.action_exit) {
            new HelperExitApp(this).exitApp(false);
            ret = true;
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }
}
