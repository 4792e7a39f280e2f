/*
 * Holds one entry of a LeituraMaqExpressasSend itensLeitura list: two Long ids, a quantity, a
 * maximum quantity and idGradeCorProduto, each a private field with a plain getter and setter.
 * Every field carries a Jackson JsonProperty and an XStream alias equal to its own name, so JSON
 * keys and XML element names match the field names.
 */
package com.fenrevio.mobile.service.send.leituramaqexpressas.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import org.codehaus.jackson.annotate.JsonProperty;

public class ItemLeituraMaqExpressasSend {

    @JsonProperty("idAtivoCentroEstoque")
    @XStreamAlias("idAtivoCentroEstoque")
    private Long idAtivoCentroEstoque;

    @JsonProperty("idCentroEstoque")
    @XStreamAlias("idCentroEstoque")
    private Long idCentroEstoque;

    /**
     * Boxed Double, so an unset quantity stays null rather than becoming 0; quantidadeMaxima below
     * works the same way.
     */
    @JsonProperty("quantidade")
    @XStreamAlias("quantidade")
    private Double quantidade;

    @JsonProperty("quantidadeMaxima")
    @XStreamAlias("quantidadeMaxima")
    private Double quantidadeMaxima;

    /**
     * XStreamAlias(value = ...) is the same as the short form on the other fields, and both give
     * the key idGradeCorProduto.
     */
    @JsonProperty("idGradeCorProduto")
    @XStreamAlias(value = "idGradeCorProduto")
    private Long idGradeCorProduto;

    public Long getIdAtivoCentroEstoque() {
        return idAtivoCentroEstoque;
    }

    public void setIdAtivoCentroEstoque(Long idAtivoCentroEstoque) {
        this.idAtivoCentroEstoque = idAtivoCentroEstoque;
    }

    public Long getIdCentroEstoque() {
        return idCentroEstoque;
    }

    public void setIdCentroEstoque(Long idCentroEstoque) {
        this.idCentroEstoque = idCentroEstoque;
    }

    public Long getIdGradeCorProduto() {
        return idGradeCorProduto;
    }

    public void setIdGradeCorProduto(Long idGradeCorProduto) {
        this.idGradeCorProduto = idGradeCorProduto;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getQuantidadeMaxima() {
        return quantidadeMaxima;
    }

    public void setQuantidadeMaxima(Double quantidadeMaxima) {
        this.quantidadeMaxima = quantidadeMaxima;
    }

}
