/*
 * Base for the status-carrying packages exchanged with the server: subclasses inherit these four
 * properties, and BaseWebService.readDataPackage passes any decoded BasePackage to
 * checkDataReturned before returning it.
 */
package com.fenrevio.mobile.service;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 *
 * Classe Base para pacote de informacao enviado ao celular entre as operacoes online.
 */
public class BasePackage {
    /**
     * codStatus is a primitive int, so it reads 0 when the payload omits it, while the three
     * wrapper fields below stay null.
     */
    @XStreamAlias("codStatus")
    private int codStatus;
    @XStreamAlias("versao")
    private Short versao;
    @XStreamAlias("observacao")
    private String observacao;
    @XStreamAlias("dataAtualizacao")
    private Long dataAtualizacao;

    public int getCodStatus() {
        return codStatus;
    }

    public void setCodStatus(int codStatus) {
        this.codStatus = codStatus;
    }

    public Short getVersao() {
        return versao;
    }

    public void setVersao(Short versao) {
        this.versao = versao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Long getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Long dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }
}
