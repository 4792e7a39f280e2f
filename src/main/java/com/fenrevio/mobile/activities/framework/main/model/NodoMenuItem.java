/*
 * Holds one menu entry that pairs a NodoGrupoMobile with the text shown for it in lists.
 */
package com.fenrevio.mobile.activities.framework.main.model;

import com.fenrevio.mobile.model.NodoGrupoMobile;

public class NodoMenuItem {
    private String descricao;
    private NodoGrupoMobile nodoGrupoMobile;

    public NodoMenuItem(NodoGrupoMobile id, String descricao) {
        setNodoGrupoMobile(id);
        setDescricao(descricao);
    }

    /**
     * Returning the description lets an ArrayAdapter display this item directly, because the
     * adapter renders each element through toString.
     */
    @Override
    public String toString() {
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
