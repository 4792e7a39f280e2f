/*
 * Saves a check list, its items and its visit check-in/out record through the DAO factory, and
 * deletes them items first. save works out the finished flag from the items and forces it to 0
 * unless the save button made the call. It records check-out time and visit length only after
 * that.
 */
package com.fenrevio.mobile.activities.checklist.auxiliar;

import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.CheckList;
import com.fenrevio.mobile.model.CheckListItem;
import com.fenrevio.mobile.util.DateUtil;

import java.sql.SQLException;
import java.util.Date;

public class AuxSaveCheckListItem {

    public CheckList save(CheckList vo, DBHelper.DAOFactory daoFactory, boolean isSaveBtnClick) throws SQLException {

        /*Faz a avaliação se finalizou ou não*/
        vo.setFinalizado(isFinalizado(vo));

        // Even when every item is finished, a save not started by the button leaves the list open,
        // so no check-out is recorded.
        if (!isSaveBtnClick) /*Número mágico*/
            vo.setFinalizado((short) 0);

        daoFactory.getCheckListDAO().createOrUpdate(vo);
        for (CheckListItem item : vo.getItensCheckList()) {
            daoFactory.getCheckListItemDAO().createOrUpdate(item);
        }
        if (vo.getFinalizado() == 1) {

            /*registra o término do check list*/
            vo.getCheckInOutVisita().setDataCheckOut(new Date().getTime());
            vo.getCheckInOutVisita().setTempoVisita(DateUtil.diferencaHoras(new Date(vo.getCheckInOutVisita().getDataCheckIn()), new Date(vo.getCheckInOutVisita().getDataCheckOut())));
        }

        daoFactory.getCheckinoutDAO().createOrUpdate(vo.getCheckInOutVisita());
        return vo;
    }

    /**
     * Returns 0 at the first item whose flag is not 1. An empty item list gives 1.
     */
    private Short isFinalizado(CheckList cl) {
        for (CheckListItem item : cl.getItensCheckList()) {
            if (item.getFinalizado() != 1)
                return 0; /* Número mágico */
        }
        return 1;/* Número mágico */
    }

    public void deleteCheckList(DBHelper.DAOFactory daoFactory, CheckList vo) throws SQLException {
        for (CheckListItem item : vo.getItensCheckList()) {
            daoFactory.getCheckListItemDAO().delete(item);
        }
        daoFactory.getCheckListDAO().delete(vo);
        daoFactory.getCheckinoutDAO().delete(vo.getCheckInOutVisita());
    }
}
