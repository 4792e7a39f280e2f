/*
 * Finds the CheckinoutVisita row that is still open, meaning its dataCheckOut has not been set. It
 * runs one ORMLite query through the inherited TouchBaseDAO operations and treats both SQL NULL
 * and 0 as unset.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.CheckinoutVisita;

import java.sql.SQLException;

public class CheckinoutDAO extends TouchBaseDAO<CheckinoutVisita, Integer> {
    
    private CheckinoutVisita checkinoutAberto;
    
    public CheckinoutDAO(ConnectionSource cs, Class<CheckinoutVisita> cl, DBHelper dbh) throws SQLException {
        super(cs, cl, dbh);
    }

    /**
     * Builds "dataCheckOut IS NULL OR dataCheckOut = 0" and returns the first match, or null when
     * none matches. No order is set, so if several rows match, the database decides which one
     * comes first.
     */
    public CheckinoutVisita getCheckinoutAberto() throws SQLException {
        Where<CheckinoutVisita, Integer> wh = queryBuilder().where();
        wh.isNull("dataCheckOut");
        wh.or();
        wh.eq("dataCheckOut", 0L);
        CheckinoutVisita ch = queryForFirst(wh.prepare());
        return ch;
    }
}
