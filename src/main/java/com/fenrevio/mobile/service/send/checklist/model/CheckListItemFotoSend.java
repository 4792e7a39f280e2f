/*
 * Holds one photo for a checklist item as a mutable bean: the photo text plus three Long
 * identifiers, each boxed and so null until its setter runs.
 */
package com.fenrevio.mobile.service.send.checklist.model;

public class CheckListItemFotoSend {

    /**
     * The photo is carried as plain text, and nothing here converts or checks it.
     */
    private String foto;
    private Long idMobile;
    private Long idCheckListItem;
    private Long idUsuario;

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public Long getIdMobile() {
        return idMobile;
    }

    public void setIdMobile(Long idMobile) {
        this.idMobile = idMobile;
    }

    public Long getIdCheckListItem() {
        return idCheckListItem;
    }

    public void setIdCheckListItem(Long idCheckListItem) {
        this.idCheckListItem = idCheckListItem;
    }

    public Long getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(Long idUsuario) {
        this.idUsuario = idUsuario;
    }
}
