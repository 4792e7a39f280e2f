/*
 * Holds three stock figures for a product as nullable Doubles that start at 0.0 instead of null.
 */
package com.fenrevio.mobile.service.receive.model;

import java.io.Serializable;

/**
 *
 * Objeto usado para gerenciar as informacoes de estoque do produto.
 */
public class DataProdutoEstoque implements Serializable{

    private static final long serialVersionUID = 2849010246678050177L;

    // PROGRAMACAO DEFENSIVA
    private Double quantidade = 0.0;
    private Double valorMedio = 0.0;
    private Double valorTotal = 0.0;

    public Double getQuantidade() {
        return quantidade;
    }

    /**
     * A setter can still store null, which replaces the 0.0 default; only a freshly built object
     * is null-free.
     */
    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getValorMedio() {
        return valorMedio;
    }

    public void setValorMedio(Double valorMedio) {
        this.valorMedio = valorMedio;
    }

    /**
     * valorTotal is stored independently; nothing here multiplies quantidade by valorMedio.
     */
    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }
}
