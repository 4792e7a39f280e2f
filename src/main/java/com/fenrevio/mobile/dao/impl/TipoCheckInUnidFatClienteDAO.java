/*
 * Reads TipoCheckinoutVisita rows keyed by Integer through TouchBaseDAO, and adds a shortcut that
 * fetches a single record.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.TipoCheckinoutVisita;

import java.sql.SQLException;

public class TipoCheckInUnidFatClienteDAO extends TouchBaseDAO<TipoCheckinoutVisita, Integer> {

    public TipoCheckInUnidFatClienteDAO(ConnectionSource connectionSource, Class<TipoCheckinoutVisita> dataClass, DBHelper helper) throws SQLException {
        super(connectionSource, dataClass, helper);
    }

    private TipoCheckinoutVisita first;

    private DBHelper helper;

    /**
     * Runs an unfiltered, unordered select and returns its first row, so the database decides
     * which record comes back. An empty table gives null.
     */
    public TipoCheckinoutVisita getFirst() throws SQLException {
        return queryForFirst(queryBuilder().prepare());
    }
}
