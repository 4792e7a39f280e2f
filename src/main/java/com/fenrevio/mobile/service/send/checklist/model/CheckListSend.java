/*
 * Gathers one filled-in checklist as a mutable bean: its model and origin ids, company and user
 * ids, two dates, an overall note, the list of CheckListItemSend answers and one CheckinoutSend
 * visit record. Each level only stores the references it is given, so a single CheckListSend
 * reaches every item and photo through its getters. All fields are boxed and start as null.
 */
package com.fenrevio.mobile.service.send.checklist.model;

import java.util.List;

public class CheckListSend {

    private Long idModeloCheckList;
    private Long idOrigemCheckList;
    /**
     * Dates are held as Long values, not date objects, so turning them into dates is left to the
     * code that fills or reads them; dataHoraCheckList is stored the same way.
     */
    private Long dataCadastro;
    /**
     * The setter keeps the given list reference as is, so items added to that list later are also
     * seen here.
     */
    private List<CheckListItemSend> itensCheckList;
    private String observacao;
    private Long idEmpresa;
    private Long dataHoraCheckList;
    private Long idUsuario;
    private Long idMobile;
    /**
     * A single CheckinoutSend, not a list, so a checklist carries at most one visit record.
     */
    private CheckinoutSend checkinoutLocal;

    public Long getIdModeloCheckList() {
        return idModeloCheckList;
    }

    public void setIdModeloCheckList(Long idModeloCheckList) {
        this.idModeloCheckList = idModeloCheckList;
    }

    public Long getIdOrigemCheckList() {
        return idOrigemCheckList;
    }

    public void setIdOrigemCheckList(Long idOrigemCheckList) {
        this.idOrigemCheckList = idOrigemCheckList;
    }

    public Long getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Long dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public List<CheckListItemSend> getItensCheckList() {
        return itensCheckList;
    }

    public void setItensCheckList(List<CheckListItemSend> itensCheckList) {
        this.itensCheckList = itensCheckList;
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

    public Long getDataHoraCheckList() {
        return dataHoraCheckList;
    }

    public void setDataHoraCheckList(Long dataHoraCheckList) {
        this.dataHoraCheckList = dataHoraCheckList;
    }

    public Long getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(Long idUsuario) {
        this.idUsuario = idUsuario;
    }

    public Long getIdMobile() {
        return idMobile;
    }

    public void setIdMobile(Long idMobile) {
        this.idMobile = idMobile;
    }

    public CheckinoutSend getCheckinoutLocal() {
        return checkinoutLocal;
    }

    public void setCheckinoutLocal(CheckinoutSend checkinoutLocal) {
        this.checkinoutLocal = checkinoutLocal;
    }
}
