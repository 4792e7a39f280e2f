package com.fenrevio.mobile.activities.businessintelligence.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.modeltemp.BusinessIntelligence;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the reports received from the server. The rows are an in-memory cursor, so the list can be
 * filtered by the text typed (contained in the description, case ignored); each row's _id is the
 * report's index in the received list, and getItem returns that report.
 */
public class BusinessIntelligenceListAdapter extends CursorAdapter {

    private List<BusinessIntelligence> objects;

    public BusinessIntelligenceListAdapter(Context context, List<BusinessIntelligence> objects) {
        super(context, null, 0);
        this.objects = objects == null ? new ArrayList<BusinessIntelligence>() : objects;
        changeCursor(createCursor(null));
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        return createCursor(constraint);
    }

    private Cursor createCursor(CharSequence constraint) {
        String pesquisa = constraint == null ? "" : constraint.toString().trim().toLowerCase();
        MatrixCursor c = new MatrixCursor(new String[]{"_id", "descricao", "observacao"});
        for (int i = 0; i < objects.size(); i++) {
            BusinessIntelligence bi = objects.get(i);
            String descricao = bi.getDescricao() == null ? "" : bi.getDescricao();
            if (descricao.toLowerCase().contains(pesquisa)) {
                c.addRow(new Object[]{i, descricao, bi.getObservacao()});
            }
        }
        return c;
    }

    @Override
    public Object getItem(int position) {
        Cursor c = (Cursor) super.getItem(position);
        return c == null ? null : objects.get(c.getInt(0));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.list_view_generic_2_fields, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((TextView) view.findViewById(R.id.txtTextView1)).setText(cursor.getString(1));
        ((TextView) view.findViewById(R.id.txtTextView2)).setText(cursor.getString(2));
    }
}
