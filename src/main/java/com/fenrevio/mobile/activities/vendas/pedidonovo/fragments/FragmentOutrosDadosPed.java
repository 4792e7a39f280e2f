/*
 * Copies an order's extra data between the activity's current Pedido and four edit fields: the
 * identifier, the situation, the synchronization note and IdPedidoMentor. onCreateView binds the
 * fields and calls currentObjectToScreen to fill them, and screenToCurrent writes them back to the
 * order. Both methods do nothing when the fragment has no activity or the activity has no order.
 * Detaching the fragment asks the activity to recalculate the order totals.
 */
package com.fenrevio.mobile.activities.vendas.pedidonovo.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.vendas.pedidonovo.PedidoNovoActivity;
import com.fenrevio.mobile.components.TouchEditLong;
import com.fenrevio.mobile.components.TouchEditText;
import com.fenrevio.mobile.model.Pedido;
import com.fenrevio.mobile.model.SituacaoPedido;

public class FragmentOutrosDadosPed extends Fragment {

    private TouchEditText txtSituacaoPedidos;
    private TouchEditText txtObservacaoSinc;
    private TouchEditLong txtIdentificadorPedido;
    private TouchEditLong txtIdPedidoMentor;
    /**
     * Situation last loaded from the order; screenToCurrent writes this object back, so editing
     * the situation text box never changes the order's situation.
     */
    private SituacaoPedido situacaoPedidos;

    public FragmentOutrosDadosPed() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_outros_dados_ped, container, false);
        txtIdPedidoMentor = (TouchEditLong) view.findViewById(R.id.txtIdPedidoMentor);
        txtIdentificadorPedido = (TouchEditLong) view.findViewById(R.id.txtIdentificador);
        txtSituacaoPedidos = (TouchEditText) view.findViewById(R.id.txtSituacaoPedidos);
        txtObservacaoSinc = (TouchEditText) view.findViewById(R.id.txtObservacaoSincronizacao);
        currentObjectToScreen();
        // When the view is rebuilt from saved state, the fields are filled from the order a second
        // time; on first creation only the call above runs.
        repopulateFilds(savedInstanceState);
        return view;
    }

    public void screenToCurrent() {
        if (getPedidoActivity() != null) {
            Pedido vo = getPedidoActivity().getPedido();
            if (vo != null) {
                // The two numeric fields overwrite the order's identifier and IdPedidoMentor with
                // whatever getLong returns.
                vo.setIdentificador(txtIdentificadorPedido.getLong());
                vo.setSituacaoPedido(situacaoPedidos);
                vo.setObservacaoSincronizacao(txtObservacaoSinc.getString());
                vo.setIdPedidoMentor(txtIdPedidoMentor.getLong());
            }
        }
    }

    public PedidoNovoActivity getPedidoActivity() {
        return (PedidoNovoActivity) getActivity();
    }

    public void currentObjectToScreen() {
        if (getPedidoActivity() != null) {
            Pedido currentPedido = getPedidoActivity().getPedido();
            if (currentPedido != null) {
                txtIdentificadorPedido.setLong(currentPedido.getIdentificador());
                situacaoPedidos = currentPedido.getSituacaoPedido();
                txtIdPedidoMentor.setLong(currentPedido.getIdPedidoMentor());
                // A null situation leaves the situation text box with the text it already had.
                if (situacaoPedidos != null) {
                    txtSituacaoPedidos.setText(situacaoPedidos.getDescricao());
                }
                txtObservacaoSinc.setText(currentPedido.getObservacaoSincronizacao());
            }
        }
    }

    private void repopulateFilds(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            currentObjectToScreen();
        }
    }

    @Override
    public void onDetach() {
        // Totals are recalculated each time this fragment leaves the activity.
        getPedidoActivity().calcularTotaisPedido();
        super.onDetach();
    }
}
