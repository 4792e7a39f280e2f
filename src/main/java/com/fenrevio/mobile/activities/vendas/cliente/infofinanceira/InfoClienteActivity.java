/*
 * Shows a client's financial summary, fetched from the server each time the screen is shown.
 * initViews binds the view fields. processOnShow starts a LoaderDataClienteService for the
 * client's person id and the current company identifier, with a progress dialog while it runs. On
 * success the InfoCliente result is copied value by value into the views; on failure a toast or
 * dialog reports a server-connection error. The views must be bound before a successful load
 * reaches showDadosCliente, which writes to them.
 */
package com.fenrevio.mobile.activities.vendas.cliente.infofinanceira;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.components.TouchEditDate;
import com.fenrevio.mobile.components.TouchEditDouble;
import com.fenrevio.mobile.components.TouchEditLong;
import com.fenrevio.mobile.components.TouchTextView;
import com.fenrevio.mobile.model.Cliente;
import com.fenrevio.mobile.model.InfoCliente;
import com.fenrevio.mobile.service.receive.sinccliente.sincinfoadicional.LoaderDataClienteService;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class InfoClienteActivity extends BaseActivity {

    private TouchTextView lblNomeCliente;

    /**
     * Release date of the credit and validity date of the limit, filled from getDataLiberacao and
     * getDataValidadeLimite.
     */
    private TouchEditDate txtDataLiberacao;
    private TouchEditDate txtDataValidade;

    private TouchEditDouble txtValorLimite;
    private TouchEditDouble txtValorLimiteDisponivel;

    private TouchEditDouble txtValorChequesNaoCompensados;
    private TouchEditDouble txtValorChequesDevolvidos;

    /**
     * Overdue open balance and open balance not yet due, from getSaldoTitulosVencAberto and
     * getSaldoTitulosVencerAberto respectively.
     */
    private TouchEditDouble txtSaldoVencido;
    private TouchEditDouble txtSaldoAberto;

    private TouchEditLong txtNrTitulosProtestados;

    /**
     * Delay figures are held as doubles; txtPercTitulosAtraso receives getPercTitulosAtraso
     * unchanged, with no rescaling here.
     */
    private TouchEditDouble txtMaiorAtraso;
    private TouchEditDouble txtAtrasoMedio;
    private TouchEditDouble txtPercTitulosAtraso;

    private TouchEditDate txtDataMaiorFatura;
    private TouchEditDouble txtValorMaiorFatura;

    private TouchEditDate txtDataUltimaFatura;
    private TouchEditDouble txtValorUltimaFatura;

    public InfoClienteActivity() {
        // Supplies BaseActivity with this screen's layout and the shared base menu resource.
        super(R.layout.activity_info_cliente, R.menu.menu_base_menu);
    }

    @Override
    public void initMenu(){

    }

    @Override
    public void initViews() {
        lblNomeCliente = (TouchTextView) findViewById(R.id.lblClienteMentor);
        txtDataLiberacao = (TouchEditDate)findViewById(R.id.txtDataLiberacao);
        txtDataValidade = (TouchEditDate)findViewById(R.id.txtDataValidade);
        txtValorLimite = (TouchEditDouble)findViewById(R.id.txtValorLimite);
        txtValorLimiteDisponivel = (TouchEditDouble)findViewById(R.id.txtValorLimiteDisponivel);
        txtValorChequesNaoCompensados = (TouchEditDouble)findViewById(R.id.txtValorChequesNaoCompensados);
        txtValorChequesDevolvidos = (TouchEditDouble)findViewById(R.id.txtValorChequesDevolvidos);
        txtSaldoVencido = (TouchEditDouble)findViewById(R.id.txtSaldoVencido);
        txtSaldoAberto = (TouchEditDouble)findViewById(R.id.txtSaldoAberto);
        txtNrTitulosProtestados = (TouchEditLong)findViewById(R.id.txtNrTitulosProtestados);
        txtMaiorAtraso = (TouchEditDouble)findViewById(R.id.txtMaiorAtraso);
        txtAtrasoMedio = (TouchEditDouble)findViewById(R.id.txtAtrasoMedio);
        txtPercTitulosAtraso = (TouchEditDouble)findViewById(R.id.txtPercTitulosAtraso);
        txtDataMaiorFatura = (TouchEditDate)findViewById(R.id.txtDataMaiorFatura);
        txtValorMaiorFatura = (TouchEditDouble)findViewById(R.id.txtValorMaiorFatura);
        txtDataUltimaFatura = (TouchEditDate)findViewById(R.id.txtDataUltimaFatura);
        txtValorUltimaFatura = (TouchEditDouble)findViewById(R.id.txtValorUltimaFatura);
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void initOthersProperties() {
    }

    @Override
    public void processOnShow() {
        // A new fetch starts on every call, so showing the screen again reloads the data rather
        // than reusing the last result.
        connectToServerAndGetInfo();
    }

    /**
     * Busca no servidor as informações financeiras do cliente e exibe na tela.
     */
    private void connectToServerAndGetInfo() {
        // Expects the client under "cliente", where the menu actions put it before starting this
        // activity, or in the extra "menu_activity_cliente" (the machine reading's asset list).
        final Cliente cliente = getCliente(this);
        // When neither the repo key nor the extra holds a client, cliente is null and getIdPessoa
        // throws here before any request is made.
        new LoaderDataClienteService(this, cliente.getIdPessoa(), StaticObjects.getInstance(InfoClienteActivity.this).getEmpresa().getIdentificador()) {

            @Override
            protected void onPreExecute() {
                // The progress dialog is raised as the load begins and is dismissed in
                // onPostExecute on both outcomes.
                InfoClienteActivity.this.showProgressDialog(R.string.carregando_dados);
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                InfoClienteActivity.this.dismissProgressDialog();
                if (InfoClienteActivity.this != null) {
                    // False means the load failed; getResult is read only after a true result.
                    if (!aBoolean) {
                        InfoClienteActivity.this.makeLongToast(R.string.status_erro_conexao_servidor);
                    } else {
                        try {
                            // getResult declares SQLException; that failure is logged with the
                            // database error text but shown to the user as the same
                            // server-connection message as a failed load.
                            final InfoCliente infoCliente = getResult();
                            InfoClienteActivity.this.showDadosCliente(infoCliente);
                            InfoClienteActivity.this.makeLongToast(R.string.status_informacoes_carregadas);
                        } catch (SQLException e) {
                            LoggerUtil.logError(getClass().getSimpleName(), InfoClienteActivity.this.getResources().getString(R.string.erro_conectar_banco_generico_0031), e);
                            InfoClienteActivity.this.showMsgDialog(R.string.status_erro_conexao_servidor);
                        }
                    }
                }
            }

        }.execute(0);
    }

    /** The client from the repo, or from the intent extra "menu_activity_cliente" that the plain-Activity callers pass. */
    public static Cliente getCliente(BaseActivity ctx) {
        Cliente cliente = (Cliente) ctx.getObjectFromRepo("cliente");
        // The repo value wins; the extra is consulted only when "cliente" is absent or null, and
        // the method returns null if neither is set.
        return cliente != null ? cliente : (Cliente) ctx.getIntent().getSerializableExtra("menu_activity_cliente");
    }

    protected void showDadosCliente(InfoCliente ct) {
        // A null result leaves every view as it was; otherwise each view receives the InfoCliente
        // value named alongside it.
        if (ct != null) {

            txtDataLiberacao.setDate(ct.getDataLiberacao());
            txtDataValidade.setDate(ct.getDataValidadeLimite());

            txtValorLimite.setDouble(ct.getValorLimite());
            txtValorLimiteDisponivel.setDouble(ct.getValorLimiteDisponivel());

            txtValorChequesNaoCompensados.setDouble(ct.getValorChequesNaoComp());
            txtValorChequesDevolvidos.setDouble(ct.getValorChequesDevolvidos());

            txtSaldoVencido.setDouble(ct.getSaldoTitulosVencAberto());
            txtSaldoAberto.setDouble(ct.getSaldoTitulosVencerAberto());

            txtNrTitulosProtestados.setLong(ct.getNrTitulosProtestados());

            txtMaiorAtraso.setDouble(ct.getMaiorAtraso());
            txtAtrasoMedio.setDouble(ct.getAtrasoMedio());
            txtPercTitulosAtraso.setDouble(ct.getPercTitulosAtraso());

            txtDataMaiorFatura.setDate(ct.getDataMaiorFatura());
            txtValorMaiorFatura.setDouble(ct.getValorMaiorFatura());

            txtDataUltimaFatura.setDate(ct.getDataUltimaFatura());
            txtValorUltimaFatura.setDouble(ct.getValorUltimaFatura());
        }
    }
}
