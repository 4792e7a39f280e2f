/*
 * One grade line of an order item, kept as a Serializable bean that XStream maps to the
 * gradeItemPedido element so it can sit inside the grades list of ItemPedidoSend.
 */
package com.fenrevio.mobile.service.send.pedidos.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("gradeItemPedido")
public class GradeItemPedidoSend implements Serializable {

    /**
     * Java serialization checks this value, so instances written under a different value fail to
     * read back.
     */
    private static final long serialVersionUID = 7960977339236872741L;

    @XStreamAlias("identificador")
    private Integer identificador;

    /**
     * Starts at 0.0 instead of null, so a grade built without a quantity still carries a number.
     */
    @XStreamAlias("quantidade")
    private Double quantidade = 0.0;

    @XStreamAlias("gradeProduto")
    private Long gradeProduto;

    public Integer getIdentificador() {
        return identificador;
    }

    public void setIdentificador(final Integer identificador) {
        this.identificador = identificador;
    }

    public Long getGradeProduto() {
        return gradeProduto;
    }

    public void setGradeProduto(final Long gradeProduto) {
        this.gradeProduto = gradeProduto;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(final Double quantidade) {
        this.quantidade = quantidade;
    }

}
