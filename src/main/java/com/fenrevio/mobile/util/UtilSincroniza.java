/*
 * Validates a synchronization server reply, throwing ExceptionSincronizacao on a failure status or
 * a protocol version mismatch.
 */
package com.fenrevio.mobile.util;

import com.fenrevio.mobile.exception.ExceptionSincronizacao;
import com.fenrevio.mobile.service.BasePackage;

public class UtilSincroniza {

    public static void checaRetorno(BasePackage basepackage) throws ExceptionSincronizacao {
        // Status 0 marks a failed reply; the server's observation text is appended to the message.
        if (basepackage.getCodStatus() == 0) {
            throw new ExceptionSincronizacao("Erro ao sincronizar.\n" + basepackage.getObservacao());
        } else if (basepackage.getVersao() > 2) {
            throw new ExceptionSincronizacao(
                    "A versao do aplicativo e diferente do servidor de sincronizacao.\n Entre em contato  com sua empresa para atualizar o servidor de sincronizacao. \n Sua versao:2  Servidor:"
                            + basepackage.getVersao());
        } else if (basepackage.getVersao() < 2) {
            throw new ExceptionSincronizacao(
                    "A versao do aplicativo e diferente do servidor de sincronizacao.\n Entre em contato  com sua empresa para atualizar o seu aplicativo. \n Sua versao:2  Servidor:"
                            + basepackage.getVersao());
        }
    }
    
}
