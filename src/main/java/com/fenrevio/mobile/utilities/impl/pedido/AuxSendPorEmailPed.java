/*
 * Asks the user for one or more e-mail addresses in a dialog pre-filled with the order client's
 * address, then sends the order by e-mail. The OK button passes the typed text unchanged to
 * sendPorEmail. That method checks, in turn, that an order is present, that it has a positive
 * mentor order id, and that the mobile options allow sending the order PDF. It shows a message
 * dialog for the first check that fails; if all pass, it hands everything to SendEmailService.
 */
package com.fenrevio.mobile.utilities.impl.pedido;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.components.TouchEditText;
import com.fenrevio.mobile.model.OpcoesMobile;
import com.fenrevio.mobile.model.Pedido;
import com.fenrevio.mobile.service.send.email.SendEmailService;

public class AuxSendPorEmailPed {

    private Context context;
    private Pedido pedido;
    private String emailFromCliente;

    public AuxSendPorEmailPed(Context context, Pedido pedido) {
        this.context = context;
        this.pedido = pedido;
    }

    /**
     * Builds and shows the dialog, then returns at once; the sending happens later, from the OK
     * handler.
     */
    public void sendEmailPed() {
        StringBuilder s = new StringBuilder();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Email(s) separe por ;");
        // Set up the input
        final TouchEditText input = new TouchEditText(context);
        // Specify the type of input expected
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setText(getEmailFromCliente());
        builder.setView(input);
        // Set up the buttons
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // An empty or blank address stops the send.
                if (input.getString() != null && input.getString().trim().length() > 0) {
                    sendPorEmail(input.getString());
                } else {
                    dialog.dismiss();
                    DialogsHelper.showDialog(context, R.string.val_informe_email);
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();
    }

    public void sendPorEmail(String emails) {
        OpcoesMobile opcoesMobile = StaticObjects.getInstance(context).getOpcoesMobile();
        if (pedido == null) {
            DialogsHelper.showDialog(context, R.string.val_pedido_selecione_um_pedido);
        } else {
            if (pedido.getIdPedidoMentor() == null || pedido.getIdPedidoMentor() <= 0) {
                DialogsHelper.showDialog(context, R.string.val_pedido_deve_ser_sincronizado);
            } else if (pedido.getIdPedidoMentor() == null || pedido.getIdPedidoMentor() <= 0) {
                DialogsHelper.showDialog(context, R.string.val_pedido_deve_ser_sincronizado);
            } else {
                // A null option and a 0 option both count as not allowed.
                if (opcoesMobile.getLiberarEnvioPdfPedido() == null || opcoesMobile.getLiberarEnvioPdfPedido() == 0) {
                    DialogsHelper.showDialog(context, R.string.val_nao_liberaod_envio_pedido_email);
                } else {
                    // The addresses are passed unparsed, still joined by ';' as the dialog title
                    // asks.
                    new SendEmailService(context, pedido, opcoesMobile, emails).execute();
                }
            }
        }
    }

    /**
     * Returns "" when the order or its client is missing; otherwise returns the client's e-mail as
     * stored, which may itself be null.
     */
    public String getEmailFromCliente() {
        return pedido == null ? "" : (pedido.getCliente() == null ? "" : pedido.getCliente().getEmail());
    }
}
