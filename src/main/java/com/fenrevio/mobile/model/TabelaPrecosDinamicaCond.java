/*
 * Holds one condition row of a dynamic price table. It stores the keys idTabelaPrecDinamica,
 * idTabelaPrecoBase, idAvaliadorExpressoes, idAvaliadorExpressoesComissao,
 * idRegiaoTabPrecoDinamica and idPessoa, along with a description and a Short active flag. Fields
 * map only to ORMLite columns and Jackson 1 JSON properties and carry no XStream aliases, unlike
 * the TabelaPreco classes. Equality and hash code use identificador alone.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class structure,
 * and adding or changing a field alters it.
 */
@DatabaseTable(tableName = "tabela_precos_dinamica_cond")
public class TabelaPrecosDinamicaCond implements Serializable {

    /**
     * Supplied with the data rather than generated, and the only value that equals and hashCode
     * read.
     */
    @DatabaseField(id = true)
    @JsonProperty("identificador")
    private Long identificador;
    /**
     * Spelled idTabelaPrecDinamica in both the column and the JSON property, while
     * TabelaPrecosDinamicaEmp uses idTabelaPrecosDinamica. Queries against either table must use
     * that class's own name.
     */
    @DatabaseField
    @JsonProperty("idTabelaPrecDinamica")
    private Long idTabelaPrecDinamica;
    @DatabaseField
    @JsonProperty("idTabelaPrecoBase")
    private Long idTabelaPrecoBase;
    /**
     * Both evaluator keys are nullable Long wrappers stored in separate columns, so a row may
     * carry one without the other.
     */
    @DatabaseField
    @JsonProperty("idAvaliadorExpressoes")
    private Long idAvaliadorExpressoes;
    @DatabaseField
    @JsonProperty("idAvaliadorExpressoesComissao")
    private Long idAvaliadorExpressoesComissao;
    @DatabaseField
    @JsonProperty("idRegiaoTabPrecoDinamica")
    private Long idRegiaoTabPrecoDinamica;
    @DatabaseField
    @JsonProperty("descricao")
    private String descricao;
    @DatabaseField
    @JsonProperty("idPessoa")
    private Long idPessoa;
    /**
     * A Short here, while the TabelaPreco classes store ativo as a String, so code that moves the
     * flag between them must convert it.
     */
    @DatabaseField
    @JsonProperty("ativo")
    private Short ativo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getIdTabelaPrecDinamica() {
        return idTabelaPrecDinamica;
    }

    public void setIdTabelaPrecDinamica(Long idTabelaPrecDinamica) {
        this.idTabelaPrecDinamica = idTabelaPrecDinamica;
    }

    public Long getIdTabelaPrecoBase() {
        return idTabelaPrecoBase;
    }

    public void setIdTabelaPrecoBase(Long idTabelaPrecoBase) {
        this.idTabelaPrecoBase = idTabelaPrecoBase;
    }

    public Long getIdAvaliadorExpressoes() {
        return idAvaliadorExpressoes;
    }

    public void setIdAvaliadorExpressoes(Long idAvaliadorExpressoes) {
        this.idAvaliadorExpressoes = idAvaliadorExpressoes;
    }

    public Long getIdAvaliadorExpressoesComissao() {
        return idAvaliadorExpressoesComissao;
    }

    public void setIdAvaliadorExpressoesComissao(Long idAvaliadorExpressoesComissao) {
        this.idAvaliadorExpressoesComissao = idAvaliadorExpressoesComissao;
    }

    public Long getIdRegiaoTabPrecoDinamica() {
        return idRegiaoTabPrecoDinamica;
    }

    public void setIdRegiaoTabPrecoDinamica(Long idRegiaoTabPrecoDinamica) {
        this.idRegiaoTabPrecoDinamica = idRegiaoTabPrecoDinamica;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Long getIdPessoa() {
        return idPessoa;
    }

    public void setIdPessoa(Long idPessoa) {
        this.idPessoa = idPessoa;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    @Override
    public boolean equals(Object other) {
        if ((other instanceof TabelaPrecosDinamicaCond)) {
            TabelaPrecosDinamicaCond castOther = (TabelaPrecosDinamicaCond) other;
            return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
        } else {
            // Null and every other type reach Object.equals and get false.
            return super.equals(other);
        }
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
