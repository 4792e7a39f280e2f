/*
 * Runs an Android form for creating and editing a Cliente. The form fills its fields from the
 * current object, reads them back, validates them and saves the client together with one
 * billing-unit record. Lookups drive what the form shows. Picking a name in either autocomplete
 * field loads that client. Leaving the CNPJ field searches by CNPJ, and leaving an eight-character
 * CEP field fetches an address in the background and offers to copy it in. Selecting a UF reloads
 * the city spinner for that UF and reselects the current client's city. Both confirming and
 * pressing back call setCurrentRepoObjectsToResAct before the activity closes.
 */
package com.fenrevio.mobile.activities.vendas.cliente.cadastroedicao;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseFormActivity;
import com.fenrevio.mobile.activities.framework.login.FragmentLogin;
import com.fenrevio.mobile.activities.vendas.cliente.cadastroedicao.actions.BaseMenuDetalharCliente;
import com.fenrevio.mobile.activities.vendas.cliente.cadastroedicao.actions.BaseMenuDetalharMapa;
import com.fenrevio.mobile.activities.vendas.cliente.cadastroedicao.actions.BaseMenuProdutosNuncaComprados;
import com.fenrevio.mobile.activities.vendas.cliente.cadastroedicao.actions.BaseMenuProdutosSemGiro;
import com.fenrevio.mobile.activities.vendas.cliente.pesqcliente.adapter.PesqClienteFantasiaListAdp;
import com.fenrevio.mobile.activities.vendas.cliente.pesqcliente.adapter.PesqClienteListAdp;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.components.TouchAutoCompleteText;
import com.fenrevio.mobile.components.TouchEditLong;
import com.fenrevio.mobile.components.TouchEditText;
import com.fenrevio.mobile.components.TouchSpinner;
import com.fenrevio.mobile.components.auxiliar.ListAutoCompleteTextAdapter;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.model.Cidade;
import com.fenrevio.mobile.model.Cliente;
import com.fenrevio.mobile.model.CondicoesPagamento;
import com.fenrevio.mobile.model.TipoFrete;
import com.fenrevio.mobile.model.UnidadeFatCliente;
import com.fenrevio.mobile.model.UnidadeFederativa;
import com.fenrevio.mobile.service.receive.loaderendereco.LoaderDataEnderecoService;
import com.fenrevio.mobile.util.StringUtil;
import com.fenrevio.mobile.util.ValidateUtil;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;

import org.brazilutils.br.cpfcnpj.CpfCnpj;

public class ClienteActivity extends BaseFormActivity implements ListAutoCompleteTextAdapter.ItemSelectListener{

		public static final int DETALHAR_CLIENTE = 0;
	    
		
	    private TouchEditText txtCnpj;
	    private TouchEditText txtEmail;
	    private TouchEditText txtCelular;
	    private TouchEditText txtFone;
	    private TouchEditText txtInscEst;
	    private TouchEditText txtObservacao;
	    private TouchEditText txtObservacaoPedido;
	    private TouchEditText txtEndereco;
	    private TouchEditText txtNumero;
	    private TouchEditText txtComplemento;
	    private TouchEditText txtBairro;
	    private TouchEditText txtCep;
	    private TouchAutoCompleteText txtNome;
	    private TouchEditLong txtIdClienteMentor;
	    private TouchAutoCompleteText txtNomeFantasia;
	
	    private TouchSpinner cmbCondicoesPagamento;
	    private TouchSpinner cmbTipoFrete;
	    private TouchSpinner cmbCidade;
	    private TouchSpinner cmbUF;
	    
	    
	    /**
	     * Hands the layout and the options menu resource to the base form, which builds the screen
	     * from them.
	     */
	    public ClienteActivity() {
	        super(R.layout.activity_cliente,R.menu.menu_activity_cliente);
	    }
	    
