package com.fenrevio.mobile.activities.framework.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.main.model.NodoMenuItem;
import com.fenrevio.mobile.model.NodoGrupoMobile;

import java.util.ArrayList;
import java.util.List;

/**
 * The main menu: the nodes released to the logged user's group. A node's path names the screen
 * it opens, as the manifest writes it (fully qualified, or starting with a dot for the package).
 */
public class MainActivity extends BaseActivity {

    private ListView listMenu;

    public MainActivity() {
        super(R.layout.activity_main, R.menu.menu_activity_main);
    }

    public static void goToActivity(Context ctx) {
        Intent i = new Intent(ctx, MainActivity.class);
        if (!(ctx instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(i);
    }

    @Override
    public void initViews() {
        listMenu = (ListView) findViewById(R.id.listMenu);
    }

    @Override
    public void initEvents() {
        listMenu.setOnItemClickListener(this);
    }

    @Override
    public void initOthersProperties() {
    }

    @Override
    public void initMenu() {
    }

    @Override
    public void afterShow() {
        List<NodoMenuItem> itens = new ArrayList<NodoMenuItem>();
        try {
            for (NodoGrupoMobile nodo : getDaoFactory().getNodoGrupoMobileDAO().getNodosAcesso(getLoggedUsuario())) {
                itens.add(new NodoMenuItem(nodo, nodo.getDescricao()));
            }
        } catch (Exception e) {
            logError(e);
            showMsgDialog(R.string.erro_conexao_banco_generic_0007);
        }
        listMenu.setAdapter(new ArrayAdapter<NodoMenuItem>(this, android.R.layout.simple_list_item_1, itens));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = ((NodoMenuItem) parent.getItemAtPosition(position)).getNodoGrupoMobile().getPath();
        try {
            startActivity(Class.forName(path.startsWith(".") ? getPackageName() + path : path));
        } catch (Exception e) {
            logError(e);
            showMsgDialog(R.string.msg_menu_indisponivel);
        }
    }
}
