/*
 * Carries three order values, two Long ids and a description, on top of the inherited BasePackage
 * status fields.
 */
package com.fenrevio.mobile.service.receive.model;

import com.fenrevio.mobile.service.BasePackage;

import java.io.Serializable;

/**
 *
 * Objeto usado para gerenciar as informacoes de pedido.
 */
public class DataPedido  extends BasePackage implements Serializable {

    /**
     * serialVersionUID is the same number DataProduto declares; Java serialization only compares
     * it within one class, so the match has no effect across the two.
     */
    private static final long serialVersionUID = 6652830575087344193L;

    private Long idPedido;
    private Long idSitPedido;
    private String descricaoSitPedido;

    public Long getIdPedido() {
        return idPedido;
    }

    public void setIdPedido(Long idPedido) {
        this.idPedido = idPedido;
    }

    public Long getIdSitPedido() {
        return idSitPedido;
    }

    public void setIdSitPedido(Long idSitPedido) {
        this.idSitPedido = idSitPedido;
    }

    public String getDescricaoSitPedido() {
        return descricaoSitPedido;
    }

    public void setDescricaoSitPedido(String descricaoSitPedido) {
        this.descricaoSitPedido = descricaoSitPedido;
    }
}
