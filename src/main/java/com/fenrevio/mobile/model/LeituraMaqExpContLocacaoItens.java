/*
 * Persists one item of a LeituraMaqExpContLocacao in ORMLite table leitura_maq_exp_cont_loc_it.
 * Each item links its parent LeituraMaqExpContLocacao, an AtivoCentroEstoque, a CentroEstoque, a
 * Produto and a GradeProduto, and holds a read quantity and a maximum quantity. ORMLite loads each
 * of those links in full when a row is queried. Identity rests only on the identificador that the
 * database generates, so equals and hashCode give different results before and after the first
 * save.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@DatabaseTable(tableName = "leitura_maq_exp_cont_loc_it")
public class LeituraMaqExpContLocacaoItens implements Serializable {

    /**
     * The database assigns this value on create, so it stays null on objects that have not been
     * saved yet.
     */
    @DatabaseField(generatedId = true)
    private Long identificador;
    /**
     * Only the parent's id column is written to this table; foreignAutoRefresh makes ORMLite run
     * an extra lookup for each such reference whenever an item row is loaded.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private LeituraMaqExpContLocacao leituraMaqExpContLocacao;
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private AtivoCentroEstoque ativoCentroEstoque;
    /**
     * Both quantities start at 0.0, so a new item persists zero rather than null until a setter
     * replaces it; a setter can still store null.
     */
    @DatabaseField
    private Double quantidadeLida = 0.0;
    @DatabaseField
    private Double quantidadeMaxima = 0.0;
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private CentroEstoque centroEstoque;
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Produto produto;
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private GradeProduto gradeProduto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public LeituraMaqExpContLocacao getLeituraMaqExpContLocacao() {
        return leituraMaqExpContLocacao;
    }

    public void setLeituraMaqExpContLocacao(LeituraMaqExpContLocacao leituraMaqExpContLocacao) {
        this.leituraMaqExpContLocacao = leituraMaqExpContLocacao;
    }

    public AtivoCentroEstoque getAtivoCentroEstoque() {
        return ativoCentroEstoque;
    }

    public void setAtivoCentroEstoque(AtivoCentroEstoque ativoCentroEstoque) {
        this.ativoCentroEstoque = ativoCentroEstoque;
    }

    public Double getQuantidadeLida() {
        return quantidadeLida;
    }

    public void setQuantidadeLida(Double quantidadeLida) {
        this.quantidadeLida = quantidadeLida;
    }

    public Double getQuantidadeMaxima() {
        return quantidadeMaxima;
    }

    public void setQuantidadeMaxima(Double quantidadeMaxima) {
        this.quantidadeMaxima = quantidadeMaxima;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public GradeProduto getGradeProduto() {
        return gradeProduto;
    }

    public void setGradeProduto(GradeProduto gradeProduto) {
        this.gradeProduto = gradeProduto;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    /**
     * Items are equal when their identificador values match; two unsaved items, both with null
     * ids, also compare equal, and a null or other-typed argument gives false.
     */
    @Override
    public boolean equals(final Object other) {
        if (!(other instanceof LeituraMaqExpContLocacaoItens)) {
            return false;
        }
        LeituraMaqExpContLocacaoItens castOther = (LeituraMaqExpContLocacaoItens) other;
        return new EqualsBuilder().append(getIdentificador(), castOther.getIdentificador()).isEquals();
    }

    /**
     * Hashes the same single field as equals, so an item must not be saved, which sets its id,
     * while it sits in a HashSet or as a HashMap key.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