		@Override
		public void initViews() {
			this.txtBairro = (TouchEditText)this.findViewById(R.id.txtBairro);
	        this.txtCep = (TouchEditText)this.findViewById(R.id.txtCEP);
	        this.txtIdClienteMentor = (TouchEditLong)this.findViewById(R.id.txtIdClienteMentor);
	        // The id field is read-only, so its value only comes from newAction or from a loaded
	        // client. screenToCurrentObject then reads it back unchanged.
	        this.txtIdClienteMentor.setEnabled(false);
	        this.cmbCidade = (TouchSpinner)this.findViewById(R.id.cmbCidade);
	        this.cmbTipoFrete = (TouchSpinner)this.findViewById(R.id.cmbTipoFrete);
	        this.cmbCondicoesPagamento = (TouchSpinner)this.findViewById(R.id.cmbCondicoesPagamento);
	        this.txtCnpj = (TouchEditText)this.findViewById(R.id.txtCNPJ);
	        this.txtComplemento = (TouchEditText)this.findViewById(R.id.txtComplemento);
	        this.txtEmail = (TouchEditText)this.findViewById(R.id.txtEmail);
	        this.txtEndereco = (TouchEditText)this.findViewById(R.id.txtEndereco);
	        this.txtInscEst = (TouchEditText)this.findViewById(R.id.txtInscEst);
	        this.txtNome = (TouchAutoCompleteText)this.findViewById(R.id.txtNome);
	        this.txtFone = (TouchEditText)this.findViewById(R.id.txtFone);
	        this.txtCelular = (TouchEditText)this.findViewById(R.id.txtCelular);
	        this.txtNomeFantasia = (TouchAutoCompleteText)this.findViewById(R.id.txtNomeFantasia);
	        this.txtNumero = (TouchEditText)this.findViewById(R.id.txtNumero);
	        this.txtObservacao = (TouchEditText)this.findViewById(R.id.txtObservacao);
	        this.txtObservacaoPedido = (TouchEditText)this.findViewById(R.id.txtObservacaoPedido);
	        this.cmbUF = (TouchSpinner)this.findViewById(R.id.cmbUF);
	        
	        // Only these three contact fields get a long-press menu. onContextItemSelected later
	        // matches the chosen item's id against these same field ids.
	        registerForContextMenu(this.txtCelular);
	        registerForContextMenu(this.txtFone);
	        registerForContextMenu(this.txtEmail);
		}
		
		@Override
		public void onCreateContextMenu(ContextMenu menu, View v,
					ContextMenu.ContextMenuInfo menuInfo) {
			super.onCreateContextMenu(menu, v, menuInfo);
			// Phone and mobile get a call action and email gets a send action. Any other view gets
			// no extra item.
			if (v.getId() == R.id.txtFone) {
				this.createItemContextualMenu(menu, v.getId(), R.string.menu_ligar, R.string.menu_acoes);
			}else if (v.getId() == R.id.txtCelular) {
				this.createItemContextualMenu(menu, v.getId(), R.string.menu_ligar, R.string.menu_acoes);
			}else if (v.getId() == R.id.txtEmail) {
				this.createItemContextualMenu(menu, v.getId(), R.string.menu_enviar_email, R.string.menu_acoes);
			}
		}
		
		@Override
		public boolean onContextItemSelected(MenuItem item) {
			if (item.getItemId() == this.txtFone.getId()) {
				this.callPhone(this.txtFone.getString());
			}else if (item.getItemId() == this.txtCelular.getId()) {
				this.callPhone(this.txtCelular.getString());
			}else if (item.getItemId() == this.txtEmail.getId()) {
				this.enviarEmail(this.txtEmail.getString());
			}
			// Returns true for every item, even one that matches none of the three fields, so the
			// selection is always reported as handled.
			return true;
		}

		@Override
		public void initEvents() {
	        // Lookups run on focus changes of the CNPJ and CEP fields, in onFocusChange. A UF
	        // selection reaches onItemSelected, which reloads the cities.
	        this.txtCnpj.addOnFocusListener(this);
	        this.txtCep.addOnFocusListener(this);
			this.cmbUF.setOnItemSelectedListener(this);
		}

		@Override
		public void initMenu() {
			addMenuAction(R.id.action_mostrar_mapa, new BaseMenuDetalharMapa());
			addMenuAction(R.id.action_detalhar, new BaseMenuDetalharCliente());
			addMenuAction(R.id.action_produtos_sem_giro, new BaseMenuProdutosSemGiro());
			addMenuAction(R.id.action_produtos_nunca_comprados, new BaseMenuProdutosNuncaComprados());
		}

