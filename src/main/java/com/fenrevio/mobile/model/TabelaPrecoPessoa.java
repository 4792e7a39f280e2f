/*
 * Associates a person key with a base price table key, one row per link in tabela_preco_pessoa,
 * under a primary key the caller supplies. Each field carries an ORMLite column, a Jackson 1 JSON
 * property and an XStream alias of the same name. Equality and hash code rest on identificador
 * alone.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = "tabela_preco_pessoa")
@XStreamAlias("TabelaPrecoPessoa")
public class TabelaPrecoPessoa implements Serializable {

    private static final long serialVersionUID = -8278046468319187066L;

    @DatabaseField(id = true)
    @JsonProperty("identificador")
    @XStreamAlias("identificador")
    private Long identificador;
    @DatabaseField
    @JsonProperty("idPessoa")
    @XStreamAlias("idPessoa")
    private Long idPessoa;
    /**
     * Spelled idTabelaPrecosBase, with the plural, in the column, JSON and XML names alike, unlike
     * idTabelaPrecoBase in the other price table classes. Renaming the field changes all three
     * names.
     */
    @DatabaseField
    @JsonProperty("idTabelaPrecosBase")
    @XStreamAlias("idTabelaPrecosBase")
    private Long idTabelaPrecosBase;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getIdPessoa() {
        return idPessoa;
    }

    public void setIdPessoa(Long idPessoa) {
        this.idPessoa = idPessoa;
    }

    public Long getIdTabelaPrecosBase() {
        return idTabelaPrecosBase;
    }

    public void setIdTabelaPrecosBase(Long idTabelaPrecosBase) {
        this.idTabelaPrecosBase = idTabelaPrecosBase;
    }

    @Override
    public boolean equals(Object other) {
        if ((other instanceof TabelaPrecoPessoa)) {
            TabelaPrecoPessoa castOther = (TabelaPrecoPessoa) other;
            // Two objects with null keys compare equal, and a null key always gives the same hash
            // code.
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
