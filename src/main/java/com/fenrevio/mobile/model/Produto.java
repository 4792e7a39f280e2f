/*
 * Holds one row of the produto table and maps the same fields three ways: ORMLite columns for
 * local storage, XStream aliases for XML and Jackson properties for JSON. The constructor sets
 * nothing, so every field is null until it is set or loaded. equals and hashCode rest only on
 * identificador.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * XStream reads and writes this class as the produto element, whatever the Java class name is.
 */
@DatabaseTable(tableName = "produto")
@XStreamAlias("produto")
public class Produto implements java.io.Serializable {

    // Fields    
    @DatabaseField
    @XStreamAlias("nome")
    @JsonProperty("nome")
    private String nome;

    @DatabaseField
    @XStreamAlias("qtdVolume")
    @JsonProperty("qtdVolume")
    private Double qtdVolume;

    @DatabaseField
    @XStreamAlias("idSubespecie")
    @JsonProperty("idSubespecie")
    private Long idSubespecie;

    /**
     * This is the primary key, marked id and unique and not generated, so its value comes from
     * outside. The table key, equals and hashCode all rely on it.
     */
    @DatabaseField(id = true, unique = true)
    @XStreamAlias("identificador")
    @JsonProperty("identificador")
    private Long identificador;

    @DatabaseField
    @XStreamAlias("ativo")
    @JsonProperty("ativo")
    private Integer ativo;

    @DatabaseField
    @XStreamAlias("volume")
    @JsonProperty("volume")
    private Double volume;

    @DatabaseField
    @XStreamAlias("pesoUnitario")
    @JsonProperty("pesoUnitario")
    private Double pesoUnitario;

    @DatabaseField
    @XStreamAlias("siglaUN")
    @JsonProperty("siglaUN")
    private String siglaUN;

    @DatabaseField
    @XStreamAlias("qtdMinVenda")
    @JsonProperty("qtdMinVenda")
    private Double qtdMinVenda;

    @DatabaseField
    @XStreamAlias("qtdeNaoFracionada")
    @JsonProperty("qtdeNaoFracionada")
    private Short qtdeNaoFracionada;

    @DatabaseField
    @XStreamAlias("observacao")
    @JsonProperty("observacao")
    private String observacao;

    /**
     * This is the only field whose names differ by format: XML uses codigoauxiliar in lower case,
     * while JSON uses codigoAuxiliar. Each format expects its own spelling.
     */
    @DatabaseField
    @XStreamAlias("codigoauxiliar")
    @JsonProperty("codigoAuxiliar")
    private String codigoAuxiliar;

    @DatabaseField
    @XStreamAlias("idEspecie")
    @JsonProperty("idEspecie")
    private Long idEspecie;

    // Constructors
    public Produto() {
    }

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

    public String getSiglaUN() {
        return siglaUN;
    }

    public void setSiglaUN(String siglaUN) {
        this.siglaUN = siglaUN;
    }

    public String getCodigoAuxiliar() {
        return codigoAuxiliar;
    }

    public void setCodigoAuxiliar(String codigoAuxiliar) {
        this.codigoAuxiliar = codigoAuxiliar;
    }

    private static final long serialVersionUID = 6627715938972408520L;

    @Override
    public String toString() {
        // Returns nome directly, so a product with no name yields null rather than a string.
        return this.nome;
    }

    @Override
    public boolean equals(java.lang.Object other) {
        // Any argument that is not a Produto, null included, goes to Object.equals, which gives
        // false here.
        if (!(other instanceof Produto)) {
            return super.equals(other);
        }

        Produto castOther = (Produto) other;

        // Two products are equal when their identificador values match, including when both are
        // null.
        return new org.apache.commons.lang3.builder.EqualsBuilder()
                .append(getIdentificador(), castOther.getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes from identificador only, which keeps it consistent with equals.
        return new org.apache.commons.lang3.builder.HashCodeBuilder()
                .append(getIdentificador())
                .toHashCode();
    }

    public Integer getAtivo() {
        return this.ativo;
    }

    public void setAtivo(Integer ativo) {
        this.ativo = ativo;
    }

    public Double getVolume() {
        return this.volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public Double getPesoUnitario() {
        return this.pesoUnitario;
    }

    public void setPesoUnitario(Double pesoUnitario) {
        this.pesoUnitario = pesoUnitario;
    }

    public Double getQtdMinVenda() {
        return this.qtdMinVenda;
    }

    public void setQtdMinVenda(Double qtdMinVenda) {
        this.qtdMinVenda = qtdMinVenda;
    }

    public String getObservacao() {
        return this.observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getQtdVolume() {
        return qtdVolume;
    }

    public void setQtdVolume(Double qtdVolume) {
        this.qtdVolume = qtdVolume;
    }

    public Short getQtdeNaoFracionada() {
        return this.qtdeNaoFracionada;
    }

    public void setQtdeNaoFracionada(Short qtdeNaoFracionada) {
        this.qtdeNaoFracionada = qtdeNaoFracionada;
    }

    public Long getIdEspecie() {
        return this.idEspecie;
    }

    public void setIdEspecie(Long idEspecie) {
        this.idEspecie = idEspecie;
    }

    public Long getIdSubespecie() {
        return this.idSubespecie;
    }

    public void setIdSubespecie(Long idSubespecie) {
        this.idSubespecie = idSubespecie;
    }

}