		private Cliente getCurrentCliente(){
			return (Cliente) this.getCurrentObject();
		}

		@Override
		public void initOthersProperties() {
			// Both adapters query the client DAO and call back into this activity through
			// itemSelected. They also receive the setting that limits results to the
			// representative's own clients, plus the logged user. Each adapter also acts as its
			// field's click listener.
			PesqClienteListAdp adapterCliente = new PesqClienteListAdp(this, this.getDaoFactory().getClienteDAO(), this, this.txtNome, this.getOpcoesMobile().getPermitirApenasClientesRep(), this.getLoggedUsuario());
	        this.txtNome.setAdapter(adapterCliente);
	        this.txtNome.setOnItemClickListener(adapterCliente);
			PesqClienteFantasiaListAdp adapterClienteFant = new PesqClienteFantasiaListAdp(this, this.getDaoFactory().getClienteDAO(), this, this.txtNomeFantasia, this.getOpcoesMobile().getPermitirApenasClientesRep(), this.getLoggedUsuario());
	        this.txtNomeFantasia.setAdapter(adapterClienteFant);
	        this.txtNomeFantasia.setOnItemClickListener(adapterClienteFant);
		}

		@Override
		public void newAction() {
		   // Starts a blank Cliente with a freshly generated id and status 1, owned by the logged
		   // user's person. confirmAction keeps status 1 and rewrites any other status to 2.
		   super.newAction();
		   this.setCurrentObject(new Cliente());
		   this.getCurrentCliente().setIdClienteMentor(this.getNewId());
		   this.getCurrentCliente().setStatusCliente((short) 1);
		   this.getCurrentCliente().setIdPessoaRepresentante(this.getLoggedUsuario().getIdPessoa());		   
		}
		
		@Override
		public Class getCurrentObjectClass() {
			return Cliente.class;
		}
		
		@Override
		public void afterShow() {
			try {
				// The spinners load in sequence inside one try. If any load throws, the loads
				// after it are skipped; for example, a UF failure leaves payment terms, freight
				// and cities empty. Only active payment conditions are offered.
				this.cmbUF.loadData(this.getDaoFactory().getUnidadeFederativaDAO());
				this.cmbCondicoesPagamento.loadData(this.getDaoFactory().getCondicoesPagamentoDAO().getCondicoesAtivas());
				this.cmbTipoFrete.loadData(this.getDaoFactory().getTipoFreteDAO());
				// Cities load last because loadCidades needs cmbUF to have data and a selection.
				this.loadCidades();
			} catch (SQLException e) {
				this.logError(e);
				this.showMsgDialog(R.string.erro_conectar_banco_generico_0031);
			}
		}
		
		@Override
		public void confirmAction() throws Exception {
			// A client loaded with status 3, for example, is saved with status 2, while status 1
			// is kept as is.
			if (this.getCurrentCliente().getStatusCliente().shortValue() != 1){
				this.getCurrentCliente().setStatusCliente((short) 2);
			}
			// The billing unit is built before the client is written. The client row is saved
			// first, then the unit. Any exception propagates out, so the toast, result handoff and
			// finish are skipped.
			UnidadeFatCliente un = this.criarUnidadeFatPadrao(this.getCurrentCliente());
			this.getDaoFactory().getClienteDAO().createOrUpdate(this.getCurrentCliente());
			this.getDaoFactory().getUnidadeFatClienteDAO().createOrUpdate(un);
			this.makeLongToast(R.string.cliente_salvo);
			this.setCurrentRepoObjectsToResAct();
			this.finish();
		}

