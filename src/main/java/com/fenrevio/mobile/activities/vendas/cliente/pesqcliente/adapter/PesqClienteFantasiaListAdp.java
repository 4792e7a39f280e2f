/*
 * Autocomplete cursor adapter that searches clients by fantasia name, or by numeric id when the
 * text parses as one. When filtering, a FilterQueryProvider is used if one is set. Otherwise
 * createCursor tries the text as a client id and falls back to the fantasia-name query. Both DAO
 * queries get the rep-only flag and the user read from StaticObjects. convertToString supplies the
 * text placed in the field, and newView and bindView build and fill list_view_cliente rows.
 */
package com.fenrevio.mobile.activities.vendas.cliente.pesqcliente.adapter;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.components.auxiliar.ListAutoCompleteTextAdapter;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Usuario;
import com.fenrevio.mobile.util.LoggerUtil;
import com.fenrevio.mobile.util.UtilProcessTextPesquisa;

import java.sql.SQLException;

public class PesqClienteFantasiaListAdp extends ListAutoCompleteTextAdapter {

    private Short permitirApenasClienteRep;
    private Usuario usuario;

    public PesqClienteFantasiaListAdp(Context context, TouchBaseDAO dao,
                                      ItemSelectListener itemSelectListener,
                                      AutoCompleteTextView autoCompleteTextView,

                                      Short permitirApenasClienteRep, Usuario usuario) {
        super(context, dao, itemSelectListener, autoCompleteTextView);
        this.permitirApenasClienteRep = permitirApenasClienteRep;
        this.usuario = usuario;
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence restriction) {
        if (getFilterQueryProvider() != null) {
            return getFilterQueryProvider().runQuery(restriction);
        }
        return createCursor(restriction);

    }

    /**
     * Tries the id lookup first and runs the fantasia-name search only when that lookup yields no
     * cursor. An SQLException from either query is logged and reported, and the method then
     * returns null.
     */
    private Cursor createCursor(CharSequence restriction) {
        Cursor cursor = null;
        // The filter may pass a null constraint. It is treated as empty text, which skips the id
        // lookup and runs the name search with "".
        if (restriction == null) {
            restriction = "";
        }
        String string = restriction.toString();

        try {

            Log.d("String restriction", string);

            cursor = getCursorFromIdCliente(string);

            if (cursor == null) {

                cursor = getCursorFromNomeCliente(string);

            }

        } catch (SQLException e) {
            LoggerUtil.logError(this.getClass().getSimpleName(), getContext().getResources().getString(R.string.erro_conexao_banco_cliente_0013), e);
            DialogsHelper.showDialog(mContext, R.string.erro_conexao_banco_cliente_0013);
        }

        return cursor;
    }

    /**
     * Returns null, and so sends the caller to the name search, unless the trimmed text is 1 to 10
     * characters long and parses as a long. For example, "123" queries id 123 and "-5" queries id
     * -5. "12345678901" has 11 characters and is skipped without parsing.
     */
    private Cursor getCursorFromIdCliente(String string) throws SQLException {
        Cursor cursor = null;

        if (string != null
                && string.trim().length() != 0
                && string.trim().length() <= 10) {

            Long idCliente = 0L;
            try {
                // Parses the untrimmed text, so " 123" passes the trimmed length check but fails
                // here and falls through to the name search.
                idCliente = Long.valueOf(string);
            } catch (Throwable e) {
                return cursor; // sai do metodo pois a string nao representa um numero
            }

            cursor = DBHelper.getHelper(getContext()).getDaoFactory().getClienteDAO().getCursorFromIDCliente(idCliente, permitirApenasClienteRep,
                    StaticObjects.getInstance(getContext()).getUsuario());
        }

        return cursor;
    }

    private Cursor getCursorFromNomeCliente(String string) throws SQLException {

        Cursor cursor;
        // The text goes through UtilProcessTextPesquisa before it reaches the fantasia-name query.
        cursor = DBHelper.getHelper(getContext()).getDaoFactory().getClienteDAO().getCursorFromNomeFantasiaCliente(
                UtilProcessTextPesquisa.processTextPesquisa(getContext(), string),
                permitirApenasClienteRep,
                StaticObjects.getInstance(getContext()).getUsuario());

        return cursor;
    }

    /**
     * Even in this fantasia search, the text put into the field is the "nome" column. A cursor
     * without that column throws IllegalArgumentException.
     */
    @Override
    public String convertToString(Cursor cursor) {
        final int columnIndex = cursor.getColumnIndexOrThrow("nome");
        final String str = cursor.getString(columnIndex);
        return str;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        // getColumnIndex returns -1 for an absent column. That TextView then keeps whatever text
        // it already held, which for a reused row is the previous row's value.
        final int indexNome = cursor.getColumnIndex("nome");
        final int indexEndereco = cursor.getColumnIndex("endereco");
        final int indexCidade = cursor.getColumnIndex("cidade");
        final int indexNomeFantasia = cursor.getColumnIndex("nomeFantasia");

        final TextView nome = (TextView) view.findViewById(R.id.txtCliente);
        final TextView endereco = (TextView) view.findViewById(R.id.txtEndereco);
        final TextView cidade = (TextView) view.findViewById(R.id.txtCidade);
        final TextView nomeFantasia = (TextView) view.findViewById(R.id.txtNomeFantasia);

        if (indexNome >= 0) {
            nome.setText(cursor.getString(indexNome));
        }
        if (indexEndereco >= 0) {
            endereco.setText(cursor.getString(indexEndereco));
        }
        if (indexCidade >= 0) {
            cidade.setText(cursor.getString(indexCidade));
        }
        if (indexNomeFantasia >= 0) {
            nomeFantasia.setText(cursor.getString(indexNomeFantasia));
        }

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflated against the parent without attaching, so the row gets the parent's layout
        // params while the list view does the attaching.
        View view = LayoutInflater.from(context).inflate(R.layout.list_view_cliente, parent, false);
        return view;
    }


}
