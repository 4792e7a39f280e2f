/*
 * List adapter over the rental contracts of the company held by StaticObjects, with filtering.
 * Filter text reaches createCursor through runQueryOnBackgroundThread. Text of 1 to 10 characters
 * that parses as a long is looked up as a contract id; any other text, or a failed parse, goes to
 * a text search over contracts. Both queries are limited to the current company, and each row
 * shows only the "nome" column.
 */
package com.fenrevio.mobile.activities.maquinasexpressas.leituramaquinasexpressas.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.util.LoggerUtil;
import com.fenrevio.mobile.util.UtilProcessTextPesquisa;

import java.sql.SQLException;

public class ContratoLocacaoListCursorAdapter extends CursorAdapter implements AdapterView.OnItemClickListener{
    
    private DBHelper mDbHelper;
    private Context context;
    
    
    public ContratoLocacaoListCursorAdapter(Context context) {
        super(context, null);
        this.context = context;
        this.mDbHelper = DBHelper.getHelper(context);
        
    }
    
    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        // A filter provider set from outside replaces the adapter's own search.
        if (getFilterQueryProvider() != null) {
            return getFilterQueryProvider().runQuery(constraint);
        }
        return createCursor(constraint);
        
    }
    
    private Cursor createCursor(final CharSequence constraint) {
        Cursor c = null;
        
        // A null constraint becomes "", which skips the numeric lookup and runs the text search
        // with an empty term.
        String pesquisa = (constraint == null) ? "" : constraint.toString();
        
        try {
            
            
            Log.d("String restriction", pesquisa);
            
            c = getCursorFromIdCliente(pesquisa);
            
            // A non-null cursor from the id lookup is kept even when it is empty, so the text
            // search runs only when that lookup returns null.
            if (c == null) {
                c = getCursorFromContrato(pesquisa);
            }
            
        } catch (SQLException e) {
            // On SQLException the error is logged and shown, and a null cursor is returned.
            LoggerUtil.logError(getClass().getSimpleName(), context.getResources().getString(R.string.erro_conexao_banco_cliente_0013), e);
            DialogsHelper.showDialog(context, R.string.erro_conexao_banco_cliente_0013);
        }
        
        return c;
    }
    
    private Cursor getCursorFromIdCliente(String pesquisa) throws SQLException {
        // Length is checked on trimmed text but parsed untrimmed. For example, "42" queries
        // contract 42, while " 42" fails to parse and falls back to the text search.
        if ((pesquisa != null) && (pesquisa.trim().length() != 0) && (pesquisa.trim().length() <= 10)) {
            
            Long idContrato = 0L;
            
            try {
                idContrato = Long.valueOf(pesquisa);
            } catch (Throwable e) {
                return null;
            }
            
            // Both lookups get the company from the StaticObjects singleton at query time, so a
            // change of company affects the next filter run.
            return mDbHelper.getDaoFactory().getContratoLocacaoDAO().getCursorFromIDContrato(idContrato, StaticObjects.getInstance(context).getEmpresa());
        } else {
            return null;
        }
    }
    
    private Cursor getCursorFromContrato(String pesquisa) throws SQLException {
        
        Cursor cursorFromNome = mDbHelper.getDaoFactory().getContratoLocacaoDAO()
                .getCursorFromContratoLocacao(UtilProcessTextPesquisa.processTextPesquisa(context,pesquisa), StaticObjects.getInstance(context).getEmpresa());
        
        return cursorFromNome;
    }
    
    
    
    @Override
    public String convertToString(Cursor cursor) {
        // This throws IllegalArgumentException when the cursor has no "nome" column.
        final int columnIndex = cursor.getColumnIndexOrThrow("nome");
        final String str = cursor.getString(columnIndex);
        return str;
    }
    
    @Override
    public void bindView(View v, Context context, Cursor cursor) {
        int idxNome = cursor.getColumnIndex("nome");
        int idxNumOrdem = cursor.getColumnIndex("numeroContrato");
        
        TextView nomeCliente = (TextView) v.findViewById(R.id.txtTextView);
        
        
        String descricao = "";
        // The -1 check keeps a missing column from throwing in getString. A null name is appended
        // as the text "null" by string concatenation.
        if (idxNome >= 0) {
            descricao += cursor.getString(idxNome);
        }
        
        nomeCliente.setText(descricao);
        
    }
    
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Each row uses the single-field generic layout. Passing false leaves attaching the view
        // to the adapter.
        final View view = inflater.inflate(R.layout.list_view_generic, parent, false);
        return view;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item at a position is the adapter's cursor moved to that row.
        Cursor cs = (Cursor) parent.getItemAtPosition(position);
        
        Long idSelec = cs.getLong(cs.getColumnIndexOrThrow("_id"));
        
    }
    
    
}
