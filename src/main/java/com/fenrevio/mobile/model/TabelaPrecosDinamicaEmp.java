/*
 * Links a company key to a dynamic price table key, one row in tabela_precos_dinamica_emp with a
 * primary key the caller supplies and a Short active flag. Fields map to ORMLite columns and
 * Jackson 1 JSON properties, and equals and hashCode depend only on identificador.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = "tabela_precos_dinamica_emp")
public class TabelaPrecosDinamicaEmp implements Serializable {

    @DatabaseField(id = true)
    @JsonProperty("identificador")
    private Long identificador;
    @DatabaseField
    @JsonProperty("idEmpresa")
    private Long idEmpresa;
    /**
     * Named idTabelaPrecosDinamica here, while TabelaPrecosDinamicaCond spells its field
     * idTabelaPrecDinamica. Queries must use each class's own column name.
     */
    @DatabaseField
    @JsonProperty("idTabelaPrecosDinamica")
    private Long idTabelaPrecosDinamica;
    @DatabaseField
    @JsonProperty("ativo")
    private Short ativo;

    public Long getIdTabelaPrecosDinamica() {
        return idTabelaPrecosDinamica;
    }

    public void setIdTabelaPrecosDinamica(Long idTabelaPrecosDinamica) {
        this.idTabelaPrecosDinamica = idTabelaPrecosDinamica;
    }

    public Long getIdEmpresa() {
        return idEmpresa;
    }

    public void setIdEmpresa(Long idEmpresa) {
        this.idEmpresa = idEmpresa;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    @Override
    public boolean equals(Object other) {
        if ((other instanceof TabelaPrecosDinamicaEmp)) {
            TabelaPrecosDinamicaEmp castOther = (TabelaPrecosDinamicaEmp) other;
            // Keys are compared as Long objects through equals, so two distinct Long instances
            // holding the same value match. Two null keys also match.
            return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
        } else {
            return super.equals(other);
        }
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
