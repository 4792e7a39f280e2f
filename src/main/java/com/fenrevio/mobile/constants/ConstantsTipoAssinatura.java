/*
 * Signature kinds, each with the int option that the menu actions pass to the signature screen:
 * user is 0, client is 1.
 */
package com.fenrevio.mobile.constants;

public enum ConstantsTipoAssinatura {

    ASSINATURA_USUARIO(0),
    ASSINATURA_CLIENTE(1);
    private final int opcao;

    private ConstantsTipoAssinatura(int opcao) {
        this.opcao = opcao;
    }

    public int getOpcao() {
        return opcao;
    }
}
