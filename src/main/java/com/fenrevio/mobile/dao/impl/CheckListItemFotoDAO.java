/*
 * Drives the upload of checklist item photos one at a time. getNextItemFoto picks a photo whose
 * parent checklist already has a server id (idMentor above 0) but which has no server id of its
 * own. updateCheckListItemFotoSinc then stores the server id and drops the image data, so that
 * photo no longer qualifies.
 */
package com.fenrevio.mobile.dao.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.CheckListItem;
import com.fenrevio.mobile.model.CheckListItemFoto;
import com.fenrevio.mobile.service.send.PackObjectsSinc;

import java.sql.SQLException;
import java.util.List;

public class CheckListItemFotoDAO extends TouchBaseDAO<CheckListItemFoto, Integer> {

    public CheckListItemFotoDAO(ConnectionSource connectionSource, Class<CheckListItemFoto> dataClass, DBHelper helper) throws SQLException {
        super(connectionSource, dataClass, helper);
    }

    /**
     * Runs raw SQL through the helper's database because the selection joins three tables. Returns
     * null when no photo qualifies.
     */
    public CheckListItemFoto getNextItemFoto() throws SQLException {
        SQLiteDatabase writableDatabase = this.getHelper().getWritableDatabase();
        String sql = "select c.identificador from check_list_item_foto c "
                + "inner join check_list_item ci on "
                + "ci.identificador = c.checkListItem_id "
                + "inner join check_list ch on "
                + "ch.identificador = ci.checkList_id "
                + "where ch.idMentor >0 and (c.idMentorERP is null or c.idMentorERP<=0)";
        Cursor cursor = writableDatabase.rawQuery(sql, new String[]{});
        // On an empty result moveToFirst finds no row; the getCount check below guards the read of
        // column 0.
        cursor.moveToFirst();
        CheckListItemFoto next;

        if (cursor.getCount() > 0) {
            // The cursor is closed before the ORMLite lookup on both branches.
            Long id = cursor.getLong(0);
            cursor.close();
            // get(0) takes the single row for that primary key.
            next = queryForEq("identificador", id).get(0);
        }
        else {
            cursor.close();
            next = null;
        }

        return next;
    }

    /**
     * Each pair maps a mobile photo id to the id the server assigned. An empty list does nothing.
     */
    public void updateCheckListItemFotoSinc(List<PackObjectsSinc> checksLists, DBHelper.DAOFactory factory) throws SQLException {
        for (PackObjectsSinc ped : checksLists) {
            UpdateBuilder<CheckListItemFoto, Integer> updateBuilder = this.updateBuilder();
            updateBuilder.updateColumnValue("idMentorERP", ped.getIdObjectMentor());
            updateBuilder.updateColumnValue("foto", null);
            updateBuilder.where().eq("identificador", ped.getIdObjectMobile());
            updateBuilder.update();
            // After the bulk update, the row is reloaded and written back with foto cleared
            // through createOrUpdate.
            CheckListItemFoto ch = this.queryForId(ped.getIdObjectMobile().intValue());
            if (ch != null) {
                ch.setFoto(null);
                this.createOrUpdate(ch);
            }
        }
    }

    /**
     * Returns all photos of one checklist item, or an empty list.
     */
    public List<CheckListItemFoto> getItensFoto(CheckListItem item) throws SQLException {
        return queryForEq("checkListItem_id", item.getIdentificador());
    }
}
