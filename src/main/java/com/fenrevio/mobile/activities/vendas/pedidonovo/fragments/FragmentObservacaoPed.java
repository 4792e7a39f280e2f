/*
 * Edits the order's free-text observation. currentObjectToScreen copies the Pedido's text into the
 * field, and screenToCurrent copies the typed text back. The field is disabled once the order is
 * synced, and the activity recalculates totals when the fragment detaches.
 */
package com.fenrevio.mobile.activities.vendas.pedidonovo.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.vendas.pedidonovo.PedidoNovoActivity;
import com.fenrevio.mobile.components.TouchEditText;
import com.fenrevio.mobile.model.Pedido;

@SuppressWarnings("unused")
public class FragmentObservacaoPed extends Fragment {

    private TouchEditText txtObservacao;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_observacao_ped, container, false);

        txtObservacao = (TouchEditText) view.findViewById(R.id.txtObservacao);

        currentObjectToScreen();
        repopulateFilds(savedInstanceState);
        // Editing is allowed only while the activity reports the order as not synced.
        enableFields(!getPedidoActivity().isPedidoSincronizado());

        return view;
    }

    public void enableFields(boolean b) {
        txtObservacao.setEnabled(b);
    }

    public void screenToCurrent() {
        // Needs a non-null Pedido; the text is stored as typed, including an empty string.
        if (getPedidoActivity() != null) {
            Pedido vo = getPedidoActivity().getPedido();
            vo.setObservacao(txtObservacao.getText().toString());
        }
    }

    public PedidoNovoActivity getPedidoActivity() {
        return (PedidoNovoActivity) getActivity();
    }

    public void currentObjectToScreen() {
        if (getPedidoActivity() != null) {
            Pedido currentPedido = getPedidoActivity().getPedido();
            txtObservacao.setText(currentPedido.getObservacao());
        }
    }

    private void repopulateFilds(Bundle savedInstanceState) {
        // On restore, the field is refilled from the Pedido the activity holds.
        if (savedInstanceState != null) {
            currentObjectToScreen();
        }
    }

    @Override
    public void onDetach() {
        getPedidoActivity().calcularTotaisPedido();
        super.onDetach();
    }
}
