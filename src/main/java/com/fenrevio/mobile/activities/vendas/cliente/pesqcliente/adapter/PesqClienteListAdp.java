/*
 * Autocomplete cursor adapter that searches clients by name, or by numeric id when the text parses
 * as one. If a FilterQueryProvider is set, it supplies the cursor. Otherwise createCursor tries
 * the id lookup and then the name query, passing the rep-only flag and the StaticObjects user to
 * the DAO. Each bound row fills the same list_view_cliente layout and always sets the name text to
 * 16sp. The field is given the row's "nome" column.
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

public class PesqClienteListAdp extends ListAutoCompleteTextAdapter {

    private Short pesquisarSomenteRep;
    private Usuario usuario;

    public PesqClienteListAdp(Context context, TouchBaseDAO dao, ItemSelectListener itemSelectListener, AutoCompleteTextView autoCompleteTextView, Short pesquisarSomenteRep, Usuario usuario) {
        super(context, dao, itemSelectListener, autoCompleteTextView);
        this.pesquisarSomenteRep = pesquisarSomenteRep;
        this.usuario = usuario;
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence restriction) {
        Cursor cursor = null;

        if (getFilterQueryProvider() != null) {
            cursor = getFilterQueryProvider().runQuery(restriction);
        } else {
            try {
                cursor = createCursor(restriction);
            } catch (SQLException e) {
                LoggerUtil.logError(this.getClass().getSimpleName(), getContext().getResources().getString(R.string.erro_conexao_banco_cliente_0013), e);
                DialogsHelper.showDialog(getContext(), R.string.erro_conexao_banco_cliente_0013);
            }
        }

        return cursor;
    }

    private Cursor createCursor(CharSequence restriction) throws SQLException {
        Cursor cursor = null;
        // A null constraint becomes "", which skips the id lookup and runs the name search with
        // empty text.
        if (restriction == null) {
            restriction = "";
        }
        String string = restriction.toString();

        Log.d("String restriction", string);

        cursor = getCursorFromIdCliente(string);

        // The name search runs only when the id lookup gives no cursor. Any non-null cursor from
        // the id query is returned as it is.
        if (cursor == null) {

            cursor = getCursorFromNomeCliente(string);

        }

        return cursor;
    }

    private Cursor getCursorFromIdCliente(String string) throws SQLException {
        Cursor cursor = null;

        // The length test uses the trimmed text but Long.valueOf below gets the raw text. So "42"
        // queries id 42, " 42" fails to parse and goes to the name search, and an 11-digit number
        // is never parsed.
        if (string != null
                && string.trim().length() != 0
                && string.trim().length() <= 10) {

            Long idCliente = 0L;
            try {
                idCliente = Long.valueOf(string);
            } catch (Throwable e) {
                return cursor; // sai do metodo pois a string nao representa um numero
            }

            cursor = DBHelper.getHelper(getContext()).getDaoFactory().getClienteDAO().getCursorFromIDCliente(idCliente, pesquisarSomenteRep,
                    StaticObjects.getInstance(getContext()).getUsuario());
        }

        return cursor;
    }

    private Cursor getCursorFromNomeCliente(String string) throws SQLException {

        Cursor cursor;
        // Uses the plain-name DAO query, with the text first passed through
        // UtilProcessTextPesquisa and the user read from StaticObjects at query time.
        cursor = DBHelper.getHelper(getContext()).getDaoFactory().getClienteDAO().getCursorFromNomeCliente(
                UtilProcessTextPesquisa.processTextPesquisa(getContext(), string),
                pesquisarSomenteRep,
                StaticObjects.getInstance(getContext()).getUsuario());

        return cursor;
    }

    @Override
    public String convertToString(Cursor cursor) {
        // Completion text is the "nome" column. getColumnIndexOrThrow throws
        // IllegalArgumentException if the cursor lacks it.
        final int columnIndex = cursor.getColumnIndexOrThrow("nome");
        final String str = cursor.getString(columnIndex);
        return str;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        final int indexNome = cursor.getColumnIndex("nome");
        final int indexEndereco = cursor.getColumnIndex("endereco");
        final int indexCidade = cursor.getColumnIndex("cidade");
        final int indexNomeFantasia = cursor.getColumnIndex("nomeFantasia");

        final TextView nome = (TextView) view.findViewById(R.id.txtCliente);
        final TextView endereco = (TextView) view.findViewById(R.id.txtEndereco);
        final TextView cidade = (TextView) view.findViewById(R.id.txtCidade);
        final TextView nomeFantasia = (TextView) view.findViewById(R.id.txtNomeFantasia);

        // Set on every bind, so recycled rows also show the name at 16sp, the unit
        // setTextSize(float) uses by default.
        nome.setTextSize(16.0f);

        // An absent column gives index -1, and that TextView keeps its previous text, which on a
        // recycled row belongs to another client.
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
        // Inflated with the parent for layout params but not attached, because the list view
        // attaches the returned row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.list_view_cliente, parent, false);
        return view;
    }

}
