/*
 * Carries one product line of a base price table, found by idProduto and idTabelaPrecoBase, with
 * minimum and maximum percentages, suggested and boundary values, commission and bonus percentages
 * and an active flag. Each field maps under its own name to an ORMLite column, a Jackson 1 JSON
 * property and an XStream element. The same object can therefore be stored locally and also read
 * or written as JSON or XML. Equality and hash code depend only on identificador.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * With the class alias, XStream reads and writes the element TabelaPrecoBaseProd instead of the
 * fully qualified class name, but only once that XStream instance has processed this class's
 * annotations.
 */
@DatabaseTable(tableName = "tabela_preco_base_prod")
@XStreamAlias("TabelaPrecoBaseProd")
public class TabelaPrecoBaseProd implements Serializable {

    /**
     * Declared rather than computed, so Java serialization keeps the same version when fields
     * change, and keeping streams compatible is left to whoever edits the fields.
     */
    private static final long serialVersionUID = -425765486352077869L;

    /**
     * The source data supplies this primary key and ORMLite does not generate it. It is the only
     * value equals and hashCode read.
     */
    @DatabaseField(id = true)
    @JsonProperty("identificador")
    @XStreamAlias("identificador")
    private Integer identificador;
    @DatabaseField
    @JsonProperty("idProduto")
    @XStreamAlias("idProduto")
    private Integer idProduto;
    @DatabaseField
    @JsonProperty("idTabelaPrecoBase")
    @XStreamAlias("idTabelaPrecoBase")
    private Integer idTabelaPrecoBase;
    /**
     * The numeric fields start at 0.0, so a newly constructed object reads zero instead of null.
     * Their setters still accept null, which replaces the default.
     */
    @DatabaseField
    @JsonProperty("percMaximo")
    @XStreamAlias("percMaximo")
    private Double percMaximo = 0.0;
    @DatabaseField
    @JsonProperty("percBonusRep")
    @XStreamAlias("percBonusRep")
    private Double percBonusRep = 0.0;
    @DatabaseField
    @JsonProperty("percMinimo")
    @XStreamAlias("percMinimo")
    private Double percMinimo = 0.0;
    @DatabaseField
    @JsonProperty("valorSugerido")
    @XStreamAlias("valorSugerido")
    private Double valorSugerido = 0.0;
    @DatabaseField
    @JsonProperty("percComissaoPadrao")
    @XStreamAlias("percComissaoPadrao")
    private Double percComissaoPadrao = 0.0;
    @DatabaseField
    @JsonProperty("percMinimoComissao")
    @XStreamAlias("percMinimoComissao")
    private Double percMinimoComissao = 0.0;
    @DatabaseField
    @JsonProperty("percMaximoComissao")
    @XStreamAlias("percMaximoComissao")
    private Double percMaximoComissao = 0.0;
    @DatabaseField
    @JsonProperty("valorMinimo")
    @XStreamAlias("valorMinimo")
    private Double valorMinimo = 0.0;
    @DatabaseField
    @JsonProperty("valorMaximo")
    @XStreamAlias("valorMaximo")
    private Double valorMaximo = 0.0;
    /**
     * Held as text, and this class neither tests nor limits its value.
     */
    @DatabaseField
    @JsonProperty("ativo")
    @XStreamAlias("ativo")
    private String ativo;

    public Integer getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Integer identificador) {
        this.identificador = identificador;
    }

    public Double getPercMaximo() {
        return percMaximo;
    }

    public void setPercMaximo(Double percMaximo) {
        this.percMaximo = percMaximo;
    }

    public Double getPercMinimo() {
        return percMinimo;
    }

    public void setPercMinimo(Double percMinimo) {
        this.percMinimo = percMinimo;
    }

    public Double getValorSugerido() {
        return valorSugerido;
    }

    public void setValorSugerido(Double valorSugerido) {
        this.valorSugerido = valorSugerido;
    }

    public Double getPercComissaoPadrao() {
        return percComissaoPadrao;
    }

    public void setPercComissaoPadrao(Double percComissaoPadrao) {
        this.percComissaoPadrao = percComissaoPadrao;
    }

    public Integer getIdTabelaPrecoBase() {
        return idTabelaPrecoBase;
    }

    public void setIdTabelaPrecoBase(Integer idTabelaPrecoBase) {
        this.idTabelaPrecoBase = idTabelaPrecoBase;
    }

    public Integer getIdProduto() {
        return idProduto;
    }

    public void setIdProduto(Integer idProduto) {
        this.idProduto = idProduto;
    }

    public Double getPercBonusRep() {
        return percBonusRep;
    }

    public void setPercBonusRep(Double percBonusRep) {
        this.percBonusRep = percBonusRep;
    }

    public Double getPercMinimoComissao() {
        return percMinimoComissao;
    }

    public void setPercMinimoComissao(Double percMinimoComissao) {
        this.percMinimoComissao = percMinimoComissao;
    }

    public Double getPercMaximoComissao() {
        return percMaximoComissao;
    }

    public void setPercMaximoComissao(Double percMaximoComissao) {
        this.percMaximoComissao = percMaximoComissao;
    }

    public Double getValorMinimo() {
        return valorMinimo;
    }

    public void setValorMinimo(Double valorMinimo) {
        this.valorMinimo = valorMinimo;
    }

    public Double getValorMaximo() {
        return valorMaximo;
    }

    public void setValorMaximo(Double valorMaximo) {
        this.valorMaximo = valorMaximo;
    }

    @Override
    public boolean equals(Object other) {
        // Keys are compared with EqualsBuilder, so two objects whose identificador are both null
        // count as equal. Null or another type goes to Object.equals and gets false.
        if ((other instanceof TabelaPrecoBaseProd)) {
            TabelaPrecoBaseProd castOther = (TabelaPrecoBaseProd) other;
            return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
        } else {
            return super.equals(other);
        }
    }

    @Override
    public int hashCode() {
        // Built from the key alone to agree with equals. Changing identificador after the object
        // sits in a hash set or map leaves it filed under the old hash.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    public String getAtivo() {
        return ativo;
    }

    public void setAtivo(String ativo) {
        this.ativo = ativo;
    }
}
