/*
 * Edits two extra fields of one order item, the client's item number and a note, in a dialog. The
 * constructor builds the dialog from its layout and copies the item's current values into the
 * fields. show() opens it, and the confirm button writes both fields back onto the same item
 * object and closes the dialog.
 */
package com.fenrevio.mobile.activities.vendas.pedidonovo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.components.TouchButton;
import com.fenrevio.mobile.components.TouchEditLong;
import com.fenrevio.mobile.components.TouchEditText;
import com.fenrevio.mobile.model.ItemPedido;

public class DialogDadosAdicionaisItemPed {

    private ItemPedido itemPedido;
    private final Context context;
    private final Dialog dialog;
    private final TouchEditLong txtNrItem;
    private final TouchEditText txtObservacao;

    public DialogDadosAdicionaisItemPed(Context ctx, ItemPedido item){
        itemPedido = item;
        this.context = ctx;
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_dados_adicionais_item_ped);
        dialog.setTitle(R.string.title_dialog_dados_adicionais_item);
        txtNrItem = (TouchEditLong)dialog.findViewById(R.id.txtNrItemCliente);
        txtObservacao = (TouchEditText)dialog.findViewById(R.id.txtObservacaoItem);
        // A null item leaves both fields at the layout's defaults, and the confirm button then
        // just closes the dialog.
        if (item != null){
            txtNrItem.setLong(item.getNrItemCliente());
            txtObservacao.setText(item.getObservacao());
        }
        TouchButton dialogButton = (TouchButton) dialog.findViewById(R.id.btnConfirmar);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values reach the item only in this listener, so a dialog closed without
                // confirming leaves the item as it was.
                if (itemPedido != null) {
                    itemPedido.setNrItemCliente(txtNrItem.getLong());
                    itemPedido.setObservacao(txtObservacao.getString());
                }
                dialog.dismiss();
            }
        });
    }

    public void show(){
        dialog.show();
    }
}
