/*
 * Maps one reading record to the leitura_maq_exp_cont_loc table through ORMLite. Each record ties
 * a numeric dataHoraLeitura and a note to a ContratoLocacaoBem, a Usuario and an Empresa, and
 * carries its LeituraMaqExpContLocacaoItens children. Loading a row refreshes those three
 * references and fills the item collection eagerly in the same read. Equality and hashing depend
 * only on identificador.
 */
package com.fenrevio.mobile.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Collection;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@DatabaseTable(tableName="leitura_maq_exp_cont_loc")
public class LeituraMaqExpContLocacao implements Serializable{

	/**
	 * This is an id column without generation, so the caller must supply identificador before the
	 * row is created. It is also the only value equals and hashCode read.
	 */
	@DatabaseField(id=true )
	private Long identificador;
	
	@DatabaseField
	private Long identificadorSincMentor;
	
	@DatabaseField
	private Long dataHoraLeitura;
	
	@DatabaseField
	private String observacao;
	
	/**
	 * Because of auto-refresh, each load of a reading also queries the contract row, and the same
	 * happens for the user and company references below.
	 */
	@DatabaseField(foreign=true, foreignAutoRefresh=true)
	private ContratoLocacaoBem contratoLocacaoBem;
	
	/**
	 * No foreignFieldName is given, so ORMLite finds the child's field that points back to this
	 * class by its type. Eager loading of nested collections stops two levels deep.
	 */
	@ForeignCollectionField(eager=true, maxEagerLevel=2)
	private Collection<LeituraMaqExpContLocacaoItens> itensLeitura;
	
	@DatabaseField(foreign=true, foreignAutoRefresh=true)
	private Usuario usuario;
	
	@DatabaseField(foreign=true, foreignAutoRefresh=true)
	private Empresa empresa;

	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	public Long getDataHoraLeitura() {
		return dataHoraLeitura;
	}

	public void setDataHoraLeitura(Long dataHoraLeitura) {
		this.dataHoraLeitura = dataHoraLeitura;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public ContratoLocacaoBem getContratoLocacaoBem() {
		return contratoLocacaoBem;
	}

	public void setContratoLocacaoBem(ContratoLocacaoBem contratoLocacaoBem) {
		this.contratoLocacaoBem = contratoLocacaoBem;
	}

	public Collection<LeituraMaqExpContLocacaoItens> getItensLeitura() {
		return itensLeitura;
	}

	public void setItensLeitura(
			Collection<LeituraMaqExpContLocacaoItens> itensLeitura) {
		this.itensLeitura = itensLeitura;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public Long getIdentificadorSincMentor() {
		return identificadorSincMentor;
	}

	public void setIdentificadorSincMentor(Long identificadorSincMentor) {
		this.identificadorSincMentor = identificadorSincMentor;
	}

	/**
	 * Arguments of another type, and null, yield false through Object.equals. Two instances whose
	 * identificador is null compare equal.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof LeituraMaqExpContLocacao)) {
			return super.equals(other);
		}
		LeituraMaqExpContLocacao castOther = (LeituraMaqExpContLocacao) other;
		return new EqualsBuilder().append(this.getIdentificador(),
				castOther.getIdentificador()).isEquals();
	}

	/**
	 * With HashCodeBuilder's defaults, identificador 5 gives 17*37+5 = 634 and null gives 629,
	 * consistent with equals.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador())
				.toHashCode();
	}
	
}
