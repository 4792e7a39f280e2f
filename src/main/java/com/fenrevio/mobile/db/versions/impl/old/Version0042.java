/*
 * Rebuilds the CentroEstoque table from its ORMLite mapping: the drop discards its rows, and the
 * create makes the table again.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.model.CentroEstoque;

import java.sql.SQLException;

public class Version0042 implements VersionInterface {

    @Override
    public void onUpgrade(final SQLiteDatabase db,
            final ConnectionSource cs) throws SQLException {

        try {
            // With ignoreErrors set to true, dropping a missing table does not fail; anything
            // still thrown is swallowed without logging.
            TableUtils.dropTable(cs, CentroEstoque.class, true);
        } catch (Throwable ex) {
        }

        try {
            TableUtils.createTable(cs, CentroEstoque.class);
        } catch (Throwable ex) {
        }

    }
}
