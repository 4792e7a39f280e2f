/*
 * DAO for GrupoPessoas with an Integer id that adds nothing to TouchBaseDAO. The constructor only
 * hands its arguments to the superclass.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.GrupoPessoas;

import java.sql.SQLException;

public class GrupoPessoasDAO extends TouchBaseDAO<GrupoPessoas, Integer> {

    public GrupoPessoasDAO(ConnectionSource connectionSource, Class<GrupoPessoas> clazz, DBHelper dbHeper) throws SQLException {
        super(connectionSource, clazz, dbHeper);
    }
}
