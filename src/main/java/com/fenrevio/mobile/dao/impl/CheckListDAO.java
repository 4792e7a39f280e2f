/*
 * Handles queries and sync bookkeeping for CheckList rows. A checklist whose idMentor is null or 0
 * counts as unsent, and getNextCheckListToSend picks one such row. updateCheckListSinc later
 * writes the server id returned for that row, which takes it out of the selection and deletes the
 * photos of its check-in/out visit. getCheckList serves a filtered, paged list ordered newest
 * first.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.CheckList;
import com.fenrevio.mobile.model.CheckinoutVisita;
import com.fenrevio.mobile.model.ModeloCheckList;
import com.fenrevio.mobile.model.OrigemCheckList;
import com.fenrevio.mobile.service.send.PackObjectsSinc;
import com.fenrevio.mobile.util.DateUtil;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public class CheckListDAO extends TouchBaseDAO<CheckList, Integer> {

    public CheckListDAO(ConnectionSource connectionSource, Class<CheckList> dataClass, DBHelper helper) throws SQLException {
        super(connectionSource, dataClass, helper);
    }

    /**
     * Returns an unfinished checklist (finalizado 0) for the given origin, or null. No ordering is
     * set, so when several rows match, the database decides which one comes back.
     */
    public CheckList getUltimoCheckListNaoFinalizado(OrigemCheckList orig) throws SQLException {
        Where<CheckList, Integer> pr = queryBuilder().where();
        pr.eq("finalizado", (short) 0);
        pr.and().eq("origemCheckList_id", orig.getIdentificador());
        return queryForFirst(pr.prepare());
    }

    /**
     * Every non-null filter is joined with AND. The flag aux records whether a where clause is
     * already open, so the first filter starts it and later filters chain through and(). With no
     * filters the query has no where clause at all.
     */
    public List<CheckList> getCheckList(OrigemCheckList origemCheckList, ModeloCheckList modeloCheckList, Short status, Date dataInicial, Date dataFinal, Long registroAtual, Long nr_registros) throws SQLException {
        QueryBuilder<CheckList, Integer> query = this.queryBuilder();

        Where<CheckList, Integer> where = null;
        boolean aux = false;

        if (origemCheckList != null) {
            where = query.where();
            where.eq("origemCheckList_id", origemCheckList.getIdentificador());
            aux = true;
        }

        // The date range applies only when both bounds are given. between includes both ends; the
        // column holds epoch milliseconds, and the final day counts up to its last millisecond.
        if (dataInicial != null && dataFinal != null) {
            long ini = dataInicial.getTime(), fim = DateUtil.maxDataDiaHoras(dataFinal).getTime();
            if (!aux) {
                where = query.where();
                where.between("dataCadastro", ini, fim);
            }
            else {
                where.and().between("dataCadastro", ini, fim);
            }
            aux = true;
        }


        if (modeloCheckList != null) {
            if (!aux) {
                where = query.where();
                where.eq("modeloCheckList_id", modeloCheckList.getIdentificador());
            }
            else {
                where.and().eq("modeloCheckList_id", modeloCheckList.getIdentificador());
            }
            aux = true;
        }

        // A null or negative status means any status. Example: passing only a model and status 1
        // gives modeloCheckList_id = id AND finalizado = 1.
        if (status != null && status >= 0) {
            if (!aux) {
                query.where().eq("finalizado", status);
            }
            else {
                where.and().eq("finalizado", status);
            }
        }
        // registroAtual is the number of rows to skip and nr_registros is the page size. Sorting
        // by identificador after dataCadastro keeps tied rows in a fixed order across pages.
        query.offset(registroAtual).limit(nr_registros);
        List<CheckList> found = query.
                orderBy("dataCadastro", false).
                orderBy("identificador", false).
                query();
        return found;
    }

    /**
     * Returns null when every checklist already has a non-zero idMentor.
     */
    public CheckList getNextCheckListToSend() throws SQLException {
        QueryBuilder<CheckList, Integer> query = this.queryBuilder();
        Where<CheckList, Integer> where = query.where();
        where.isNull("idMentor");
        where.or().eq("idMentor", 0);
        return this.queryForFirst(where.prepare());
    }

    /**
     * For each pair, the mobile id selects the row and the server id is stored in idMentor. The
     * row is read back afterwards, and if it links a check-in/out visit, that visit's photos are
     * deleted through the factory's DAO. An empty list does nothing.
     */
    public void updateCheckListSinc(List<PackObjectsSinc> checksLists, DBHelper.DAOFactory factory) throws SQLException {
        for (PackObjectsSinc ped : checksLists) {
            UpdateBuilder<CheckList, Integer> updateBuilder = this.updateBuilder();
            updateBuilder.updateColumnValue("idMentor", ped.getIdObjectMentor());
            updateBuilder.where().eq("identificador", ped.getIdObjectMobile());
            updateBuilder.update();

            CheckList ch = this.queryForFirst(queryBuilder().where().eq("identificador", ped.getIdObjectMobile()).prepare());
            if (ch != null && ch.getCheckInOutVisita() != null) {
                deleteFotoCheckInOut(ch.getCheckInOutVisita(), factory);
            }
        }
    }

    private void deleteFotoCheckInOut(CheckinoutVisita checkInOutVisita, DBHelper.DAOFactory factory) throws SQLException {
        factory.getCheckinoutVisitaFotoDAO().deleteByCheckCheckInout(checkInOutVisita.getIdentificador());
    }
}
