/*
 * Plain data holder for one child entry of PackObjectsSinc, carrying idObjectMobile,
 * idObjectMentor, a status and a chave string through getters and setters, with no other
 * behaviour.
 */
package com.fenrevio.mobile.service.send;

public class PackObjectsSincChild {

    /**
     * Every field is null until its setter is called, and no setter checks its value.
     */
    private Long idObjectMobile;
    private Long idObjectMentor;
    private Short status;
    private String chave;

    public Long getIdObjectMobile() {
        return idObjectMobile;
    }

    public void setIdObjectMobile(Long idObjectMobile) {
        this.idObjectMobile = idObjectMobile;
    }

    public Long getIdObjectMentor() {
        return idObjectMentor;
    }

    public void setIdObjectMentor(Long idObjectMentor) {
        this.idObjectMentor = idObjectMentor;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

}
