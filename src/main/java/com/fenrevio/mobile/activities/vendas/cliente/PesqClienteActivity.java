/*
 * Shows the activity_pesq_cliente layout and enables the action bar's Up button, calling
 * getActionBar after setContentView so the window and its action bar exist.
 */
package com.fenrevio.mobile.activities.vendas.cliente;

import android.app.Activity;
import android.os.Bundle;

import com.fenrevio.mobile.R;

public class PesqClienteActivity
        extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pesq_cliente);
        // Show the Up button in the action bar.
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

}
