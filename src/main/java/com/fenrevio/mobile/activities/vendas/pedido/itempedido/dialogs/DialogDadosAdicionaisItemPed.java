/*
 * Modal form for two extra fields of one order item: the client's item number and an observation.
 * The constructor builds the dialog, fills both inputs from the item when one is given and wires
 * the confirm button, while show only displays the dialog. Edits reach the item only when confirm
 * is pressed, and they are written into the same ItemPedido object that was passed in.
 */
package com.fenrevio.mobile.activities.vendas.pedido.itempedido.dialogs;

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

	public DialogDadosAdicionaisItemPed(Context ctx, ItemPedido item) {
		this.itemPedido = item;
		this.context = ctx;
		this.dialog = new Dialog(context);
		dialog.setContentView(R.layout.dialog_dados_adicionais_item_ped);
		dialog.setTitle(R.string.title_dialog_dados_adicionais_item);

		txtNrItem = (TouchEditLong) dialog.findViewById(R.id.txtNrItemCliente);
		txtObservacao = (TouchEditText) dialog.findViewById(R.id.txtObservacaoItem);

		if (item != null) {
			txtNrItem.setLong(item.getNrItemCliente());
			txtObservacao.setText(item.getObservacao());
		}

		TouchButton dialogButton = (TouchButton) dialog.findViewById(R.id.btnConfirmar);
		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a null item the fields start empty, and confirm just closes the dialog
				// without storing anything.
				if (itemPedido != null) {
					itemPedido.setNrItemCliente(txtNrItem.getLong());
					itemPedido.setObservacao(txtObservacao.getString());
				}
				dialog.dismiss();
			}
		});
	}

	public void show() {
		dialog.show();
	}
}
