/*
 * Describes one available version: its date, numeric code, description, a URL for its file and
 * that file's size; unlike the BasePackage classes it carries no status fields, so readDataPackage
 * does not run the status check on it.
 */
package com.fenrevio.mobile.service.receive.model;

import java.io.Serializable;
import java.util.Date;

/**
 *
 * Objeto de trasferencia que contem os dados para comunicacao
 * com o servico da nova versao.
 */
public class DataVersao implements Serializable{

    private Date dataVersao;
    private Integer codigoVersao;
    private String descricao;
    private String urlArquivoVersao;
    /**
     * fileSize is a Long, so it is null when unset, and it is not checked against the file at
     * urlArquivoVersao here.
     */
    private Long fileSize;

    public Date getDataVersao() {
        return dataVersao;
    }

    public void setDataVersao(Date dataVersao) {
        this.dataVersao = dataVersao;
    }

    public Integer getCodigoVersao() {
        return codigoVersao;
    }

    public void setCodigoVersao(Integer codigoVersao) {
        this.codigoVersao = codigoVersao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getUrlArquivoVersao() {
        return urlArquivoVersao;
    }

    public void setUrlArquivoVersao(String urlArquivoVersao) {
        this.urlArquivoVersao = urlArquivoVersao;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }
}
