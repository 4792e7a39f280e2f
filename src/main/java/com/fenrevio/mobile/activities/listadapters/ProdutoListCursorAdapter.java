/*
 * Supplies product rows to a CursorAdapter-backed view, choosing the lookup from the mobile
 * options held by StaticObjects. On each filter run a FilterQueryProvider, if set, answers the
 * query. Otherwise createCursor tries the id lookup when usarIdProduto is 1, then the
 * auxiliary-code lookup when usarCodigoAuxiliar is 1, and then the name lookup, closing each empty
 * cursor before moving on. bindView shows the nome and observacao columns, convertToString returns
 * nome, and a click passes the row's _id to the listener.
 */
package com.fenrevio.mobile.activities.listadapters;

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
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.util.UtilProcessTextPesquisa;

public class ProdutoListCursorAdapter extends CursorAdapter implements AdapterView.OnItemClickListener{

    private DBHelper mDbHelper;
    private ProdutoSelectionChanged listener;
    private Context context;


    public interface ProdutoSelectionChanged{
        void produtoChanged(Integer idProduto);
    }

    public ProdutoListCursorAdapter(Context context, ProdutoSelectionChanged listener) {
        // No cursor at start; rows come only from filter runs.
        super(context, null);
        mDbHelper = DBHelper.getHelper(context);
        this.listener = listener;
        this.context = context;
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        Cursor cursor = null;
        // An external FilterQueryProvider, when set, bypasses the whole id, code and name cascade.
        if (getFilterQueryProvider() != null) {
            cursor = getFilterQueryProvider().runQuery(constraint);
        } else {
            cursor = createCursor(constraint);
        }
        return cursor;
    }

    private Cursor createCursor(CharSequence constraint){
        Cursor cursor = null;
        // A null constraint produces a null cursor, so the adapter shows no rows instead of
        // searching.
        if (constraint == null) {
            cursor = null;
        } else {
            String str = "";
            str = constraint.toString();
            Log.d("String restriction", str);
            // search by id, then by auxiliary code, then by name
            if(StaticObjects.getInstance(context).getOpcoesMobile().getUsarIdProduto() != null &&
                    StaticObjects.getInstance(context).getOpcoesMobile().getUsarIdProduto() == 1){
                cursor = getCursorFromIdProduto(str);
            }
            // Example with both options set to 1 and text "123": the id lookup runs for 123. If it
            // returns no rows it is closed and the auxiliary-code query runs, and if that is also
            // empty it is closed and the name query runs. Text "abc" fails the id parse, gives
            // null and goes straight to the next stage.
            if( (cursor == null || cursor.getCount() == 0) && StaticObjects.getInstance(context).getOpcoesMobile().getUsarCodigoAuxiliar() != null &&
                    StaticObjects.getInstance(context).getOpcoesMobile().getUsarCodigoAuxiliar() == 1){
                // The empty cursor is closed before being replaced, so it is not left open.
                if (cursor != null) {
                    cursor.close();
                }
                cursor = getCursorFromCodAux(str);
            }
            // The name search runs whenever the earlier stages gave null or no rows, whatever the
            // options say.
            if(cursor == null || cursor.getCount() == 0){
                if (cursor != null) {
                    cursor.close();
                }
                cursor = getCursorFromNomeProduto(str);
            }
        }
        return cursor;
    }

    private Cursor getCursorFromIdProduto(String str) {
        Cursor cursor = null;
        // The trimmed text must be 1 to 10 characters, but the untrimmed text is what gets parsed,
        // so " 12" passes this check and then fails Long.valueOf.
        if(str != null && str.trim().length() != 0 && str.trim().length() <= 10){
            Long idProd = 0L;
            try {
                idProd = Long.valueOf(str);
            } catch (Throwable e) {
                return cursor;
            }
            cursor = mDbHelper.getDaoFactory().getProdutoDAO().getCursorFromIdProduto(idProd);
        }
        return cursor;
    }

    private Cursor getCursorFromCodAux(String str) {
        Cursor cursor = mDbHelper.getDaoFactory().getProdutoDAO().getCursorFromCodAuxiliar(
                UtilProcessTextPesquisa.processTextPesquisa(context, str));
        return  cursor;
    }

    private Cursor getCursorFromNomeProduto(String str) {
        Cursor cursor = mDbHelper.getDaoFactory().getProdutoDAO().getCursorFromNomeProduto(
                UtilProcessTextPesquisa.processTextPesquisa(context, str));
        return  cursor;
    }

    @Override
    public String convertToString(Cursor cursor) {

        int columnIndex = cursor.getColumnIndexOrThrow("nome");

        String str = cursor.getString(columnIndex);

        return str;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        // Both columns are required; a cursor missing either one throws IllegalArgumentException.
        int itemColumnIndex = cursor.getColumnIndexOrThrow("nome");
        int itemColumnObsIndex = cursor.getColumnIndexOrThrow("observacao");

        TextView text1 = (TextView) view.findViewById(R.id.txtProduto);
        text1.setText(cursor.getString(itemColumnIndex));
        text1.setTextSize(16f);

        TextView text2 = (TextView) view.findViewById(R.id.txtObservacao);
        text2.setText(cursor.getString(itemColumnObsIndex));

    }

    @Override
    public View newView(Context context, Cursor cur, ViewGroup parent) {
        LayoutInflater li = LayoutInflater.from(context);
        View view = li.inflate(R.layout.list_view_produto, parent, false);
        return view;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Cursor cursor = (Cursor) adapterView.getItemAtPosition(position);
        // The _id is read as an int here and reaches the listener as an Integer.
        Integer idProduto = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
        if (listener != null) {
            listener.produtoChanged(idProduto);
        }
    }
}
