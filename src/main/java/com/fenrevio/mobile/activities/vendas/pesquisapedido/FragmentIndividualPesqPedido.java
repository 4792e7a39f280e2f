/*
 * Shows the orders matching a set of search filters (customer order number, date range, mentor id,
 * billing unit) from the local database, ten per page. The filters come from the activity's intent
 * extras or the saved state bundle and are copied into fields by loadData. doPesq then queries
 * with the current offset and replaces the list adapter. Tapping an order opens it for editing and
 * closes this screen when that returns. A long press offers cloning the order, with its items and
 * grades and optionally fresh prices, or sending it by email. The previous and next buttons move
 * the offset, and flagNext records whether the last page had rows.
 */
package com.fenrevio.mobile.activities.vendas.pesquisapedido;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.activities.framework.login.FragmentLogin;
import com.fenrevio.mobile.activities.vendas.pedidonovo.PedidoNovoActivity;
import com.fenrevio.mobile.utilities.impl.pedido.AuxCalcPedidos;
import com.fenrevio.mobile.utilities.impl.pedido.AuxSendPorEmailPed;
import com.fenrevio.mobile.activities.vendas.pesquisapedido.adapter.ListPedidosAdapter;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.components.TouchButton;
import com.fenrevio.mobile.components.TouchListView;
import com.fenrevio.mobile.dao.impl.ProdutoDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.exception.ExceptionProdutoSemPreco;
import com.fenrevio.mobile.model.Cliente;
import com.fenrevio.mobile.model.GradeItemPedido;
import com.fenrevio.mobile.model.ItemPedido;
import com.fenrevio.mobile.model.Pedido;
import com.fenrevio.mobile.model.UnidadeFatCliente;
import com.fenrevio.mobile.model.impl.ValoresPrecoItemPedido;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class FragmentIndividualPesqPedido extends Fragment implements View.OnClickListener {

	public static final String UNIDADE_FAT_CLIENTE = "unidade.fat.cliente";
	public static final String DATA_INICIAL = "dataInicial";
	public static final String DATA_FINAL = "dataFinal";
	public static final String NR_PEDIDO_CLIENTE = "nrPedidoCliente";
	public static final String ID_PED_MENTOR = "idPedMentor";
	public static final String CURRENT_REGISTER_SAVE = "CURRENT.REGISTER";

	/**
	 * Page size, used both as the step for the offset and as the row limit passed to the query.
	 */
	private final Long NR_REGISTROS = 10L;

	private Long dataInicial;
	private Long dataFinal;
	private String nrPedidoCliente;
	private Long idPedidMentor;
	/**
	 * Offset of the first row of the current page, counted in records and starting at 0.
	 */
	private Long registroAtual = 0L;
	private UnidadeFatCliente unidadeFatCliente;
	/**
	 * Set false after a query returns no rows, so that doProx re-runs the same offset instead of
	 * moving further past the end.
	 */
	private boolean flagNext = true;

	private TouchButton btnAnterior;
	private TouchButton btnProximo;

	private TouchListView listPedidos;

	/**
	 * Nullable Longs are only stored when present, so a missing key reads back as null. loadData
	 * reads every key with getSerializable, which returns the boxed values stored here.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(NR_PEDIDO_CLIENTE, nrPedidoCliente);
		if (dataInicial != null) {
			outState.putLong(DATA_INICIAL, dataInicial);
		}
		if (dataFinal != null) {
			outState.putLong(DATA_FINAL, dataFinal);
		}
		if (idPedidMentor != null) {
			outState.putLong(ID_PED_MENTOR, idPedidMentor);
		}
		outState.putSerializable(UNIDADE_FAT_CLIENTE, unidadeFatCliente);
		outState.putSerializable(CURRENT_REGISTER_SAVE, registroAtual);
	}

	public FragmentIndividualPesqPedido() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_individual_pesq_pedido, container, false);

		listPedidos = (TouchListView) view.findViewById(R.id.listPedidos);
		btnAnterior = (TouchButton) view.findViewById(R.id.btnAnterior);
		btnProximo = (TouchButton) view.findViewById(R.id.btnProximo);

		listPedidos.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Pedido pedido = (Pedido) listPedidos.getAdapter().getItem(position);
				try {
					goToEditPedido(pedido);
				} catch (SQLException e) {
					LoggerUtil.logError(
							getClass().getSimpleName(),
							getResources().getString(
									R.string.erro_conexao_banco_pesquisar_pedido_0025), e);
					DialogsHelper.showDialog(getActivity(), R.string.erro_clonar_pedido_0042);
				}
			}
		});

		// Saved state is loaded first and intent extras second. When the intent has extras, that
		// call replaces every field, so a saved offset becomes the intent's value, or 0 if the
		// intent has none.
		if (savedInstanceState != null) {
			loadData(savedInstanceState);
		}

		if (getActivity().getIntent().getExtras() != null) {
			loadData(getActivity().getIntent().getExtras());
		}

		registerForContextMenu(listPedidos);

		btnAnterior.setOnClickListener(this);
		btnProximo.setOnClickListener(this);

		// The query runs on every view creation, so the page is reloaded after recreation.
		doPesq();

		return view;
	}

	private void loadData(Bundle savedInstanceState) {
		unidadeFatCliente = (UnidadeFatCliente) savedInstanceState.getSerializable(UNIDADE_FAT_CLIENTE);
		dataInicial = (Long) savedInstanceState.getSerializable(DATA_INICIAL);
		dataFinal = (Long) savedInstanceState.getSerializable(DATA_FINAL);
		nrPedidoCliente = (String) savedInstanceState.getSerializable(NR_PEDIDO_CLIENTE);
		idPedidMentor = (Long) savedInstanceState.getSerializable(ID_PED_MENTOR);
		registroAtual = (Long) savedInstanceState.getSerializable(CURRENT_REGISTER_SAVE);
		if (registroAtual == null) {
			registroAtual = 0L;
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle("Ações");
		// Both items carry the list's id as their item id, so onContextItemSelected tells them
		// apart by their order value, 0 or 1, instead.
		menu.add(0, v.getId(), 0, "Clonar Pedido");
		menu.add(1, v.getId(), 1, "Enviar por Email");
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (item.getOrder() == 0) {
			clonarPedido(item);
		} else if (item.getOrder() == 1) {
			enviarPorEmailPed(item);
		}
		return true;
	}

	private void enviarPorEmailPed(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		Pedido pedido = (Pedido) listPedidos.getObjects().get(info.position);
		new AuxSendPorEmailPed(getActivity(), pedido).sendEmailPed();
	}

	/**
	 * Builds a new order from the selected one and opens it for insertion. The original's items
	 * and grades are read but never re-parented.
	 */
	private void clonarPedido(MenuItem item) {

		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		Pedido pedido = (Pedido) listPedidos.getObjects().get(info.position);
		try {
			Pedido cloned = (Pedido) pedido.clone();
			// The clone starts with an empty item list, and the loop below fills it with copies of
			// the original's items.
			cloned.setItensPedido(new LinkedList<ItemPedido>());
			// The mentor id is cleared and a new identifier is taken, so the copy is saved as a
			// different order.
			cloned.setIdPedidoMentor(null);
			cloned.setIdentificador(PedidoNovoActivity.getNewIdPedido());
			for (ItemPedido itemPedido : pedido.getItensPedido()) {
				ItemPedido itemPedidoCloned = (ItemPedido) itemPedido.clone();
				// The copied item gets no identifier and points back to the cloned order, so it is
				// stored as a new row under the copy.
				itemPedidoCloned.setIdentificador(null);
				itemPedidoCloned.setPedido(cloned);
				cloned.getItensPedido().add(itemPedidoCloned);
				itemPedidoCloned.setGradesItem(new LinkedList<GradeItemPedido>());
				// Prices are refreshed before the grades are copied. If the lookup fails, a dialog
				// is shown but cloning continues with the item's old prices.
				setPrecosItemPedido(itemPedidoCloned, cloned.getCliente());
				for (GradeItemPedido gr : itemPedido.getGradesItem()) {
					GradeItemPedido gr1 = (GradeItemPedido) gr.clone();
					gr1.setIdentificador(null);
					gr1.setItemPedido(itemPedidoCloned);
					itemPedidoCloned.getGradesItem().add(gr1);
				}

			}
			// Order totals are recomputed after repricing, so they reflect the new unit values.
			AuxCalcPedidos auxCalcPedidos = new AuxCalcPedidos();
			auxCalcPedidos.calculoPedido(getActivity(), cloned);
			goToInsertPedido(cloned);
		} catch (Exception e) {
			LoggerUtil.logError(
					getClass().getSimpleName(),
					getResources().getString(
							R.string.erro_clonar_pedido_0042), e);
			DialogsHelper.showDialog(getActivity(), R.string.erro_clonar_pedido_0042);
		}

	}

	/**
	 * A null order is ignored. Edit mode is flag.edit 1, and starting it for a result makes
	 * onActivityResult close this screen when the order screen returns.
	 */
	protected void goToEditPedido(Pedido pedido) throws SQLException {
		if (pedido != null) {
			Intent intent = new Intent(getActivity(), PedidoNovoActivity.class);
			intent.putExtra("pedido", pedido);
			intent.putExtra("flag.edit", 1);
			startActivityForResult(intent, 0);
		}
	}

	/**
	 * Insert mode is flag.edit 0 and is started without a result, so this list stays open behind
	 * the new order.
	 */
	protected void goToInsertPedido(Pedido pedido) throws SQLException {
		Intent intent = new Intent(getActivity(), PedidoNovoActivity.class);
		intent.putExtra("pedido", pedido);
		intent.putExtra("flag.edit", 0);
		startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The hosting activity is finished for any request or result code.
		getActivity().finish();
	}

	public void showPedidos(ArrayList<Pedido> pedidos) {
		ListPedidosAdapter adapter = new ListPedidosAdapter(getActivity(), pedidos);
		this.listPedidos.setAdapter(adapter);
	}

	/**
	 * Replaces the item's price fields with current prices only when the mobile option for
	 * updating prices on clone is set to a non-zero value. A null or 0 option leaves the cloned
	 * values untouched.
	 */
	public void setPrecosItemPedido(ItemPedido itemPedido, Cliente cliente) {
		try {
			if (StaticObjects.getInstance(getActivity())
					.getOpcoesMobile().getAtualizarPrecosClonarPed() == null
					|| StaticObjects.getInstance(getActivity())
							.getOpcoesMobile().getAtualizarPrecosClonarPed()
							.shortValue() == 0) {

				return;

			} else {
				ProdutoDAO dao = DBHelper.getHelper(getActivity())
						.getDaoFactory().getProdutoDAO();
				// Prices are looked up for the customer's state, the product, the logged-in user
				// and the mobile options, as of the current date.
				ValoresPrecoItemPedido h = dao.getPrecoProduto(cliente
						.getIdUFCliente(), cliente, itemPedido.getProduto(),
						StaticObjects.getInstance(getActivity()).getUsuario(),
						StaticObjects.getInstance(getActivity())
								.getOpcoesMobile(),
						new Date());
				// Missing prices become 0.0, and the unit value is set to the suggested
				// price.
				Double valorSugerido = h.getValorSugerido();
				if (valorSugerido == null)
					valorSugerido = 0.0;
				Double valorMinimo = h.getValorMinimo();
				if (valorMinimo == null)
					valorMinimo = 0.0;
				Double valorMaximo = h.getValorMaximo();
				if (valorMaximo == null)
					valorMaximo = 0.0;
				Double percComissao = h.getComissaoItemPedido().getPercComissao();
				if (percComissao == null)
					percComissao = 0.0;
				Double percBonus = h.getPercBonus();
				if (percBonus == null)
					percBonus = 0.0;
				itemPedido.setPercBonusRep(percBonus);
				itemPedido.setPercComissao(percComissao);
				itemPedido.setValorMaximo(valorMaximo);
				itemPedido.setValorMinimo(valorMinimo);
				itemPedido.setValorSugerido(valorSugerido);
				itemPedido.setValorUnitario(valorSugerido);
			}
		} catch (SQLException e) {
			LoggerUtil
					.logError(
							getClass().getSimpleName(),
							getResources()
									.getString(
											R.string.erro_conexao_banco_pesq_preco_0015),
							e);
			DialogsHelper
					.showDialog(
							getActivity(),
							R.string.erro_conexao_banco_pesq_preco_0015);
		} catch (ExceptionProdutoSemPreco e) {
			Log.e(FragmentLogin.class.getSimpleName(), getResources()
					.getString(R.string.produto_sem_tabela_de_preco_0016), e);
			DialogsHelper.showDialog(getActivity(),
					R.string.produto_sem_tabela_de_preco_0016);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.equals(btnAnterior)) {
			doAnt();
		} else if (v.equals(btnProximo)) {
			doProx();
		}
	}

	/**
	 * The offset moves back one page and is clamped at 0. For example, offset 20 becomes 10, and
	 * offset 5 becomes 0 rather than -5.
	 */
	private void doAnt() {
		registroAtual = registroAtual - NR_REGISTROS;
		if (registroAtual <= 0L) {
			registroAtual = 0L;
		}
		doPesq();
	}

	/**
	 * With flagNext true, offset 10 becomes 20. If page 20 comes back empty, flagNext turns false
	 * and further presses keep re-querying offset 20.
	 */
	private void doProx() {
		if (flagNext) {
			registroAtual = registroAtual + NR_REGISTROS;
		}
		doPesq();
	}

	private void doPesq() {
		try {
			List<Pedido> pedidos = DBHelper.getHelper(getActivity()).getDaoFactory()
					.getPedidoDAO()
					.getPedidos(nrPedidoCliente, dataInicial, dataFinal, idPedidMentor, unidadeFatCliente, registroAtual, NR_REGISTROS);
			showPedidos(new ArrayList<Pedido>(pedidos));

			// The flag is set from the result after the list is shown, so an empty page is still
			// shown as an empty list.
			if (pedidos == null || pedidos.isEmpty()) {
				flagNext = false;
			} else {
				flagNext = true;
			}

		} catch (SQLException e) {
			// On a database error, the list and flagNext keep their previous values.
			LoggerUtil.logError(
					getClass().getSimpleName(),
					getResources().getString(
							R.string.erro_conexao_banco_pesquisar_pedido_0025), e);
			DialogsHelper.showDialog(getActivity(),
					R.string.erro_conexao_banco_pesquisar_pedido_0025);
		}
	}

}
