/*
 * Decides whether a sale to a customer may proceed, showing a dialog that explains the first check
 * that fails. validaCliente loads the mobile options and the customer's statistics. It then runs
 * the active-customer check, the credit-limit check and the overdue check in that order, stopping
 * at the first false. The credit and overdue checks apply only when the options' credit analysis
 * type is 0.
 */
package com.fenrevio.mobile.utilities.impl.cliente;

import android.content.Context;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Cliente;
import com.fenrevio.mobile.model.EstatisticasCliente;
import com.fenrevio.mobile.model.OpcoesMobile;
import com.fenrevio.mobile.util.DateUtil;
import com.fenrevio.mobile.util.NumberUtil;

import java.sql.SQLException;
import java.util.Date;

public class AuxValidaCliente {

    private Context context;

    public AuxValidaCliente(Context context) {
        this.context = context;

    }

    /**
     * A null idPedido becomes 0 before reaching the unsynced-orders query, and missing statistics
     * leave the open balance at 0.
     */
    public boolean validaCliente(Cliente cliente, Double valorAdicional, Long idPedido) throws SQLException {
        Long idPedidoValor = idPedido == null ? 0 : idPedido;
        OpcoesMobile op = StaticObjects.getInstance(context).getOpcoesMobile();
        EstatisticasCliente est = DBHelper.getHelper(context).getDaoFactory().getEstatisticasClienteDAO().getEstatisticaCliente(cliente);
        Double saldoAberto = 0D;
        if (est != null) {
            saldoAberto += est.getSaldoAberto();
        }

        if (!validarClienteAtivo(cliente, op)) {
            return false;
        }
        if (!validarLimite(cliente, valorAdicional, saldoAberto, op, idPedidoValor)) {
            return false;
        }
        if (!validarAtraso(cliente, op, est)) {
            return false;
        }

        return true;
    }

    /**
     * Blocks the sale when the stored overdue balance is above zero and names the statistics query
     * date in the dialog; missing statistics or a null balance pass.
     */
    private boolean validarAtraso(Cliente cliente, OpcoesMobile op, EstatisticasCliente est) throws SQLException {
        if (op.getTpAnaliseLimiteCredito() != null && op.getTpAnaliseLimiteCredito() == 0) {
            if (est != null && est.getSaldoDevedor() != null) {
                if (est.getSaldoDevedor() > 0D) {
                    DialogsHelper.showDialog(context,
                            context.getResources().getString(R.string.val_cliente_atraso) + " Data consulta: " + DateUtil.dateToStr(new Date(est.getDataConsulta())));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Inactive customers (ativo null or 0) are blocked only when the option allowing sales to
     * inactive customers is set and is not 1; a null option lets every customer through.
     */
    private boolean validarClienteAtivo(Cliente cliente, OpcoesMobile op) {
        if (op.getPermitirVendaClientesInativos() != null) {
            if (op.getPermitirVendaClientesInativos() != 1) {
                if (cliente.getAtivo() == null || cliente.getAtivo() == 0) {
                    DialogsHelper.showDialog(context, R.string.val_cliente_inativo);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Customers flagged to skip the financial check pass at once. Otherwise, a credit release with
     * a positive validity in days must have started and not expired. Purchases must also not be
     * disabled, and a credit limit must exist.
     */
    private boolean validarLimite(Cliente cliente, Double valorAdicional, Double saldoAberto, OpcoesMobile opcoes, Long idPedido) throws SQLException {
        if (opcoes.getTpAnaliseLimiteCredito() != null && opcoes.getTpAnaliseLimiteCredito() == 0) {
            if (cliente.getNaoAvaliarFinanceiro() != null && cliente.getNaoAvaliarFinanceiro() == 1) {
                return true;
            } else {
                if (cliente.getDataLiberacao() != null && cliente.getDiasValidade() != null && cliente.getDiasValidade() > 0) {
                    Date dataLib = new Date(cliente.getDataLiberacao());
                    Date next = DateUtil.nextDays(dataLib, cliente.getDiasValidade());
                    if (dataLib.after(DateUtil.getCurrentDate())) {
                        DialogsHelper.showDialog(context, context.getString(R.string.cliente_nao_liberado) + DateUtil.dateToStr(dataLib));
                        return false;
                    }
                    // With release date D and 30 days of validity, the sale fails before D and
                    // once the current date is past the end date DateUtil.nextDays gives for D
                    // plus 30 days.
                    if (next.before(DateUtil.getCurrentDate())) {
                        DialogsHelper.showDialog(context, context.getString(R.string.cliente_nao_liberado_analise_credito_expirada));
                        return false;
                    }
                }
                if (cliente.getHabilitarParaCompras() != null && cliente.getHabilitarParaCompras() == 0) {
                    DialogsHelper.showDialog(context, context.getString(R.string.cliente_nao_liberado_habilitado_compras));
                    return false;
                }
                if (cliente.getLimiteCredito() == null) {
                    DialogsHelper.showDialog(context, context.getString(R.string.cliente_nao_liberado_habilitado_compras));
                    return false;
                }
                Double valorPedNaoSinc = getValorPedidosNaoSincCliente(cliente, idPedido);
                // Unsynced orders, this order's amount and the open balance are summed against the
                // limit. For example, 300 unsynced plus 250 for this order plus 500 open gives
                // 1050, which exceeds a 1000 limit, and the dialog shows each part.
                if ((valorPedNaoSinc + valorAdicional + saldoAberto) > cliente.getLimiteCredito()) {
                    DialogsHelper.showDialog(context,
                            context.getString(R.string.cliente_nao_liberado_venda_ultrapassa_limite)
                            + " Limite: " + NumberUtil.convertFromNumberToDBString(cliente.getLimiteCredito(), 2)
                            + " Saldo Aberto: " + NumberUtil.convertFromNumberToDBString(saldoAberto, 2)
                            + " Pedidos não sinc.: " + NumberUtil.convertFromNumberToDBString(valorPedNaoSinc, 2)
                            + " Pedido: " + NumberUtil.convertFromNumberToDBString(valorAdicional, 2));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The DAO receives idPedido, which is 0 when none was given; a null total counts as 0.
     */
    private Double getValorPedidosNaoSincCliente(Cliente cliente, Long idPedido) throws SQLException {
        Double valor = DBHelper.getHelper(context).getDaoFactory().getPedidoDAO().getValorTotalPedNaoSinc(cliente, idPedido);
        return valor != null ? valor : 0d;
    }

}
