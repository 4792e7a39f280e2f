/*
 * Collects the order search filters (a customer picked by name or by trade name, a date range, an
 * order identifier, the customer's order number and a billing unit) and hands them to
 * IndividualPesqPedidoActivity. Choosing a customer in either autocomplete field reaches
 * itemSelected, which stores the customer in the repository under "cliente", fills both name
 * fields and loads that customer's billing units into the spinner. Clicking the search button
 * packs the current filter values into a map stored under "data.map" and starts the results
 * screen, which reads the map back by the public keys declared here.
 */
package com.fenrevio.mobile.activities.vendas.pesquisapedido;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.vendas.cliente.pesqcliente.adapter.PesqClienteFantasiaListAdp;
import com.fenrevio.mobile.activities.vendas.cliente.pesqcliente.adapter.PesqClienteListAdp;
import com.fenrevio.mobile.activities.vendas.pesquisapedido.individualpedidos.IndividualPesqPedidoActivity;
import com.fenrevio.mobile.components.TouchAutoCompleteText;
import com.fenrevio.mobile.components.TouchEditDate;
import com.fenrevio.mobile.components.TouchEditLong;
import com.fenrevio.mobile.components.TouchEditText;
import com.fenrevio.mobile.components.TouchSpinner;
import com.fenrevio.mobile.components.auxiliar.ListAutoCompleteTextAdapter;
import com.fenrevio.mobile.model.Cliente;
import com.fenrevio.mobile.model.UnidadeFatCliente;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class PesquisaPedidoActivity extends BaseActivity implements ListAutoCompleteTextAdapter.ItemSelectListener {

    /**
     * Public keys of the filter map, read by IndividualPesqPedidoActivity.doPesq. Renaming one on
     * only one side makes the lookup there return null for that filter.
     */
    public static final String NR_PEDIDO_CLIENTE      = "nrPedidoCliente";
    public static final String DATA_INICIAL           = "dataInicial";
    public static final String DATA_FINAL             = "dataFinal";
    public static final String ID_PED_MENTOR          = "idPedMentor";
    public static final String UNIDADE_FAT_CLIENTE    = "unidade.fat.cliente";

    private Button btnPesquisarPedidos;

    private TouchAutoCompleteText spPesqCliente;
    private TouchAutoCompleteText txtNomeCliente;
    private TouchEditDate txtDataInicial;
    private TouchEditDate txtDataFinal;
    private TouchEditLong txtPesqIdentificadorPedido;
    private TouchEditText txtNrPedidoCliente;
    private TouchSpinner cmbUnidadeFaturamento;

    public PesquisaPedidoActivity() {
        super(R.layout.activity_pesquisa_pedido, R.menu.menu_activity_pesquisa_pedido);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity
     * #initViews()
     */
    @Override
    public void initViews() {
        this.spPesqCliente 		     	 = (TouchAutoCompleteText) findViewById(R.id.txtPesqCliente);
        this.txtNomeCliente              = (TouchAutoCompleteText) findViewById(R.id.txtPesqClienteFantasia);
        this.txtDataInicial              = (TouchEditDate) findViewById(R.id.txtDataInicial);
        this.txtDataFinal                = (TouchEditDate) findViewById(R.id.txtDataFinal);
        this.txtPesqIdentificadorPedido  = (TouchEditLong) findViewById(R.id.txtPesqIdentificadorPedido);
        this.txtNrPedidoCliente          = (TouchEditText) findViewById(R.id.txtPesqNrPedidoCliente);
        this.btnPesquisarPedidos 		 = (Button) findViewById(R.id.btnPesquisarPedidos);
        this.cmbUnidadeFaturamento 	     = (TouchSpinner) findViewById(R.id.cmbUnidadeFaturamento);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity
     * #initEvents()
     */
    @Override
    public void initEvents() {
        // The search button is the only view this class registers for clicks, so onClick below
        // needs no check of which view was clicked.
        this.btnPesquisarPedidos.setOnClickListener(this);
        // Both adapters get the same customer DAO, the same setting for whether only the
        // representative's own customers may be listed, and the logged user. The activity, which
        // implements ItemSelectListener, is handed to each, so a pick from either field ends in
        // itemSelected.
        PesqClienteListAdp listAdp = new PesqClienteListAdp(this, this.getDaoFactory().getClienteDAO(), this, spPesqCliente, this.getOpcoesMobile().getPermitirApenasClientesRep(), this.getLoggedUsuario());
        spPesqCliente.setAdapter(listAdp);
        PesqClienteFantasiaListAdp listAdpNomeFantasia = new PesqClienteFantasiaListAdp(this, this.getDaoFactory().getClienteDAO(), this, txtNomeCliente, this.getOpcoesMobile().getPermitirApenasClientesRep(), this.getLoggedUsuario());
        txtNomeCliente.setAdapter(listAdpNomeFantasia);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity
     * #initMenu()
     */
    @Override
    public void initMenu() {
    }

    /*
     * (non-Javadoc)
     * @see
     * com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity
     * #initOthersProperties()
     */
    @Override
    public void initOthersProperties() {
        this.cmbUnidadeFaturamento.setFirstPosString(false);
    }
    
    /*
     * (non-Javadoc)
     * @see
     * com.fenrevio.mobile.components.auxiliar.ListAutoCompleteTextAdapter.
     * ItemSelectListener
     * #itemSelected(java.lang.Object, android.widget.AdapterView,
     * android.view.View, int, long)
     */
    @Override
    public void itemSelected(Object item, AdapterView<?> parent, View view, int position, long id) {
    	
        // The customer is kept in the repository instead of a field and read back through
        // getCliente. A null item is cast without error and takes the else branch, which empties
        // both name fields.
        this.setCliente((Cliente) item);
        if (this.getCliente() != null) {
            try {
            	this.spPesqCliente.setText(this.getCliente().getNome());
            	this.txtNomeCliente.setText(this.getCliente().getNomeFantasia());
                // The name fields are already filled when the billing units are queried. A
                // SQLException here is logged and shown as the generic database error dialog,
                // leaving the spinner as it was.
                this.cmbUnidadeFaturamento.loadData(this.getDaoFactory().getUnidadeFatClienteDAO().getUnidadesCliente(this.getCliente()));
            } catch (SQLException e) {
                this.logError(e);
                this.showMsgDialog(R.string.erro_conectar_banco_generico_0031);
            }
        } else {
        	this.spPesqCliente.clear();
        	this.txtNomeCliente.clear();
        }
    }

    /*
     * (non-Javadoc)
     * @see
     * android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {

        // A date left empty stays null here and is stored in the map as null. The identifier and
        // order number are taken as the fields return them.
        UnidadeFatCliente unidade = (UnidadeFatCliente) this.cmbUnidadeFaturamento.getSelectedItem();
        Long dtInicial = null;
        Long dtFinal = null;
        Long idPedMentor = this.txtPesqIdentificadorPedido.getLong();
        String nrPedCliente= txtNrPedidoCliente.getString();

        if (this.txtDataInicial.getDate() != null) {
            dtInicial = this.txtDataInicial.getDateLong();
        }

        if (this.txtDataFinal.getDate() != null) {
            dtFinal = this.txtDataFinal.getDateLong();
        }

        // HashMap accepts null values, so all five keys are always present, even when a filter is
        // blank.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put(DATA_INICIAL, dtInicial);
        map.put(DATA_FINAL, dtFinal);
        map.put(ID_PED_MENTOR, idPedMentor);
        map.put(NR_PEDIDO_CLIENTE, nrPedCliente);
        map.put(UNIDADE_FAT_CLIENTE, unidade);
        // The map must stay in the repository after this screen is left: the results screen
        // re-reads it on every query, including page changes and onResume.
        this.addObjectToRepo("data.map", map);

        this.startActivityPassData(IndividualPesqPedidoActivity.class);

    }

    /**
     * Returns null until a customer has been selected.
     */
    private Cliente getCliente() {
        return (Cliente) this.getObjectFromRepo("cliente");
    }

    private void setCliente(Cliente cliente) {
        this.addObjectToRepo("cliente", cliente);
    }

}
