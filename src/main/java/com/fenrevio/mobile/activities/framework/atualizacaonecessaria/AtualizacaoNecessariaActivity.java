/*
 * Offers a single action: its button starts an update through UtilDoUpdate.openFile. The static
 * getIntentToActivity lets other code build a PendingIntent that opens this screen.
 */
package com.fenrevio.mobile.activities.framework.atualizacaonecessaria;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.components.TouchButton;
import com.fenrevio.mobile.service.receive.sincdata.auxiliar.UtilDoUpdate;

public class AtualizacaoNecessariaActivity extends BaseActivity {

    private TouchButton btnAtualizar;

    public AtualizacaoNecessariaActivity() {
        super(R.layout.activity_atualizacao_necessaria);
    }

    @Override
    public void initViews() {
        btnAtualizar = (TouchButton) findViewById(R.id.btnAtualizar);
    }

    @Override
    public void initEvents() {
        btnAtualizar.setOnClickListener(this);
    }

    @Override
    public void initMenu() {

    }

    @Override
    public void initOthersProperties() {

    }

    @Override
    public void onClick(View v) {
        doUpdate();
    }

    private void doUpdate(){
        new UtilDoUpdate(this, null).openFile();
    }

    public static PendingIntent getIntentToActivity(Context ctx) {
        Intent resultIntent = new Intent(ctx, AtualizacaoNecessariaActivity.class);
        // Request code 0 combined with FLAG_UPDATE_CURRENT makes repeated calls reuse one
        // PendingIntent for this activity, replacing its extras instead of creating a new one.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(ctx, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        return resultPendingIntent;
    }
}
