/*
 * Serves Cliente searches and the sync step. The three cursor methods return raw Android Cursors
 * whose rows carry _id (the idClienteMentor), nome, nomeFantasia, endereco and the joined cidade
 * descricao. Each can be narrowed to one representative's clients. Other methods pick clients by
 * cnpj or by statusCliente for sending. After a send, updateClientesSinc rewrites local ids to the
 * ids returned in each PackObjectsSinc across the cliente, pedido and unidade_fat_cliente tables.
 */
package com.fenrevio.mobile.dao.impl;

import android.database.Cursor;

import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Cliente;
import com.fenrevio.mobile.model.Usuario;
import com.fenrevio.mobile.service.send.PackObjectsSinc;
import com.fenrevio.mobile.service.send.PackObjectsSincChild;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;
import java.util.List;

public class ClienteDAO extends TouchBaseDAO<Cliente, Integer> {
    
    public ClienteDAO(ConnectionSource cs, Class<Cliente> cl, DBHelper dbh) throws SQLException {
	super(cs, cl, dbh);
	
    }
    
    /**
     * The restricted query runs only when pesquisarSomenteRep equals 1 and pes is non-null; any
     * other value, including null, searches every client. Any Throwable is logged and turned into
     * a null Cursor, so callers must check for null.
     */
    public Cursor getCursorFromIDCliente(Long id, Short pesquisarSomenteRep, Usuario pes) {
	try {
	    String query;
	    if (pesquisarSomenteRep != null && pesquisarSomenteRep == 1 && pes != null) {
		// Aliasing idClienteMentor as _id gives the Cursor the column name that Android cursor
		// adapters expect.
		query = "select p.idClienteMentor as _id, p.nome as nome,p.nomeFantasia as nomeFantasia, p.endereco as endereco, c.descricao as cidade from Cliente p  " ;
		// The left join keeps clients whose idCidade matches no cidade row; for those rows the
		// cidade column is null.
		query += "left join cidade c on c.identificador = p.idCidade ";
		query += "where p.idClienteMentor=?  and p.idPessoaRepresentante = ?";
		return getHelper().getWritableDatabase().rawQuery(query, new String[]{id.toString(), pes.getIdPessoa().toString()});
	    }else{
		query = "select p.idClienteMentor as _id, p.nome as nome,p.nomeFantasia as nomeFantasia, p.endereco as endereco, c.descricao as cidade from Cliente p  " ;
		query += "left join cidade c on c.identificador = p.idCidade ";
		query += "where p.idClienteMentor=? ";
		return getHelper().getWritableDatabase().rawQuery(query, new String[]{id.toString()});
	    }
	} catch (Throwable e) {
	    e.printStackTrace();
	    LoggerUtil.logError(this.getClass().getCanonicalName(), e.getMessage(), e);
	    return null;
	}
	
	
    }
    
    /**
     * Returns a client with this cnpj other than the one whose idClienteMentor is id, or null. For
     * example, with the same cnpj stored on clients 5 and 9, calling with id 5 returns client 9. A
     * non-null result therefore means another client already holds the cnpj.
     */
    public Cliente getClienteByCNPJ(String cnpj, Long id) throws SQLException {
	PreparedQuery<Cliente> preparedQuery = queryBuilder().where().eq("cnpj", cnpj).and().ne("idClienteMentor", id).prepare();
	List<Cliente> clientes = query(preparedQuery);
	return clientes.size() > 0 ? clientes.get(0) : null;
    }
    
    /**
     * Returns the first client with exactly this cnpj, or null when none has it.
     */
    public Cliente getClienteByCNPJ(String cnpj) throws SQLException {
	PreparedQuery<Cliente> preparedQuery = queryBuilder().where().eq("cnpj", cnpj).prepare();
	return queryForFirst(preparedQuery);
    }
    
