/*
 * Entity for table natureza_operacao that holds a nome and four Short values: ativo,
 * gerarComissaoRep, tipoBonusRep and natOperacaoDispMobile. It maps to XML under element
 * naturezaOperacao and to JSON under the field names. The identificador comes from the caller and
 * is the only input to equals and hashCode. toString returns nome.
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
 * The XML alias is camelCase, unlike the snake_case table name, so XML sent to XStream must use
 * naturezaOperacao as the element name.
 */
@DatabaseTable(tableName = "natureza_operacao")
@XStreamAlias("naturezaOperacao")
public class NaturezaOperacao implements Serializable {

    static private final long serialVersionUID = 3686746214442608948L;
    @DatabaseField(id = true)
    @XStreamAlias("identificador")
    @JsonProperty("identificador")
    private Long identificador;
    @DatabaseField
    @XStreamAlias("nome")
    @JsonProperty("nome")
    private String nome;
    /**
     * No method in this class tests these Short values, so callers decide which numbers count as
     * set, and null is allowed.
     */
    @DatabaseField
    @XStreamAlias("ativo")
    @JsonProperty("ativo")
    private Short ativo;
    @DatabaseField
    @XStreamAlias("gerarComissaoRep")
    @JsonProperty("gerarComissaoRep")
    private Short gerarComissaoRep;
    /**
     * Held as a Short code; the class stores whatever value it receives.
     */
    @DatabaseField
    @XStreamAlias("tipoBonusRep")
    @JsonProperty("tipoBonusRep")
    private Short tipoBonusRep;
    @DatabaseField
    @XStreamAlias("natOperacaoDispMobile")
    @JsonProperty("natOperacaoDispMobile")
    private Short natOperacaoDispMobile;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Short getGerarComissaoRep() {
        return gerarComissaoRep;
    }

    public void setGerarComissaoRep(Short gerarComissaoRep) {
        this.gerarComissaoRep = gerarComissaoRep;
    }

    public Short getTipoBonusRep() {
        return tipoBonusRep;
    }

    /**
     * Stores the argument, named gerarBonusRep, into tipoBonusRep without any check on its value.
     */
    public void setTipoBonusRep(Short gerarBonusRep) {
        this.tipoBonusRep = gerarBonusRep;
    }

    /**
     * Returns nome directly, giving null when it is unset.
     */
    @Override
    public String toString() {
        return nome;
    }

    /**
     * @return the natOperacaoDispMobile
     */
    public Short getNatOperacaoDispMobile() {
        return natOperacaoDispMobile;
    }

    /**
     * @param natOperacaoDispMobile the natOperacaoDispMobile to set
     */
    public void setNatOperacaoDispMobile(Short natOperacaoDispMobile) {
        this.natOperacaoDispMobile = natOperacaoDispMobile;
    }

    /**
     * Matches only on identificador, so two records with different names but the same id are
     * equal, and two unsaved records with null ids also match.
     */
    @Override
    public boolean equals(final Object other) {
        if (!(other instanceof NaturezaOperacao)) {
            return false;
        }
        NaturezaOperacao castOther = (NaturezaOperacao) other;
        return new EqualsBuilder().append(getIdentificador(), castOther.getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
