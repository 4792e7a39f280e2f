/*
 * Screen for a rental contract chosen in an embedded fragment, with an options menu that opens
 * settings, sync, exit, client details or a map of the client's address. The details and map
 * actions both read the fragment's current contract and show a prompt dialog when none is chosen.
 * The client is loaded from the local database by that contract's client id on every getCliente
 * call. The map path also loads the client's city and then the city's federative unit to build a
 * geo URI for an external map app.
 */
package com.fenrevio.mobile.activities.maquinasexpressas.leituramaquinasexpressas;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.config.ConfigActivity;
import com.fenrevio.mobile.activities.framework.sincroniza.ActivitySincroniza;
import com.fenrevio.mobile.activities.vendas.cliente.infofinanceira.InfoClienteActivity;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.guiutil.HelperExitApp;
import com.fenrevio.mobile.model.Cidade;
import com.fenrevio.mobile.model.Cliente;
import com.fenrevio.mobile.model.UnidadeFederativa;
import com.fenrevio.mobile.util.LoggerUtil;
import com.fenrevio.mobile.activities.vendas.cliente.cadastroedicao.actions.BaseMenuDetalharMapa;

import java.sql.SQLException;

public class LeituraMaqExpAtivosContrato2Activity extends Activity {
    
    private FragmentLeituraMaqExpContAtivo2 fragmentLeituraMaqExpContAtivo;    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leitura_maq_exp_ativos_contrato);
        // The fragment is looked up in the layout set just above, so this must follow
        // setContentView. Every menu action and getCliente use this field, so they depend on
        // onCreate having run.
        fragmentLeituraMaqExpContAtivo = (FragmentLeituraMaqExpContAtivo2) getFragmentManager().findFragmentById(R.id.fragmentContratoLocacao);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_leit_maq_exp_contrato_ativo, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        
        // Items matched below count as handled and return true; any other id returns whatever the
        // default Activity handling returns.
        boolean result = true;
        int id = item.getItemId();
        
        if (id == R.id.action_settings) {
            ConfigActivity.goToConfigActivity(this);
        } else if(id == R.id.action_syncronize){
            ActivitySincroniza.goToActivity(this,true);
        } else if(id == R.id.action_exit){
            new HelperExitApp(this).exitApp(false);
        } else if(id == R.id.action_detalhar){
            detalharCliente();
        } else if(id == R.id.action_mostrar_mapa){
            detalharMapa();
        } else{
            result = super.onOptionsItemSelected(item);
        }
        
        return result;
    }
    
    private void detalharCliente() {
        // Any exception here, including a SQLException from getCliente, is logged and shown as the
        // generic database error dialog.
        try {
            if (fragmentLeituraMaqExpContAtivo.getCurrentContratoLocacao() == null) {
                DialogsHelper.showDialog(this, R.string.mensagem_informa_cliente);
            } else {
                Intent i = new Intent(this, InfoClienteActivity.class);
                // The client is passed as an intent extra under this key, so Cliente must fit one
                // of the putExtra overloads, such as Serializable or Parcelable.
                i.putExtra("menu_activity_cliente", getCliente());
                startActivityForResult(i, 0);
            }
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getSimpleName(), getResources().getString(R.string.erro_conexao_banco_generic_0007), e);
            DialogsHelper.showDialog(this, R.string.erro_conexao_banco_generic_0007);
        }
    }
    
    private void detalharMapa() {
        if (fragmentLeituraMaqExpContAtivo.getCurrentContratoLocacao() == null) {
            DialogsHelper.showDialog(this, R.string.mensagem_informa_cliente);
        } else {
            
            try {
                
                // Each getCliente() call runs its own database query, including the three calls
                // that build the query text below. If a lookup gives null, the next dereference
                // throws and the catch shows the map error dialog.
                Cidade cid = getCidade(getCliente().getIdCidade());
                UnidadeFederativa uf = getUF(cid.getIdUF());
                
                // Coordinates 0,0 with a q parameter make the map app search by text. Parts are
                // encoded and joined with "+", read as spaces, e.g. geo:0,0?q=Street+12+District+City+UF.
                String s = "geo:0,0?q=" + BaseMenuDetalharMapa.montarQuery(getCliente().getEndereco(), getCliente().getNumero(), getCliente().getBairro(), cid.getDescricao(), uf.getSigla());
                
                
                // ACTION_VIEW with a geo URI is resolved to an installed map app. If none can
                // handle it, startActivity throws ActivityNotFoundException, which the catch below
                // turns into the map error dialog.
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(s.trim()));
                startActivity(intent);
            } catch (Exception e) {
                LoggerUtil.logError(getClass().getSimpleName(), getResources().getString(R.string.erro_conectar_exibir_mapa_dados_0029), e);
                DialogsHelper.showDialog(this, R.string.erro_conectar_exibir_mapa_dados_0029);
            }
            
        }
        
    }
    
    /**
     * The DAO is called with an int, so the Long id is narrowed and must fit in an int. A null id
     * throws a NullPointerException on unboxing.
     */
    private Cidade getCidade(Long idCidade) throws SQLException {
        return DBHelper.getHelper(this).getDaoFactory().getCidadeDAO().queryForId(idCidade.intValue());
    }
    
    private UnidadeFederativa getUF(Long idUF) throws SQLException {
        return DBHelper.getHelper(this).getDaoFactory().getUnidadeFederativaDAO().queryForId(idUF.intValue());
        
    }
    
    /**
     * The fragment must hold a current contract, or this throws a NullPointerException. Both
     * callers check for that before calling.
     */
    public Cliente getCliente() throws SQLException {
        return DBHelper.getHelper(this).getDaoFactory().getClienteDAO().queryForIdCliente(fragmentLeituraMaqExpContAtivo.getCurrentContratoLocacao().getIdCliente());
    }
}
