/*
 * Screen listing checklist origins in a ListView, with a text box that filters the list as the
 * user types. Picking a row loads that origin and its check-in/out location from the database,
 * stores both in the activity's repository and opens the checklist model selection with the whole
 * repository. initEvents and initOthersProperties use the ListView that initViews looks up, so
 * they depend on it having run first.
 */
package com.fenrevio.mobile.activities.checklist;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.checklist.modelochecklist.ActivitySelecionaModeloCheckList;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseFormActivity;
import com.fenrevio.mobile.activities.listadapters.OrigemCheckListAdapter;
import com.fenrevio.mobile.components.TouchEditText;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.model.LocalCheckinout;
import com.fenrevio.mobile.model.OrigemCheckList;

import java.io.Serializable;
import java.sql.SQLException;

public class ActivitySelecionaOrigCheckList extends BaseFormActivity implements OrigemCheckListAdapter.OrigemCheckListChanged {

    private ListView listContratos;
    private TouchEditText txtDescricaoContrato;
    private OrigemCheckListAdapter adapter;

    public ActivitySelecionaOrigCheckList() {
        super(R.layout.activity_origchecklist, R.menu.menu_base_menu);
    }

    @Override
    public Serializable screenToCurrentObject() {
        return null;
    }

    @Override
    public boolean isValidBefore() throws Exception {
        return false;
    }

    @Override
    public TouchBaseDAO getDao() {
        return null;
    }

    @Override
    public Class getCurrentObjectClass() {
        return OrigemCheckList.class;
    }

    @Override
    public void currentObjectToScreen() throws SQLException, Exception { }

    @Override
    public void initViews() throws SQLException {
        this.listContratos = (ListView) findViewById(R.id.listViewContratos);
        this.txtDescricaoContrato = (TouchEditText) findViewById(R.id.txtDescricaoContrato);
        this.listContratos.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id given by the adapter is used as the OrigemCheckList primary key, narrowed to
        // int. A row whose origin is not found is ignored, and a database failure is logged and
        // shown as the generic connection error.
        try {
            OrigemCheckList orig = getDaoFactory().getOrigemCheckListDAO().queryForId((int)id);
            if (orig != null) {
                LocalCheckinout localCheckinout = getDaoFactory().getLocalCheckinoutDAO().queryForId(orig.getIdLocalCheckinout().intValue());
                // The location comes from the origin's own location id. Both objects travel in the
                // repository that is passed on in full below.
                getRepoObjects().put("aux.object", localCheckinout);
                getRepoObjects().put("origem.check.list", orig);
                startActivityForResultPassData(ActivitySelecionaModeloCheckList.class, getRepoObjects());                
            }
        } catch (SQLException ex) {
            logError(ex);
            showMsgDialog(R.string.erro_conexao_banco_generic_0007);
        }
    }

    @Override
    public void initMenu() { }

    @Override
    public void initEvents() {
        this.listContratos.setOnItemSelectedListener(this);
        this.setWatcherNome();
    }

    @Override
    public void initOthersProperties() {
        // The adapter takes this activity both as its context and as its OrigemCheckListChanged
        // listener, whose callback here does nothing.
        this.adapter = new OrigemCheckListAdapter(this, this);        
        this.listContratos.setAdapter(adapter);        
    }

    @Override
    public void origemCheckListChanged(Long idOrigemCheckList) { }
        
    private void setWatcherNome() {
        this.txtDescricaoContrato.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // On each text change the adapter's filter runs with the current text. The null
                // check covers changes that arrive before initOthersProperties has created the
                // adapter, and an SQLException is only printed, so filtering still happens.
                try {
                    getDaoFactory().getOrigemCheckListDAO().queryForAll();
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
                if(adapter != null) {
                    adapter.getFilter().filter(s);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
    }
}