		private UnidadeFatCliente criarUnidadeFatPadrao(Cliente cliente) throws SQLException {
			// Reuses the first unit already stored for the client. Any further units stay
			// untouched, and an empty list leads to a new unit with a new id.
			List<UnidadeFatCliente> unids = this.getDaoFactory().getUnidadeFatClienteDAO().getUnidadesCliente(cliente);
			UnidadeFatCliente u = null;
			if (unids.size() > 0)
				u = unids.get(0);
			if (u == null){
				u = new UnidadeFatCliente();
				u.setIdentificador(this.getNewId());
			}
			// Inscrição estadual and name come from the current client, while UF, city and id come
			// from the parameter. The only caller passes the current client, so both sources
			// agree.
			u.setInscEstadual(this.getCurrentCliente().getInscEstadual());
			u.setNome(this.getCurrentCliente().getNome());
			u.setIdUFUnidadeFat(cliente.getIdUFCliente());
			u.setIdCidadeUnidadeFat(cliente.getIdCidade());
			u.setIdCliente(cliente.getIdClienteMentor());
			return u;
		}

		@Override
		public boolean isValidBefore() throws SQLException {
			// Checks run in a fixed order. The first failing check shows its message and the
			// method returns false, so the user sees one problem at a time.
			boolean ret = false;
			if (this.getCurrentObject() == null){
				this.showMsgDialog(R.string.val_selecione_cliente_ou_clique_novo);		
			}else if (this.getCurrentCliente().getCnpj() == null || this.getCurrentCliente().getCnpj().trim().length() == 0){
				this.showMsgDialog(R.string.val_cnpj_cliente);		
			}else if (this.getCurrentCliente().getNome() == null || this.getCurrentCliente().getNome().trim().length() == 0){
				this.showMsgDialog(R.string.val_nome_cliente);		
			}else if (this.getCurrentCliente().getCep() == null || this.getCurrentCliente().getCep().trim().length() != 8){
				this.showMsgDialog(R.string.val_cep_cliente);		
			}else if (this.getCurrentCliente().getEndereco() == null || this.getCurrentCliente().getEndereco().trim().length() == 0){
				this.showMsgDialog(R.string.val_endereco_cliente);		
			}else if (this.getCurrentCliente().getBairro() == null || this.getCurrentCliente().getBairro().trim().length() == 0){
				this.showMsgDialog(R.string.val_bairro_cliente);		
			}else if (this.getCurrentCliente().getNumero() == null || this.getCurrentCliente().getNumero().trim().length() == 0){
				this.showMsgDialog(R.string.val_numero_cliente);		
			}else if (this.getCurrentCliente().getIdCidade() == null){
				this.showMsgDialog(R.string.val_cidade_cliente);		
			}else if (this.getCurrentCliente().getIdCondPagamento() == null){
				this.showMsgDialog(R.string.val_error_cond_pagamento);		
			}else if (this.getCurrentCliente().getIdTipoFrete() == null){
				this.showMsgDialog(R.string.val_error_tipo_frete);		
			}else if (this.getCurrentCliente().getIdUFCliente() == null){
				this.showMsgDialog(R.string.val_uf_cliente);		
			}else if (this.getCurrentCliente().getTelefone() != null && this.getCurrentCliente().getTelefone().length() > 0 &&
					  this.getCurrentCliente().getTelefone().length() < 6){
				this.showMsgDialog(R.string.val_telefone);		
			}else if (this.getCurrentCliente().getCelular() != null && this.getCurrentCliente().getCelular().length() > 0 &&
					  this.getCurrentCliente().getCelular().length() < 6){
				this.showMsgDialog(R.string.val_telefone);		
			}else {
				// The query passes the CNPJ together with the client's own id, and any client
				// returned blocks saving. This database lookup runs before the CNPJ checksum is
				// checked.
				Cliente found  = this.getDaoFactory().getClienteDAO().getClienteByCNPJ(this.getCurrentCliente().getCnpj(),this.getCurrentCliente().getIdClienteMentor());
				if (found != null){
					this.showMsgDialog(R.string.val_existe_cliente_cnpj);
				}else{
					CpfCnpj aux = new CpfCnpj(this.getCurrentCliente().getCnpj());
					if (!aux.isValid()){
						this.showMsgDialog(R.string.val_cnpj_invalido);
					}else if (this.getCurrentCliente().getEmail() != null && this.getCurrentCliente().getEmail().length() > 0 && !ValidateUtil.validateRequiredEmail(this.getCurrentCliente().getEmail())){
						this.showMsgDialog(R.string.val_email_invalido);
					}else {
						ret = true;	
					}
				}
			}
			return ret;
		}
		
