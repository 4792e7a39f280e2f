/*
 * Looks up the group id stored on a user row and returns that group's released nodes sorted by
 * nrOrdem. clearTable empties the nodo_grupo_mobile table with plain SQL, outside ORMLite's query
 * builders.
 */
package com.fenrevio.mobile.dao.impl;

import android.util.Log;

import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.NodoGrupoMobile;
import com.fenrevio.mobile.model.Usuario;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class NodoGrupoMobileDAO extends TouchBaseDAO<NodoGrupoMobile, Integer> {

    public NodoGrupoMobileDAO(ConnectionSource connectionSource, Class<NodoGrupoMobile> dataClass, DBHelper helper) throws SQLException {
        super(connectionSource, dataClass, helper);
    }

    /**
     * The group id is read by raw SQL as a string and parsed to a Long. A value that does not
     * parse, including a null column, is logged and gives an empty list without running the node
     * query.
     */
    public List<NodoGrupoMobile> getNodosAcesso(Usuario p_User) throws SQLException { 
        String sql = "select u.identificadorGrupo from Usuario u  where u.identificador = ?";
        GenericRawResults<?> res = queryRaw(sql, p_User.getIdentificador().toString());
        Object[] ob = (Object[]) res.getFirstResult();
        Number value = null;
        if (ob.length > 0) {
            try {
                value = Long.valueOf(((String) ob[0]));
            } catch (Exception e) {
                Log.e("error_bd:", String.valueOf(e.getStackTrace()));
                return new ArrayList<NodoGrupoMobile>();
            }
        }
        // A result row with no columns leaves value null, so the node query falls back to group 0.
        if (value == null) {
            value = 0.;
        }
        QueryBuilder<NodoGrupoMobile, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().eq("identificadorGrupo", value).and().eq("liberar", 1);
        queryBuilder.orderBy("nrOrdem", true);
        return queryBuilder.query();
    }

    @Override
    public void clearTable() {
        getHelper().getReadableDatabase().execSQL("delete from nodo_grupo_mobile");
    }
}
