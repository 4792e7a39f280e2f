package com.fenrevio.mobile.service.receive.model;

import java.io.Serializable;

/**
 *
 * Objeto usado para gerenciar a versao do sistema.
 */
public class DataCountNewVersion implements Serializable{

    /**
     * Not a BasePackage, so readDataPackage returns it without any status check.
     */
    private Integer countNewVersion;

    public Integer getCountNewVersion() {
        return countNewVersion;
    }

    public void setCountNewVersion(Integer codigoVersao) {
        this.countNewVersion = codigoVersao;
    }
}
