/*
 * Holds one release in the form AuxSendLiberacoesOC posts: the local identificador as
 * identificadorMobile, dataLiberacao as a Long, the empresa and usuario ids, and the ordensCompra
 * list, each behind a plain getter and setter. Unlike the LeituraMaqExpressas send types, its
 * fields carry no serializer annotations.
 */
package com.fenrevio.mobile.service.send.liberacaoordemcompra.model;

import java.util.List;

public class LiberacaoOrdemCompraSend {

    private Long identificadorMobile;
    private Long dataLiberacao;
    private Long idEmpresa;
    private Long idUsuarioLiberacao;
    /**
     * Filled by getOrdens, and never empty when getPackages builds it.
     */
    private List<OrdemCompraSend> ordensCompra;

    public Long getIdentificadorMobile() {
        return identificadorMobile;
    }

    public void setIdentificadorMobile(Long identificadorMobile) {
        this.identificadorMobile = identificadorMobile;
    }

    public Long getDataLiberacao() {
        return dataLiberacao;
    }

    public void setDataLiberacao(Long dataLiberacao) {
        this.dataLiberacao = dataLiberacao;
    }

    public Long getIdUsuarioLiberacao() {
        return idUsuarioLiberacao;
    }

    public void setIdUsuarioLiberacao(Long idUsuarioLiberacao) {
        this.idUsuarioLiberacao = idUsuarioLiberacao;
    }

    public List<OrdemCompraSend> getOrdensCompra() {
        return ordensCompra;
    }

    public void setOrdensCompra(List<OrdemCompraSend> ordensCompra) {
        this.ordensCompra = ordensCompra;
    }

    public Long getIdEmpresa() {
        return idEmpresa;
    }

    public void setIdEmpresa(Long idEmpresa) {
        this.idEmpresa = idEmpresa;
    }

}
