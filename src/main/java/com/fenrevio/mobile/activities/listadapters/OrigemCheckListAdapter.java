/*
 * Supplies rows from the OrigemCheckList DAO to a CursorAdapter-backed view, filtered by typed
 * text. Each filter run calls runQueryOnBackgroundThread. That uses a FilterQueryProvider when one
 * is set; otherwise createCursor and getCursorFromOrigemCheckList turn the constraint into text,
 * process it with UtilProcessTextPesquisa and ask the DAO for a cursor. newView inflates a
 * two-field row, bindView fills it from the descricao and observacao columns, and convertToString
 * returns the nome column as an item's text. A click reads the row's _id and hands it to the
 * listener.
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
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.util.LoggerUtil;
import com.fenrevio.mobile.util.UtilProcessTextPesquisa;

import java.sql.SQLException;

/**
 * Acts both as adapter and as click listener, so the owning view has to register it with
 * setOnItemClickListener for clicks to reach the listener.
 */
public class OrigemCheckListAdapter  extends CursorAdapter implements AdapterView.OnItemClickListener{

    private DBHelper mDbHelper;
    private OrigemCheckListChanged listener;
    private Context context;


    public OrigemCheckListAdapter(Context context, OrigemCheckListChanged listener) {
        // Starts with no cursor, so no rows exist until a filter run hands one to the adapter.
        super(context, null);
        this.context = context;
        mDbHelper = DBHelper.getHelper(context);
        setListener(listener);
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        Cursor cursor = null;

        // A FilterQueryProvider set from outside replaces the DAO query entirely.
        if (getFilterQueryProvider() != null) {
            cursor = getFilterQueryProvider().runQuery(constraint);
        } else {
            cursor = null;
            try {
                cursor = createCursor(constraint);
            } catch (SQLException e) {
                LoggerUtil.logError(getClass().getSimpleName(), context.getResources().getString(R.string.erro_conexao_banco_generic_0007), e);
                DialogsHelper.showDialog(context, R.string.erro_conexao_banco_generic_0007);
            }
        }
        return cursor;
    }

    private Cursor createCursor(CharSequence constraint) throws SQLException {
        Cursor cursor = null;
        // a null constraint searches with an empty text
        String str = "";
        if (constraint != null) {
            str = constraint.toString();
        }
        Log.d("String restriction", str);

        cursor = getCursorFromOrigemCheckList(str);

        return cursor;
    }

    private Cursor getCursorFromOrigemCheckList(String str) throws SQLException {
        // The typed text goes through processTextPesquisa first; the DAO only ever receives the
        // processed form.
        Cursor cursor = mDbHelper.getDaoFactory().getOrigemCheckListDAO().getCursorFromOrigemCheckList(
                UtilProcessTextPesquisa.processTextPesquisa(context, str));
        return cursor;
    }

    @Override
    public String convertToString(Cursor cursor) {

        // getColumnIndexOrThrow makes a cursor without a nome column throw
        // IllegalArgumentException instead of returning -1.
        final int columnIndex = cursor.getColumnIndexOrThrow("nome");

        final String str = cursor.getString(columnIndex);

        return str;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        // getColumnIndex returns -1 for a missing column, and the checks below then leave that
        // TextView's text untouched.
        int itemColumnIndex1 = cursor.getColumnIndex("descricao");
        int itemColumnIndex2 = cursor.getColumnIndex("observacao");

        TextView text1 = (TextView) view.findViewById(R.id.txtTextView1);
        TextView text2 = (TextView) view.findViewById(R.id.txtTextView2);

        text1.setTextSize(16f);

        if (itemColumnIndex1 >= 0) text1.setText(cursor.getString(itemColumnIndex1));
        if (itemColumnIndex2 >= 0) text2.setText(cursor.getString(itemColumnIndex2));

    }

    @Override
    public View newView(Context context, Cursor cur, ViewGroup parent) {
        LayoutInflater li = LayoutInflater.from(context);
        View view = li.inflate(R.layout.list_view_generic_2_fields, parent, false);
        return view;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // For a CursorAdapter the item is the cursor itself, already moved to the clicked
        // position.
        Cursor cursor = (Cursor) adapterView.getItemAtPosition(position);
        Long idCliente = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        // With no listener set, the click has no effect.
        if (getListener() != null){
            getListener().origemCheckListChanged(idCliente);
        }
    }

    public static interface OrigemCheckListChanged{
        void origemCheckListChanged(Long idCliente);
    }

    public OrigemCheckListChanged getListener() {
        return listener;
    }

    public void setListener(OrigemCheckListChanged listener) {
        this.listener = listener;
    }
}
