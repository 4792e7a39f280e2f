/*
 * Searches checklist origins by the description of their check-in/out location and returns a raw
 * Android cursor for list display.
 */
package com.fenrevio.mobile.dao.impl;

import android.database.Cursor;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.OrigemCheckList;

import java.sql.SQLException;

public class OrigemCheckListDAO extends TouchBaseDAO<OrigemCheckList, Integer> {

    public OrigemCheckListDAO(ConnectionSource connectionSource, Class<OrigemCheckList> dataClass, DBHelper helper) throws SQLException {
        super(connectionSource, dataClass, helper);
    }

    /**
     * The id is aliased as _id because Android cursor adapters need that column. The column is
     * upper-cased before LIKE, so descricao should be an upper-case pattern with its own
     * wildcards, such as %DOCA%. The caller owns the cursor and must close it.
     */
    public Cursor getCursorFromOrigemCheckList(String descricao) {
        Cursor cursor = getHelper().getWritableDatabase().rawQuery("select p.identificador as _id, "
                + "l.descricao as descricao,"
                + "l.observacao as observacao "
                + "from origem_check_list p "
                + " inner join local_check_in_out l on l.identificador=p.idLocalCheckinout "
                + "where  upper(l.descricao) like ? ", new String[]{descricao});
        return cursor;
    }
}
