package com.fenrevio.mobile.activities.framework.erro;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;

import java.sql.SQLException;

public class ErrorActivity extends BaseActivity {

    private Button btnLinkServidor;

    public ErrorActivity() {
        super(R.layout.activity_error, R.menu.menu_activity_error);
    }

    private String getCaminhoServidor() throws SQLException {
        return "http://" + StaticObjects.getInstance(this).getEnderecoServidor();
    }

    @Override
    public void initViews() {
        this.btnLinkServidor = (Button) findViewById(R.id.btnTestarConexao);
    }

    @Override
    public void initEvents() {
        this.btnLinkServidor.setOnClickListener(this);
    }

    @Override
    public void initMenu() {
    }

    @Override
    public void initOthersProperties() {

    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT means repeated calls for the same context reuse one
     * PendingIntent instead of creating new ones.
     */
    public static PendingIntent getIntentToActivity(Context ctx){
        Intent resultIntent = new Intent(ctx, ErrorActivity.class);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                ctx,
                0,
                resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
        return resultPendingIntent;
    }

    @Override
    public void onClick(View v) {
        // SQLException is caught first so a failed address lookup gets the database message;
        // anything else, such as no app able to handle ACTION_VIEW, gets the webservice message.
        try {
            String url = getCaminhoServidor();
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        } catch (SQLException e) {
            logError(e);
            showMsgDialog(R.string.erro_conectar_banco_generico_0031);
        } catch (Exception e) {
            logError(e);
            showMsgDialog(R.string.erro_conexao_webservice_0021);
        }
    }
}
