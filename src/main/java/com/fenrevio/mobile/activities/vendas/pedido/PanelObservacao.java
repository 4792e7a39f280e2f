/*
 * Edits the order's observation text: currentObjectToScreen puts Pedido.getObservacao into a
 * single text field and screenToCurrent writes the field's text back, with no listeners in
 * between.
 */
package com.fenrevio.mobile.activities.vendas.pedido;

import android.view.View;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.basedraweractivity.BaseDrawerFrag;
import com.fenrevio.mobile.components.TouchEditText;
import com.fenrevio.mobile.model.Pedido;

import java.io.Serializable;

public class PanelObservacao extends BaseDrawerFrag {

    private TouchEditText txtObservacao;

    @Override
    public int getTitle() {
        return R.string.lblObservacao;
    }

    @Override
    public void initViews(View view) {
        txtObservacao = (TouchEditText) view.findViewById(R.id.txtObservacao);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public Serializable screenToCurrent() {
        Pedido currentPedido = (Pedido) getCurrentObject();
        // Whatever is in the field is stored, so an empty field saves an empty string rather than
        // leaving the previous observation.
        currentPedido.setObservacao(txtObservacao.getText().toString());
        return currentPedido;
    }

    @Override
    public void currentObjectToScreen() {
        Pedido currentPedido = (Pedido) getCurrentObject();
        txtObservacao.setText(currentPedido.getObservacao());
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_observacao_ped;
    }

    @Override
    public String toString() {
        return "Observacao Pedido";
    }
}
