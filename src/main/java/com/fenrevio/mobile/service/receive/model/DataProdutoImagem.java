/*
 * Holds one product image as raw bytes. The getter and setter share the array without copying, so
 * a change made through one is seen by the other.
 */
package com.fenrevio.mobile.service.receive.model;

import java.io.Serializable;

/**
 *
 * Imagem do produto (base64 no JSON).
 */
public class DataProdutoImagem implements Serializable {

    private static final long serialVersionUID = 1L;

    private byte[] imagem;

    public byte[] getImagem() {
        return imagem;
    }

    public void setImagem(byte[] imagem) {
        this.imagem = imagem;
    }
}
