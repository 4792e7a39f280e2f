/*
 * List adapter over the goods of one rental contract, fixed at construction, with filtering. A
 * filter request goes from runQueryOnBackgroundThread to createCursor. That first treats the text
 * as a numeric item id and otherwise falls back to a text search, both scoped to that contract.
 * Each row shows the item's description and a line about its most recent reading, which is looked
 * up in the database whenever the row is bound.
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
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.ContratoLocacao;
import com.fenrevio.mobile.model.ContratoLocacaoBem;
import com.fenrevio.mobile.model.LeituraMaqExpContLocacao;
import com.fenrevio.mobile.util.DateUtil;
import com.fenrevio.mobile.util.LoggerUtil;
import com.fenrevio.mobile.util.UtilProcessTextPesquisa;

import java.sql.SQLException;
import java.util.Date;

public class ContratoLocacaoBemListCursorAdapter extends CursorAdapter implements AdapterView.OnItemClickListener{
    
    private DBHelper mDbHelper;
    private Context context;
    private ContratoLocacao contratoLocacao;
    
    
    public ContratoLocacaoBemListCursorAdapter(Context context, ContratoLocacao contratoLocacao) {
        // The adapter starts with no cursor and shows no rows until a cursor is supplied or a
        // filter runs.
        super(context, null);
        this.context = context;
        this.mDbHelper = DBHelper.getHelper(context);
        this.contratoLocacao = contratoLocacao;
        
    }    
    
        
    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        // A filter provider set from outside takes precedence over the adapter's own search.
        if (getFilterQueryProvider() != null) {
            return getFilterQueryProvider().runQuery(constraint);
        }
        return createCursor(constraint);
        
    }
    
    private Cursor createCursor(final CharSequence constraint) {
        Cursor c = null;
        
        // A null constraint becomes "", which fails the numeric check and so runs the text search
        // with an empty term.
        String pesquisa = (constraint == null) ? "" : constraint.toString();
        
        try {            
            
            
            Log.d("String restriction", pesquisa);
            
            c = getCursorFromIdContratoBem(pesquisa);
            
            // The text search runs only when the id path returns null. A non-null cursor from the
            // id path is kept even if it has no rows.
            if (c == null) {
                c = getCursorFromContrato(pesquisa);
            }
            
        } catch (SQLException e) {
            LoggerUtil.logError(getClass().getSimpleName(), context.getResources().getString(R.string.erro_conexao_banco_cliente_0013), e);
            DialogsHelper.showDialog(context, R.string.erro_conexao_banco_cliente_0013);
        }
        
        return c;
    }
    
    private Cursor getCursorFromIdContratoBem(String pesquisa) throws SQLException {
        
        // The length check uses trimmed text, but parsing uses the raw text. For example, "123"
        // queries id 123, while " 12", "12a" or an 11-digit string return null and fall back to
        // the text search.
        if ((pesquisa != null) && (pesquisa.trim().length() != 0) && (pesquisa.trim().length() <= 10)) {
            
            Long idContratoBemAtivo = 0L;
            
            try {
                // Catching Throwable turns any parse failure, such as a NumberFormatException,
                // into the fallback.
                idContratoBemAtivo = Long.valueOf(pesquisa);
            } catch (Throwable e) {
                return null;
            }
            
            return mDbHelper.getDaoFactory().getContratoLocacaoBemDAO().getCursorFromIDBemAtivoContrato(idContratoBemAtivo, contratoLocacao);
        } else {
            return null;
        }        
    }
    
    private Cursor getCursorFromContrato(String pesquisa) throws SQLException {
        
        Cursor cursorFromNome = mDbHelper.getDaoFactory().getContratoLocacaoBemDAO()
                .getCursorFromContratoLocacaoBem(UtilProcessTextPesquisa.processTextPesquisa(context,pesquisa),contratoLocacao);
        
        return cursorFromNome;
    }
        
    
    
    @Override
    public String convertToString(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException if the cursor has no "nome"
        // column.
        final int columnIndex = cursor.getColumnIndexOrThrow("nome");
        final String str = cursor.getString(columnIndex);
        return str;
    }
    
    @Override
    public void bindView(View v, Context context, Cursor cursor) {
        // getColumnIndex returns -1 for a missing column. "_id" must exist anyway for
        // CursorAdapter to work.
        int idxDescricao = cursor.getColumnIndex("descricao");
        int idxId = cursor.getColumnIndex("_id");
        
        TextView nomeCliente = (TextView) v.findViewById(R.id.txtTextView1);
        TextView infoCar = (TextView) v.findViewById(R.id.txtTextView2);
        
        nomeCliente.setText(cursor.getString(idxDescricao));
        
        // Every bind runs two queries: one loads the item by id and one loads its latest reading.
        infoCar.setText(getUltimaLeitura(cursor.getLong(idxId)));
    }
    
    /**
     * Returns a "no reading taken" text when no reading exists, "last reading on" plus the
     * formatted date when one does, or an error text if anything throws.
     */
    private String getUltimaLeitura(Long idContratoLocacaoBem){
        
        String resultado = "";
                
        try {
        
            ContratoLocacaoBem contratoLocacaoBem = mDbHelper.getDaoFactory().getContratoLocacaoBemDAO().queryForId(idContratoLocacaoBem.intValue());
            LeituraMaqExpContLocacao leituraMaqExpContLocacao =
                    mDbHelper.getDaoFactory().getLeituraMaqExpContLocacaoDAO().getUltimaLeituraContratoLocBem(contratoLocacaoBem);
            
            if(leituraMaqExpContLocacao == null){
                resultado = "Nenhuma leitura efetuada";
            } else{
                // Date(long) treats the stored value as milliseconds since the epoch.
                Date d = new Date(leituraMaqExpContLocacao.getDataHoraLeitura());
                resultado = "Última leitura em " + DateUtil.dateToStr(d);
            }
        
        }catch(Exception e){
            e.printStackTrace();
            resultado = "erro ao verificar ultima leitura.";
        }
        
        return resultado;
        
    }
    
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Passing the parent with false applies its layout params without attaching the view.
        // CursorAdapter adds the row itself.
        final View view = inflater.inflate(R.layout.list_view_generic_2_fields, parent, false);
        return view;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For a CursorAdapter, the item at a position is the adapter's cursor moved to that row.
        Cursor cs = (Cursor) parent.getItemAtPosition(position);
        
        Long idSelec = cs.getLong(cs.getColumnIndexOrThrow("_id"));
        
    }
    
    
}
