package com.fenrevio.mobile.service.receive.model;

import java.io.Serializable;

/**
 * Detalhe de um pacote: nome da entrada e quantidade de registros.
 */
public class DataPackageSizeDetails implements Serializable {

    private static final long serialVersionUID = 1L;

    private String keyName;
    private Integer size;

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }
}
