/*
 * Base class for the ORMLite DAOs. It adds a table-wide delete and keeps the app's DBHelper, so
 * subclasses can reach the raw SQLite database alongside the ORMLite query builders.
 */
package com.fenrevio.mobile.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.fenrevio.mobile.db.DBHelper;

import java.sql.SQLException;

public abstract class TouchBaseDAO<T, ID> extends BaseDaoImpl<T, ID> implements Dao<T, ID> {

    private DBHelper helper;

    /**
     * Binds no connection source; the other two constructors pass one straight to BaseDaoImpl.
     */
    protected TouchBaseDAO(Class<T> dataClass, DBHelper helper) throws SQLException {
        super(dataClass);
        this.helper = helper;
    }

    protected TouchBaseDAO(ConnectionSource connectionSource, Class<T> dataClass, DBHelper helper) throws SQLException {
        super(connectionSource, dataClass);
        this.helper = helper;
    }

    protected TouchBaseDAO(ConnectionSource connectionSource, DatabaseTableConfig<T> tableConfig, DBHelper helper) throws SQLException {
        super(connectionSource, tableConfig);
        this.helper = helper;
    }

    /**
     * The delete builder carries no where clause, so the prepared delete removes every row of the
     * table.
     */
    public void clearTable() throws SQLException {
        DeleteBuilder<T, ID> deleteBuilder = this.deleteBuilder();
        this.delete(deleteBuilder.prepare());
    }

    /**
     * Subclasses such as CheckListItemFotoDAO use this to open the writable database for raw
     * queries.
     */
    public DBHelper getHelper() {
        return helper;
    }
}
