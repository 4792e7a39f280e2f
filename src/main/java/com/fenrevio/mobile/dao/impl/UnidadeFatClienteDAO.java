/*
 * Looks up UnidadeFatCliente data in two ways. Two methods run raw SQL on the helper's database
 * and return a Cursor of client id, aliased _id as Android cursor adapters expect, and client
 * name. A third method returns entities through the query builder.
 */
package com.fenrevio.mobile.dao.impl;

import android.database.Cursor;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Cliente;
import com.fenrevio.mobile.model.UnidadeFatCliente;

import java.sql.SQLException;
import java.util.List;

public class UnidadeFatClienteDAO extends TouchBaseDAO<UnidadeFatCliente, Integer> {

    public UnidadeFatClienteDAO(ConnectionSource connectionSource, Class<UnidadeFatCliente> dataClass, DBHelper helper) throws SQLException {
        super(connectionSource, dataClass, helper);
    }

    /**
     * Filters on the client id, not a unit id, and yields one row per unit of that client. The
     * cursor stays open for the caller to close.
     */
    public Cursor getCursorFromIdUnidadeFat(Long id) {
        Cursor cursor
                = getHelper()
                .getWritableDatabase()
                .rawQuery(
                        "select c.idClienteMentor as _id, c.nome as nome from unidade_fat_cliente u "
                        + "inner join cliente c on u.cliente_id = c.idClienteMentor "
                        + " where c.idClienteMentor=?", new String[]{id.toString()});

        return cursor;
    }

    /**
     * With pesquisarSomenteIniciais equal to 1, "ANA" becomes "%ANA%" and matches anywhere in the
     * name. Otherwise it becomes "ANA%" and matches only the start.
     */
    public Cursor getCursorFromDescricaoUnidadeFat(String descricao, Short pesquisarSomenteIniciais) {
        if (pesquisarSomenteIniciais != null && pesquisarSomenteIniciais.shortValue() == 1) {
            descricao = "%" + descricao;
        }
        descricao = descricao + "%";

        Cursor cursor
                = getHelper()
                .getWritableDatabase()
                .rawQuery(
                        "select c.idClienteMentor as _id, c.nome as nome from unidade_fat_cliente u "
                        + "inner join cliente c on u.cliente_id = c.idClienteMentor "
                        + " where upper(c.nome) like ?", new String[]{descricao});

        return cursor;
    }

    /**
     * Matches cliente_id against the client's idClienteMentor and returns every matching unit, or
     * an empty list when there are none.
     */
    public List getUnidadesCliente(Cliente currentCliente) throws SQLException {
        return queryBuilder().where().eq("cliente_id", currentCliente.getIdClienteMentor()).query();
    }
}
