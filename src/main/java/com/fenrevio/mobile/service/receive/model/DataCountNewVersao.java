/*
 * Serializable holder for a single Long count, which may be null when it is never set.
 */
package com.fenrevio.mobile.service.receive.model;

import java.io.Serializable;

public class DataCountNewVersao implements Serializable {
    private static final long serialVersionUID = 3450532383154188231L;
    private Long countNewVersion;

    public Long getCountNewVersion() {
        return countNewVersion;
    }

    public void setCountNewVersion(Long countNewVersion) {
        this.countNewVersion = countNewVersion;
    }

}
