/*
 * Menu action that opens a map for the check-in/out location of the check list origin kept in the
 * activity's shared object repository. onMenuSelected reads the origin and loads its location,
 * then hands it to detalharMapa. detalharMapa looks up the city and state and builds a text geo
 * query for ctx.startGoogleMaps.
 */
package com.fenrevio.mobile.activities.checklist.auxiliar;

import android.view.MenuItem;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.model.Cidade;
import com.fenrevio.mobile.model.LocalCheckinout;
import com.fenrevio.mobile.model.OrigemCheckList;
import com.fenrevio.mobile.model.UnidadeFederativa;
import com.fenrevio.mobile.util.LoggerUtil;
import com.fenrevio.mobile.activities.vendas.cliente.cadastroedicao.actions.BaseMenuDetalharMapa;

import java.sql.SQLException;

public class BaseMenuDetalharMapaLocalCheckList implements BaseMenuAction {

    @Override
    public boolean onMenuSelected(BaseActivity ctx, MenuItem item) {
        try {
            OrigemCheckList orig = (OrigemCheckList) ctx.getRepoObjects().get("origem.check.list");
            if (orig == null) {
                ctx.showMsgDialog(R.string.val_informe_origem_check_list);
                return false;
            }
            LocalCheckinout l = ctx.getDaoFactory().getLocalCheckinoutDAO().queryForId(orig.getIdLocalCheckinout().intValue());
            // The same message appears whether no origin was chosen or its location id matches no
            // row.
            if (l == null) {
                ctx.showMsgDialog(R.string.val_informe_origem_check_list);
                return false;
            }
            detalharMapa(ctx, l);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Also returns true when a SQLException was caught and only printed.
        return true;
    }

    private void detalharMapa(BaseActivity ctx, LocalCheckinout cliente) {
        // onMenuSelected returns early on a null location, so this branch is not reached from
        // there.
        if (cliente == null) {
            DialogsHelper.showDialog(ctx, R.string.mensagem_informa_cliente);
        } else {
            try {
                Cidade cid = getCidade(ctx, cliente.getIdCidade());
                UnidadeFederativa uf = getUF(ctx, cid.getIdUF());
                // Address parts are encoded and joined with "+" into a geo query at 0,0, so the map
                // app searches by text. For example, street "Rua A", number 10, district "Centro",
                // city "X" and state "SP" give "geo:0,0?q=Rua%20A+10+Centro+X+SP".
                String uri = "geo:0,0?q=" + BaseMenuDetalharMapa.montarQuery(cliente.getLogradouro(), cliente.getNumero(), cliente.getBairro(), cid.getDescricao(), uf.getSigla());
                ctx.startGoogleMaps(uri);
            } catch (Exception e) {
                LoggerUtil.logError(getClass().getSimpleName(), ctx.getResources().getString(R.string.erro_conectar_exibir_mapa_dados_0029), e);
                DialogsHelper.showDialog(ctx, R.string.erro_conectar_exibir_mapa_dados_0029);
            }
        }
    }

    private Cidade getCidade(BaseActivity ctx, Long idCidade) throws SQLException {
        // Narrows the Long id to int for the lookup. A null id throws, and the catch in
        // detalharMapa handles it.
        return ctx.getDaoFactory().getCidadeDAO().queryForId(idCidade.intValue());
    }

    private UnidadeFederativa getUF(BaseActivity ctx, Long idUF) throws SQLException {
        return ctx.getDaoFactory().getUnidadeFederativaDAO().queryForId(idUF.intValue());
    }

}
