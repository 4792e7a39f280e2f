/*
 * Shows the extra details of the order being edited (identifier, mentor order id, status and sync
 * note) and copies them back into the Pedido. currentObjectToScreen fills the fields from
 * getCurrentObject and then calls reloadSitPedido. When the order held in the repo under
 * "current.object" has a positive mentor id, reloadSitPedido runs LoaderInfoPedidoService behind a
 * progress dialog. If that service returns a status id, reloadShowSitPedidos looks the status up
 * locally, shows it, sets it on the order and saves the order. The situacaoPedidos field carries
 * the status from these methods to screenToCurrent, because the status box only shows a
 * description.
 */
package com.fenrevio.mobile.activities.vendas.pedido;

import android.view.View;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.basedraweractivity.BaseDrawerFrag;
import com.fenrevio.mobile.components.TouchEditLong;
import com.fenrevio.mobile.components.TouchEditText;
import com.fenrevio.mobile.constants.ConstantsComponentState;
import com.fenrevio.mobile.model.Pedido;
import com.fenrevio.mobile.model.SituacaoPedido;
import com.fenrevio.mobile.service.receive.model.DataPedido;
import com.fenrevio.mobile.service.receive.sincpedido.LoaderInfoPedidoService;

import java.io.Serializable;
import java.sql.SQLException;

public class PanelOutrosDados extends BaseDrawerFrag {

    private TouchEditLong txtIdPedidoMentor;
    private TouchEditText txtSituacaoPedidos;
    private TouchEditText txtObservacaoSinc;
    /**
     * Holds the status object itself, because the text box shows only its description;
     * screenToCurrent writes this field, not the text, back to the order.
     */
    private SituacaoPedido situacaoPedidos;
    private TouchEditLong txtIdentificadorPedido;

    @Override
    public void initViews(View view) {

        txtIdPedidoMentor = (TouchEditLong) view.findViewById(R.id.txtIdPedidoMentor);
        txtIdentificadorPedido = (TouchEditLong) view.findViewById(R.id.txtIdentificador);
        txtSituacaoPedidos = (TouchEditText) view.findViewById(R.id.txtSituacaoPedidos);
        txtObservacaoSinc = (TouchEditText) view.findViewById(R.id.txtObservacaoSincronizacao);

    }

    @Override
    public int getTitle() {
        return R.string.tab_outras_informacoes;
    }

    @Override
    public void initOtherProperties() {
        // All four fields are put in the READ_ONLY state, so their values come only from
        // currentObjectToScreen and from the status reload.
        txtIdentificadorPedido.setCurrentConstant(ConstantsComponentState.READ_ONLY);
        txtSituacaoPedidos.setCurrentConstant(ConstantsComponentState.READ_ONLY);
        txtIdPedidoMentor.setCurrentConstant(ConstantsComponentState.READ_ONLY);
        txtObservacaoSinc.setCurrentConstant(ConstantsComponentState.READ_ONLY);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public Serializable screenToCurrent() {
        Pedido vo = (Pedido) getCurrentObject();
        vo.setIdentificador(txtIdentificadorPedido.getLong());
        vo.setSituacaoPedido(situacaoPedidos);
        vo.setObservacaoSincronizacao(txtObservacaoSinc.getString());
        vo.setIdPedidoMentor(txtIdPedidoMentor.getLong());
        return vo;
    }

    @Override
    public void currentObjectToScreen() {
        Pedido currentPedido = (Pedido) getCurrentObject();
        txtIdentificadorPedido.setLong(currentPedido.getIdentificador());
        situacaoPedidos = currentPedido.getSituacaoPedido();
        txtIdPedidoMentor.setLong(currentPedido.getIdPedidoMentor());
        // A null status leaves the status box with whatever text it already had.
        if (situacaoPedidos != null) {
            txtSituacaoPedidos.setText(situacaoPedidos.getDescricao());
        }
        txtObservacaoSinc.setText(currentPedido.getObservacaoSincronizacao());

        // Runs after the fields are filled, so a status fetched later by the service replaces the
        // one just shown.
        reloadSitPedido();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_outros_dados_ped;
    }

    private void reloadSitPedido() {
        // Takes the order from the repo, not from getCurrentObject, and does nothing when the repo
        // has none.
        Pedido vo = getPedido();
        if (vo != null) {
            // Only a positive id starts a fetch. For example, an id of null or 0 means no service
            // call, no progress dialog and no status change.
            if (vo.getIdPedidoMentor() != null && vo.getIdPedidoMentor() > 0) {
                final Long idPedidoMentor = vo.getIdPedidoMentor();
                new LoaderInfoPedidoService(getActivity(), idPedidoMentor) {

                    @Override
                    protected void onPreExecute() {
                        showProgressDialog(R.string.carregando_dados);
                    }

                    @Override
                    protected void onPostExecute(Boolean result) {
                        // The super call runs before the dialog is closed. The dialog is closed
                        // whatever the result is.
                        super.onPostExecute(result);
                        dismissProgressDialog();
                        // The Boolean result is not checked here. The status is updated only when
                        // found and its status id are both non-null.
                        if (found != null && found.getIdSitPedido() != null) {
                            reloadShowSitPedidos(found);
                        }
                    }

                }.execute(0);
            }
        }

    }

    protected void reloadShowSitPedidos(DataPedido found) {
        try {
            // The status id is turned into an int key for the local status table. If no row
            // matches, sit is null and nothing on the screen or in the database changes.
            SituacaoPedido sit = getDaoFactory().
                    getSituacaoPedidosDAO().
                    queryForId(found.getIdSitPedido().intValue());
            if (sit != null) {
                // Updates the order kept in memory under "current.object", shows the status and
                // saves it; screenToCurrent then writes this status back.
                situacaoPedidos = sit;
                txtSituacaoPedidos.setText(sit.getDescricao());
                getPedido().setSituacaoPedido(sit);
                // Saves the whole order from the repo, so every value it holds at this moment is
                // written, not just the status.
                getDaoFactory().getPedidoDAO().createOrUpdate(getPedido());
            }
        } catch (SQLException e) {
            // A database failure during the lookup or the save is logged and reported with a
            // generic database error message. The status shown may then already have changed.
            logError(e);
            showMsgDialog(R.string.erro_conectar_banco_generico_0031);
        }
    }

    /**
     * Retorna o pedido, mantido na memoria
     */
    public Pedido getPedido() {
        return ((Pedido) getObjectFromRepo("current.object"));
    }

    @Override
    public String toString() {
        return "Outros Pedido";
    }
}
