/*
 * Builds and shows AlertDialogs of three kinds: a plain message with OK, an OK/Cancel question and
 * an OK/Cancel text prompt. Each one passes through show, so it is already on screen when
 * returned. The two-button variants are not cancelable, so back and outside taps do not close
 * them; only the buttons end them and pass the choice to the callback.
 */
package com.fenrevio.mobile.components;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.fenrevio.mobile.R;

/**
 * Message, question and input dialogs. Each method shows its dialog and returns it, so callers
 * may dismiss it later.
 */
public class DialogsHelper {

    /**
     * Callback for the OK/Cancel question, one method for each button's click listener.
     */
    public interface DoItLate {
        void doItLaterAfterOk();

        void doItLaterAfterCancel();
    }

    /**
     * Same shape as DoItLate, but OK also receives the text typed in the prompt.
     */
    public interface DoItLateInput {
        void doItLaterAfterOk(String value);

        void doItLaterAfterCancel();
    }

    /**
     * Resolves the string resource through the context, then delegates to the String variant.
     */
    public static AlertDialog showDialog(Context ctx, int idMensagem) {
        return showDialog(ctx, ctx.getString(idMensagem));
    }

    public static AlertDialog showDialog(Context ctx, String mensagem) {
        // A null listener means OK just closes the dialog; this dialog stays cancelable, so back
        // also dismisses it without any callback.
        return show(new AlertDialog.Builder(ctx)
                .setMessage(mensagem)
                .setPositiveButton(R.string.dialog_btn_ok, null)
                .create());
    }

    public static AlertDialog showDialog(Context ctx, int idMensagem, final DoItLate doItLate) {
        return show(new AlertDialog.Builder(ctx)
                .setMessage(idMensagem)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_btn_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        doItLate.doItLaterAfterOk();
                    }
                })
                .setNegativeButton(R.string.dialog_btn_cancelar, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        doItLate.doItLaterAfterCancel();
                    }
                })
                .create());
    }

    public static AlertDialog showInputDialog(Context ctx, String mensagem, final DoItLateInput doItLate) {
        // A new EditText for each call; its text is read only when OK is clicked, so the callback
        // gets whatever the field holds at that moment.
        final EditText txtValor = new EditText(ctx);
        return show(new AlertDialog.Builder(ctx)
                .setMessage(mensagem)
                .setView(txtValor)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_btn_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        doItLate.doItLaterAfterOk(txtValor.getText().toString());
                    }
                })
                .setNegativeButton(R.string.dialog_btn_cancelar, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        doItLate.doItLaterAfterCancel();
                    }
                })
                .create());
    }

    /**
     * Shows the dialog at once; the context must be able to host a window, such as an Activity.
     */
    private static AlertDialog show(AlertDialog dialog) {
        dialog.show();
        return dialog;
    }
}
