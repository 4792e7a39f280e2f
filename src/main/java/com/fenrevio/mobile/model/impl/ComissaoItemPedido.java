/*
 * Holds three Double values and one AvaliadorExpFormulas reference for an order item. Its setters
 * turn null into 0.0 for the numeric fields.
 */
package com.fenrevio.mobile.model.impl;

import com.fenrevio.mobile.model.AvaliadorExpFormulas;

public class ComissaoItemPedido {

    private Double percComissao;
    private Double percComissaoMin;
    private Double percComissaoMax;

    private AvaliadorExpFormulas avaliadorExpFormulasCalComissao;

    /**
     * Only percComissao is set, and it is stored as given, so a null stays null. percComissaoMin
     * and percComissaoMax stay null until their setters run.
     */
    public ComissaoItemPedido(Double percComissao) {
        this.percComissao = percComissao;
    }

    /**
     * Every numeric field starts at 0.0, while the evaluator reference stays null until it is set.
     */
    public ComissaoItemPedido() {
        this.percComissao = 0.0;
        this.percComissaoMin = 0.0;
        this.percComissaoMax = 0.0;
    }

    public Double getPercComissao() {
        return percComissao;
    }

    /**
     * Null becomes 0.0, so once a setter has run its getter never returns null. The min and max
     * setters follow the same rule.
     */
    public void setPercComissao(Double percComissao) {
        this.percComissao = percComissao == null ? 0.0 : percComissao;
    }

    public Double getPercComissaoMin() {
        return percComissaoMin;
    }

    public void setPercComissaoMin(Double percComissaoMin) {
        this.percComissaoMin = percComissaoMin == null ? 0.0 : percComissaoMin;
    }

    public Double getPercComissaoMax() {
        return percComissaoMax;
    }

    public void setPercComissaoMax(Double percComissaoMax) {
        this.percComissaoMax = percComissaoMax == null ? 0.0 : percComissaoMax;
    }

    public AvaliadorExpFormulas getAvaliadorExpFormulasCalComissao() {
        return avaliadorExpFormulasCalComissao;
    }

    public void setAvaliadorExpFormulasCalComissao(AvaliadorExpFormulas avaliadorExpFormulasCalComissao) {
        this.avaliadorExpFormulasCalComissao = avaliadorExpFormulasCalComissao;
    }
}
