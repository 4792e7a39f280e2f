/*
 * Works out the average number of days until payment for a payment condition, then uses that
 * average, along with a minimum value per installment, to validate an order's installments.
 * calcularNrDiasMedios averages one of two things: a semicolon-separated list of installment days,
 * or a fixed interval multiplied by each installment number. parcelasInfValidas compares that
 * average with the condition's maximum, and parcelaMaiorQueValorMinimo divides the net value by
 * the number of installments and compares the result with the minimum.
 */
package com.fenrevio.mobile.utilities.impl.condicoespagamento;

import android.content.Context;

import com.fenrevio.mobile.model.CondicoesPagamento;
import com.fenrevio.mobile.utilities.TouchUtility;

import java.util.ArrayList;
import java.util.List;

public class UtilityCondicoesPagamento implements TouchUtility {

    private Context context;

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Returns the integer mean of the due days. With an interval of 30 and 3 installments the sum
     * is 30+60+90=180, giving 60. A mutant condition with "28;56;" gives 84/2=42. When
     * getMutanteFixa is 1, the condition's own list is read and the parcelas argument is ignored.
     */
    public static int calcularNrDiasMedios(CondicoesPagamento cond, String parcelas) {
        if (cond == null) {
            return 0;
        }
        List<Integer> parc;
        int nrDiasMedios = 0;
        int nrParc = 0;
        if (cond.getCondMutante() != null && cond.getCondMutante() != 0) {
            parc = getParcelas(cond.getMutanteFixa() != null && cond.getMutanteFixa() == 1 ? cond.getParcelas() : parcelas);
            for (Integer _parc : parc) {
                nrDiasMedios += _parc;
            }
            nrParc = parc.size();
        } else {
            for (int n = 1; n <= cond.getNumeroParcelas(); n++) {
                nrDiasMedios += (cond.getNumeroDiasVencimento() * n);
            }
            nrParc = cond.getNumeroParcelas();
        }
        // An empty list or zero installments would divide by zero, so forcing 1 makes the result 0
        // instead.
        if (nrParc <= 0) {
            nrParc = 1;
        }
        return nrDiasMedios / nrParc;
    }

    /**
     * Collects only the values that are followed by ';', so "30;60;90" yields [30,60]. Null or
     * blank text yields an empty list, and a non-numeric token throws NumberFormatException.
     */
    private static List<Integer> getParcelas(String text) {
        List<Integer> parc = new ArrayList<>();
        int lastParc = 0;
        if (text != null && !(text.trim().length() == 0)) {
            do {
                int index = text.indexOf(";");
                if (index > -1) {
                    parc.add(Integer.parseInt(text.substring(lastParc, index).trim()));
                    lastParc = index + 1;
                    text = text.substring(lastParc);
                    lastParc = 0;
                }
            } while (text.contains(";"));
        }
        return parc;
    }

    public static boolean parcelasInfValidas(CondicoesPagamento cond, String parcelas) {
        boolean valid = true;
        if (cond != null && parcelas != null && !(parcelas.length() == 0)) {
            if (cond.getMutante() != null && cond.getMutante() == 1) {
                int nrDias = calcularNrDiasMedios(cond, parcelas);
                if (nrDias > cond.getNrMaximoDiasMedios()) {
                    valid = false;
                }
            }
        }
        return valid;
    }

    public boolean parcelaMaiorQueValorMinimo(Double valorLiquido, CondicoesPagamento condicoesPagamento, String parcelas) {
        boolean valid = true;
        int nrParcelas = 0;
        if (condicoesPagamento.getValorMinimoParcela() == null || condicoesPagamento.getValorMinimoParcela() <= 0) {
            return valid;
        }
        if (condicoesPagamento.getMutante() != null && condicoesPagamento.getMutante() == 1) {
            nrParcelas = getParcelas(parcelas).size();
        } else {
            nrParcelas = condicoesPagamento.getNumeroParcelas();
        }
        if ((valorLiquido / nrParcelas) > condicoesPagamento.getValorMinimoParcela()) {
            valid = true;
        } else {
            valid = false;
        }
        return valid;
    }
}
