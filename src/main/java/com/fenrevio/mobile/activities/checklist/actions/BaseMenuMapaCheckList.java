/*
 * Menu action that opens a map search for the check-in/out location of the checklist held under
 * current.object. It follows the chain from checklist to visit to location, looks up the
 * location's city and that city's state through the DAO factory, and hands a geo: URI to the
 * activity's map launcher. With no checklist or no location it shows a message and performs no
 * lookup.
 */
package com.fenrevio.mobile.activities.checklist.actions;

import android.view.MenuItem;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.model.CheckList;
import com.fenrevio.mobile.model.Cidade;
import com.fenrevio.mobile.model.LocalCheckinout;
import com.fenrevio.mobile.model.UnidadeFederativa;
import com.fenrevio.mobile.util.LoggerUtil;
import com.fenrevio.mobile.activities.vendas.cliente.cadastroedicao.actions.BaseMenuDetalharMapa;

import java.sql.SQLException;

public class BaseMenuMapaCheckList implements BaseMenuAction {
    
    @Override
    public boolean onMenuSelected(BaseActivity ctx, MenuItem item) {
        boolean result = false;
        CheckList checkList = (CheckList) ctx.getObjectFromRepo("current.object");
        if (checkList == null) {
            ctx.showMsgDialog(R.string.val_informe_cliente);
        } else {            
            ctx.addObjectToRepo("cliente", checkList);
            detalharMapa(ctx, checkList.getCheckInOutVisita().getLocalCheckinout());
            // Returns true even when detalharMapa later fails, because that method shows its own
            // error dialog.
            result = true;
        }
        return result;
    }
    
    /**
     * Builds a "geo:0,0?q=" search from the address, parts encoded and joined by "+", e.g. street
     * "Rua A", number 10 gives "geo:0,0?q=Rua%20A+10+...".
     */
    private void detalharMapa(BaseActivity ctx, LocalCheckinout orig)
    {        
        if (orig == null)
        {
            DialogsHelper.showDialog(ctx, R.string.mensagem_informa_cliente);
        }
        else
        {
            // Any exception here, including a NullPointerException when the city or state row is
            // missing, is logged and shown to the user with the same message resource.
            try 
            {                
                Cidade cid = this.getCidade(ctx, orig.getIdCidade());
                UnidadeFederativa uf = this.getUF(ctx, cid.getIdUF());
                
                String uri = "geo:0,0?q=" + BaseMenuDetalharMapa.montarQuery(orig.getLogradouro(), orig.getNumero(), orig.getBairro(), cid.getDescricao(), uf.getSigla());
                ctx.startGoogleMaps(uri);
            } 
            catch (Exception ex) 
            {
                LoggerUtil.logError(this.getClass().getSimpleName(), ctx.getResources().getString(R.string.erro_conectar_exibir_mapa_dados_0029), ex);
                DialogsHelper.showDialog(ctx, R.string.erro_conectar_exibir_mapa_dados_0029);
            }
        }
    }
    
    /**
     * Ids are Long in the model but queried as int; a null id throws NullPointerException, which
     * the catch in detalharMapa handles.
     */
    private Cidade getCidade(BaseActivity ctx, Long idCidade) throws SQLException {
        return ctx.getDaoFactory().getCidadeDAO().queryForId(idCidade.intValue());
    }
    
    private UnidadeFederativa getUF(BaseActivity ctx, Long idUF) throws SQLException {
        return ctx.getDaoFactory().getUnidadeFederativaDAO().queryForId(idUF.intValue());
    }
}