    /**
     * parameter is bound as-is to LIKE against upper(p.nome), so the caller must supply the
     * wildcards and upper-case text. For example, "%ABC%" matches a nome of "Abc Comercio". The
     * representative restriction and null-on-error behave as in getCursorFromIDCliente.
     */
    public Cursor getCursorFromNomeCliente(String parameter, Short pesquisarSomenteRep, Usuario pes) {
	try {
	    String query;
	    if (pesquisarSomenteRep != null && pesquisarSomenteRep == 1 && pes != null) {
		query = "select p.idClienteMentor as _id, p.nome as nome,p.nomeFantasia as nomeFantasia, p.endereco as endereco, c.descricao as cidade from Cliente p  ";
		query += "left join cidade c on c.identificador = p.idCidade ";
		query += "where upper(p.nome) like ?  and p.idPessoaRepresentante = ? order by p.nome";
		return getHelper().getWritableDatabase().rawQuery(query, new String[]{parameter, pes.getIdPessoa().toString()});
	    }else{
		query = "select p.idClienteMentor as _id, p.nome as nome,p.nomeFantasia as nomeFantasia, p.endereco as endereco, c.descricao as cidade from Cliente p  ";
		query += "left join cidade c on c.identificador = p.idCidade ";
		query += "where upper(p.nome) like ? order by p.nome";
		return getHelper().getWritableDatabase().rawQuery(query, new String[] {parameter});
	    }
	} catch (Throwable e) {
	    LoggerUtil.logError(this.getClass().getCanonicalName(), e.getMessage(), e);
	    return null;
	}
    }

    
    /**
     * Works like getCursorFromNomeCliente but matches on upper(nomeFantasia). The results are
     * still ordered by nome.
     */
    public Cursor getCursorFromNomeFantasiaCliente(String parameter, Short pesquisarSomenteRep, Usuario pes) {
	try {
	    String query;
		if (pesquisarSomenteRep != null && pesquisarSomenteRep == 1 && pes != null) {
		    query = "select p.idClienteMentor as _id,p.nome as nome, p.nomeFantasia as nomeFantasia, p.endereco as endereco, c.descricao as cidade from Cliente p  ";
		    query += "left join cidade c on c.identificador = p.idCidade ";
		    query += "where upper(p.nomeFantasia) like ? and p.idPessoaRepresentante = ? order by p.nome";
		    return getHelper().getWritableDatabase().rawQuery(query, new String[]{parameter,pes.getIdPessoa().toString()});
		}else{
		    query = "select p.idClienteMentor as _id,p.nome as nome, p.nomeFantasia as nomeFantasia, p.endereco as endereco, c.descricao as cidade from Cliente p  ";
		    query += "left join cidade c on c.identificador = p.idCidade ";
		    query += "where upper(p.nomeFantasia) like ? order by p.nome";
		    return getHelper().getWritableDatabase().rawQuery(query, new String[]{parameter});
		}
	
	} catch (Throwable e) {
	    LoggerUtil.logError(this.getClass().getCanonicalName(), e.getMessage(), e);
	    return null;
	}	
    }    
    
    /**
     * Returns every client whose statusCliente is 1, as a raw List.
     */
    public List getClientesNovos() throws SQLException {
	PreparedQuery<Cliente> pr = queryBuilder().where().eq("statusCliente", (short)1).prepare();
	return query(pr);
    }
    
    /**
     * Returns clients whose statusCliente is 1 or 2, as a raw List.
     */
    public List getClientesToSend() throws SQLException {
	PreparedQuery<Cliente> pr = queryBuilder().where().eq("statusCliente", (short) 1).or().eq("statusCliente", (short)2).prepare();
	return query(pr);
    }
    
    /**
     * Applies updateCliente to each pack in list order. No transaction is opened here, so an
     * exception stops the loop with earlier packs already rewritten and later ones untouched.
     */
    public void updateClientesSinc(List<PackObjectsSinc> clientes) throws SQLException {
	for (PackObjectsSinc pa : clientes) {
	    updateCliente(pa);
	}
    }
    
    /**
     * Replaces the mobile-side ID with the mentor ID in cliente and in the orders and billing units
     * that reference it. All updates use the same pair so they stay linked.
     */
    private void updateCliente(PackObjectsSinc pa) throws SQLException {        
        executeRaw("update cliente set idClienteMentor =? where idClienteMentor =?", pa.getIdObjectMentor().toString(), pa.getIdObjectMobile().toString());        
        executeRaw("update pedido set idCliente =? where idCliente =?", pa.getIdObjectMentor().toString(), pa.getIdObjectMobile().toString());        
        executeRaw("update unidade_fat_cliente set cliente_id =? where cliente_id =?", pa.getIdObjectMentor().toString(), pa.getIdObjectMobile().toString());
	// The child's mentor id is first looked up in UnidadeFatClienteDAO. The unit's identificador
	// and the pedido references to it are rewritten only when no row already has that id. For
	// example, with mobile id 3 and mentor id 120, the child is skipped if unit 120 exists, so a
	// repeated pack never creates a second row with identificador 120.
	for (PackObjectsSincChild ch : pa.getChildren()) {
	    Object find = getHelper().getDaoFactory().getUnidadeFatClienteDAO().queryForId(ch.getIdObjectMentor().intValue());
	    if (find == null){
                executeRaw("update unidade_fat_cliente set identificador =? where identificador =?", ch.getIdObjectMentor().toString(), ch.getIdObjectMobile().toString());            
                executeRaw("update pedido set unidadeFatCliente_id =? where unidadeFatCliente_id =?", ch.getIdObjectMentor().toString(), ch.getIdObjectMobile().toString());
            }
	}
    }
    
    
    /**
     * Looks up by idClienteMentor, not by primary key. Any Throwable, including SQLException, is
     * logged and returns null, so null means either not found or failed.
     */
    public Cliente queryForIdCliente(Long idCliente) throws SQLException {
	
	try {
	    PreparedQuery<Cliente> pr = queryBuilder().where().eq("idClienteMentor", idCliente).prepare();
	    return queryForFirst(pr);
	} catch (Throwable t) {
	    LoggerUtil.logError(this.getClass().getCanonicalName(), t.getMessage(), t);
	}
	return null;
	
    } 
    
}
