/*
 * Android form screen that edits one order item: the product, quantity, unit price, percent price
 * variation, total, reference unit price, stock on hand and the split of the quantity across the
 * item's grade lines. currentObjectToScreen fills the fields and stores the item's price limits
 * and percentages in the shared repository map under the string keys below. afterTextChanged then
 * recalculates dependent fields, but only for the field that last took focus.
 * screenToCurrentObject writes the fields back and recomputes the commission, isValidBefore checks
 * the result, and confirmAction adds the item to the order from the repository and closes the
 * screen.
 */
package com.fenrevio.mobile.activities.vendas.pedido.itempedido;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseFormActivity;
import com.fenrevio.mobile.activities.vendas.pedido.itempedido.actions.BaseMenuDetalhesProdPed;
import com.fenrevio.mobile.activities.vendas.pedido.itempedido.actions.BaseMenuImagesProdPed;
import com.fenrevio.mobile.activities.vendas.pedido.itempedido.dialogs.DialogDadosAdicionaisItemPed;
import com.fenrevio.mobile.activities.vendas.pedido.itempedido.dialogs.DialogDadosGradesItem;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.components.FragmentDadosNumericos;
import com.fenrevio.mobile.components.TouchButton;
import com.fenrevio.mobile.components.TouchEditDouble;
import com.fenrevio.mobile.components.TouchEditText;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.model.GradeItemPedido;
import com.fenrevio.mobile.model.ItemPedido;
import com.fenrevio.mobile.model.Pedido;
import com.fenrevio.mobile.model.Produto;
import com.fenrevio.mobile.model.impl.ComissaoItemPedido;
import com.fenrevio.mobile.util.NumberUtil;
import com.fenrevio.mobile.utilities.impl.pedido.UtilCalcPrecosProduto;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public class ItemPedidoActivity extends BaseFormActivity{

	private TouchEditText txtProduto;
	private TouchEditDouble txtValorUnitario;
	private TouchEditDouble txtValorTotal;
	private TouchEditDouble txtPrecoUnitarioBase;
	private TouchEditDouble txtQuantidade;
	private TouchEditDouble txtPercVariacaoPreco;
	private RelativeLayout pnlGrades;
	private TouchEditDouble txtValorUnitRef;
	private TouchEditDouble txtQuantidadeEstoque;
	private TouchButton btnMaisInfo;
	private TouchButton btnGrades;
	private FragmentDadosNumericos fragmentDadosNumericos;
	/**
	 * Last numeric field that raised onFocusChange. afterTextChanged acts only when the changed
	 * field is this one, so a value written by code into another field does not start that field's
	 * own recalculation and cause a loop.
	 */
	private View currentComp;
	/**
	 * Grade lines of the item. setListGrades stores the item's own collection, so quantity changes
	 * made here and in the grades dialog land directly on the item's grade objects.
	 */
	private Collection<GradeItemPedido> listGrades = new ArrayList<>();
	/**
	 * Repository keys for item values that have no editable field: the limits used by validation
	 * and text colour, the suggested base price, and the percentages passed to the commission
	 * lookup.
	 */
	private static final String VALOR_SUGERIDO = "valor.sugerido";
	private static final String VALOR_MINIMO = "valor.minimo";
	private static final String VALOR_MAXIMO = "valor.maximo";
	private static final String PERC_COMISSAO = "perc.comissao";
	private static final String PERC_BONUS = "perc.bonus";
	private static final String TIPO_TAB_PRECO = "tipo.tab_preco";
	
	public ItemPedidoActivity() {		
		super(R.layout.activity_item_pedido, R.menu.menu_activity_item_pedido);		
	}
	
	@Override
	public void initViews() {
		txtProduto = (TouchEditText) findViewById(R.id.txtProduto);
		txtValorUnitario = (TouchEditDouble) findViewById(R.id.txtValorUnitario);
		txtValorTotal = (TouchEditDouble) findViewById(R.id.txtValorTotal);
		txtPrecoUnitarioBase = (TouchEditDouble) findViewById(R.id.txtPrecoUnitario);
		txtQuantidade = (TouchEditDouble) findViewById(R.id.txtQuantidade);
		txtPercVariacaoPreco = (TouchEditDouble) findViewById(R.id.txtPercVariacaoPreco);
		pnlGrades = (RelativeLayout) findViewById(R.id.pnlGrades);
		txtValorUnitRef = (TouchEditDouble) findViewById(R.id.txtVlrRefUnitario);
		txtQuantidadeEstoque = (TouchEditDouble) findViewById(R.id.txtQtdEstoque);
		btnMaisInfo = (TouchButton) findViewById(R.id.btnMaisInfo);
		btnGrades =	(TouchButton) findViewById(R.id.btnGrades);
		// Numeric-entry fragment that onFocusChange points at whichever numeric field has focus,
		// with step sizes chosen per field.
		fragmentDadosNumericos = new FragmentDadosNumericos();
		getFragmentManager().beginTransaction().replace(R.id.fragmentDadosNumericos, fragmentDadosNumericos).commit();		
	}	

	@Override
	public void initEvents() {
		// Only these three fields are user-driven; total, base price, reference price and stock
		// are always computed or loaded by code.
		txtQuantidade.addOnTextListener(this);
		txtValorUnitario.addOnTextListener(this);
		txtPercVariacaoPreco.addOnTextListener(this);
		txtQuantidade.addOnFocusListener(this);
		txtValorUnitario.addOnFocusListener(this);
		txtPercVariacaoPreco.addOnFocusListener(this);
		btnGrades.setOnClickListener(this);
		btnMaisInfo.setOnClickListener(this);
	}
	
	@Override
	public void afterTextChanged(View component, Editable s) {
		if (getProduto() != null && currentComp != null) {
			if (component.getId() == txtPercVariacaoPreco.getId() && currentComp.getId() == component.getId()) {
				calcularSetarValorUnitario();
				calcularTotalizadorValor();
			} else if (component.getId() == txtQuantidade.getId() && currentComp.getId() == component.getId()) {
				calcularTotalizadorValor();
				setQuantidadeGradeRateada();
			} else if (component.getId() == txtValorUnitario.getId() && currentComp.getId() == component.getId()) {
				calcularTotalizadorValor();
				setPercVariacaoPreco();
			}
			showValorRefUnitario();
			changeColorVlrUnit();
		}
	}
	
	/**
	 * Applies the percent variation to the suggested price. For example, suggested 50 and 10% give
	 * 50 + 5 = 55, and -20% gives 40. A missing suggested price counts as 0, which gives 0.
	 */
	private void calcularSetarValorUnitario() {		
		double percVariacao = txtPercVariacaoPreco.getDouble();
		double valorSugerido = toZeroIsNull((Double) getRepoObjects().get(VALOR_SUGERIDO));
		Double aux = 0.0;
		aux = valorSugerido;
		aux += ((valorSugerido * percVariacao) / 100d);
		txtValorUnitario.setDouble(aux);		
	}
	
	@Override
	public void initMenu() {
		// Menu entries for product details and product images.
		addMenuAction(R.id.action_info_prod, new BaseMenuDetalhesProdPed());
		addMenuAction(R.id.action_imagens_prod, new BaseMenuImagesProdPed());
	}
	
	@Override
	public void initOthersProperties() {
		// Decimal places come from the mobile options; the percent field is fixed at two.
		txtQuantidade.setCasasDecimais(getOpcoesMobile().getNumeroCasasDecQtde().shortValue());
		txtValorUnitario.setCasasDecimais(getOpcoesMobile().getNumeroCasasDecVlr().shortValue());
		txtValorUnitRef.setCasasDecimais(getOpcoesMobile().getNumeroCasasDecVlrRef().shortValue());
		txtPercVariacaoPreco.setCasasDecimais(2);
		setGoHomeEnabled(false);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	@Override
	public boolean isValidBefore() throws Exception {
		ItemPedido vo = (ItemPedido) getCurrentObject();
		if (!validadeData(vo.getProduto())) {
			showMsgDialog(R.string.val_informe_produto);
			return false;
		} else if (!validadeNumberGreatherThan0(vo.getValorUnitario())) {
			showMsgDialog(R.string.val_informe_valor_unitario);
			return false;
		} else if (!validadeNumberGreatherThan0(vo.getQuantidadeTotal())) {
			showMsgDialog(R.string.val_informe_quantidade);
			return false;
		} else if (!validadeData(vo.getGradesItem())) {
			showMsgDialog(R.string.val_informe_quantidade);
			return false;
		} else {
			if (getOpcoesMobile().getNaoValidarPrecos() != null && getOpcoesMobile().getNaoValidarPrecos().shortValue() != (short)1) {
				if (vo.getValorUnitario() > vo.getValorMaximo()) {
					showMsgDialog(formatMessageVlrMaximo(vo.getValorMaximo()));
					return false;
				}
				if (vo.getValorUnitario() < vo.getValorMinimo()) {
					showMsgDialog(formatMessageVlrMinimo(vo.getValorMinimo()));
					return false;
				}
			}
			
			if (getOpcoesMobile().getBloquearSemEstoque() != null && getOpcoesMobile().getBloquearSemEstoque().intValue() == 1) {
				Double qtdEstoque = txtQuantidadeEstoque.getDouble();
				if (qtdEstoque == null || vo.getQuantidadeTotal() > qtdEstoque) {
					showMsgDialog(R.string.qtde_informada_maior_estoque);					
					return false;
				}
			}
			
			// Quantity must reach the product's minimum sale quantity.
			if (vo.getQuantidadeTotal() < vo.getProduto().getQtdMinVenda()) {
				showMsgDialog(R.string.val_error_qtde_menor_qtde_min_venda);
				return false;
			}
			
			// tabela de preco dinamica
			if (vo.getTipoTabPreco().shortValue() == 1) {
				if (vo.getFormTabDinCalcPreco() == null) {
					showMsgDialog(R.string.val_error_informe_analise_pr_preco);
					return false;
				} else if (vo.getFormTabDinCalcComissao() == null) {
					showMsgDialog(R.string.val_error_informe_analise_pr_comissao);
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Appends the maximum to the message only when ExibirVlrMaximoMinimoItPed is 1. It is
	 * formatted with the configured value decimals, or 4 when that option is unset.
	 */
	private String formatMessageVlrMaximo(Double valorMaximo) throws SQLException {
		String msgBase = getResources().getString(R.string.val_valor_unitario_maior_vlr_maximo);
		if (getOpcoesMobile().getExibirVlrMaximoMinimoItPed() != null && getOpcoesMobile().getExibirVlrMaximoMinimoItPed().shortValue() == (short)1) {
			Short nrCasasDecVlr = getOpcoesMobile().getNumeroCasasDecVlr();
			if (nrCasasDecVlr == null) {
				nrCasasDecVlr = 4;
			}
			msgBase = msgBase + " " + NumberUtil.convertFromNumberToDBString(valorMaximo, nrCasasDecVlr.shortValue());
		}
		return msgBase;
	}
	
	/**
	 * Same as formatMessageVlrMaximo, for the minimum price message.
	 */
	private String formatMessageVlrMinimo(Double valorMinimo) throws SQLException {
		String msgBase = getResources().getString(R.string.val_valor_unitario_menor_valor_minimo);
		if (getOpcoesMobile().getExibirVlrMaximoMinimoItPed() != null && getOpcoesMobile().getExibirVlrMaximoMinimoItPed().intValue() == 1) {
			Short nrCasasDecVlr = getOpcoesMobile().getNumeroCasasDecVlr();
			if (nrCasasDecVlr == null) {
				nrCasasDecVlr = 4;
			}
			msgBase = msgBase + " " + NumberUtil.convertFromNumberToDBString(valorMinimo, nrCasasDecVlr.shortValue());
		}
		return msgBase;
	}

	@Override
	public TouchBaseDAO getDao() {
		return null;
	}
	
	@Override
	public void currentObjectToScreen() throws SQLException, Exception {
		ItemPedido vo = (ItemPedido) getCurrentObject();
		if (vo != null) {
			setProduto(vo.getProduto());
			showProduto();
			setListGrades(vo.getGradesItem());			
			if (vo.getGradesItem().size() > 1 && getTotalRateio() <= 0) {				
				txtQuantidade.setEnabled(false);
			} else {
				txtQuantidade.setEnabled(true);
			}
			txtQuantidade.setDouble(vo.getQuantidadeTotal());
			txtValorTotal.setDouble(vo.getValorTotal());
			txtValorUnitario.setDouble(vo.getValorUnitario());
			txtPercVariacaoPreco.setDouble(vo.getPercVariacaoPreco());
			// Nulls are stored as 0 so the later casts and arithmetic on these values have a
			// number; the table type is stored unchanged.
			getRepoObjects().put(VALOR_MAXIMO, toZeroIsNull(vo.getValorMaximo()));
			getRepoObjects().put(VALOR_MINIMO, toZeroIsNull(vo.getValorMinimo()));
			getRepoObjects().put(VALOR_SUGERIDO, toZeroIsNull(vo.getValorSugerido()));
			getRepoObjects().put(PERC_COMISSAO, toZeroIsNull(vo.getPercComissao()));
			getRepoObjects().put(PERC_BONUS, toZeroIsNull(vo.getPercBonusRep()));					
			getRepoObjects().put(TIPO_TAB_PRECO, vo.getTipoTabPreco());								
			// The suggested price is shown as the base price and is the reference for the percent
			// variation.
			txtPrecoUnitarioBase.setDouble(vo.getValorSugerido());
			showValorRefUnitario();
			setQuantidadeEstoque(vo.getProduto());
			changeColorVlrUnit();
		}
	}
	
	/**
	 * Also places the cursor: quantity when it is editable, otherwise unit price.
	 */
	private void showProduto() throws SQLException {		
		txtProduto.setText(getProduto().getNome());
		showValorRefUnitario();
		setQuantidadeEstoque(getProduto());
		if (txtQuantidade.isEnabled()) {
			txtQuantidade.requestFocus();
		} else {
			txtValorUnitario.requestFocus();
		}
	}

	@Override
	public Serializable screenToCurrentObject() {
		ItemPedido vo = (ItemPedido) getCurrentObject();
		vo.setProduto(getProduto());
		vo.setQuantidadeTotal(txtQuantidade.getDouble());
		vo.setValorTotal(txtValorTotal.getDouble());
		vo.setValorUnitario(txtValorUnitario.getDouble());
		vo.setPercVariacaoPreco(txtPercVariacaoPreco.getDouble());
		vo.setGradesItem(getGradesItem(vo));		
		vo.setValorMaximo(toZeroIsNull((Double) getRepoObjects().get(VALOR_MAXIMO)));
		vo.setValorMinimo(toZeroIsNull((Double) getRepoObjects().get(VALOR_MINIMO)));
		vo.setValorSugerido(toZeroIsNull((Double) getRepoObjects().get(VALOR_SUGERIDO)));
		vo.setPercComissao(toZeroIsNull((Double) getRepoObjects().get(PERC_COMISSAO)));
		vo.setPercBonusRep(toZeroIsNull((Double) getRepoObjects().get(PERC_BONUS)));		
		vo.setTipoTabPreco(((Short) getRepoObjects().get(TIPO_TAB_PRECO)));
		vo.setPercVariacaoPreco(txtPercVariacaoPreco.getDouble());
		double vlrVariacaoPreco = (vo.getValorUnitario()-vo.getValorSugerido())*vo.getQuantidadeTotal();
		vo.setValorVariacaoPreco(vlrVariacaoPreco);
		setPercComissao(vo);
		return vo;
	}
	
	/**
	 * Looks up the commission from the order's customer unit, payment terms, installments,
	 * freight, discount and operation nature plus the item's price and limits. On any exception it
	 * logs and clears both formulas, so a type 1 price table item then fails isValidBefore.
	 */
	private void setPercComissao(ItemPedido vo) {
		try {
			ComissaoItemPedido com = UtilCalcPrecosProduto.findComissao(this, getOpcoesMobile(), getPedido().getUnidadeFatCliente(), getLoggedUsuario(), getProduto(), new Date(), getPedido().getCondicoesPagamento(), 
					getPedido().getParcelas(), getPedido().getTipoFrete(), getLoggedEmpresa(), vo.getValorUnitario(), vo.getValorMinimo(), vo.getValorMaximo(), vo.getPercComissao(), getPedido().getNrDiasMedios(),
					getPedido().getPercDesconto(), getPedido().getNaturezaOperacao());
			
			vo.setPercComissao(com.getPercComissao());
			vo.setFormTabDinCalcComissao(com.getAvaliadorExpFormulasCalComissao());						
		} catch (Exception e) {
			logError(e);
			vo.setFormTabDinCalcComissao(null);
			vo.setFormTabDinCalcPreco(null);
		}
	}

	@Override
	public void onFocusChange(View component, boolean focus) {
		if (component instanceof TouchEditDouble && fragmentDadosNumericos != null) {
			currentComp = component;
			fragmentDadosNumericos.setEditDouble((TouchEditDouble) component);
			fragmentDadosNumericos.setPermitirValorNeg(false);
			/**
			 * ITENS ESPECIAIS
			 */			
			if (component.equals(txtValorUnitario)) {
				fragmentDadosNumericos.setNumeroBase1(0.01);
				fragmentDadosNumericos.setNumeroBase2(0.1);
				fragmentDadosNumericos.setNumeroBase3(1d);
				
			} else if (component.equals(txtQuantidade)) {
				fragmentDadosNumericos.setNumeroBase1(1d);
				fragmentDadosNumericos.setNumeroBase2(10d);
				fragmentDadosNumericos.setNumeroBase3(100d);
				
			} else if (component.equals(txtPercVariacaoPreco)) {
				fragmentDadosNumericos.setPermitirValorNeg(true);
				fragmentDadosNumericos.setNumeroBase1(0.01);
				fragmentDadosNumericos.setNumeroBase2(0.1);
				fragmentDadosNumericos.setNumeroBase3(1d);
				
			} else {
				fragmentDadosNumericos.setNumeroBase1(1d);
				fragmentDadosNumericos.setNumeroBase2(10d);
				fragmentDadosNumericos.setNumeroBase3(100d);
				
			}
		}
	}

	/**
	 * Product stored in the repository under "produto". While it is null, afterTextChanged does
	 * nothing.
	 */
	public Produto getProduto() {
		return (Produto) getObjectFromRepo("produto");
	}
	
	/**
	 * Links each grade with a positive quantity to the item and returns the whole list, including
	 * grades left at zero.
	 */
	private Collection<GradeItemPedido> getGradesItem(ItemPedido currentItemPedido) {
		int quantGrades = getListGrades().size();
		for (GradeItemPedido gr : getListGrades()) {
			if (gr.getQuantidade() > 0) {
				gr.setItemPedido(currentItemPedido);
			}
		}
		return getListGrades();
	}

	public Collection<GradeItemPedido> getListGrades() {
		return listGrades;
	}

	public void setListGrades(Collection<GradeItemPedido> listGrades) {
		this.listGrades = listGrades;
	}

	public void setProduto(Produto produto) {
		addObjectToRepo("produto", produto);		
	}

	@SuppressWarnings("boxing")
	private void setPercVariacaoPreco() {		
		double valorUnitario = (double) txtValorUnitario.getDouble();
		double valorSugerido = (Double) getRepoObjects().get(VALOR_SUGERIDO);
		Double aux = 0.0;
		if (valorSugerido <= 0) {
			return;
		}
		aux = ((valorUnitario / valorSugerido) -1d) * 100d;
		txtPercVariacaoPreco.setDouble(aux);
	}
	
	@SuppressWarnings("boxing")
	private void setQuantidadeGradeRateada() {
		Double qtd = txtQuantidade.getDouble();
		Double totalRateio = getTotalRateio();
		if (qtd != null && getProduto() != null) {
			int nrGrades = getListGrades().size();
			if (nrGrades == 1) {
				for (GradeItemPedido gr : getListGrades()) {
					gr.setQuantidade(qtd);				
				}
				calcularTotalizadorValor();
			} else {
				if (nrGrades > 1 && totalRateio > 0) {
					ratearQuantidadeGrades(qtd);											
				}
				calcularTotalizadorValor();
				showValorRefUnitario();
			}
		}
	}

	/**
	 * All grades are zeroed first, so grades without a percentage end at 0. Each grade then gets
	 * its percentage of qtd, truncated to an integer when the product is non-fractional. For
	 * example, qty 5 with 30% and 70% gives 1 and 3, leaving 1. The remainder goes to the
	 * preferential grade, or else to the last grade iterated. Percentages are not normalised, so a
	 * total of 80% leaves 20% of qtd as remainder.
	 */
	private void ratearQuantidadeGrades(double qtd) {
		double qtdDistribuida = 0;
		GradeItemPedido gradeReferenciaPrincipal = null;
		GradeItemPedido gr = null;
		for (Object ob : getListGrades()) {
			gr = (GradeItemPedido) ob;
			gr.setQuantidade(0d);
		}
		for (Object ob : getListGrades()) {
			gr = (GradeItemPedido) ob;
			Double qtdRateio = gr.getGradeProduto().getQtdGradeRateio() ;
			if (qtdRateio != null && qtdRateio > 0) {
				Double aux = ((qtdRateio / 100) * qtd);
				if (getProduto().getQtdeNaoFracionada() != null && getProduto().getQtdeNaoFracionada().shortValue() == (short)1) {					
					qtdDistribuida += aux.intValue();
					gr.setQuantidade((double) aux.intValue());
				} else {					
					qtdDistribuida += aux;
					gr.setQuantidade(aux);
				}
			}
			if (gr.getGradeProduto().getGradePreferencial() != null && gr.getGradeProduto().getGradePreferencial().shortValue() == 1) {
				gradeReferenciaPrincipal = gr;
			}
		}
		// a sobra do rateio vai para a grade preferencial ou, sem ela, para a ultima
		if (gradeReferenciaPrincipal != null) {
			gradeReferenciaPrincipal.setQuantidade(gradeReferenciaPrincipal.getQuantidade() + (qtd - qtdDistribuida));
		} else if (gr != null) {
			gr.setQuantidade(gr.getQuantidade() + (qtd - qtdDistribuida));
		}
	}
	
	/**
	 * Sum of the grade split percentages, skipping nulls. Callers only test whether it is above
	 * zero.
	 */
	private double getTotalRateio() {
		double total = 0;
		for (GradeItemPedido ob : getListGrades()) {
			if (ob.getGradeProduto().getQtdGradeRateio() != null) {
				total += ob.getGradeProduto().getQtdGradeRateio();
			}
		}
		return total;
	}

	@SuppressWarnings("boxing")
	public void calcularTotalizadorValor() {
		double vrUnitario = txtValorUnitario.getDouble();
		double vlrTotal = 0;
		for (GradeItemPedido gr : getListGrades()) {
			vlrTotal += gr.getQuantidade() * vrUnitario;
		}
		txtValorTotal.setDouble(vlrTotal);
		changeColorVlrUnit();
	}

	@SuppressWarnings("boxing")
	public void calcularTotQtdQuandoMudaQtdGrade() {
		double qtdTotal = 0;
		for (GradeItemPedido gr : getListGrades()) {
			qtdTotal += gr.getQuantidade();
		}		
		txtQuantidade.setDouble(qtdTotal);		
		calcularTotalizadorValor();
	}
	
	public Pedido getPedido() {
		return (Pedido) getObjectFromRepo("pedido");
	}
	
	@Override
	public void confirmAction() throws Exception {
		ItemPedido vo = (ItemPedido) getCurrentObject();
		Pedido ped = getPedido();
		if (!ped.getItensPedido().contains(vo)) {
			ped.getItensPedido().add(vo);
		}
		getRepoObjects().put("current.object", getPedido());
		setCurrentRepoObjectsToResAct();
		finish();		
	}
	
	@Override
	public Class getCurrentObjectClass() {
		return ItemPedido.class;
	}
	
	@SuppressWarnings("boxing")
	private void setQuantidadeEstoque(Produto prod) {
		try {
			Double qtdEstoque = getDaoFactory().getEstoqueGradeCorProdDAO().getEstoqueProduto(prod);
			txtQuantidadeEstoque.setDouble(qtdEstoque);
		} catch (SQLException e) {
			logError(e);
			showMsgDialog(R.string.erro_conexao_banco_generic_0007);
		}
	}
	
	@SuppressWarnings("boxing")
	private void showValorRefUnitario() {
		Double qtdVol = getProduto().getQtdVolume();		
		qtdVol = (qtdVol != null && qtdVol > 0) ? qtdVol : 1.0;		
		double vlrRef = txtValorUnitario.getDouble() / qtdVol;
		txtValorUnitRef.setDouble(vlrRef);
	}
	
	@SuppressWarnings("boxing")
	private void changeColorVlrUnit() {
		double valor = txtValorUnitario.getDouble();
		double valorSugerido = toZeroIsNull((Double) getRepoObjects().get(VALOR_SUGERIDO));
		double valorMinimo = toZeroIsNull((Double) getRepoObjects().get(VALOR_MINIMO));
		double valorMaximo = toZeroIsNull((Double) getRepoObjects().get(VALOR_MAXIMO));
		Short exbirValor = getOpcoesMobile().getExibirVlrMaximoMinimoItPed();
		if (valorSugerido > 0) {
			if (valor < valorMinimo) {				
				txtValorUnitario.setTextColor(ColorStateList.valueOf(Color.RED));
			} else if (valor > valorMaximo) {
				txtValorUnitario.setTextColor(ColorStateList.valueOf(Color.BLUE));
			} else {
				txtValorUnitario.setTextColor(ColorStateList.valueOf(Color.BLACK));
			}
		}
		if (exbirValor == null || exbirValor.shortValue() != 0) {
			showValorRefUnitario();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnMaisInfo) {
			DialogDadosAdicionaisItemPed d = new DialogDadosAdicionaisItemPed(this, (ItemPedido) getCurrentObject());
			d.show();
		} if (v.getId() == R.id.btnGrades) {
			DialogDadosGradesItem d = new DialogDadosGradesItem(this, getListGrades(), new DialogsHelper.DoItLate() {
				
				@Override
				public void doItLaterAfterOk() {
					calcularTotQtdQuandoMudaQtdGrade();
				}
				
				@Override
				public void doItLaterAfterCancel() {					
				}
			});
			d.show();
		}
	}		
}
