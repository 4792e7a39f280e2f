/*
 * Holds one product grade row that points to its product through idProduto and carries an active
 * flag, stored by ORMLite and mapped to sync XML and JSON. Column names follow field names except
 * id_produto, which is named explicitly. Identity is the identificador alone, so grades that
 * differ only in descricao or idProduto still compare equal.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Row of table grade_produto (size/colour grade of a product), synced from grade_produto.txt.
 */
@DatabaseTable(tableName = "grade_produto")
@XStreamAlias("gradeProduto")
public class GradeProduto implements Serializable {

    private static final long serialVersionUID = 227963013845582922L;

    /**
     * Primary key received from the sync data rather than generated locally, so it must be set
     * before saving.
     */
    @DatabaseField(id = true)
    @XStreamAlias("identificador")
    @JsonProperty("identificador")
    private Long identificador;

    @DatabaseField
    @XStreamAlias("descricao")
    @JsonProperty("descricao")
    private String descricao;

    /**
     * Stored in column id_produto (GradeProdutoDAO.getGradesProdutos queries it).
     */
    @DatabaseField(columnName = "id_produto")
    @XStreamAlias("idProduto")
    @JsonProperty("idProduto")
    private Long idProduto;

    /**
     * Nullable Double, so callers must check for null before unboxing it.
     */
    @DatabaseField
    @XStreamAlias("qtdGradeRateio")
    @JsonProperty("qtdGradeRateio")
    private Double qtdGradeRateio;

    /**
     * Stored as a nullable Short like ativo, so null and 0 are distinct values to callers.
     */
    @DatabaseField
    @XStreamAlias("gradePreferencial")
    @JsonProperty("gradePreferencial")
    private Short gradePreferencial;

    /**
     * 1 = active; GradeProdutoDAO lists only active grades.
     */
    @DatabaseField
    @XStreamAlias("ativo")
    @JsonProperty("ativo")
    private Short ativo;

    /**
     * Required no-argument constructor for ORMLite and Jackson instantiation.
     */
    public GradeProduto() {
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Long getIdProduto() {
        return idProduto;
    }

    public void setIdProduto(Long idProduto) {
        this.idProduto = idProduto;
    }

    public Double getQtdGradeRateio() {
        return qtdGradeRateio;
    }

    public void setQtdGradeRateio(Double qtdGradeRateio) {
        this.qtdGradeRateio = qtdGradeRateio;
    }

    public Short getGradePreferencial() {
        return gradePreferencial;
    }

    public void setGradePreferencial(Short gradePreferencial) {
        this.gradePreferencial = gradePreferencial;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    /**
     * Text shown by spinners and lists; null while descricao is unset.
     */
    @Override
    public String toString() {
        return descricao;
    }

    /**
     * Equal when identificador matches (two null ids count as equal).
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof GradeProduto) {
            GradeProduto other = (GradeProduto) obj;
            return new EqualsBuilder().append(this.getIdentificador(), other.getIdentificador()).isEquals();
        }
        // Only null or a non-GradeProduto reaches this line, where Object.equals yields false.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // With HashCodeBuilder's 17 and 37, a null id hashes to 629 and id 12 to 629 + 12 = 641.
        return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
    }
}
