/*
 * Reads and writes orders in the pedido table. It holds raw SQL statistics on one user's sales, a
 * paged filtered search, and the sync steps that pick finalized orders without a server id and
 * write back the server's reply. Its deletes remove each item's grades and the items before the
 * order. Date filters compare dataEmissao with epoch milliseconds taken from dates passed through
 * DateUtil, and the statistics methods return 0.0 instead of null.
 */
package com.fenrevio.mobile.dao.impl;

import android.database.Cursor;

import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.constants.ConstantsMobile;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Cliente;
import com.fenrevio.mobile.model.GradeItemPedido;
import com.fenrevio.mobile.model.ItemPedido;
import com.fenrevio.mobile.model.Pedido;
import com.fenrevio.mobile.model.UnidadeFatCliente;
import com.fenrevio.mobile.model.Usuario;
import com.fenrevio.mobile.service.send.PackObjectsSinc;
import com.fenrevio.mobile.util.DateUtil;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class PedidoDAO extends TouchBaseDAO<Pedido, Integer> {

    public PedidoDAO(ConnectionSource connectionSource, Class<Pedido> dataClass, DBHelper helper) throws SQLException {
        super(connectionSource, dataClass, helper);
    }

    /**
     * Gives the highest valorLiquido among the user's orders. An aggregate without GROUP BY yields
     * one row, so getCount() is 1 even for a user with no orders; the cursor is closed on both
     * return paths.
     */
    public Double findMaiorVenda(Usuario usr) throws SQLException {
        Cursor cursor = getHelper().getWritableDatabase().rawQuery("select max(p.valorLiquido) as valorLiquido from pedido p where p.usuario=?", new String[]{usr.getIdentificador().toString()});
        cursor.moveToFirst();
        Double total;
        if (cursor.getCount() > 0 && (total = cursor.getDouble(0)) != null) {
            cursor.close();
            return total;
        }
        cursor.close();
        return 0.0;
    }

    /**
     * Sums the user's orders whose dataEmissao equals the millisecond value
     * DateUtil.getDataSemHora returns for now; only rows holding that exact value count.
     */
    public Double findVendasDia(Usuario usr) throws SQLException {
        Cursor cursor = getHelper().getWritableDatabase().rawQuery("select sum(p.valorLiquido) from pedido p where p.usuario=? and p.dataEmissao =?", new String[]{usr.getIdentificador().toString(), String.valueOf(DateUtil.getDataSemHora(new Date()).getTime())});
        cursor.moveToFirst();
        Double total;
        if (cursor.getCount() > 0 && (total = cursor.getDouble(0)) != null) {
            cursor.close();
            return total;
        }
        cursor.close();
        return 0.0;
    }

    public Double findVendasSemana(Usuario usr) throws SQLException {
        //Pegar o domingo da semana atual

        Date dataFim = DateUtil.getDataSemHora(new Date());
        // Setting DAY_OF_WEEK to SUNDAY moves within the calendar week of the default locale and
        // keeps the time fields. Where weeks start on Sunday, a Wednesday gives the Sunday three
        // days earlier, and SQL between includes both ends.
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(dataFim);
        g.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        Date dataIn = g.getTime();

        Cursor cursor = getHelper().getWritableDatabase().rawQuery("select sum(p.valorLiquido) from pedido p where p.usuario=? and p.dataEmissao between ? and ?",
                new String[]{usr.getIdentificador().toString(),
                    String.valueOf(dataIn.getTime()),
                    String.valueOf(dataFim.getTime())});
        cursor.moveToFirst();
        Double total;
        if (cursor.getCount() > 0 && (total = cursor.getDouble(0)) != null) {
            cursor.close();
            return total;
        }
        cursor.close();
        return 0.0;
    }

    /**
     * Averages the net value per order rather than summing it, over the window from
     * DateUtil.previousDays(dataFim, 30) through dataFim, both ends included; findVendas7Dias does
     * the same with 7.
     */
    public Double findVendas30Dias(Usuario usr) throws SQLException {
        Date dataFim = DateUtil.getDataSemHora(new Date());
        Date dataIn = DateUtil.previousDays(dataFim, 30);
        Cursor cursor = getHelper().getWritableDatabase().rawQuery("select avg(p.valorLiquido) from pedido p where p.usuario=? and p.dataEmissao between ? and ?",
                new String[]{usr.getIdentificador().toString(),
                    String.valueOf(dataIn.getTime()),
                    String.valueOf(dataFim.getTime())});
        cursor.moveToFirst();
        Double total;
        if (cursor.getCount() > 0 && (total = cursor.getDouble(0)) != null) {
            cursor.close();
            return total;
        }
        cursor.close();
        return 0.0;
    }

    public Double findVendas7Dias(Usuario usr) throws SQLException {
        Date dataFim = DateUtil.getDataSemHora(new Date());
        Date dataIn = DateUtil.previousDays(dataFim, 7);
        Cursor cursor = getHelper().getWritableDatabase().rawQuery("select avg(p.valorLiquido) from pedido p where p.usuario=? and p.dataEmissao between ? and ?",
                new String[]{usr.getIdentificador().toString(),
                    String.valueOf(dataIn.getTime()),
                    String.valueOf(dataFim.getTime())});
        cursor.moveToFirst();
        Double total;
        if (cursor.getCount() > 0 && (total = cursor.getDouble(0)) != null) {
            cursor.close();
            return total;
        }
        cursor.close();
        return 0.0;
    }

    public Double findVendasMes(Usuario usr) {
        Date dataFim = DateUtil.getDataSemHora(new Date());

        //Pegar o 1 dia do mes
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(dataFim);
        // DAY_OF_MONTH 1 keeps dataFim's time fields, so the range runs from the first of the
        // month through dataFim; on the 1st both ends are the same value.
        g.set(Calendar.DAY_OF_MONTH, 1);
        Date dataIn = g.getTime();

        Cursor cursor = getHelper().getWritableDatabase().rawQuery("select sum(p.valorLiquido) from pedido p where p.usuario=? and p.dataEmissao between ? and ?",
                new String[]{usr.getIdentificador().toString(),
                    String.valueOf(dataIn.getTime()),
                    String.valueOf(dataFim.getTime())});
        cursor.moveToFirst();
        Double total;
        if (cursor.getCount() > 0 && (total = cursor.getDouble(0)) != null) {
            cursor.close();
            return total;
        }
        cursor.close();
        return 0.0;
    }

    /**
     * A paged search over orders joined to their billing unit. ORMLite's join is an inner join, so
     * orders with no matching UnidadeFatCliente row never appear. Results come newest dataEmissao
     * first, with ties broken by the highest identificador, skipping firstReg rows and keeping at
     * most maxReg.
     */
    public List getPedidos(String nrPedidoCliente, Long dataInicial, Long dataFinal, Long idPedMentor, UnidadeFatCliente unidadeFatCliente, long firstReg, long maxReg) throws SQLException {
        QueryBuilder<Pedido, Integer> query = getHelper().getDaoFactory().getPedidoDAO().queryBuilder();
        QueryBuilder<UnidadeFatCliente, Integer> queryUnid = getHelper().getDaoFactory().getUnidadeFatClienteDAO().queryBuilder();
        query.join(queryUnid);
        Where<Pedido, Integer> where = null;
        // aux records whether a where clause has been started: the first active filter opens it
        // with query.where(), and later filters chain with and(). With nrPedidoCliente "123" and
        // both dates set, the clause is nrPedido = '123' and dataEmissao between dataInicial and
        // dataFinal.
        boolean aux = false;
        if (nrPedidoCliente != null && nrPedidoCliente.trim().length() > 0) {
            where = query.where();
            where.eq("nrPedido", nrPedidoCliente);
            aux = true;
        }
        // The date range applies only when both bounds are given; one bound alone is ignored.
        if ((dataInicial != null) && (dataFinal != null)) {
            if (!aux) {
                where = query.where();
                where.between("dataEmissao", dataInicial, dataFinal);
            } else {
                where.and().between("dataEmissao", dataInicial, dataFinal);
            }
            aux = true;
        }
        // A mentor id of zero or less counts as no filter.
        if ((idPedMentor != null) && (idPedMentor > 0)) {
            if (!aux) {
                where = query.where();
                where.eq("idPedidoMentor", idPedMentor);
            } else {
                where.and().eq("idPedidoMentor", idPedMentor);
            }
            aux = true;
        }
        // This last filter does not set aux, since nothing is chained after it; with no active
        // filter the query has no where clause.
        if (unidadeFatCliente != null) {
            if (!aux) {
                where = query.where();
                where.eq("unidadeFatCliente_id", unidadeFatCliente.getIdentificador());
            } else {
                where.and().eq("unidadeFatCliente_id", unidadeFatCliente.getIdentificador());
            }
        }
        query.offset(firstReg).limit(maxReg);
        List<Pedido> found = query.orderBy("dataEmissao", false).orderBy("identificador", false).query();
        return found;
    }

    /**
     * Returns the order with the highest identificador among those whose pedidoFinalizado equals
     * the argument and that have no server id (null or not positive), or null when the lookup
     * finds no row.
     */
    public Pedido getUltimoPedido(int pedidoNaoFinalizado) throws SQLException {
        Pedido pedido = null;
        Cursor cursor = getHelper().getWritableDatabase().rawQuery("select max(p.identificador) from pedido p where p.pedidoFinalizado=? and (p.idPedidoMentor is null or p.idPedidoMentor<=0) ", new String[]{String.valueOf(pedidoNaoFinalizado)});
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            Long found = cursor.getLong(0);
            if (found != null) {
                List<Pedido> pedidos = queryForEq("identificador", found);
                if (pedidos != null && pedidos.size() > 0) {
                    pedido = pedidos.get(0);
                }
            }
        }
        cursor.close();
        return pedido;
    }

    /**
     * Orders waiting to be sent, read as (idPedidoMentor is null or = 0) and pedidoFinalizado = 1,
     * with the lowest identificador first.
     */
    public List getPedidosToSinc() throws SQLException {
        QueryBuilder<Pedido, ?> queryBuilder = (QueryBuilder<Pedido, ?>) getHelper().getDaoFactory().getPedidoDAO().queryBuilder();
        queryBuilder.where().
                isNull("idPedidoMentor").
                or().eq("idPedidoMentor", 0).
                and().eq("pedidoFinalizado", 1);
        queryBuilder.orderBy("identificador", true);
        List<Pedido> pack = queryBuilder.query();
        return pack;
    }

    /**
     * Writes the server's reply into each local order matched by idObjectMobile: the server id,
     * the status and the sync note. Each item gets a new UpdateBuilder so that columns and where
     * clauses from the previous item do not carry over; one UPDATE runs per item.
     */
    public void updatePedidosSinc(List<PackObjectsSinc> pedidos) throws SQLException {
        for (PackObjectsSinc ped : pedidos) {
            UpdateBuilder<Pedido, Integer> updateBuilder = updateBuilder();
            updateBuilder.updateColumnValue("idPedidoMentor", ped.getIdObjectMentor());
            updateBuilder.updateColumnValue("status", ped.getStatus());
            updateBuilder.updateColumnValue("observacaoSincronizacao", ped.getObservacao());
            updateBuilder.where().eq("identificador", ped.getIdObjectMobile());
            updateBuilder.update();
        }
    }

    /**
     * Sums the net value of the client's orders not yet sent, leaving out the order whose id is
     * idPedido; clients are joined on p.idCliente = c.idClienteMentor. Raw results arrive as
     * strings: when no order matches, sum yields NULL, Double.valueOf throws and the catch keeps
     * 0.0.
     */
    public Double getValorTotalPedNaoSinc(Cliente cli, Long idPedido) throws SQLException {
        String sql = "select sum(p.valorLiquido) from pedido p "
                + " inner join cliente c on p.idCliente = c.idClienteMentor "
                + " where c.idClienteMentor =? and (p.idPedidoMentor is null or p.idPedidoMentor = 0) and p.identificador <>?";
        GenericRawResults<?> res = queryRaw(sql, cli.getIdClienteMentor().toString(), idPedido.toString());
        Object[] ob = (Object[]) res.getFirstResult();
        Double value = 0.;
        if (ob.length > 0) {
            try {
                value = Double.valueOf(((String) ob[0]));
            } catch (Exception e) {
            }
        }
        if (value == null) {
            value = 0.;
        }
        return value;
    }

    /**
     * Orders whose status is ConstantsMobile.STATUS_ERROR, newest dataEmissao first, paged by
     * pNrOff and pNrReg; getCountPedidosInconsistentes counts the same rows.
     */
    public List<Pedido> getPedidosInconsistentes(Long pNrOff, Long pNrReg) throws SQLException {
        QueryBuilder<Pedido, ?> queryBuilder = (QueryBuilder<Pedido, ?>) getHelper().getDaoFactory().getPedidoDAO().queryBuilder();
        queryBuilder.where().
                eq("status", ConstantsMobile.STATUS_ERROR);
        queryBuilder.orderBy("dataEmissao", false);
        queryBuilder.offset(pNrOff).limit(pNrReg);
        List<Pedido> pack = queryBuilder.query();
        return pack;
    }

    /**
     * Sums valorVariacaoPreco over the user's orders that have no server id; string parsing and
     * the 0.0 fallback work as in getValorTotalPedNaoSinc.
     */
    public Double getValorVerbaPedNaoSinc(Usuario user) throws SQLException {
        String sql = "select sum(p.valorVariacaoPreco) from pedido p "
                + " where p.usuario =? and (p.idPedidoMentor is null or p.idPedidoMentor = 0)";
        GenericRawResults<?> res = queryRaw(sql, user.getIdentificador().toString());
        Object[] ob = (Object[]) res.getFirstResult();
        Double value = 0.;
        if (ob.length > 0) {
            try {
                value = Double.valueOf(((String) ob[0]));
            } catch (Exception e) {
            }
        }
        if (value == null) {
            value = 0.;
        }
        return value;
    }

    public Long getCountPedidosInconsistentes() throws SQLException {
        QueryBuilder<Pedido, ?> queryBuilder = (QueryBuilder<Pedido, ?>) getHelper().getDaoFactory().getPedidoDAO().queryBuilder();
        queryBuilder.where().
                eq("status", ConstantsMobile.STATUS_ERROR);
        queryBuilder.orderBy("dataEmissao", false);
        return queryBuilder.countOf();
    }

    /**
     * For each client from getClientesNovos, removes the orders of each of its billing units, then
     * the units, then the client, so no order is left pointing at a removed unit and no unit at a
     * removed client.
     */
    public void deletePedCliNovosNaoSinc() throws SQLException {
        List<Cliente> clientes = getHelper().getDaoFactory().getClienteDAO().getClientesNovos();
        for (Cliente cl : clientes) {
            List<UnidadeFatCliente> unidadesCliente = getHelper().getDaoFactory().getUnidadeFatClienteDAO().getUnidadesCliente(cl);
            deletePedidos(unidadesCliente);
            deleteUnidades(unidadesCliente);
            getHelper().getDaoFactory().getClienteDAO().delete(cl);
        }

    }

    private void deleteUnidades(List<UnidadeFatCliente> unidadesCliente) throws SQLException {
        for (UnidadeFatCliente unid : unidadesCliente) {
            getHelper().getDaoFactory().getUnidadeFatClienteDAO().delete(unid);
        }
    }

    private void deletePedidos(List<UnidadeFatCliente> unidadesCliente) throws SQLException {
        for (UnidadeFatCliente unid : unidadesCliente) {
            List<Pedido> pedidos = getHelper().getDaoFactory().getPedidoDAO().getPedidosUnidadeFatCliente(unid);
            for (Pedido p : pedidos) {
                // this.delete runs the override below, so each order's items and grades go with
                // it.
                this.delete(p);
            }
        }
    }

    /**
     * Cascades by hand: each item's grades are deleted before the item, and the items before the
     * order. A row is deleted only when its identificador is positive. An order whose own
     * identificador is null or not positive returns 0 and its row is left alone, though its items
     * and grades with positive ids are still deleted; otherwise the base delete's row count is
     * returned.
     */
    @Override
    public int delete(Pedido p) throws SQLException {
        for (ItemPedido i : p.getItensPedido()) {
            for (GradeItemPedido g : i.getGradesItem()) {
                if (g.getIdentificador() != null && g.getIdentificador() > 0) {
                    getHelper().getDaoFactory().getGradeItemPedidoDAO().delete(g);
                }
            }
            if (i.getIdentificador() != null && i.getIdentificador() > 0) {
                getHelper().getDaoFactory().getItemPedidoDAO().delete(i);
            }
        }
        return (p.getIdentificador() != null && p.getIdentificador() > 0) ? super.delete(p) : 0;
    }

    /**
     * Orders whose unidadeFatCliente_id equals the unit's identificador; deletePedidos uses this
     * list.
     */
    private List<Pedido> getPedidosUnidadeFatCliente(UnidadeFatCliente unid) throws SQLException {
        QueryBuilder<Pedido, ?> queryBuilder = (QueryBuilder<Pedido, ?>) getHelper().getDaoFactory().getPedidoDAO().queryBuilder();
        queryBuilder.where().
                eq("unidadeFatCliente_id", unid.getIdentificador());
        return queryBuilder.query();
    }

}
