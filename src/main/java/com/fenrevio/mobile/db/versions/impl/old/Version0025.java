/*
 * Upgrade step that creates the EstoqueGradeCorProd table only if it is missing.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.model.EstoqueGradeCorProd;

import java.sql.SQLException;

public class Version0025 implements VersionInterface{

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource) throws SQLException {
        try {
            // createTableIfNotExists makes a rerun harmless, and the empty catch drops any other
            // SQLException, so such errors do not fail the upgrade.
            TableUtils.createTableIfNotExists(connectionSource, EstoqueGradeCorProd.class);
        } catch (SQLException e) {
        }
    }
}
