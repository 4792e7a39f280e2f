/*
 * Maps one row of table "unidade_fat_fornecedor" to an object that ORMLite persists and that
 * Jackson, and XStream for most fields, read and write. The class has no XStream element alias.
 * Unlike UnidadeFatCliente, its key and supplier id are Integer rather than Long. Identity rests
 * on identificador alone: equals and hashCode both read only that field.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = "unidade_fat_fornecedor")
public class UnidadeFatFornecedor implements Serializable {
	
	/**
	 * Marked non-persisted so ORMLite creates no column for the serialization version constant.
	 */
	@DatabaseField(persisted=false)
    private static final long serialVersionUID = 6627715938972408520L;
    @DatabaseField(id = true)
    @XStreamAlias("identificador")
    @JsonProperty("identificador")
    private Integer identificador;
    @DatabaseField
    @XStreamAlias("nome")
    @JsonProperty("nome")
    private String nome;
    /**
     * Stored under column "idFornecedor", and the only data field with no XStream or Jackson
     * annotation.
     */
    @DatabaseField(columnName = "idFornecedor")
    private Integer idFornecedor;
    @DatabaseField
    @XStreamAlias("inscEstadual")
    @JsonProperty("inscEstadual")
    private String inscEstadual;
    @DatabaseField
    @XStreamAlias("idUFUnidadeFat")
    @JsonProperty("idUFUnidadeFat")
    private Long idUFUnidadeFat;
    @DatabaseField
    @XStreamAlias("idCidadeUnidadeFat")
    @JsonProperty("idCidadeUnidadeFat")
    private Long idCidadeUnidadeFat;

    public UnidadeFatFornecedor() {
    }


    public Integer getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Integer identificador) {
        this.identificador = identificador;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String pDescricao) {
        this.nome = pDescricao;
    }

    /**
     * Returns nome unchanged, so this yields null for an unnamed instance.
     */
    @Override
    public String toString() {
        return nome;
    }

    public String getInscEstadual() {
        return inscEstadual;
    }

    public void setInscEstadual(String pInscEstadual) {
        this.inscEstadual = pInscEstadual;
    }

    /**
     * Two instances whose identificador is null count as equal, since EqualsBuilder matches two
     * nulls. Other types fall back to reference identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UnidadeFatFornecedor) {
            UnidadeFatFornecedor temp = (UnidadeFatFornecedor) obj;
            return new EqualsBuilder().append(this.getIdentificador(), temp.getIdentificador()).isEquals();
        }
        return super.equals(obj);
    }

    /**
     * Integer hashes to its own value, so identificador 5 gives 17*37+5 = 634 and null gives 629,
     * which matches equals.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
    }

    public Long getIdUFUnidadeFat() {
        return idUFUnidadeFat;
    }

    public void setIdUFUnidadeFat(Long pIdUFUnidadeFat) {
        this.idUFUnidadeFat = pIdUFUnidadeFat;
    }

    public Long getIdCidadeUnidadeFat() {
        return idCidadeUnidadeFat;
    }

    public void setIdCidadeUnidadeFat(Long pIdCidadeUnidadeFat) {
        this.idCidadeUnidadeFat = pIdCidadeUnidadeFat;
    }


	public Integer getIdFornecedor() {
		return idFornecedor;
	}


	public void setIdFornecedor(Integer idFornecedor) {
		this.idFornecedor = idFornecedor;
	}
}
