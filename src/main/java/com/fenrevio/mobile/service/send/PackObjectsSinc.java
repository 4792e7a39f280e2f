/*
 * Plain data holder with no logic of its own. It pairs idObjectMobile with idObjectMentor and adds
 * a status, an observacao text and a list of PackObjectsSincChild entries, all reached only
 * through getters and setters.
 */
package com.fenrevio.mobile.service.send;

import java.util.List;

public class PackObjectsSinc {

    private Long idObjectMobile;
    private Long idObjectMentor;
    private Short status;
    private String observacao;
    /**
     * Stored and returned as the same list instance; it is null until setChildren is called.
     */
    private List<PackObjectsSincChild> children;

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

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public List<PackObjectsSincChild> getChildren() {
        return children;
    }

    public void setChildren(List<PackObjectsSincChild> children) {
        this.children = children;
    }
}
