/*
 * Opens a map search for the selected client's address. The client comes from repo key "cliente",
 * or from "current.object" when that holds a Cliente, and is written back under "cliente".
 * detalharMapa then loads the client's city and that city's state through the DAO factory. It
 * joins street, number, district, city name and state abbreviation with montarQuery into a geo:
 * URL for the activity to launch.
 */
package com.fenrevio.mobile.activities.vendas.cliente.cadastroedicao.actions;

import android.net.Uri;
import android.view.MenuItem;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.model.Cidade;
import com.fenrevio.mobile.model.Cliente;
import com.fenrevio.mobile.model.UnidadeFederativa;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

/**
 * Menu para chamar a rotina que exibe o mapa referente ao cliente
 *
 */
public class BaseMenuDetalharMapa implements BaseMenuAction {

    @Override
    public boolean onMenuSelected(BaseActivity ctx, MenuItem menuItem) {
        Cliente cliente = (Cliente) ctx.getObjectFromRepo("cliente");
        // The instanceof test keeps a non-client object in "current.object" from throwing
        // ClassCastException; such an object counts as no client.
        if (cliente == null && ctx.getObjectFromRepo("current.object") instanceof Cliente) {
            cliente = (Cliente) ctx.getObjectFromRepo("current.object");
        }
        if (cliente == null) {
            ctx.showMsgDialog(R.string.val_informe_cliente);
            return false;
        }
        ctx.addObjectToRepo("cliente", cliente);
        detalharMapa(ctx, cliente);
        return true;
    }

    private void detalharMapa(BaseActivity ctx, Cliente cliente) {
        if (cliente == null) {
            DialogsHelper.showDialog(ctx, R.string.mensagem_informa_cliente);
        } else {
            try {
                Cidade cid = getCidade(ctx, cliente.getIdCidade());
                UnidadeFederativa uf = getUF(ctx, cid.getIdUF());
                // A geo URI of 0,0 with a q parameter asks for a search on the address text rather
                // than on fixed coordinates.
                String url = "geo:0,0?q=" + montarQuery(cliente.getEndereco(), cliente.getNumero(), cliente.getBairro(), cid.getDescricao(), uf.getSigla());
                ctx.startGoogleMaps(url);
            } catch (Exception exc) {
                LoggerUtil.logError(getClass().getSimpleName(), ctx.getResources().getString(R.string.erro_conectar_exibir_mapa_dados_0029), exc);
                DialogsHelper.showDialog(ctx, R.string.erro_conectar_exibir_mapa_dados_0029);
            }
        }
    }

    /**
     * Joins the non-empty address parts with "+", each one URI-encoded.
     */
    public static String montarQuery(Object... partes) {
        // Example: ("Rua A", "10", " ", "Centro", "SP") skips the blank part and yields
        // "Rua%20A+10+Centro+SP"; when every part is null or blank the result is an empty string.
        StringBuilder sb = new StringBuilder();
        for (Object parte : partes) {
            if (parte == null || parte.toString().trim().isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('+');
            }
            sb.append(Uri.encode(parte.toString().trim()));
        }
        return sb.toString();
    }

    private Cidade getCidade(BaseActivity ctx, Long idCidade) throws SQLException {
        // The Long id is narrowed to int for the DAO lookup; a null id throws here and is caught
        // in detalharMapa.
        return ctx.getDaoFactory().getCidadeDAO().queryForId(idCidade.intValue());
    }

    private UnidadeFederativa getUF(BaseActivity ctx, Long idUF) throws SQLException {
        return ctx.getDaoFactory().getUnidadeFederativaDAO().queryForId(idUF.intValue());
    }

}
