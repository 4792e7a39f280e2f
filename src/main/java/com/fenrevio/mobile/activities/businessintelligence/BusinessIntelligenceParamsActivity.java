/*
 * Hosts the parameter screen layout with a default options menu. Settings and synchronize open
 * other screens, and exit goes through HelperExitApp.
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

public class BusinessIntelligenceParamsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_intelligence_params);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_default, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The three handled menu ids return true; any other id goes to the superclass so its
        // default handling still applies.
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            ConfigActivity.goToConfigActivity(this);
        } else if (id == R.id.action_syncronize) {
            ActivitySincroniza.goToActivity(this, true);
        } else if (id == R.id.action_exit) {

            new HelperExitApp(this).exitApp(false);

        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