		@Override
		public TouchBaseDAO getDao() {
			return this.getDaoFactory().getClienteDAO();
		}
		
		@Override
		public void currentObjectToScreen() {
			// With no current client the fields keep whatever they show.
			if (this.getCurrentCliente() != null ){
				
				if (this.getCurrentCliente().getIdClienteMentor() != null){
					this.txtIdClienteMentor.setText(this.getCurrentCliente().getIdClienteMentor().toString());
				}
				
				this.txtBairro.setText(this.getCurrentCliente().getBairro());
				this.txtCep.setText(this.getCurrentCliente().getCep());
				this.txtCnpj.setText(this.getCurrentCliente().getCnpj());
				this.txtComplemento.setText(this.getCurrentCliente().getComplemento());
				this.txtEmail.setText(this.getCurrentCliente().getEmail());
				this.txtEndereco.setText(this.getCurrentCliente().getEndereco());
				this.txtInscEst.setText(this.getCurrentCliente().getInscEstadual());
				this.txtNome.setText(this.getCurrentCliente().getNome());
				this.txtNomeFantasia.setText(this.getCurrentCliente().getNomeFantasia());
				this.txtNumero.setText(this.getCurrentCliente().getNumero());
				this.txtObservacao.setText(this.getCurrentCliente().getObservacao());
				this.txtObservacaoPedido.setText(this.getCurrentCliente().getObservacaoPedido());
				// Spinners are positioned by the stored identifiers rather than by list position.
				this.cmbCondicoesPagamento.setSelection(this.getCurrentCliente().getIdCondPagamento());
				this.cmbTipoFrete.setSelection(this.getCurrentCliente().getIdTipoFrete());
				this.txtFone.setText(this.getCurrentCliente().getTelefone());
				this.txtCelular.setText(this.getCurrentCliente().getCelular());
				if (this.getCurrentCliente().getIdClienteMentor() != null){
					this.txtIdClienteMentor.setText(this.getCurrentCliente().getIdClienteMentor().toString());
				}
				// UF is selected before city because a UF change can reload the city list through
				// onItemSelected. The city selection then applies to the matching list.
				this.cmbUF.setSelection(this.getCurrentCliente().getIdUFCliente());
				this.cmbCidade.setSelection(this.getCurrentCliente().getIdCidade());
			}
		}
		
