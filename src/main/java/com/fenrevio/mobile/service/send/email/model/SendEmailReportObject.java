/*
 * Request body for the email-report call. It holds the target object id, three configuration ids
 * and the recipients string, and it has no logic.
 */
package com.fenrevio.mobile.service.send.email.model;

public class SendEmailReportObject {

    /**
     * The order's server-side id, set by AuxSendEmailPedido.
     */
    private Long idObject;
    private Long idBusinessIntegelligenc;
    private Long idModeloEmail;
    private Long idServidorEmail;
    /**
     * The recipients are sent as one string, exactly as the caller supplied it. No splitting or
     * validation happens here.
     */
    private String emails;

    public Long getIdObject() {
        return idObject;
    }

    public void setIdObject(Long idObject) {
        this.idObject = idObject;
    }

    public Long getIdBusinessIntegelligenc() {
        return idBusinessIntegelligenc;
    }

    public void setIdBusinessIntegelligenc(Long idBusinessIntegelligenc) {
        this.idBusinessIntegelligenc = idBusinessIntegelligenc;
    }

    public Long getIdModeloEmail() {
        return idModeloEmail;
    }

    public void setIdModeloEmail(Long idModeloEmail) {
        this.idModeloEmail = idModeloEmail;
    }

    public Long getIdServidorEmail() {
        return idServidorEmail;
    }

    public void setIdServidorEmail(Long idServidorEmail) {
        this.idServidorEmail = idServidorEmail;
    }

    public String getEmails() {
        return emails;
    }

    public void setEmails(String emails) {
        this.emails = emails;
    }
}
