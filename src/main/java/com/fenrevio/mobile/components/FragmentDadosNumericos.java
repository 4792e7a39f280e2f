/*
 * A panel of four step buttons that change the number in a linked TouchEditDouble. The first pair
 * subtracts and adds numeroBase1, and the second pair does the same with numeroBase2. The button
 * labels are rebuilt from these values whenever a step setter runs and the buttons exist. Clicks
 * do nothing until setEditDouble has been called and the field is enabled. A result below zero
 * becomes zero unless negatives are allowed.
 */
package com.fenrevio.mobile.components;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.util.NumberUtil;

public class FragmentDadosNumericos extends Fragment implements View.OnClickListener {

    private TouchButton btnPrimeiroBotao;
    private TouchButton btnSegundoBotao;
    private TouchButton btnTerceiroBotao;
    private TouchButton btnQuartoBotao;
    private TouchEditDouble editDouble;
    /**
     * Step for the first pair of buttons; the default 0.01 gives labels built from "-" and "+"
     * followed by the formatted step.
     */
    private double numeroBase1 = 0.01;
    private double numeroBase2 = 0.10;
    private double numeroBase3 = 1;
    /**
     * While false, a subtraction that would go below 0 leaves the field at 0.
     */
    private boolean permitirValorNeg = false;

    public FragmentDadosNumericos() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dados_numericos, container, false);
        // The layout ids btnAnterior and btnProximo supply the first pair: minus and plus
        // numeroBase1.
        btnPrimeiroBotao = (TouchButton) view.findViewById(R.id.btnAnterior);
        btnSegundoBotao = (TouchButton) view.findViewById(R.id.btnProximo);
        btnTerceiroBotao = (TouchButton) view.findViewById(R.id.btnTerceiroBotao);
        btnQuartoBotao = (TouchButton) view.findViewById(R.id.btnQuartoBotao);
        btnPrimeiroBotao.setOnClickListener(this);
        btnSegundoBotao.setOnClickListener(this);
        btnTerceiroBotao.setOnClickListener(this);
        btnQuartoBotao.setOnClickListener(this);
        // Steps set before the view exists are only stored, because the buttons are still null, so
        // the labels are filled here.
        reloadTextButton();
        return view;
    }

    public void setEditDouble(TouchEditDouble editDouble) {
        this.editDouble = editDouble;
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the four stored buttons; any other view is
        // ignored.
        if (view.equals(btnPrimeiroBotao)) {
            doCalc(getNumeroBase1() * (-1));
        } else if (view.equals(btnSegundoBotao)) {
            doCalc(getNumeroBase1());
        } else if (view.equals(btnTerceiroBotao)) {
            doCalc(getNumeroBase2() * (-1));
        } else if (view.equals(btnQuartoBotao)) {
            doCalc(getNumeroBase2());
        }
    }

    private void doCalc(double toAdd) {
        // Nothing happens if no field is linked or the field is disabled.
        if (editDouble != null && editDouble.isEnabled()) {
            Double vlr = editDouble.getDouble();
            if (vlr == null) {
                vlr = 0d;
            }
            // Example: 0.05 with the first button gives 0.05 - 0.01 = 0.04; from 0.00 it gives
            // -0.01, which becomes 0 when negatives are not allowed.
            vlr = vlr + toAdd;
            if (vlr < 0 && !permitirValorNeg) {
                vlr = 0d;
            }
            // setDouble reformats to the field's decimal places, so a floating-point remainder
            // such as 0.30000000000000004 is shown as 0,30 with 2 places.
            editDouble.setDouble(vlr);
        }
    }

    public void reloadTextButton() {
        if (btnPrimeiroBotao != null) {
            btnPrimeiroBotao.setText("-" + formatText(getNumeroBase1()));
            btnPrimeiroBotao.refreshDrawableState();
        }
        if (btnSegundoBotao != null) {
            btnSegundoBotao.setText("+" + formatText(getNumeroBase1()));
            btnSegundoBotao.refreshDrawableState();
        }

        if (btnTerceiroBotao != null) {
            btnTerceiroBotao.setText("-" + formatText(getNumeroBase2()));
            btnTerceiroBotao.refreshDrawableState();
        }
        if (btnQuartoBotao != null) {
            btnQuartoBotao.setText("+" + formatText(getNumeroBase2()));
            btnQuartoBotao.refreshDrawableState();
        }
    }

    private String formatText(double valor) {
        // base is the integer part, found by truncating: 0.1 gives 0 and 2.5 gives 2.
        Integer base = new Double(valor).intValue();
        double doubleValue = NumberUtil.arredondaNumero(valor, 3);
        // With a base of 0, 0/x is 0, so the double form is shown, and a zero step gives 0/0 =
        // NaN, which also shows the double form. For a whole step, if arredondaNumero returns 2.0
        // for 2, then 2/2.0 is 1 and the label reads "2".
        return (base / doubleValue) == 1 ? String.valueOf(base) : String.valueOf(doubleValue);
    }


    public double getNumeroBase1() {
        return numeroBase1;
    }

    public void setNumeroBase1(double numeroBase1) {
        this.numeroBase1 = numeroBase1;
        reloadTextButton();
    }

    public double getNumeroBase2() {
        return numeroBase2;
    }

    public void setNumeroBase2(double numeroBase2) {
        this.numeroBase2 = numeroBase2;
        reloadTextButton();
    }

    public double getNumeroBase3() {
        return numeroBase3;
    }

    public void setNumeroBase3(double numeroBase3) {
        this.numeroBase3 = numeroBase3;
        reloadTextButton();
    }

    public void setPermitirValorNeg(boolean permitirValorNeg) {
        // Applies from the next click; the value already in the field is not clamped again.
        this.permitirValorNeg = permitirValorNeg;
    }
}
