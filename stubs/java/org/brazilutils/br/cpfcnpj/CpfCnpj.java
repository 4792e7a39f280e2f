/*
 * Stand-in for brazilutils' CpfCnpj, which no registry serves. It hands the check digits of a
 * CPF (11 digits) or a CNPJ (14 digits) on to caelum-stella's validators.
 */
package org.brazilutils.br.cpfcnpj;

import br.com.caelum.stella.validation.CNPJValidator;
import br.com.caelum.stella.validation.CPFValidator;

public class CpfCnpj {

    private final String numero;

    public CpfCnpj(String numero) {
        this.numero = numero == null ? "" : numero;
    }

    public boolean isValid() {
        if (numero.length() == 11) {
            return new CPFValidator().isEligible(numero) && new CPFValidator().invalidMessagesFor(numero).isEmpty();
        }
        if (numero.length() == 14) {
            return new CNPJValidator().isEligible(numero) && new CNPJValidator().invalidMessagesFor(numero).isEmpty();
        }
        return false;
    }
}
