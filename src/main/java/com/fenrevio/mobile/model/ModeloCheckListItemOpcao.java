/*
 * Join row in table modelo_check_list_item_opcao that pairs an item id with an option id, both
 * stored as bare Long columns and mapped to XML and JSON under the same names. Without an equals
 * or hashCode override, two instances are equal only when they are the same object, whatever their
 * ids.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = "modelo_check_list_item_opcao")
@XStreamAlias("modelo_check_list_item_opcao")
public class ModeloCheckListItemOpcao implements Serializable {

    static private final long serialVersionUID = 6627715938972408520L;
    @DatabaseField(id = true)
    @XStreamAlias("identificador")
    @JsonProperty("identificador")
    private Long identificador;
    /**
     * Neither id is resolved to an object or checked here, so the same pair can be stored under
     * several identificador values.
     */
    @DatabaseField
    @XStreamAlias("idItemCheckList")
    @JsonProperty("idItemCheckList")
    private Long idItemCheckList;
    @DatabaseField
    @XStreamAlias("idOpcaoCheckList")
    @JsonProperty("idOpcaoCheckList")
    private Long idOpcaoCheckList;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getIdItemCheckList() {
        return idItemCheckList;
    }

    public void setIdItemCheckList(Long idItemCheckList) {
        this.idItemCheckList = idItemCheckList;
    }

    public Long getIdOpcaoCheckList() {
        return idOpcaoCheckList;
    }

    public void setIdOpcaoCheckList(Long idOpcaoCheckList) {
        this.idOpcaoCheckList = idOpcaoCheckList;
    }

}
