/*
 * Hosts the FragmentItemPed that edits one order item and routes action-bar commands to it. On
 * first creation it copies the item, client, index, enable flag and an optional product from the
 * launch intent into the fragment, then renders and enables it. Other menu actions open
 * ProdNuncaCompActivity, ProdSemGiroActivity, ListProdutoActivity or DialogDadosAdicionaisItemPed
 * for the fragment's current client, product or item, and any result carrying extras is shown in
 * the fragment as a product.
 */
package com.fenrevio.mobile.activities.vendas.pedidonovo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.repoobjects.BaseMap;
import com.fenrevio.mobile.activities.framework.config.ConfigActivity;
import com.fenrevio.mobile.activities.framework.sincroniza.ActivitySincroniza;
import com.fenrevio.mobile.activities.vendas.cliente.prodnuncacomp.ProdNuncaCompActivity;
import com.fenrevio.mobile.activities.vendas.cliente.prodsemgiro.ProdSemGiroActivity;
import com.fenrevio.mobile.activities.vendas.pedidonovo.dialog.DialogDadosAdicionaisItemPed;
import com.fenrevio.mobile.activities.vendas.pedidonovo.fragments.FragmentItemPed;
import com.fenrevio.mobile.activities.vendas.produtos.ListProdutoActivity;
import com.fenrevio.mobile.model.Cliente;
import com.fenrevio.mobile.model.ItemPedido;
import com.fenrevio.mobile.model.Produto;

public class ItemPedidoPedActivity
        extends Activity {

    /**
     * Keys for the launch intent's extras; CLIENTE's text differs from its name, so callers must
     * use the constant, and PRODUTO is also read from returned results.
     */
    public static final String ITEM_PEDIDO = "item.pedido";
    public static final String PRODUTO = "produto";
    public static final String CURRENT_INDEX = "index";
    public static final String HABILITAR_CAMPOS = "habilitar.campos";
    public static final String CLIENTE = "menu_activity_cliente";

    /**
     * Request codes for callers; this class starts its own children with 0.
     */
    public static final int REQUEST_CODE_ITEM_PED_NEW = 0;
    public static final int REQUEST_CODE_ITEM_PED_EDIT = 1;

    private FragmentItemPed fragmentItemPedido;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_pedido_ped);

        // The fragment is declared in the layout, so it can be found right after setContentView
        // and before the intent is applied.
        fragmentItemPedido = (FragmentItemPed) getFragmentManager().findFragmentById(R.id.itensPedido);
        iniciarNovoItemPedido(savedInstanceState);
    }

    private void iniciarNovoItemPedido(Bundle savedInstanceState) {
        // Without extras, or when recreated (the fragment restores what was typed), the fragment
        // is left untouched. Absent keys pass null to the setters.
        if (savedInstanceState == null && getIntent().getExtras() != null) {
            // Each extra is cast from Serializable; a value of another type throws
            // ClassCastException.
            ItemPedido currentItemPedido = (ItemPedido) getIntent().getSerializableExtra(ITEM_PEDIDO);
            Cliente cliente = (Cliente) getIntent().getSerializableExtra(CLIENTE);
            Boolean habilitarCampos = (Boolean) getIntent().getSerializableExtra(HABILITAR_CAMPOS);
            Integer index = (Integer) getIntent().getSerializableExtra(CURRENT_INDEX);
            fragmentItemPedido.setCurrentItemPedido(currentItemPedido);
            fragmentItemPedido.setCliente(cliente);
            fragmentItemPedido.setIndex(index);
            fragmentItemPedido.setHabilitarCampos(habilitarCampos);
            // Renders only after all four setters, so the fragment holds every value first.
            fragmentItemPedido.currentObjectToScreen();

            // The product is optional and applied after the item is on screen, with enableFields
            // last.
            Produto produto = (Produto) getIntent().getSerializableExtra(PRODUTO);
            if (produto != null) {
                fragmentItemPedido.showProduto(produto);
            }
            fragmentItemPedido.enableFields();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_item_pedido, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // True for each handled id; others return the superclass's result.
        boolean ret = true;

        int id = item.getItemId();

        if (id == R.id.action_settings) {
            ConfigActivity.goToConfigActivity(this);
        } else if (id == R.id.action_syncronize) {
            ActivitySincroniza.goToActivity(this, false);
        } else if (id == R.id.action_save) {
            fragmentItemPedido.salvarItem();
        } else if (id == R.id.action_detalhar_produto) {
            detalharProduto();
        } else if (id == R.id.action_produtos_nunca_comprados) {
            detalharProdutosNuncaComp();
        } else if (id == R.id.action_produtos_sem_giro) {
            detalharProdutosSemGiro();
        } else if (id == android.R.id.home) {
            // Up runs the same path as Back instead of navigating to a parent activity.
            onBackPressed();
        } else if (id == R.id.action_mais_dados_item) {
            maisDadosItem();
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    private void maisDadosItem() {
        // Without a current item the action does nothing.
        if (fragmentItemPedido.getCurrentItemPedido() != null) {
            new DialogDadosAdicionaisItemPed(this, fragmentItemPedido.getCurrentItemPedido()).show();
        }
    }

    private void detalharProdutosNuncaComp() {
        // With no client set this action does nothing; the client is passed under the same CLIENTE
        // key this activity reads.
        if (fragmentItemPedido.getCliente() != null) {
            Intent i = new Intent(this, ProdNuncaCompActivity.class);
            i.putExtra(CLIENTE, fragmentItemPedido.getCliente());
            // Started for result so a product chosen there returns through onActivityResult.
            startActivityForResult(i, 0);
        }
    }

    private void detalharProdutosSemGiro() {
        if (fragmentItemPedido.getCliente() != null) {
            Intent i = new Intent(this, ProdSemGiroActivity.class);
            i.putExtra(CLIENTE, fragmentItemPedido.getCliente());
            startActivityForResult(i, 0);
        }
    }

    /**
     * Starts with no extras, so iniciarNovoItemPedido skips setup and the fragment keeps its own
     * state.
     */
    public static void goToItemPedidoActivity(Activity parent) {
        Intent i = new Intent(parent, ItemPedidoPedActivity.class);
        parent.startActivity(i);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void detalharProduto() {
        Produto produto = fragmentItemPedido.getCurrentProduto();
        if (produto != null) {
            // ListProdutoActivity reads the product and the client from BaseActivity's repo.
            BaseMap repo = new BaseMap();
            repo.put(PRODUTO, produto);
            repo.put("cliente", fragmentItemPedido.getCliente());
            Intent i = new Intent(this, ListProdutoActivity.class);
            // The target must read the map under this literal repo.objects key.
            i.putExtra("repo.objects", repo);
            startActivityForResult(i, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned extras count as a product pick, whatever the request or result code; a
        // missing PRODUTO value reaches showProduto as null.
        if (data != null && data.getExtras() != null) {
            Produto prod = (Produto) data.getExtras().getSerializable(PRODUTO);
            fragmentItemPedido.showProduto(prod);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
