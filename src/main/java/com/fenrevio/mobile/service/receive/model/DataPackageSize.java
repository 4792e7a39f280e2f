package com.fenrevio.mobile.service.receive.model;

import com.fenrevio.mobile.service.BasePackage;

import java.io.Serializable;
import java.util.List;

/**
 * Data package Size
 * <p/>
 * Classe criada para ser o objeto do retorno do WebService para o dispositivo,
 * informando os detalhes dos pacotes e o total de registros.
 */
public class DataPackageSize extends BasePackage implements Serializable {

    private static final long serialVersionUID = 623516978423980702L;

    /**
     * The accessor names define the JSON key packageDetais exactly as spelled. Renaming them
     * changes which key Jackson binds.
     */
    private List<DataPackageSizeDetails> packageDetais;
    /**
     * A primitive, so a missing totalRegistros reads as 0 rather than null.
     */
    private int totalRegistros;

    public List<DataPackageSizeDetails> getPackageDetais() {
        return packageDetais;
    }

    public void setPackageDetais(List<DataPackageSizeDetails> packageDetais) {
        this.packageDetais = packageDetais;
    }

    public int getTotalRegistros() {
        return totalRegistros;
    }

    public void setTotalRegistros(int totalRegistros) {
        this.totalRegistros = totalRegistros;
    }
}
