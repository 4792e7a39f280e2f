/*
 * One description/value pair of a product's technical sheet. Both parts are text, so values of any
 * kind pass through unchanged.
 */
package com.fenrevio.mobile.service.receive.model;

import java.io.Serializable;

/**
 *
 * Linha da ficha tecnica do produto: descricao e valor.
 */
public class DataProdutoFichaTecnica implements Serializable {

    private static final long serialVersionUID = 1L;

    private String descricao;
    /**
     * Kept as a String even when it holds a number.
     */
    private String valor;

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }
}
