/*
 * Menu action that shows an input dialog and, only after the user presses OK, runs
 * deletePedCliNovosNaoSinc on the pedido DAO, then reports success or a database error in a
 * message dialog.
 */
package com.fenrevio.mobile.activities.vendas.pedido.actions;

import android.view.MenuItem;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class BaseMenuDeletarPedCliNovos implements BaseMenuAction {

    @Override
    public boolean onMenuSelected(final BaseActivity ctx, MenuItem item) {
        // The typed input is ignored: OK only triggers the delete, and cancel leaves everything
        // untouched.
        DialogsHelper.showInputDialog(ctx, ctx.getString(R.string.msg_deletar_pedidos_novos), new DialogsHelper.DoItLateInput() {
            @Override
            public void doItLaterAfterOk(String input) {
                deletarInternal(ctx);
            }

            @Override
            public void doItLaterAfterCancel() {
            }
        });
        return true;
    }

    /**
     * A SQLException is logged against this class and replaced by a generic database message, so
     * no exception propagates back into the dialog callback.
     */
    private void deletarInternal(BaseActivity ctx) {
        try {
            ctx.getDBHelper().getDaoFactory().getPedidoDAO().deletePedCliNovosNaoSinc();
            ctx.showMsgDialog(R.string.msg_pedidos_deletados_com_sucesso);
        } catch (SQLException e) {
            LoggerUtil.logError(getClass(), e.getMessage(), e);
            ctx.showMsgDialog(R.string.erro_conectar_banco_generico_0031);
        }
    }

}
