/*
 * Holds one product entry of a person price table, keyed by identificador and pointing by key at a
 * product and at a TabelaPrecoPessoa through idProduto and idTabelaPrecoPessoa. It carries
 * commission, adjustment and bonus percentages plus an active flag. Each of these maps to an
 * ORMLite column, a Jackson 1 JSON property and an XStream element, and equality uses
 * identificador only.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = "tabela_preco_pessoa_prod")
@XStreamAlias("TabelaPrecoPessoaProd")
public class TabelaPrecoPessoaProd implements Serializable {

    private static final long serialVersionUID = -8257239704773580915L;

    @DatabaseField(id = true)
    @JsonProperty("identificador")
    @XStreamAlias("identificador")
    private Long identificador;
    @DatabaseField
    @JsonProperty("idProduto")
    @XStreamAlias("idProduto")
    private Long idProduto;
    @DatabaseField
    @JsonProperty("idTabelaPrecoPessoa")
    @XStreamAlias("idTabelaPrecoPessoa")
    private Long idTabelaPrecoPessoa;
    /**
     * The Java field and its accessors are spelled percComisao, but the JSON property and XML
     * element are percComissao. ORMLite takes the column name from the field name, so the stored
     * name and the exchanged name differ.
     */
    @DatabaseField
    @JsonProperty("percComissao")
    @XStreamAlias("percComissao")
    private Double percComisao;
    /**
     * Unlike those in TabelaPrecoBaseProd, the Double fields here have no 0.0 default and stay
     * null until set or loaded.
     */
    @DatabaseField
    @JsonProperty("percReajuste")
    @XStreamAlias("percReajuste")
    private Double percReajuste;
    @DatabaseField
    @JsonProperty("ativo")
    @XStreamAlias("ativo")
    private String ativo;
    @DatabaseField
    @JsonProperty("percBonusRep")
    @XStreamAlias("percBonusRep")
    private Double percBonusRep;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getIdProduto() {
        return idProduto;
    }

    public void setIdProduto(Long idProduto) {
        this.idProduto = idProduto;
    }

    public Long getIdTabelaPrecoPessoa() {
        return idTabelaPrecoPessoa;
    }

    public void setIdTabelaPrecoPessoa(Long idTabelaPrecoPessoa) {
        this.idTabelaPrecoPessoa = idTabelaPrecoPessoa;
    }

    public Double getPercComisao() {
        return percComisao;
    }

    public void setPercComisao(Double percComisao) {
        this.percComisao = percComisao;
    }

    public Double getPercReajuste() {
        return percReajuste;
    }

    public void setPercReajuste(Double percReajuste) {
        this.percReajuste = percReajuste;
    }

    public String getAtivo() {
        return ativo;
    }

    public void setAtivo(String ativo) {
        this.ativo = ativo;
    }

    public Double getPercBonusRep() {
        return percBonusRep;
    }

    public void setPercBonusRep(Double percBonusRep) {
        this.percBonusRep = percBonusRep;
    }

    @Override
    public boolean equals(Object other) {
        if ((other instanceof TabelaPrecoPessoaProd)) {
            TabelaPrecoPessoaProd castOther = (TabelaPrecoPessoaProd) other;
            // A null key on both sides counts as equal, so objects that have no identificador all
            // match each other.
            return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
        } else {
            return super.equals(other);
        }
    }

    @Override
    public int hashCode() {
        // Uses the same single key as equals, so equal objects always produce the same hash code.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
