/*
 * Serializable record of a report entry: an identifier, two texts, a set of Short flags, a format
 * code, three owner ids and a list of parameters. Each field carries the same name for Jackson 1.x
 * JSON binding and for XStream XML aliasing, so the wire names equal the field names in both
 * formats. It holds no logic: every accessor reads or writes its field directly with no default,
 * so any field missing from the input stays null.
 */
package com.fenrevio.mobile.modeltemp;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class BusinessIntelligence implements Serializable {

    /**
     * XStreamAlias on fields takes effect only when XStream processes this class's annotations,
     * while Jackson reads JsonProperty without extra setup.
     */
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
     * The liberar flags and formatoGeracao are Short codes passed through unchanged. Nothing here
     * limits their values or checks them against each other.
     */
    @JsonProperty("liberarPDF")
    @XStreamAlias("liberarPDF")
    private Short liberarPDF;

    @JsonProperty("liberarWord")
    @XStreamAlias("liberarWord")
    private Short liberarWord;

    @JsonProperty("liberarExcel")
    @XStreamAlias("liberarExcel")
    private Short liberarExcel;

    @JsonProperty("liberarExcelDireto")
    @XStreamAlias("liberarExcelDireto")
    private Short liberarExcelDireto;

    @JsonProperty("liberarHtml")
    @XStreamAlias("liberarHtml")
    private Short liberarHtml;

    @JsonProperty("liberarODT")
    @XStreamAlias("liberarODT")
    private Short liberarODT;

    @JsonProperty("formatoGeracao")
    @XStreamAlias("formatoGeracao")
    private Short formatoGeracao;

    @JsonProperty("idEmpresa")
    @XStreamAlias("idEmpresa")
    private Long idEmpresa;
    
    @JsonProperty("idUsuario")
    @XStreamAlias("idUsuario")
    private Long idUsuario;
    
    @JsonProperty("idPessoa")
    @XStreamAlias("idPessoa")
    private Long idPessoa;

    /**
     * The element type is BusinessIntelligenceParam, so each list entry binds through that class's
     * own JsonProperty and XStreamAlias names.
     */
    @JsonProperty("parametros")
    @XStreamAlias("parametros")
    private List<BusinessIntelligenceParam> parametros;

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

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object. It
     * is null when the input had no parametros.
     */
    public List<BusinessIntelligenceParam> getParametros() {
        return parametros;
    }

    /**
     * Stores the caller's reference, so later changes to that list show up here.
     */
    public void setParametros(List<BusinessIntelligenceParam> parametros) {
        this.parametros = parametros;
    }

    public Short getLiberarPDF() {
        return liberarPDF;
    }

    public void setLiberarPDF(Short liberarPDF) {
        this.liberarPDF = liberarPDF;
    }

    public Short getLiberarWord() {
        return liberarWord;
    }

    public void setLiberarWord(Short liberarWord) {
        this.liberarWord = liberarWord;
    }

    public Short getLiberarExcel() {
        return liberarExcel;
    }

    public void setLiberarExcel(Short liberarExcel) {
        this.liberarExcel = liberarExcel;
    }

    public Short getLiberarExcelDireto() {
        return liberarExcelDireto;
    }

    public void setLiberarExcelDireto(Short liberarExcelDireto) {
        this.liberarExcelDireto = liberarExcelDireto;
    }

    public Short getLiberarHtml() {
        return liberarHtml;
    }

    public void setLiberarHtml(Short liberarHtml) {
        this.liberarHtml = liberarHtml;
    }

    public Short getLiberarODT() {
        return liberarODT;
    }

    public void setLiberarODT(Short liberarODT) {
        this.liberarODT = liberarODT;
    }

    public Short getFormatoGeracao() {
        return formatoGeracao;
    }

    public void setFormatoGeracao(Short formatoGeracao) {
        this.formatoGeracao = formatoGeracao;
    }

    public Long getIdEmpresa() {
        return idEmpresa;
    }

    public void setIdEmpresa(Long idEmpresa) {
        this.idEmpresa = idEmpresa;
    }

    public Long getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(Long idUsuario) {
        this.idUsuario = idUsuario;
    }

    public Long getIdPessoa() {
        return idPessoa;
    }

    public void setIdPessoa(Long idPessoa) {
        this.idPessoa = idPessoa;
    }

}
