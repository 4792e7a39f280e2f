/*
 * Shows sales statistics for the logged-in user in eight numeric fields. initViews binds the
 * fields, and processOnShow calls showEstatisticas, which queries PedidoDAO with the user held by
 * StaticObjects and writes each result with setDouble. The mentor budget comes from the Usuario
 * object itself, and the budget of unsynchronised orders comes from the DAO. A SQLException shows
 * an error dialog and logs it.
 */
package com.fenrevio.mobile.activities.vendas.estatisticas;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.components.TouchEditDouble;
import com.fenrevio.mobile.dao.impl.PedidoDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Usuario;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class EstatisticasActivity extends BaseActivity {

    private TouchEditDouble txtMaiorVenda;
    private TouchEditDouble txtMediaVendas30Dias;
    private TouchEditDouble txtMediaVendas7Dias;
    private TouchEditDouble txtVendasDia;
    private TouchEditDouble txtVendasMes;
    private TouchEditDouble txtVendasSemana;
    private TouchEditDouble txtVerbaUsuarioMentor;
    private TouchEditDouble txtVerbaPedNaoSinc;

    public EstatisticasActivity() {
        // The layout and menu resource ids are handed to BaseActivity, and the TouchEditDouble
        // fields stay null until initViews has run.
        super(R.layout.activity_estatisticas, R.menu.menu_base_menu);
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void initViews() {
        // These lookups must happen before showEstatisticas, which calls setDouble on every field
        // without null checks.
        txtMaiorVenda = (TouchEditDouble) findViewById(R.id.txtMaiorVenda);
        txtVendasDia = (TouchEditDouble) findViewById(R.id.txtVendasDia);
        txtVendasMes = (TouchEditDouble) findViewById(R.id.txtVendasMes);
        txtVerbaUsuarioMentor = (TouchEditDouble) findViewById(R.id.txtVerbaUsuarioMentor);
        txtVerbaPedNaoSinc = (TouchEditDouble) findViewById(R.id.txtVerbaPedNaoSinc);
        txtVendasSemana = (TouchEditDouble) findViewById(R.id.txtVendasSemana);
        txtMediaVendas30Dias = (TouchEditDouble) findViewById(R.id.txtMediaVendas30Dias);
        txtMediaVendas7Dias = (TouchEditDouble) findViewById(R.id.txtMediaVendas7Dias);
    }

    @Override
    public void processOnShow() {
        showEstatisticas();
    }

    @Override
    public void initMenu() {
    }

    @Override
    public void initOthersProperties() {
    }

    private void showEstatisticas() {
        try {
            // One DAO instance serves all the sales queries below, and each query is passed the
            // same current user.
            PedidoDAO dao = DBHelper.getHelper(this).getDaoFactory().getPedidoDAO();

            //MaiorVenda
            Double maiorVenda = dao.findMaiorVenda(StaticObjects.getInstance(this).getUsuario());
            txtMaiorVenda.setDouble(maiorVenda);
            Double vendasDia = dao.findVendasDia(StaticObjects.getInstance(this).getUsuario());
            txtVendasDia.setDouble(vendasDia);

            Double vendasSemana = dao.findVendasSemana(StaticObjects.getInstance(this).getUsuario());
            txtVendasSemana.setDouble(vendasSemana);

            Double vendas30Dias = dao.findVendas30Dias(StaticObjects.getInstance(this).getUsuario());
            txtMediaVendas30Dias.setDouble(vendas30Dias);

            Double vendas7Dias = dao.findVendas7Dias(StaticObjects.getInstance(this).getUsuario());
            txtMediaVendas7Dias.setDouble(vendas7Dias);

            Double vendasMes = dao.findVendasMes(StaticObjects.getInstance(this).getUsuario());
            txtVendasMes.setDouble(vendasMes);

            //verba do mentor
            Usuario user = StaticObjects.getInstance(this).getUsuario();
            // This value is read from the Usuario object rather than queried, so it shows whatever
            // that object holds at this moment.
            txtVerbaUsuarioMentor.setDouble(user.getValorVerbaRep());

            // Returns the budget tied to orders of the same user that have not been synchronised
            // yet.
            Double vlrVerbaPedNaoSinc = DBHelper.getHelper(this).getDaoFactory().getPedidoDAO().getValorVerbaPedNaoSinc(user);
            txtVerbaPedNaoSinc.setDouble(vlrVerbaPedNaoSinc);

        } catch (SQLException e) {
            DialogsHelper.showDialog(this, R.string.erro_conexao_banco_estatisticas_0022);
            // The same string resource is used for the dialog and the log, so both show an
            // identical message.
            LoggerUtil.logError(getClass().getSimpleName(), getResources().getString(R.string.erro_conexao_banco_estatisticas_0022), e);
        }
    }

}
