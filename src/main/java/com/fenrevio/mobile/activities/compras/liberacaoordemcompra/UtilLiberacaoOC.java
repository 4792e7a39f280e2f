/*
 * Releases purchase orders against the user's approval limit and undoes such releases, saving each
 * changed order through the order DAO. Both methods first filter the given orders down to those
 * the user may act on, then change only those. Releasing takes the user from StaticObjects, while
 * cancelling takes it as an argument.
 */
package com.fenrevio.mobile.activities.compras.liberacaoordemcompra;

import android.app.Activity;
import android.content.Context;

import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.LiberacaoOrdemCompra;
import com.fenrevio.mobile.model.OrdemCompra;
import com.fenrevio.mobile.model.Usuario;

import java.sql.SQLException;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class UtilLiberacaoOC {

    /**
     * Returns false for a null list or when every order was released, and true when some order was
     * skipped, none qualified or the list is empty. An order qualifies if it has no release object
     * and no release id, and the user's limit is null or strictly above its net value: with a
     * limit of 1000, an order of 999.99 is released and one of 1000 is skipped.
     */
    public boolean liberarOrdemCompra(List<OrdemCompra> ordens, Context ctx) throws SQLException {
        boolean apenasAlguns = false;
        if (ordens == null) {
            return false;
        }
        List<OrdemCompra> ocPossiveis = new LinkedList<>();
        Usuario usuario = StaticObjects.getInstance(ctx).getUsuario();
        for (OrdemCompra ordemCompra : ordens) {
            boolean possivel = (ordemCompra.getLiberacaoOrdemCompra() == null && ordemCompra.getIdLiberacao() == null);
            possivel = possivel && (usuario.getValorLiberacaoOC() == null || (usuario.getValorLiberacaoOC() > ordemCompra.getValorLiquido()));
            if (possivel) {
                ocPossiveis.add(ordemCompra);
            } else {
                apenasAlguns = true;
            }
        }
        if (ocPossiveis.isEmpty()) {
            return true;
        }
        // Every qualifying order joins the one open release found or created for now, this user
        // and the company, and that release is saved before the orders are linked to it.
        LiberacaoOrdemCompra liberacao = DBHelper.getHelper(ctx).getDaoFactory().getLiberacaoOrdemCompraDAO().
                getOrCreateLiberacaoAberta(new Date(), usuario, StaticObjects.getInstance(ctx).getEmpresa());
        DBHelper.getHelper(ctx).getDaoFactory().getLiberacaoOrdemCompraDAO().createOrUpdate(liberacao);
        for (OrdemCompra ordemCompra : ocPossiveis) {
            liberacao.getOrdensCompra().add(ordemCompra);
            ordemCompra.setLiberacaoOrdemCompra(liberacao);
            DBHelper.getHelper(ctx).getDaoFactory().getOrdemCompraDAO().createOrUpdate(ordemCompra);
        }
        return apenasAlguns;
    }

    public boolean cancelarLiberarOrdensCompra(List<OrdemCompra> ordens, Activity activity, Usuario usuario) throws SQLException {
        List<OrdemCompra> ocPossiveis = new LinkedList<>();
        for (OrdemCompra ordemCompra : ordens) {
            // Unlike releasing, a null limit blocks cancelling; the order must also be linked to a
            // release object with no release id, and the limit must exceed its net value.
            if (ordemCompra.getLiberacaoOrdemCompra() != null && ordemCompra.getIdLiberacao() == null && usuario.getValorLiberacaoOC() != null
                    && (usuario.getValorLiberacaoOC() > ordemCompra.getValorLiquido())) {
                ocPossiveis.add(ordemCompra);
            }
        }
        if (ocPossiveis.isEmpty()) {
            return false;
        }
        for (OrdemCompra ordemCompra : ocPossiveis) {
            ordemCompra.setLiberacaoOrdemCompra(null);
            DBHelper.getHelper(activity).getDaoFactory().getOrdemCompraDAO().createOrUpdate(ordemCompra);
        }
        // Returns false only when no order qualified; orders that were skipped are not otherwise
        // reported.
        return true;

    }
}
