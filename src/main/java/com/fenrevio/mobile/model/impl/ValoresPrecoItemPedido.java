/*
 * Groups numeric values for an order item: a table-type code, limits and percentages, minimum,
 * maximum and suggested values, a price evaluator and a nested ComissaoItemPedido. The constructor
 * fills most numeric fields with 0.0, and most setters turn null into 0.0, so readers of those
 * fields can do arithmetic without null checks. The exceptions are noted on the fields concerned.
 * Nothing here computes or cross-checks the values.
 */
package com.fenrevio.mobile.model.impl;

import com.fenrevio.mobile.model.AvaliadorExpFormulas;

public class ValoresPrecoItemPedido {

    private Short tipoTabPreco;
    
    private Double percMaxTabPessoa;
    private Double percMinTabPessoa;
    private Double percReajusteTabPessoa;
    /**
     * Stays null until it is set, and its setter keeps a null as null.
     */
    private Long IdTabelaPrecoBaseTabPessoa;

    private Double percMaxDesconto;
    /**
     * Not set by the constructor, so it reads null until setValorDescontoPromo is called. From
     * then on a null is coerced to 0.0.
     */
    private Double valorDescontoPromo;
    private Double percBonus;
    private Double percFrete;
    private Double valorMaximo;
    private Double valorMinimo;
    private Double valorSugerido;

    /**
     * Null until setAvaliadorExpFormulasCalPreco is called, because the constructor does not
     * create one.
     */
    private AvaliadorExpFormulas avaliadorExpFormulasCalPreco;

    private ComissaoItemPedido comissaoItemPedido;

    /**
     * tipoTabPreco is stored as given, even when null. The three TabPessoa fields go through their
     * setters with 0.0. Every other Double except valorDescontoPromo is assigned 0.0 directly.
     */
    public ValoresPrecoItemPedido(Short tipoTabPreco) {
        this.tipoTabPreco = tipoTabPreco;
        this.setPercMaxTabPessoa(0.0);
        this.setPercMinTabPessoa(0.0);
        this.setPercReajusteTabPessoa(0.0);
        this.valorMaximo = 0.0;
        this.valorMinimo = 0.0;
        this.valorSugerido = 0.0;
        this.percMaxDesconto = 0.0;
        this.percBonus = 0.0;
        this.percFrete = 0.0;
        // The no-argument ComissaoItemPedido constructor is used, so its three numeric fields
        // start at 0.0 rather than null.
        this.comissaoItemPedido = new ComissaoItemPedido();
    }

    public Double getValorMinimo() {
        return valorMinimo;
    }

    public void setValorMinimo(Double valorMinimo) {
        this.valorMinimo = valorMinimo == null ? 0.0 : valorMinimo;
    }

    public Double getValorMaximo() {
        return valorMaximo;
    }

    public void setValorMaximo(Double valorMaximo) {
        this.valorMaximo = valorMaximo == null ? 0.0 : valorMaximo;
    }

    public Double getValorSugerido() {
        return valorSugerido;
    }

    public void setValorSugerido(Double valorSugerido) {
        this.valorSugerido = valorSugerido == null ? 0.0 : valorSugerido;
    }

    public Double getPercMaxDesconto() {
        return percMaxDesconto;
    }

    public void setPercMaxDesconto(Double percMaxDesconto) {
        this.percMaxDesconto = percMaxDesconto == null ? 0.0 : percMaxDesconto;
    }

    public Double getValorDescontoPromo() {
        return valorDescontoPromo;
    }

    public void setValorDescontoPromo(Double valorDescontoPromo) {
        this.valorDescontoPromo = valorDescontoPromo == null ? 0.0 : valorDescontoPromo;
    }

    public Double getPercBonus() {
        return percBonus;
    }

    public void setPercBonus(Double percBonus) {
        this.percBonus = percBonus == null ? 0.0 : percBonus;
    }

    public Double getPercFrete() {
        return percFrete;
    }

    public void setPercFrete(Double percFrete) {
        this.percFrete = percFrete == null ? 0.0 : percFrete;
    }

    public AvaliadorExpFormulas getAvaliadorExpFormulasCalPreco() {
        return avaliadorExpFormulasCalPreco;
    }

    public void setAvaliadorExpFormulasCalPreco(AvaliadorExpFormulas avaliadorExpFormulasCalPreco) {
        this.avaliadorExpFormulasCalPreco = avaliadorExpFormulasCalPreco;
    }

    public ComissaoItemPedido getComissaoItemPedido() {
        return comissaoItemPedido;
    }

    /**
     * Accepts null. A null replaces the nested object built by the constructor, and
     * getComissaoItemPedido then returns null.
     */
    public void setComissaoItemPedido(ComissaoItemPedido comissaoItemPedido) {
        this.comissaoItemPedido = comissaoItemPedido;
    }

    public Short getTipoTabPreco() {
        return tipoTabPreco;
    }

    public void setTipoTabPreco(Short tipoTabPreco) {
        this.tipoTabPreco = tipoTabPreco;
    }

    public Double getPercMaxTabPessoa() {
        return percMaxTabPessoa;
    }

    /**
     * Unlike the value and percentage setters above, this setter and the other two TabPessoa
     * setters store a null as null instead of 0.0.
     */
    public void setPercMaxTabPessoa(Double percMaxTabPessoa) {
        this.percMaxTabPessoa = percMaxTabPessoa;
    }

    public Double getPercMinTabPessoa() {
        return percMinTabPessoa;
    }

    public void setPercMinTabPessoa(Double percMinTabPessoa) {
        this.percMinTabPessoa = percMinTabPessoa;
    }

    public Long getIdTabelaPrecoBaseTabPessoa() {
        return IdTabelaPrecoBaseTabPessoa;
    }

    public void setIdTabelaPrecoBaseTabPessoa(Long IdTabelaPrecoBaseTabPessoa) {
        this.IdTabelaPrecoBaseTabPessoa = IdTabelaPrecoBaseTabPessoa;
    }

    public Double getPercReajusteTabPessoa() {
        return percReajusteTabPessoa;
    }

    public void setPercReajusteTabPessoa(Double percReajusteTabPessoa) {
        this.percReajusteTabPessoa = percReajusteTabPessoa;
    }
}
