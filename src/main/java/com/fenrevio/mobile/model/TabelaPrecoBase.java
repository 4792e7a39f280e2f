/*
 * Holds one base price table row with a validity window given by dataInicial and dataFinal,
 * persisted by ORMLite and mapped to sync XML and JSON. The dates are stored as nullable Long
 * values, not Date objects, so any range check is done by the code that reads them. Identity rests
 * on identificador alone.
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
 * Row of table tabela_preco_base (base price table), synced from tabela_preco_base.txt.
 */
@DatabaseTable(tableName = "tabela_preco_base")
@XStreamAlias("tabelaPrecoBase")
public class TabelaPrecoBase implements Serializable {

    private static final long serialVersionUID = 2025303922229164412L;

    /**
     * Primary key from the sync data rather than generated, so it must be set before the row is
     * stored.
     */
    @DatabaseField(id = true)
    @XStreamAlias("identificador")
    @JsonProperty("identificador")
    private Long identificador;

    @DatabaseField
    @XStreamAlias("descricao")
    @JsonProperty("descricao")
    private String descricao;

    /**
     * Validity start, epoch milliseconds (ProdutoDAO compares it with new Date().getTime()).
     */
    @DatabaseField
    @XStreamAlias("dataInicial")
    @JsonProperty("dataInicial")
    private Long dataInicial;

    /**
     * Validity end, epoch milliseconds.
     */
    @DatabaseField
    @XStreamAlias("dataFinal")
    @JsonProperty("dataFinal")
    private Long dataFinal;

    /**
     * ORMLite and Jackson need this no-argument constructor to create instances.
     */
    public TabelaPrecoBase() {
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    /**
     * Returns the boxed value, so unboxing it to long throws NullPointerException when no start
     * date was synced.
     */
    public Long getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Long dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Long getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Long dataFinal) {
        this.dataFinal = dataFinal;
    }

    /**
     * Text shown by spinners and lists; null while descricao is unset.
     */
    @Override
    public String toString() {
        return descricao;
    }

    /**
     * Equal when identificador matches (two null ids count as equal).
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TabelaPrecoBase) {
            TabelaPrecoBase other = (TabelaPrecoBase) obj;
            return new EqualsBuilder().append(this.getIdentificador(), other.getIdentificador()).isEquals();
        }
        // Only null or a non-TabelaPrecoBase gets here, so Object.equals returns false.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Hashes just the id to agree with equals, so id 7 gives 17 * 37 + 7 = 636.
        return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
    }
}
