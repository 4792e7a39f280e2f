package com.fenrevio.mobile.activities.businessintelligence.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.converterutil.BaseEnumCriteria;
import com.fenrevio.mobile.converterutil.FinderRestrictionsFactory;
import com.fenrevio.mobile.converterutil.OpFinder;
import com.fenrevio.mobile.converterutil.RestrictionOption;
import com.fenrevio.mobile.modeltemp.BusinessIntelligenceParam;

import java.util.List;

/**
 * Shows each report parameter: its description (marked with * when a value is required), its
 * operation and its values. getObjects is the live list the edit dialog writes into.
 */
public class BusinessIntelligenceParamAdapter extends BaseAdapter {

    private Context context;
    private List<BusinessIntelligenceParam> objects;

    public BusinessIntelligenceParamAdapter(Context context, List<BusinessIntelligenceParam> objects) {
        this.context = context;
        this.objects = objects;
    }

    public List<BusinessIntelligenceParam> getObjects() {
        return objects;
    }

    @Override
    public int getCount() {
        return objects == null ? 0 : objects.size();
    }

    @Override
    public Object getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BusinessIntelligenceParam p = objects.get(position);
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.list_view_generic_2_fields, parent, false);
        String descricao = p.getDescricao();
        if (p.getValorObrigatorio() != null && p.getValorObrigatorio().shortValue() == (short) 1) {
            descricao += " *";
        }
        OpFinder op = FinderRestrictionsFactory.getRestrictions(p.getClasseValor());
        StringBuilder sb = new StringBuilder();
        BaseEnumCriteria criteria = BaseEnumCriteria.valueOfByValue(p.getOperacao());
        for (Object o : op.getRestrictions()) {
            if (((RestrictionOption) o).getRestriction() == criteria) {
                sb.append(((RestrictionOption) o).getDescription()).append(": ");
            }
        }
        String valor1 = op.convertValueToString(op.convertStrNativeValue(p.getValor1()));
        String valor2 = op.convertValueToString(op.convertStrNativeValue(p.getValor2()));
        sb.append(valor1 == null ? "" : valor1);
        if (valor2 != null && valor2.length() > 0) {
            sb.append(" / ").append(valor2);
        }
        ((TextView) view.findViewById(R.id.txtTextView1)).setText(descricao);
        ((TextView) view.findViewById(R.id.txtTextView2)).setText(sb.toString());
        return view;
    }
}