		@Override
		public Serializable screenToCurrentObject() {
			// Every save marks the client as active with 1, whatever its previous value.
			this.getCurrentCliente().setAtivo(1);
			this.getCurrentCliente().setBairro(this.txtBairro.getString());
			// CEP, CNPJ and inscrição estadual keep only digits, so punctuation typed by the user
			// never reaches the stored values or the validation.
			this.getCurrentCliente().setCep(StringUtil.refinaStringSomenteNumeros(this.txtCep.getString()));
			this.getCurrentCliente().setCnpj(StringUtil.refinaStringSomenteNumeros(this.txtCnpj.getString()));
			this.getCurrentCliente().setComplemento(this.txtComplemento.getString());
			this.getCurrentCliente().setEmail(this.txtEmail.getString());
			this.getCurrentCliente().setEndereco(this.txtEndereco.getString());
			this.getCurrentCliente().setInscEstadual(StringUtil.refinaStringSomenteNumeros(this.txtInscEst.getString())); 
			this.getCurrentCliente().setNome(this.txtNome.getString());
			this.getCurrentCliente().setNomeFantasia(this.txtNomeFantasia.getString());
			this.getCurrentCliente().setNumero(this.txtNumero.getString());
			this.getCurrentCliente().setObservacao(this.txtObservacao.getString());
			this.getCurrentCliente().setObservacaoPedido(this.txtObservacaoPedido.getString());
			CondicoesPagamento condicoesPagamento = (CondicoesPagamento) this.cmbCondicoesPagamento.getSelectedObject();
			// An empty spinner selection becomes a null id, which isValidBefore then rejects with
			// its own message.
			if (condicoesPagamento != null){
				this.getCurrentCliente().setIdCondPagamento(condicoesPagamento.getIdentificador());
			}else{
				this.getCurrentCliente().setIdCondPagamento(null);
			}
			TipoFrete tipoFrete = (TipoFrete) this.cmbTipoFrete.getSelectedObject();
			if (tipoFrete != null){
				this.getCurrentCliente().setIdTipoFrete(tipoFrete.getIdentificador());
			}else{
				this.getCurrentCliente().setIdTipoFrete(null);
			}
			this.getCurrentCliente().setTelefone(this.txtFone.getString());
			this.getCurrentCliente().setCelular(this.txtCelular.getString());
			// The id is parsed only when the field is not blank. Otherwise the id already on the
			// object stays.
			if (this.txtIdClienteMentor.getString() != null && this.txtIdClienteMentor.getString().trim().length() > 0){
				this.getCurrentCliente().setIdClienteMentor(new Long(this.txtIdClienteMentor.getString()));
			}
			UnidadeFederativa uf = (UnidadeFederativa) this.cmbUF.getSelectedItem();
			Cidade cid = (Cidade) this.cmbCidade.getSelectedItem();
			if (uf != null){
				this.getCurrentCliente().setIdUFCliente(uf.getIdentificador());
			}else{
				this.getCurrentCliente().setIdUFCliente(null);
			}
			if (cid != null){
				this.getCurrentCliente().setIdCidade(cid.getIdentificador());
			}else{
				this.getCurrentCliente().setIdCidade(null);
			}
			// The client is always tied to the logged company, overwriting any company set
			// earlier.
			this.getCurrentCliente().setIdEmpresa(this.getLoggedEmpresa().getIdentificador());
			return this.getCurrentCliente();
		}
		
		
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// Only a cmbUF selection reloads the cities. Reloading replaces the city list, so the
			// current client's city is selected again afterwards.
			if (parent.getId() == R.id.cmbUF){
				this.loadCidades();
			}
			if (this.getCurrentCliente() != null){
				this.cmbCidade.setSelection(this.getCurrentCliente().getIdCidade());
			}
		}
		
		private void loadCidades() {
			try{
				// With no UF selected the city list is left as it was.
				if (this.cmbUF.getSelectedItem() != null){
					UnidadeFederativa uf = (UnidadeFederativa) this.cmbUF.getSelectedItem();
					// Cities are filtered by the identifier of the selected UF.
					this.cmbCidade.loadData(this.getDaoFactory().getCidadeDAO().getCidadesUF(uf.getIdentificador()));
				}
			}catch(SQLException e){
				this.showMsgDialog(R.string.erro_conexao_banco_cidades_0019);
				// The error is logged under the FragmentLogin class name as its tag.
				Log.e(FragmentLogin.class.getSimpleName(),this.getResources().getString(R.string.erro_conexao_banco_cidades_0019), e);
			}
		}	
		
		@Override
		public void itemSelected(Object object, AdapterView<?> parent, View view, int position, long id) {
			// A client picked from either autocomplete list replaces the current object entirely,
			// and every field is refreshed from it.
			this.setCurrentObject((Serializable) object);
			this.currentObjectToScreen();
		}
		
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Lookups run only when a field loses focus, not while the user types.
			if (!hasFocus){
				if (v.getId() == R.id.txtCNPJ){
					this.findCliente();
				}else if (v.getId() == R.id.txtCEP){
					this.findEndereco();		
				}
			}
		}
		
		@Override
		public void onClick(View v) {
			
		}
		
		private void findEndereco(){
			String cep = this.txtCep.getString();
			// The raw text must be exactly 8 characters. A formatted "01310-100" has 9 and starts
			// no lookup, while "01310100" does.
			if (cep != null && cep.length() == 8){
				// The anonymous subclass reacts once the background load finishes. The dialog
				// appears only when the service produced an address result.
				LoaderDataEnderecoService loaderDataEndereco = new LoaderDataEnderecoService(this, cep) {
					@Override
					protected void onPostExecute(Boolean result) {
						super.onPostExecute(result);
						if (this.getAuxPesqEndereco() != null){
							ClienteActivity.this.showEnderecoPesqInternet(this.getAuxPesqEndereco());
						}
					}
				};
				loaderDataEndereco.execute();
			}
		}

		private void showEnderecoPesqInternet(final LoaderDataEnderecoService.AuxPesqEndereco auxPesqEndereco) {
			// The dialog cannot be dismissed by back or by touching outside it. Its only button
			// copies the found address into the form.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.endereco_pesquisado).setTitle("Informações");
			builder.setPositiveButton(R.string.dialog_btn_ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					currentEndToScreen(auxPesqEndereco);
				}
			});
			AlertDialog dialog = builder.create();
			dialog.setCancelable(false);
			dialog.show();
		}
		
		private void currentEndToScreen(LoaderDataEnderecoService.AuxPesqEndereco auxPesqEndereco) {
			// Only complement, street and district are copied into text fields. Number and CEP
			// keep what the user typed.
			txtComplemento.setString(auxPesqEndereco.getComplemento());
			txtEndereco.setString(auxPesqEndereco.getLogradouro());
			txtBairro.setString(auxPesqEndereco.getBairro());
			// Changing the UF can fire onItemSelected, which reloads cmbCidade for the new UF and
			// reselects the current client's city: the found city becomes that city first.
			this.getCurrentCliente().setIdCidade(Long.valueOf(auxPesqEndereco.getIbge().substring(2)));
			cmbUF.setSelection(auxPesqEndereco.getUf());
			// The city is selected by the same IBGE string without its first two characters. For
			// example, "1234567" gives "34567", which matches the id stored on the client just
			// above.
			cmbCidade.setSelection(auxPesqEndereco.getIbge().substring(2, auxPesqEndereco.getIbge().length()));
		}

		private void findCliente(){
			// Requires at least 11 trimmed characters and text that differs from the current
			// client's CNPJ, so leaving the field again with the same value does not query again.
			// The comparison uses the raw text, while stored CNPJs are digits only.
			String cnpj = this.txtCnpj.getText().toString();
			if (cnpj != null && cnpj.trim().length() >= 11 && !cnpj.equals(this.getCurrentCliente().getCnpj())){
				try {
					Cliente cl  = this.getDaoFactory().getClienteDAO().getClienteByCNPJ(cnpj);
					if (cl == null){
						// When no client matches, a new client is started that keeps the typed
						// CNPJ.
						this.newAction();
						this.getCurrentCliente().setCnpj(cnpj);
						this.currentObjectToScreen();
					}else{
						this.setCurrentObject(cl);
						this.currentObjectToScreen();
						// An inactive client is still loaded and shown. The toast only warns the
						// user.
						if (this.getCurrentCliente().getAtivo().intValue() != 1){
							Toast.makeText(this,  R.string.val_cliente_inativo, Toast.LENGTH_LONG).show();
						}else if (this.getOpcoesMobile().getPermitirApenasClientesRep()!= null && this.getOpcoesMobile().getPermitirApenasClientesRep().shortValue() == 1 
								&& this.getCurrentCliente() != null && this.getCurrentCliente().getIdPessoaRepresentante() != null){
							if (this.getCurrentCliente().getIdPessoaRepresentante().longValue() != this.getLoggedUsuario().getIdPessoa().longValue()){
								Toast.makeText(this,  R.string.val_cliente_nao_eh_rep, Toast.LENGTH_LONG).show();
								// The client belongs to another representative, so the form
								// restarts as a new client.
								this.newAction();
							}							
						}
					}
				} catch (SQLException e) {
					// A database failure shows a dialog and logs the error. The form keeps its
					// previous client.
					DialogsHelper.showDialog(this, R.string.erro_conexao_banco_cliente_0013);
					Log.e(FragmentLogin.class.getSimpleName(),this.getResources().getString(R.string.erro_conexao_banco_cliente_0013), e);
				}
			}
		}
		
		@Override
		public void onBackPressed() {
			// The handoff runs before super.onBackPressed, so it happens while the activity is
			// still open, as confirmAction also does before finish.
			this.setCurrentRepoObjectsToResAct();
			super.onBackPressed();
		}

		
		
	}
