/*
 * Carries one reading header together with its items for sending. It holds ids for the reading,
 * empresa, usuario and idContratoLocacaoBem, a Long dataHoraLeitura, a free-text observacao and
 * the itensLeitura list of ItemLeituraMaqExpressasSend. Each field has matching Jackson and
 * XStream names, so JSON keys and XML element names equal the field names. The nested items
 * serialize under their own annotated keys.
 */
package com.fenrevio.mobile.service.send.leituramaqexpressas.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class LeituraMaqExpressasSend {

    @JsonProperty("idLeituraMaqExpressas")
    @XStreamAlias("idLeituraMaqExpressas")
    private Long idLeituraMaqExpressas;

    /**
     * A plain Long, not a date object, and nothing here converts it, so the number that is set is
     * the number written out.
     */
    @JsonProperty("dataHoraLeitura")
    @XStreamAlias("dataHoraLeitura")
    private Long dataHoraLeitura;

    @JsonProperty("observacao")
    @XStreamAlias("observacao")
    private String observacao;

    @JsonProperty("idEmpresa")
    @XStreamAlias("idEmpresa")
    private Long idEmpresa;

    @JsonProperty("idUsuario")
    @XStreamAlias("idUsuario")
    private Long idUsuario;

    @JsonProperty("idContratoLocacaoBem")
    @XStreamAlias(value = "idContratoLocacaoBem")
    private Long idContratoLocacaoBem;

    /**
     * The setter stores the given list reference itself, so later changes to that list show up in
     * this object; a null list stays null.
     */
    @JsonProperty("itensLeitura")
    @XStreamAlias("itensLeitura")
    private List<ItemLeituraMaqExpressasSend> itensLeitura;

    public Long getIdLeituraMaqExpressas() {
        return idLeituraMaqExpressas;
    }

    public void setIdLeituraMaqExpressas(Long idLeituraMaqExpressas) {
        this.idLeituraMaqExpressas = idLeituraMaqExpressas;
    }

    public Long getDataHoraLeitura() {
        return dataHoraLeitura;
    }

    public void setDataHoraLeitura(Long dataHoraLeitura) {
        this.dataHoraLeitura = dataHoraLeitura;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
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

    public Long getIdContratoLocacaoBem() {
        return idContratoLocacaoBem;
    }

    public void setIdContratoLocacaoBem(Long idContratoLocacaoBem) {
        this.idContratoLocacaoBem = idContratoLocacaoBem;
    }

    public List<ItemLeituraMaqExpressasSend> getItensLeitura() {
        return itensLeitura;
    }

    public void setItensLeitura(List<ItemLeituraMaqExpressasSend> itensLeitura) {
        this.itensLeitura = itensLeitura;
    }

}
