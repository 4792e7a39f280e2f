/*
 * Data access for checklist signatures built on TouchBaseDAO, with sync bookkeeping.
 * getNextItemFoto finds a signature not yet sent whose checklist already has a server id. After a
 * send, updateCheckListItemFotoSinc stores the returned server ids and drops the stored images.
 * getItensFoto lists the signatures of one checklist item.
 */
package com.fenrevio.mobile.dao.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.CheckListAssinatura;
import com.fenrevio.mobile.model.CheckListItem;
import com.fenrevio.mobile.service.send.PackObjectsSinc;

import java.sql.SQLException;
import java.util.List;

public class CheckListAssinaturaDAO extends TouchBaseDAO<CheckListAssinatura, Integer> {

    public CheckListAssinaturaDAO(ConnectionSource connectionSource, Class<CheckListAssinatura> clazz, DBHelper dbHeper) throws SQLException {
        super(connectionSource, clazz, dbHeper);
    }

    /**
     * For each pack, a bulk update writes idMentorERP and clears fotoAssinatura on the row whose
     * identificador equals the mobile id. The row is then reloaded and its image cleared again
     * through createOrUpdate. Packs with no matching row are skipped.
     */
    public void updateCheckListItemFotoSinc(List<PackObjectsSinc> objects, DBHelper.DAOFactory daoFactory) throws SQLException {

        for (PackObjectsSinc obj : objects) {

            UpdateBuilder<CheckListAssinatura, Integer> update = updateBuilder();
            update.updateColumnValue("idMentorERP", obj.getIdObjectMentor());
            update.updateColumnValue("fotoAssinatura", null);
            update.where().eq("identificador", obj.getIdObjectMobile());
            update.update();

            CheckListAssinatura item = queryForId(obj.getIdObjectMobile().intValue());
            if (item != null) {
                item.setFotoAssinatura(null);
                createOrUpdate(item);
            }
        }
    }

    /**
     * Matches the checkListItem_id column against the item's identificador. The item must not be
     * null.
     */
    public List<CheckListAssinatura> getItensFoto(CheckListItem item) throws SQLException {
        return queryForEq("checkListItem_id", item.getIdentificador());
    }

    /**
     * Returns the first joined row whose checklist has idMentor > 0 and whose idMentorERP is null
     * or <= 0, or null when nothing matches. The cursor is closed in finally on every path.
     */
    public CheckListAssinatura getNextItemFoto() throws SQLException {
        SQLiteDatabase db = getHelper().getWritableDatabase();
        Cursor cur = db.rawQuery(" select c.identificador from check_list_assinatura c inner join check_list ch on ch.identificador = c.checkList_id where ch.idMentor >0 and (c.idMentorERP is null or c.idMentorERP<=0)", new String[0]);
        try {
            cur.moveToFirst();

            if (cur.getCount() > 0) {
                // The id read from the cursor is looked up again through ORMLite to return a full
                // entity, and get(0) takes the first match.
                return queryForEq("identificador", cur.getLong(0)).get(0);
            }
            return null;
        } finally {
            cur.close();
        }
    }
}
