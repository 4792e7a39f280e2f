/*
 * Pairs a NodoGrupoMobile with its display text, so a list or spinner that renders entries through
 * toString shows the text while the caller gets the node back from the chosen entry.
 */
package com.fenrevio.mobile.activities.framework.main.model;

import com.fenrevio.mobile.model.NodoGrupoMobile;

public class MenuItem {

    private String descricao;
    private NodoGrupoMobile nodoGrupoMobile;

    public MenuItem(NodoGrupoMobile id, String descricao) {
        setNodoGrupoMobile(id);
        setDescricao(descricao);
    }

    @Override
    public String toString() {
        // Returns null when the item was built with a null descricao.
        return getDescricao();
    }

    private String getDescricao() {
        return descricao;
    }

    private void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public NodoGrupoMobile getNodoGrupoMobile() {
        return nodoGrupoMobile;
    }

    public void setNodoGrupoMobile(NodoGrupoMobile nodoGrupoMobile) {
        this.nodoGrupoMobile = nodoGrupoMobile;
    }

}
