/*
 * Describes one answered checklist item as a mutable bean: model item and option ids, a free-text
 * note, a photo flag and a list of CheckListItemFotoSend entries, so each item carries its own
 * photos.
 */
package com.fenrevio.mobile.service.send.checklist.model;

import java.util.List;

public class CheckListItemSend {

    private Long idModeloCheckListItem;
    private Long idModeloCheckListItOpcao;
    private String observacao;
    /**
     * A Short rather than a boolean, so it can hold values other than 0 and 1 and stays null when
     * never set.
     */
    private Short informadoFoto;
    /**
     * The setter keeps the caller's list reference without copying, so later changes to that list
     * show through the getter.
     */
    private List<CheckListItemFotoSend> fotos;
    private Long idMobile;

    public Long getIdModeloCheckListItem() {
        return idModeloCheckListItem;
    }

    public void setIdModeloCheckListItem(Long idModeloCheckListItem) {
        this.idModeloCheckListItem = idModeloCheckListItem;
    }

    public Long getIdModeloCheckListItOpcao() {
        return idModeloCheckListItOpcao;
    }

    public void setIdModeloCheckListItOpcao(Long idModeloCheckListItOpcao) {
        this.idModeloCheckListItOpcao = idModeloCheckListItOpcao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Short getInformadoFoto() {
        return informadoFoto;
    }

    public void setInformadoFoto(Short informadoFoto) {
        this.informadoFoto = informadoFoto;
    }

    public List<CheckListItemFotoSend> getFotos() {
        return fotos;
    }

    public void setFotos(List<CheckListItemFotoSend> fotos) {
        this.fotos = fotos;
    }

    public Long getIdMobile() {
        return idMobile;
    }

    public void setIdMobile(Long idMobile) {
        this.idMobile = idMobile;
    }
}
