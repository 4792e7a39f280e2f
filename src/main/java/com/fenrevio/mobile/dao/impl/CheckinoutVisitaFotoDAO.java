/*
 * Looks up and deletes CheckinoutVisitaFoto rows by their checkinoutVisita_id column. That column
 * holds the identificador of the CheckinoutVisita that owns the photo.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.CheckinoutVisita;
import com.fenrevio.mobile.model.CheckinoutVisitaFoto;

import java.sql.SQLException;

public class CheckinoutVisitaFotoDAO extends TouchBaseDAO<CheckinoutVisitaFoto, Integer> {
    
    public CheckinoutVisitaFotoDAO(ConnectionSource cs, Class<CheckinoutVisitaFoto> cl, DBHelper dbh) throws SQLException {
        super(cs, cl, dbh);
    }
    
    /**
     * Returns the first photo linked to vo, or null. When the table is empty, the countOf() check
     * skips the filtered query and returns null without reading vo. Otherwise it costs one extra
     * count query, and vo must be non-null because its identificador is read to build the filter.
     */
    public CheckinoutVisitaFoto getFoto(CheckinoutVisita vo) throws SQLException {
	CheckinoutVisitaFoto foto;
	if (countOf() > 0) {
	    PreparedQuery<CheckinoutVisitaFoto> preparedQuery = queryBuilder().where().eq("checkinoutVisita_id", vo.getIdentificador()).prepare();
	    foto = queryForFirst(preparedQuery);	    
	} else {
	    foto = null;
	}
	return foto;
    }

    /**
     * Deletes every photo of the given visit; identificador must be non-null.
     */
    public void deleteByCheckCheckInout(Long identificador) throws SQLException {
        DeleteBuilder<CheckinoutVisitaFoto, Integer> del = deleteBuilder();
        del.where().eq("checkinoutVisita_id", identificador);
        // delete returns the number of rows removed, which is zero when the visit had no photos.
        int count = delete(del.prepare());
        System.out.print("Fotos checkinout deletadas: " + count);
    }
}
