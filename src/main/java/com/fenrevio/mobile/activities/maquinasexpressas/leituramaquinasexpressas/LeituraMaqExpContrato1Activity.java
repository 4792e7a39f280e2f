/*
 * Screen that inflates its layout and an options menu, and handles the settings, sync and exit
 * items, passing any other item to the default Activity handling.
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

public class LeituraMaqExpContrato1Activity extends Activity{
    
    private FragmentLeituraMaqExpCont1 fragmentLeituraMaqExpContAtivo;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leitura_maq_expressas);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_leit_maq_exp_contrato, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        
        // Matched items return true; any other id returns the result of the default handling.
        boolean result = true;
        int id = item.getItemId();
        
        if (id == R.id.action_settings) {
            ConfigActivity.goToConfigActivity(this);
        } else if(id == R.id.action_syncronize){
            ActivitySincroniza.goToActivity(this,true);
        } else if(id == R.id.action_exit){
            new HelperExitApp(this).exitApp(false);
        } else{
            // Items not matched above, such as the home button, get the standard Activity
            // behaviour.
            result = super.onOptionsItemSelected(item);
        }
        
        return result;
    }
}
