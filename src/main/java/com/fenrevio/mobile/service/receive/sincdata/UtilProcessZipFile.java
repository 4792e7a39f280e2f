/*
 * Loads a zip of JSON lists into the local database. unzipAndProcess extracts the archive into a
 * temporary directory and walks a fixed list of expected file names. Each file present is parsed
 * with Jackson into a list of model objects, which goes to dbHelper.doManyInserts with its DAO and
 * the checkData flag. The temporary directory is removed whether or not this succeeds. Files that
 * are absent are skipped. Only three files clear their table before inserting, each at most once
 * per instance through tabelasLimpas, so reusing one instance for several archives appends to
 * those tables after the first.
 */
package com.fenrevio.mobile.service.receive.sincdata;

import android.content.Context;

import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Ativo;
import com.fenrevio.mobile.model.AtivoCentroEstoque;
import com.fenrevio.mobile.model.AvaliadorExpConstVar;
import com.fenrevio.mobile.model.AvaliadorExpFormulas;
import com.fenrevio.mobile.model.AvaliadorExpTabExp;
import com.fenrevio.mobile.model.AvaliadorExpTabExpValor;
import com.fenrevio.mobile.model.AvaliadorExpressoes;
import com.fenrevio.mobile.model.CentroEstoque;
import com.fenrevio.mobile.model.CheckListOpcao;
import com.fenrevio.mobile.model.Cidade;
import com.fenrevio.mobile.model.Cliente;
import com.fenrevio.mobile.model.CondicoesPagamento;
import com.fenrevio.mobile.model.ContratoLocacao;
import com.fenrevio.mobile.model.ContratoLocacaoBem;
import com.fenrevio.mobile.model.Empresa;
import com.fenrevio.mobile.model.Especie;
import com.fenrevio.mobile.model.EstatisticasCliente;
import com.fenrevio.mobile.model.EstoqueGradeCorProd;
import com.fenrevio.mobile.model.Fornecedor;
import com.fenrevio.mobile.model.GradeProduto;
import com.fenrevio.mobile.model.GrupoCidades;
import com.fenrevio.mobile.model.GrupoCidadesCidade;
import com.fenrevio.mobile.model.GrupoUsuariosMobile;
import com.fenrevio.mobile.model.ItemOrdemCompra;
import com.fenrevio.mobile.model.LocalCheckinout;
import com.fenrevio.mobile.model.MeioPagamento;
import com.fenrevio.mobile.model.MensagemMobile;
import com.fenrevio.mobile.model.MensagemMobileUsuario;
import com.fenrevio.mobile.model.ModeloCheckList;
import com.fenrevio.mobile.model.ModeloCheckListItem;
import com.fenrevio.mobile.model.ModeloCheckListItemOpcao;
import com.fenrevio.mobile.model.NaturezaOperacao;
import com.fenrevio.mobile.model.NodoGrupoMobile;
import com.fenrevio.mobile.model.OpcoesMobile;
import com.fenrevio.mobile.model.OrdemCompra;
import com.fenrevio.mobile.model.OrigemCheckList;
import com.fenrevio.mobile.model.OrigemCheckListChList;
import com.fenrevio.mobile.model.Pais;
import com.fenrevio.mobile.model.Produto;
import com.fenrevio.mobile.model.RegiaoTabPrecoDinamica;
import com.fenrevio.mobile.model.RotaCliente;
import com.fenrevio.mobile.model.RotaClienteItem;
import com.fenrevio.mobile.model.SituacaoPedido;
import com.fenrevio.mobile.model.Subespecie;
import com.fenrevio.mobile.model.TabelaPrecoBase;
import com.fenrevio.mobile.model.TabelaPrecoBaseProd;
import com.fenrevio.mobile.model.TabelaPrecoBaseUF;
import com.fenrevio.mobile.model.TabelaPrecoPessoa;
import com.fenrevio.mobile.model.TabelaPrecoPessoaProd;
import com.fenrevio.mobile.model.TabelaPrecosDinamica;
import com.fenrevio.mobile.model.TabelaPrecosDinamicaCond;
import com.fenrevio.mobile.model.TabelaPrecosDinamicaEmp;
import com.fenrevio.mobile.model.TipoCheckinoutVisita;
import com.fenrevio.mobile.model.TipoFrete;
import com.fenrevio.mobile.model.Transportador;
import com.fenrevio.mobile.model.UnidadeFatCliente;
import com.fenrevio.mobile.model.UnidadeFatFornecedor;
import com.fenrevio.mobile.model.UnidadeFederativa;
import com.fenrevio.mobile.model.Usuario;
import com.fenrevio.mobile.util.FileUtil;
import com.fenrevio.mobile.util.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public class UtilProcessZipFile {

	/**
	 * Obtained once from DBHelper.getHelper in the constructor; supplies every DAO and performs
	 * all inserts.
	 */
	private DBHelper dbHelper;
	/**
	 * The initializer is always replaced by the constructor argument; the value is passed
	 * unchanged to every doManyInserts call.
	 */
	private boolean checkData = true;
	/**
	 * Names of files whose table this instance has already cleared. It is never emptied, so the
	 * clear-before-insert step runs only for the first archive holding that file name.
	 */
	private Set<String> tabelasLimpas = new HashSet<String>();

	public UtilProcessZipFile(Context ctx, boolean checkData){
		dbHelper = DBHelper.getHelper(ctx);
		this.checkData = checkData;
	}

	/**
	 * Throws IOException or SQLException from extraction, parsing or inserting; files handled
	 * before the failure have already gone to doManyInserts and been deleted, and later ones are
	 * not read.
	 */
	public void unzipAndProcess(File zip) throws IOException, SQLException {
		File unzipLocation = FileUtil.createTempDirToUnzip(null);
		ZipUtil zipUtil = new ZipUtil(zip, unzipLocation);
		try {
			// Extraction and processing share the try so the finally below removes the directory
			// even when either throws; the exception still reaches the caller.
			zipUtil.unzip();
			readDecompressedData(unzipLocation);
		} finally {
			/* apagando o diretorio temporario de descompactacao */
			deleteRecursive(unzipLocation);
		}
	}

	/**
	 * Deletes children before the directory itself, because File.delete fails on a non-empty
	 * directory. listFiles returns null for a plain file or an unreadable directory, which ends
	 * the recursion; the result of delete is ignored, so anything left behind is not reported.
	 */
	private static void deleteRecursive(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteRecursive(child);
			}
		}
		file.delete();
	}

	/**
	 * Processes the files in this fixed order, one after another; a throw on any file stops all
	 * the ones after it.
	 */
	private void readDecompressedData(File unzipLocation) throws IOException, SQLException {

		// Only these first three calls pass true. Their tables are emptied before the new rows go
		// in, so each archive replaces them, while every other file is added to the existing rows.
		// Each anonymous TypeReference subclass keeps the generic element type, so Jackson builds
		// model objects instead of maps.
		readFileAndSave(unzipLocation, "dados_estoque.txt", dbHelper.getDaoFactory().getEstoqueGradeCorProdDAO(),
				new TypeReference<List<EstoqueGradeCorProd>>() {
		}, true);

		readFileAndSave(unzipLocation, "estatisticas_cliente.txt", dbHelper.getDaoFactory().getEstatisticasClienteDAO(),
				new TypeReference<List<EstatisticasCliente>>() {
		}, true);

		readFileAndSave(unzipLocation, "nodo_grupo_mobile.txt", dbHelper.getDaoFactory().getNodoGrupoMobileDAO(),
				new TypeReference<List<NodoGrupoMobile>>() {
		}, true);

		// From here on the four-argument overload is used, which never clears the table.
		readFileAndSave(unzipLocation, "tipo_frete.txt", dbHelper.getDaoFactory().getTipoFreteDAO(),
				new TypeReference<List<TipoFrete>>() {
		});

		readFileAndSave(unzipLocation, "condicoes_pagamento.txt",
				dbHelper.getDaoFactory().getCondicoesPagamentoDAO(),
				new TypeReference<List<CondicoesPagamento>>() {
		});

		readFileAndSave(unzipLocation, "transportador.txt",
				dbHelper.getDaoFactory().getTransportadorDAO(),
				new TypeReference<List<Transportador>>() {
		});

		readFileAndSave(unzipLocation, "usuario.txt",
				dbHelper.getDaoFactory().getUsuarioDAO(),
				new TypeReference<List<Usuario>>() {
		});

		readFileAndSave(unzipLocation, "cliente.txt",
				dbHelper.getDaoFactory().getClienteDAO(),
				new TypeReference<List<Cliente>>() {
		});

		readFileAndSave(unzipLocation, "produto.txt",
				dbHelper.getDaoFactory().getProdutoDAO(),
				new TypeReference<List<Produto>>() {
		});

		readFileAndSave(unzipLocation, "pais.txt",
				dbHelper.getDaoFactory().getPaisDAO(),
				new TypeReference<List<Pais>>() {
		});

		readFileAndSave(unzipLocation, "unidade_federativa.txt",
				dbHelper.getDaoFactory().getUnidadeFederativaDAO(),
				new TypeReference<List<UnidadeFederativa>>() {
		});

		readFileAndSave(unzipLocation, "empresa.txt",
				dbHelper.getDaoFactory().getEmpresaDAO(),
				new TypeReference<List<Empresa>>() {
		});

		readFileAndSave(unzipLocation, "tabela_preco_base.txt",
				dbHelper.getDaoFactory().getTabelaPrecoBaseDAO(),
				new TypeReference<List<TabelaPrecoBase>>() {
		});

		readFileAndSave(unzipLocation, "tabela_preco_base_prod.txt",
				dbHelper.getDaoFactory().getTabelaPrecoBaseProdDAO(),
				new TypeReference<List<TabelaPrecoBaseProd>>() {
		});

		readFileAndSave(unzipLocation, "tabela_preco_base_uf.txt",
				dbHelper.getDaoFactory().getTabelaPrecoBaseUFDAO(),
				new TypeReference<List<TabelaPrecoBaseUF>>() {
		});

		readFileAndSave(unzipLocation, "tabela_preco_pessoa.txt",
				dbHelper.getDaoFactory().getTabelaPrecoPessoaDAO(),
				new TypeReference<List<TabelaPrecoPessoa>>() {
		});

		readFileAndSave(unzipLocation, "tabela_preco_pessoa_prod.txt",
				dbHelper.getDaoFactory().getTabelaPrecoPessoaProdDAO(),
				new TypeReference<List<TabelaPrecoPessoaProd>>() {
		});

		readFileAndSave(unzipLocation, "situacao_pedidos.txt",
				dbHelper.getDaoFactory().getSituacaoPedidosDAO(),
				new TypeReference<List<SituacaoPedido>>() {
		});

		readFileAndSave(unzipLocation, "opcoes_mobile.txt",
				dbHelper.getDaoFactory().getOpcoesMobileDAO(),
				new TypeReference<List<OpcoesMobile>>() {
		});

		readFileAndSave(unzipLocation, "cidade.txt",
				dbHelper.getDaoFactory().getCidadeDAO(),
				new TypeReference<List<Cidade>>() {
		});

		readFileAndSave(unzipLocation, "grade_produto.txt",
				dbHelper.getDaoFactory().getGradeProdutoDAO(),
				new TypeReference<List<GradeProduto>>() {
		});

		readFileAndSave(unzipLocation, "unidade_fat_cliente.txt",
				dbHelper.getDaoFactory().getUnidadeFatClienteDAO(),
				new TypeReference<List<UnidadeFatCliente>>() {
		});

		readFileAndSave(unzipLocation, "natureza_operacao.txt",
				dbHelper.getDaoFactory().getNaturezaOperacaoDAO(),
				new TypeReference<List<NaturezaOperacao>>() {
		});

		readFileAndSave(unzipLocation, "unidade_fat_fornecedor.txt",
				dbHelper.getDaoFactory().getUnidadeFatFornecedorDAO(),
				new TypeReference<List<UnidadeFatFornecedor>>() {
		});

		readFileAndSave(unzipLocation, "fornecedor.txt",
				dbHelper.getDaoFactory().getFornecedorDAO(),
				new TypeReference<List<Fornecedor>>() {
		});

		readFileAndSave(unzipLocation, "ordem_compra.txt",
				dbHelper.getDaoFactory().getOrdemCompraDAO(),
				new TypeReference<List<OrdemCompra>>() {
		});

		readFileAndSave(unzipLocation, "grupo_usuarios_txt",
				dbHelper.getDaoFactory().getGrupoUsuariosMobileDAO(),
				new TypeReference<List<GrupoUsuariosMobile>>() {
		});

		readFileAndSave(unzipLocation, "mensagens_mobile.txt",
				dbHelper.getDaoFactory().getMensagemMobileDAODAO(),
				new TypeReference<List<MensagemMobile>>() {
		});

		readFileAndSave(unzipLocation, "rota_cliente.txt",
				dbHelper.getDaoFactory().getRotaClienteDAO(),
				new TypeReference<List<RotaCliente>>() {
		});

		readFileAndSave(unzipLocation, "rota_cliente_item.txt",
				dbHelper.getDaoFactory().getRotaClienteItemDAO(),
				new TypeReference<List<RotaClienteItem>>() {
		});

		readFileAndSave(unzipLocation, "tipo_check_in_out_visita.txt",
				dbHelper.getDaoFactory().getTipoCheckintoutVisitaDAO(),
				new TypeReference<List<TipoCheckinoutVisita>>() {
		});

		readFileAndSave(unzipLocation, "mensagens_mobile_usu.txt",
				dbHelper.getDaoFactory().getMensagemMobileUsuarioDAO(),
				new TypeReference<List<MensagemMobileUsuario>>() {
		});

		readFileAndSave(unzipLocation, "contratos_locacao.txt",
				dbHelper.getDaoFactory().getContratoLocacaoDAO(),
				new TypeReference<List<ContratoLocacao>>() {
		});

		readFileAndSave(unzipLocation, "contratos_locacao_bem.txt",
				dbHelper.getDaoFactory().getContratoLocacaoBemDAO(),
				new TypeReference<List<ContratoLocacaoBem>>() {
		});

		readFileAndSave(unzipLocation, "ativo_centro_estoque.txt",
				dbHelper.getDaoFactory().getAtivoCentroEstoqueDAO(),
				new TypeReference<List<AtivoCentroEstoque>>() {
		});

		readFileAndSave(unzipLocation, "ativos.txt",
				dbHelper.getDaoFactory().getAtivoDAO(),
				new TypeReference<List<Ativo>>() {
		});

		readFileAndSave(unzipLocation, "centro_estoque.txt",
				dbHelper.getDaoFactory().getCentroEstoqueDAO(),
				new TypeReference<List<CentroEstoque>>() {
		});

		readFileAndSave(unzipLocation, "tabela_precos_dinamica.txt",
				dbHelper.getDaoFactory().getTabelaPrecosDinamicaDAO(),
				new TypeReference<List<TabelaPrecosDinamica>>() {
		});

		readFileAndSave(unzipLocation, "tabela_precos_dinamica_emp.txt",
				dbHelper.getDaoFactory().getTabelaPrecosDinamicaEmpDAO(),
				new TypeReference<List<TabelaPrecosDinamicaEmp>>() {
		});

		readFileAndSave(unzipLocation, "tabela_precos_dinamica_cond.txt",
				dbHelper.getDaoFactory().getTabelaPrecosDinamicaCondDAO(),
				new TypeReference<List<TabelaPrecosDinamicaCond>>() {
		});

		readFileAndSave(unzipLocation, "avaliador_expressoes.txt",
				dbHelper.getDaoFactory().getAvaliadorExpressoesDAO(),
				new TypeReference<List<AvaliadorExpressoes>>() {
		});

		readFileAndSave(unzipLocation, "avaliador_expressoes_formulas.txt",
				dbHelper.getDaoFactory().getAvaliadorExpFormulasDAO(),
				new TypeReference<List<AvaliadorExpFormulas>>() {
		});

		readFileAndSave(unzipLocation, "avaliador_exp_const_var.txt",
				dbHelper.getDaoFactory().getAvaliadorExpConstVarDAO(),
				new TypeReference<List<AvaliadorExpConstVar>>() {
		});

		readFileAndSave(unzipLocation, "avaliador_exp_tab_exp.txt",
				dbHelper.getDaoFactory().getAvaliadorExpTabExpDAO(),
				new TypeReference<List<AvaliadorExpTabExp>>() {
		});

		readFileAndSave(unzipLocation, "avaliador_exp_tab_exp_valor.txt",
				dbHelper.getDaoFactory().getAvaliadorExpTabExpValorDAO(),
				new TypeReference<List<AvaliadorExpTabExpValor>>() {
		});

		readFileAndSave(unzipLocation, "grupo_cidades.txt",
				dbHelper.getDaoFactory().getGrupoCidadesDAO(),
				new TypeReference<List<GrupoCidades>>() {
		});

		readFileAndSave(unzipLocation, "grupo_cidades_cidade.txt",
				dbHelper.getDaoFactory().getGrupoCidadesCidadeDAO(),
				new TypeReference<List<GrupoCidadesCidade>>() {
		});

		readFileAndSave(unzipLocation, "regiao_tab_preco_dinamica.txt",
				dbHelper.getDaoFactory().getRegiaoTabPrecoDinamicaDAO(),
				new TypeReference<List<RegiaoTabPrecoDinamica>>() {
		});

		readFileAndSave(unzipLocation, "especie.txt",
				dbHelper.getDaoFactory().getEspecieDAO(),
				new TypeReference<List<Especie>>() {
		});

		readFileAndSave(unzipLocation, "sub_especie.txt",
				dbHelper.getDaoFactory().getSubespecieDAO(),
				new TypeReference<List<Subespecie>>() {
		});

		readFileAndSave(unzipLocation, "item_ordem_compra.txt",
				dbHelper.getDaoFactory().getItemOrdemCompraDAO(),
				new TypeReference<List<ItemOrdemCompra>>() {
		});

		readFileAndSave(unzipLocation, "meio_pagamento.txt",
				dbHelper.getDaoFactory().getMeioPagamentoDAO(),
				new TypeReference<List<MeioPagamento>>() {
		});

		readFileAndSave(unzipLocation, "modelo_check_list.txt",
				dbHelper.getDaoFactory().getModeloCheckListDAO(),
				new TypeReference<List<ModeloCheckList>>() {
		});

		readFileAndSave(unzipLocation, "modelo_check_list_item.txt",
				dbHelper.getDaoFactory().getModeloCheckListItemDAO(),
				new TypeReference<List<ModeloCheckListItem>>() {
		});

		readFileAndSave(unzipLocation, "check_list_opcao.txt",
				dbHelper.getDaoFactory().getcheckListOpcaoDAO(),
				new TypeReference<List<CheckListOpcao>>() {
		});


		readFileAndSave(unzipLocation, "origem_check_list.txt",
				dbHelper.getDaoFactory().getOrigemCheckListDAO(),
				new TypeReference<List<OrigemCheckList>>() {
		});

		readFileAndSave(unzipLocation, "local_check_in_out.txt",
				dbHelper.getDaoFactory().getLocalCheckinoutDAO(),
				new TypeReference<List<LocalCheckinout>>() {
		});

		readFileAndSave(unzipLocation, "origem_check_list_ch_list.txt",
				dbHelper.getDaoFactory().getOrigemCheckListChListDAO(),
				new TypeReference<List<OrigemCheckListChList>>() {
		});

		// Last file read; any file in the archive whose name is not listed above is never parsed
		// and goes away with the temporary directory.
		readFileAndSave(unzipLocation, "modelo_check_list_item_opcao.txt",
				dbHelper.getDaoFactory().getModeloCheckListItemOpcaoDAO(),
				new TypeReference<List<ModeloCheckListItemOpcao>>() {
		});

	}

	/**
	 * Shorthand that passes clearTableBefore as false, so rows are added to what the table already
	 * holds.
	 */
	private void readFileAndSave(File unzipLocation, String key,
			TouchBaseDAO dao, @SuppressWarnings("rawtypes") TypeReference type)
			throws IOException, SQLException {

		readFileAndSave(unzipLocation, key, dao, type, false);

	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void readFileAndSave(File unzipLocation, String key,
			TouchBaseDAO dao, TypeReference type, boolean clearTableBefore)
			throws IOException, SQLException {

		// key is a bare file name resolved directly inside the extraction directory, so only a
		// file at its top level matches.
		File fileToSinc = new File(unzipLocation.getAbsolutePath()
				+ File.separator + key);

		// A missing file is not an error: nothing is cleared, parsed or inserted for it.
		if (fileToSinc.exists()) {
			// Set.add returns true only the first time a key is added, so the table is cleared at
			// most once per instance. With clearTableBefore false the short-circuit skips add and
			// the key is not recorded. Example: two archives both holding dados_estoque.txt, run
			// through one instance, clear the stock table on the first and only append on the
			// second. The clear comes before parsing, so a file that fails to parse leaves its
			// table empty.
			if(clearTableBefore && tabelasLimpas.add(key)){
				dao.clearTable();
			}
			// A new ObjectMapper per file. readValue expects the whole file to be one JSON array
			// matching the type and throws IOException subclasses for malformed content.
			ObjectMapper mapper = new ObjectMapper();
			List dataList = (List) mapper.readValue(fileToSinc, type);
			// The raw list is passed with the DAO; the unchecked cast relies on the TypeReference
			// matching the DAO's entity.
			dbHelper.doManyInserts(dataList, dao, checkData);
			// Deleted only after a successful insert; if parsing or inserting throws, the file
			// stays until the temporary directory is removed.
			fileToSinc.delete();
		}

	}
	
}
