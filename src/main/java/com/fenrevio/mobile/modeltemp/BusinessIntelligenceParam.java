/*
 * Serializable description of one entry in a BusinessIntelligence parameter list. It is bound to
 * JSON and XML under names equal to its field names. It carries two string values, a value class
 * name, an operation code, a key and three Short codes, all passed through unchanged by plain
 * accessors, so fields absent from the input stay null.
 */
package com.fenrevio.mobile.modeltemp;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class BusinessIntelligenceParam implements Serializable{

    @JsonProperty("identificador")
    @XStreamAlias("identificador")
    private Long identificador;

    @JsonProperty("descricao")
    @XStreamAlias("descricao")
    private String descricao;

    @JsonProperty("observacao")
    @XStreamAlias("observacao")
    private String observacao;

    /**
     * valorObrigatorio, permiteAlterarValor and tipoParametro are Short codes, and no range or
     * meaning is enforced here.
     */
    @JsonProperty("valorObrigatorio")
    @XStreamAlias("valorObrigatorio")
    private Short valorObrigatorio;

    @JsonProperty("permiteAlterarValor")
    @XStreamAlias("permiteAlterarValor")
    private Short permiteAlterarValor;

    @JsonProperty("tipoParametro")
    @XStreamAlias("tipoParametro")
    private Short tipoParametro;

    /**
     * valor1 and valor2 are kept as strings whatever their content. Nothing here parses them or
     * uses classeValor to convert them.
     */
    @JsonProperty("valor1")
    @XStreamAlias("valor1")
    private String valor1;

    @JsonProperty("valor2")
    @XStreamAlias("valor2")
    private String valor2;

    @JsonProperty("classeValor")
    @XStreamAlias("classeValor")
    private String classeValor;

    /**
     * An Integer rather than a Short, unlike the other codes. It stays null when absent.
     */
    @JsonProperty("operacao")
    @XStreamAlias("operacao")
    private Integer operacao;

    /**
     * Bound as chaveParametro in both formats. No uniqueness is checked among the parameters of
     * one list.
     */
    @JsonProperty("chaveParametro")
    @XStreamAlias("chaveParametro")
    private String chaveParametro;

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

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getValor1() {
        return valor1;
    }

    /**
     * The argument is named valor, but it is written to valor1.
     */
    public void setValor1(String valor) {
        this.valor1 = valor;
    }

    public Short getValorObrigatorio() {
        return valorObrigatorio;
    }

    public void setValorObrigatorio(Short valorObrigatorio) {
        this.valorObrigatorio = valorObrigatorio;
    }

    public Short getPermiteAlterarValor() {
        return permiteAlterarValor;
    }

    public void setPermiteAlterarValor(Short permiteAlterarValor) {
        this.permiteAlterarValor = permiteAlterarValor;
    }

    public Short getTipoParametro() {
        return tipoParametro;
    }

    public void setTipoParametro(Short tipoParametro) {
        this.tipoParametro = tipoParametro;
    }

    public String getValor2() {
        return valor2;
    }

    public void setValor2(String valor2) {
        this.valor2 = valor2;
    }

    public String getClasseValor() {
        return classeValor;
    }

    public void setClasseValor(String classeValor) {
        this.classeValor = classeValor;
    }

    public Integer getOperacao() {
        return operacao;
    }

    public void setOperacao(Integer operacao) {
        this.operacao = operacao;
    }

    public String getChaveParametro() {
        return chaveParametro;
    }

    public void setChaveParametro(String chaveParametro) {
        this.chaveParametro = chaveParametro;
    }

    
    
}
