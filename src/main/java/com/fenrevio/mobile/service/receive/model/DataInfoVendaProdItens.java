/*
 * Plain serializable holder for one sale line of a product: product id, name, auxiliary code,
 * issue date, quantity and value. Every field is boxed, so a value that was not filled stays null
 * rather than zero.
 */
package com.fenrevio.mobile.service.receive.model;

import java.io.Serializable;

/**
 * Item das informacoes de venda do produto.
 */
public class DataInfoVendaProdItens implements Serializable {

    /**
     * Fixed at 1L; changing the fields without changing it may break reading streams written
     * earlier.
     */
    private static final long serialVersionUID = 1L;

    private Long idProduto;
    private String nomeProduto;
    private String codigoAuxiliar;
    /**
     * The date is held as a number, not a Date, and no conversion happens here.
     */
    private Long dataEmissao;
    /**
     * Both numbers are Doubles, stored without rounding.
     */
    private Double quantidade;
    private Double valor;

    public Long getIdProduto() {
        return idProduto;
    }

    public void setIdProduto(Long idProduto) {
        this.idProduto = idProduto;
    }

    public String getNomeProduto() {
        return nomeProduto;
    }

    public void setNomeProduto(String nomeProduto) {
        this.nomeProduto = nomeProduto;
    }

    public String getCodigoAuxiliar() {
        return codigoAuxiliar;
    }

    public void setCodigoAuxiliar(String codigoAuxiliar) {
        this.codigoAuxiliar = codigoAuxiliar;
    }

    public Long getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Long dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }
}
