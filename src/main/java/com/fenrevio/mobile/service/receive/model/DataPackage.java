package com.fenrevio.mobile.service.receive.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.fenrevio.mobile.service.BasePackage;

import java.io.Serializable;

/**
 * Pacote de dados, objeto comunicado entre o celular e o servidor remoto
 * <p/>
 * ***** IMPORTANTE ******
 * <p/>
 * Atencao!!!! este eh uma nome de objeto padrao (alias XStream)
 * IMPORTANTE NAO ALTERAR!!
 */
@XStreamAlias("DataPackage")
public class DataPackage extends BasePackage implements Serializable {

    private static final long serialVersionUID = -6087669957054197118L;

    /**
     * The alias fixes the XML element name, so the Java field may be renamed only if this alias
     * stays unchanged.
     */
    @XStreamAlias("zipFileData")
    private String zipFileData;

    public String getZipFileData() {
        return zipFileData;
    }

    public void setZipFileData(String zipFileData) {
        this.zipFileData = zipFileData;
    }
}
