package com.fenrevio.mobile.service.receive.model;

import java.io.Serializable;

/**
 * The number of records of one key (file) in a data package.
 */
public class DataPackageSizeDetails implements Serializable {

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
