/*
 * Gives the checklist model links that belong to one checklist origin.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.OrigemCheckList;
import com.fenrevio.mobile.model.OrigemCheckListChList;

import java.sql.SQLException;
import java.util.List;

public class OrigemCheckListChListDAO extends TouchBaseDAO<OrigemCheckListChList, Integer> {

    public OrigemCheckListChListDAO(ConnectionSource connectionSource, Class<OrigemCheckListChList> dataClass, DBHelper helper) throws SQLException {
        super(connectionSource, dataClass, helper);
    }

    /**
     * Matches idOrigemCheckList against the origin's identifier and returns an empty list when no
     * link matches.
     */
    public List<OrigemCheckListChList> getOrigemModelosCheckList(OrigemCheckList orig) throws SQLException {
        return queryForEq("idOrigemCheckList", orig.getIdentificador());
    }
}
