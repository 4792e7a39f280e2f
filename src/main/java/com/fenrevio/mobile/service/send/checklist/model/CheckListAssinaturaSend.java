/*
 * Upload form of a check-list signature. AuxSendCheckListAssinatura fills it from a
 * CheckListAssinatura and serializes it as JSON.
 */
package com.fenrevio.mobile.service.send.checklist.model;

public class CheckListAssinaturaSend {

    private String fotoAssinatura;
    private String descricao;
    /**
     * Holds the local generated identificador of the signature row.
     */
    private Long idMobile;
    /**
     * Holds the identificador of the linked CheckList rather than the object, so the JSON stays
     * flat.
     */
    private Long idCheckList;
    private Integer tipoAssinatura;

    public String getFotoAssinatura() {
	return fotoAssinatura;
    }

    public void setFotoAssinatura(String fotoAssinatura) {
	this.fotoAssinatura = fotoAssinatura;
    }

    public String getDescricao() {
	return descricao;
    }

    public void setDescricao(String descricao) {
	this.descricao = descricao;
    }

    public Long getIdMobile() {
	return idMobile;
    }

    public void setIdMobile(Long idMobile) {
	this.idMobile = idMobile;
    }

    public Long getIdCheckList() {
	return idCheckList;
    }

    public void setIdCheckList(Long idCheckList) {
	this.idCheckList = idCheckList;
    }

    public Integer getTipoAssinatura() {
	return tipoAssinatura;
    }

    public void setTipoAssinatura(Integer tipoAssinatura) {
	this.tipoAssinatura = tipoAssinatura;
    }

}
