/*
 * Wraps a list of DataInfoVendaProdItens in a status-carrying BasePackage; the list is stored and
 * returned by reference, and stays null when never set.
 */
package com.fenrevio.mobile.service.receive.model;

import com.fenrevio.mobile.service.BasePackage;

import java.io.Serializable;
import java.util.List;

/**
 *
 * Objeto usado para gerenciar as informacoes de venda do produto.
 */
public class DataInfoVendaProd extends BasePackage implements Serializable{

    private static final long serialVersionUID = 4412646588851988576L;

    private List<DataInfoVendaProdItens> itens;

    public List<DataInfoVendaProdItens> getItens() {
        return itens;
    }

    public void setItens(List<DataInfoVendaProdItens> itens) {
        this.itens = itens;
    }
}
