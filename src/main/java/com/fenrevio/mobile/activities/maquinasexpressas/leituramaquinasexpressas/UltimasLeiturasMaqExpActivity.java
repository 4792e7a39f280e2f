/*
 * Screen that shows a fixed layout and an options menu whose settings, sync and exit items open
 * configuration, start a sync or leave the app.
 */
package com.fenrevio.mobile.activities.maquinasexpressas.leituramaquinasexpressas;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.config.ConfigActivity;
import com.fenrevio.mobile.activities.framework.sincroniza.ActivitySincroniza;
import com.fenrevio.mobile.guiutil.HelperExitApp;

public class UltimasLeiturasMaqExpActivity extends Activity{
    
    /**
     * Public constant key for other classes to use; this class does not read it.
     */
    public static final String CONTRATO_LOCACAO_BEM = "contrato.loc.bem";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ultimas_leituras_maq_exp);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu comes from the menu_activity_error resource, but selections are handled by the
        // same settings, sync and exit branches as the other screens.
        getMenuInflater().inflate(R.menu.menu_activity_error, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        
        boolean result = true;
        int id = item.getItemId();
        
        if (id == R.id.action_settings) {
            ConfigActivity.goToConfigActivity(this);
        } else if(id == R.id.action_syncronize){
            ActivitySincroniza.goToActivity(this,true);
        } else if(id == R.id.action_exit){
            new HelperExitApp(this).exitApp(false);
        } else{
            result = super.onOptionsItemSelected(item);
        }
        
        return result;
    }
    
}
