/*
 * Wraps the single Long identificadorOCMentor, which AuxSendLiberacoesOC copies from each
 * OrdemCompra's identificador.
 */
package com.fenrevio.mobile.service.send.liberacaoordemcompra.model;

public class OrdemCompraSend {

    private Long identificadorOCMentor;

    public Long getIdentificadorOCMentor() {
        return identificadorOCMentor;
    }

    public void setIdentificadorOCMentor(Long identificadorOCMentor) {
        this.identificadorOCMentor = identificadorOCMentor;
    }

}
