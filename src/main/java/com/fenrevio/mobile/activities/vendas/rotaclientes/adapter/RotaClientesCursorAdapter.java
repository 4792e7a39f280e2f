/*
 * Cursor adapter for the route list that builds its own cursor whenever it is filtered.
 * runQueryOnBackgroundThread uses an installed FilterQueryProvider if there is one. Otherwise it
 * passes the constraint as a name to the route DAO, together with the mobile options and current
 * user taken from StaticObjects. Rows come from list_view_rota and show the "descricao" column,
 * while convertToString returns the "nome" column for autocomplete text. When registered as a
 * click listener, it reports the tapped row's _ID to an optional selection listener.
 */
package com.fenrevio.mobile.activities.vendas.rotaclientes.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.support.v4.widget.CursorAdapter;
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

import java.sql.SQLException;

public class RotaClientesCursorAdapter extends CursorAdapter implements AdapterView.OnItemClickListener {

    /**
     * May be null, in which case clicks are ignored.
     */
    private RotaClienteSelectionChanged listener;
    private Context context;
    private DBHelper mDbHelper;

    public RotaClientesCursorAdapter(Context context, RotaClienteSelectionChanged listener) {
        // Starts with no cursor; rows appear only after the first filter run swaps one in.
        super(context, null);
        this.context = context;
        mDbHelper = DBHelper.getHelper(context);
        setListener(listener);
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        Cursor cursor = null;
        if (getFilterQueryProvider() != null) {
            // An installed provider replaces the DAO query entirely, including the null-to-empty
            // rule in createCursor.
            return getFilterQueryProvider().runQuery(constraint);
        } else {
            try {
                cursor = createCursor(constraint);
            } catch (SQLException e) {
                // On failure the method returns null, and the list is left with no rows.
                LoggerUtil.logError(getClass().getSimpleName(), context.getResources().getString(R.string.erro_conexao_banco_cliente_0013), e);
                DialogsHelper.showDialog(context, R.string.erro_conexao_banco_cliente_0013);
            }
        }
        return cursor;
    }

    private Cursor createCursor(CharSequence constraint) throws SQLException {
        if (constraint == null) {
            // A null constraint becomes "", so the DAO always receives a string.
            constraint = "";
        }
        return getCursorFromRotaCliente(constraint.toString());
    }

    private Cursor getCursorFromRotaCliente(String name) throws SQLException {
        Cursor groupCursor;
        // Options and user are read on every query, so results follow whatever StaticObjects holds
        // at the time of the query.
        groupCursor = mDbHelper.getDaoFactory().getRotaClienteDAO().getCursorFromRotaCliente(name, StaticObjects.getInstance(context).getOpcoesMobile(), StaticObjects.getInstance(context).getUsuario());

        return groupCursor;
    }


    @Override
    public String convertToString(Cursor cursor) {
        // The query must include a "nome" column, or getColumnIndexOrThrow throws.
        final int columnIndex = cursor.getColumnIndexOrThrow("nome");
        final String str = cursor.getString(columnIndex);
        return str;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        int descricaoColumnIndex = cursor.getColumnIndexOrThrow("descricao");
        TextView txtDescricao = (TextView) view.findViewById(R.id.txtDescricao);
        // setTextSize(float) uses scaled pixels, so every bound row is set to 16sp whatever size
        // the layout gives.
        txtDescricao.setTextSize(16);
        txtDescricao.setText(cursor.getString(descricaoColumnIndex));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because the list view attaches the row itself.
        View v = inflater.inflate(R.layout.list_view_rota, viewGroup, false);
        return v;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // The item is the cursor moved to row i, read directly without closing it.
        Cursor groupCursor = (Cursor) adapterView.getItemAtPosition(i);
        Integer idRota = groupCursor.getInt(groupCursor.getColumnIndexOrThrow(BaseColumns._ID));

        if (getListener() != null) {
            getListener().clienteChanged(idRota);
        }
    }

    public interface RotaClienteSelectionChanged {

        public abstract void clienteChanged(Integer id);
    }

    public RotaClienteSelectionChanged getListener() {
        return listener;
    }

    public void setListener(RotaClienteSelectionChanged listener) {
        this.listener = listener;
    }

}
