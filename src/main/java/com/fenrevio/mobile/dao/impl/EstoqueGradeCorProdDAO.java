/*
 * Totals the quantidade of all estoque_grade_cor_prod rows for one Produto with a single raw SUM
 * query.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.EstoqueGradeCorProd;
import com.fenrevio.mobile.model.Produto;

import java.sql.SQLException;

public class EstoqueGradeCorProdDAO extends TouchBaseDAO<EstoqueGradeCorProd, Integer> {
    
    public EstoqueGradeCorProdDAO(ConnectionSource cs, Class<EstoqueGradeCorProd> cl, DBHelper dbh) throws SQLException {
	super(cs, cl, dbh);		
    }

    /**
     * An aggregate query always yields one row, so getFirstResult has a row to read. queryRaw
     * hands the column back as a String, which Double.valueOf parses. For example, rows with
     * quantidade 2.5 and 1.5 give "4.0", and the method returns 4.0. prod and its identificador
     * must be non-null.
     */
    public Double getEstoqueProduto(Produto prod) throws SQLException {
	String sql = "select sum(quantidade) from estoque_grade_cor_prod where idProduto =?";
	GenericRawResults<?> res = queryRaw(sql,  prod.getIdentificador().toString());
	Object[] ob = (Object[]) (res.getFirstResult());
	Double value = 0.0;
	if(ob.length > 0){
	    try{
		value = Double.valueOf((String) ob[0]);
	    }catch(Exception e){
		// no stock rows yet: sum is null, keep zero
	    }
	}
	if (value == null){
	    value = 0.0;
	}
	return value;
    }

    
}
