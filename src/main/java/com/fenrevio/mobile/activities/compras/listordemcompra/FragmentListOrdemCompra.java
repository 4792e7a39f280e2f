/*
 * Shows the company's purchase orders in a ListView and lets the user release orders, or cancel
 * their release, through a multi-select action mode. Every load queries the order DAO for the
 * current empresa, wraps the result in a new ListOrdemCompraAdapter and shows a toast when nothing
 * is found. SQL failures are logged and shown in a dialog. doSearch maps a filter code to one of
 * these loads and remembers it in lastSearch. That value is saved across recreation and replayed
 * in onResume and after each release or cancellation. Tapping a row opens the order's detail
 * activity.
 */
package com.fenrevio.mobile.activities.compras.listordemcompra;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.activities.compras.liberacaoordemcompra.UtilLiberacaoOC;
import com.fenrevio.mobile.activities.compras.listordemcompra.adapter.ListOrdemCompraAdapter;
import com.fenrevio.mobile.activities.compras.ordemcompra.ActivityOrdemCompra;
import com.fenrevio.mobile.activities.framework.main.model.NodoMenuItem;
import com.fenrevio.mobile.activities.listadapters.ItemArrayListAdapter;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.OrdemCompra;
import com.fenrevio.mobile.util.DateUtil;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FragmentListOrdemCompra extends Fragment {
    private ListView listOrdensCompra;

    /**
     * The default 6 is ORDENS_BLOQUEADAS, which matches the not-yet-released load that
     * onCreateView runs first.
     */
    private short lastSearch = 6; //padrão, ordens (bloqueadas/não liberadas)
    /**
     * These are the filter codes doSearch accepts. As final fields with constant initializers they
     * can serve as switch case labels, even though callers reach them through an instance.
     */
    public final short ORDENS_HOJE = 1;
    public final short ORDENS_3DIAS = 2;
    public final short ORDENS_7DIAS = 3;
    public final short ORDENS_10DIAS = 4;
    public final short ORDENS_ABERTAS = 5;
    public final short ORDENS_BLOQUEADAS = 6;
    public final short ORDENS_LIBERADAS = 7;
    private String LAST_SEARCH = "last.search";
    private String ORDENS_COMPRA = "ordens";

    public FragmentListOrdemCompra()
    {
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Only the filter code is saved. The list contents are queried again from the database
        // rather than stored in the Bundle.
        outState.putShort(LAST_SEARCH, lastSearch);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_list_ordem_compra, container, false);

        listOrdensCompra = (ListView) view.findViewById(R.id.listOrdemCompra);

        listOrdensCompra.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The clicked item is taken from whichever adapter is currently set. After any
                // load, that adapter is a ListOrdemCompraAdapter holding OrdemCompra objects.
                OrdemCompra ordemCompra = (OrdemCompra) listOrdensCompra.getAdapter().getItem(position);
                goToViewOrdemCompra(ordemCompra);
            }
        });

        // Order matters here. buildListOrdensCompra needs listOrdensCompra, which is assigned
        // above, and its empty placeholder adapter is replaced straight away by the not-released
        // load.
        buildListOrdensCompra(getActivity());
        carregarOrdensLiberar();

        // On recreation the saved filter is restored and run, which queries the list a second
        // time. onResume then queries again with the same filter.
        if (savedInstanceState != null)
        {
            lastSearch = savedInstanceState.getShort(LAST_SEARCH);
            doSearch(lastSearch);
        }

        return view;
    }

    /**
     * Runs the load for the given code and records the code in lastSearch so later refreshes
     * repeat it. For example, doSearch(3) loads orders from seven days back and sets lastSearch to
     * 3. A code outside 1 to 7 matches no case, so neither the list nor lastSearch changes.
     */
    public void doSearch(int option)
    {
        switch (option)
        {
            case ORDENS_HOJE:
                carregarOrdensHoje();
                lastSearch = ORDENS_HOJE;
                break;
            case ORDENS_3DIAS:
                carregarOrdens3Dias();
                lastSearch = ORDENS_3DIAS;
                break;
            case ORDENS_7DIAS:
                carregarOrdens7Dias();
                lastSearch = ORDENS_7DIAS;
                break;
            case ORDENS_10DIAS:
                carregarOrdens10Dias();
                lastSearch = ORDENS_10DIAS;
                break;
            case ORDENS_ABERTAS:
                carregarOrdensAbertas();
                lastSearch = ORDENS_ABERTAS;
                break;
            case ORDENS_BLOQUEADAS:
                carregarOrdensLiberar();
                lastSearch = ORDENS_BLOQUEADAS;
                break;
            case ORDENS_LIBERADAS:
                carregarOrdensLiberadas();
                lastSearch = ORDENS_LIBERADAS;
                break;
        }
    }

    private void carregarOrdensHoje()
    {
        // Each day filter passes a single Date to carregarOrdensData. Here it is
        // DateUtil.getDataSemHora applied to the current moment. The other day filters step that
        // same value back 3, 7 or 10 days with previousDays.
        Date data = DateUtil.getDataSemHora(new Date());
        carregarOrdensData(data);
    }

    private void carregarOrdens3Dias()
    {
        Date data = DateUtil.previousDays(DateUtil.getDataSemHora(new Date()), 3);
        carregarOrdensData(data);
    }

    private void carregarOrdens7Dias()
    {
        Date data = DateUtil.previousDays(DateUtil.getDataSemHora(new Date()), 7);
        carregarOrdensData(data);
    }

    private void carregarOrdens10Dias()
    {
        Date data = DateUtil.previousDays(DateUtil.getDataSemHora(new Date()), 10);
        carregarOrdensData(data);
    }

    private void carregarOrdensData(Date data)
    {
        try
        {
            // The DAO receives the date and the current empresa from StaticObjects. The DAO
            // decides how the date bounds the query.
            List ordensCompra = DBHelper.getHelper(getActivity()).getDaoFactory().getOrdemCompraDAO()
                    .getOrdensCompraData(data, StaticObjects.getInstance(getActivity()).getEmpresa());
            ListOrdemCompraAdapter adp = new ListOrdemCompraAdapter(getActivity(), ordensCompra);
            listOrdensCompra.setAdapter(adp);
            // An empty result has already replaced the adapter and cleared the previous rows. The
            // long toast is the only sign that no order matched.
            if (ordensCompra.isEmpty())
            {
                Toast.makeText(getActivity(), R.string.nenhuma_ordem_encontrada, Toast.LENGTH_LONG).show();
            }
        } catch (SQLException e)
        {
            // The same message is logged with the exception and shown in a dialog. Because
            // setAdapter was never reached, the previous rows stay visible.
            LoggerUtil.logError(this.getClass().getSimpleName(), getResources().getString(R.string.erro_conexao_banco_ordem_compra_0036), e);
            DialogsHelper.showDialog(getActivity(), getResources().getString(R.string.erro_conexao_banco_ordem_compra_0036));
        }
    }

    private void carregarOrdensAbertas()
    {
        try
        {
            // Same flow as carregarOrdensData, except that the open-orders query takes only the
            // empresa.
            List ordensCompra = DBHelper.getHelper(getActivity()).getDaoFactory().getOrdemCompraDAO()
                    .getOrdensCompraAbertas(StaticObjects.getInstance(getActivity()).getEmpresa());
            ListOrdemCompraAdapter adp = new ListOrdemCompraAdapter(getActivity(), ordensCompra);
            listOrdensCompra.setAdapter(adp);
            if (ordensCompra.isEmpty())
            {
                Toast.makeText(getActivity(), R.string.nenhuma_ordem_encontrada, Toast.LENGTH_LONG).show();
            }
        } catch (SQLException e)
        {
            LoggerUtil.logError(this.getClass().getSimpleName(), getResources().getString(R.string.erro_conexao_banco_ordem_compra_0036), e);
            DialogsHelper.showDialog(getActivity(), getResources().getString(R.string.erro_conexao_banco_ordem_compra_0036));
        }
    }

    private void carregarOrdensLiberar()
    {
        try
        {
            // Loads orders that are not yet released. This backs the ORDENS_BLOQUEADAS filter and
            // the first list shown.
            List ordensCompra = DBHelper.getHelper(getActivity()).getDaoFactory().getOrdemCompraDAO()
                    .getOrdensNaoLiberadas(StaticObjects.getInstance(getActivity()).getEmpresa());
            ListOrdemCompraAdapter adp = new ListOrdemCompraAdapter(getActivity(), ordensCompra);
            listOrdensCompra.setAdapter(adp);
            if (ordensCompra.isEmpty())
            {
                Toast.makeText(getActivity(), R.string.nenhuma_ordem_encontrada, Toast.LENGTH_LONG).show();
            }
        } catch (SQLException e)
        {
            LoggerUtil.logError(this.getClass().getSimpleName(), getResources().getString(R.string.erro_conexao_banco_ordem_compra_0036), e);
            DialogsHelper.showDialog(getActivity(), getResources().getString(R.string.erro_conexao_banco_ordem_compra_0036));
        }
    }

    private void goToViewOrdemCompra(OrdemCompra ordemCompra)
    {
        Intent intent = new Intent(getActivity(), ActivityOrdemCompra.class);
        // The whole OrdemCompra object travels as an Intent extra, so it must be a type that
        // putExtra accepts.
        intent.putExtra(ActivityOrdemCompra.ORDEM_COMPRA, ordemCompra);
        ActivityOrdemCompra.goToOrdemCompraActivity(getActivity(), intent);
    }

    private void buildListOrdensCompra(Context context)
    {
        List<OrdemCompra> data = new ArrayList<OrdemCompra>();
        // Sets an empty placeholder adapter so the choice mode can be configured before any data
        // loads.
        ItemArrayListAdapter<NodoMenuItem> adapter = new ItemArrayListAdapter<NodoMenuItem>(context, data);
        listOrdensCompra.setAdapter(adapter);

        // In modal multiple choice, a long press starts an action mode, and the listener below
        // tracks how many rows are checked.
        listOrdensCompra.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        listOrdensCompra.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
            // Counts the checked rows for the action-mode title. It is reset each time a new
            // action mode is created.
            private int nr = 0;

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu)
            {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode)
            {
                // Clears the adapter's selection markers when the action mode ends, including
                // after mode.finish() following a successful operation.
                getListItensAdapter().clearSelection();
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu)
            {
                this.nr = 0;
                getActivity().getMenuInflater().inflate(R.menu.contextual_menu_liberar, menu);
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item)
            {
                boolean ret = false;
                // Any other item leaves ret false, so the click is reported as unhandled.
                switch (item.getItemId())
                {
                    case R.id.item_liberar_oc:
                        ret = liberarOrdensCompra(nr, mode);
                        break;

                    case R.id.item_cancelar_liberacao_oc:
                        ret = cancelarLiberarOrdensCompra(nr, mode);
                        break;
                }
                return ret;
            }

            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked)
            {
                // Checking a row increments the count and unchecking decrements it. Selecting
                // three rows and then unchecking one gives the title "2 selecionados".
                if (checked)
                {
                    nr++;
                    getListItensAdapter().setNewSelection(position, checked);
                } else
                {
                    nr--;
                    getListItensAdapter().removeSelection(position);
                }
                mode.setTitle(nr + " selecionados");
            }
        });
    }

    /**
     * The action mode is finished only when the operation succeeds. On SQLException it stays open
     * with the selection intact and the method returns false.
     */
    protected boolean liberarOrdensCompra(int index, ActionMode mode)
    {
        boolean ret = true;
        try
        {
            // The list from the adapter's getObjects() is handed to UtilLiberacaoOC, which
            // performs the release.
            liberarOrdensCompra(getListItensAdapter().getObjects());
            mode.finish();
        } catch (SQLException e)
        {
            LoggerUtil.logError(this.getClass().getSimpleName(), getActivity().getResources().getString(R.string.erro_conexao_banco_excluir_itens_0014), e);
            DialogsHelper.showDialog(getActivity(), R.string.erro_conexao_banco_excluir_itens_0014);
            ret = false;
        }
        return ret;
    }

    private void liberarOrdensCompra(List objects) throws SQLException
    {
        UtilLiberacaoOC util = new UtilLiberacaoOC();
        // A false result counts as success and shows the confirmation toast. True shows the
        // nothing-to-release dialog instead. Either way the current filter is reloaded afterwards.
        boolean showMSG = util.liberarOrdemCompra(objects, getActivity());
        if (!showMSG)
        {
            Toast.makeText(getActivity(), R.string.liberacao_oc_realizada, Toast.LENGTH_LONG).show();
        } else
        {
            DialogsHelper.showDialog(getActivity(), R.string.erro_nenhuma_ordem_compra_a_liberar_0037);
        }
        doSearch(lastSearch);
    }

    /**
     * Mirrors liberarOrdensCompra for cancellation, with the same error handling and the same rule
     * for finishing the mode.
     */
    private boolean cancelarLiberarOrdensCompra(int index, ActionMode mode)
    {
        boolean ret = true;
        try
        {
            cancelarLiberarOrdensCompra(getListItensAdapter().getObjects());
            mode.finish();
        } catch (SQLException e)
        {
            LoggerUtil.logError(this.getClass().getSimpleName(), getActivity().getResources().getString(R.string.erro_conexao_banco_excluir_itens_0014), e);
            DialogsHelper.showDialog(getActivity(), R.string.erro_conexao_banco_excluir_itens_0014);
            ret = false;
        }
        return ret;
    }

    private void cancelarLiberarOrdensCompra(List objects) throws SQLException
    {
        UtilLiberacaoOC util = new UtilLiberacaoOC();
        // Cancellation also passes the current user. Here true means success and false shows the
        // nothing-to-cancel dialog, the opposite sense of the release call.
        boolean ret = util.cancelarLiberarOrdensCompra(objects, getActivity(), StaticObjects.getInstance(getActivity()).getUsuario());
        if (ret)
        {
            Toast.makeText(getActivity(), R.string.liberacao_oc_cancelada, Toast.LENGTH_LONG).show();
        } else
        {
            DialogsHelper.showDialog(getActivity(), R.string.erro_nenhuma_ordem_compra_a_cancelar_liberacao_0038);
        }
        doSearch(lastSearch);
    }

    public ListOrdemCompraAdapter getListItensAdapter()
    {
        // The cast expects a ListOrdemCompraAdapter, which each load method installs.
        return (ListOrdemCompraAdapter) listOrdensCompra.getAdapter();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloads with the last filter every time the fragment resumes, so the list reflects
        // changes made while another screen was in front.
        doSearch(lastSearch);
    }

    /**
     * Loads the released orders; doSearch(ORDENS_LIBERADAS) also records it in lastSearch.
     */
    public void carregarOrdensLiberadas() {
        // Same flow as the other loads, using the released-orders query. Called directly, this
        // method does not update lastSearch.
        try
        {
            List ordensCompra = DBHelper.getHelper(getActivity()).getDaoFactory().getOrdemCompraDAO()
                    .getOrdensCompraLiberadas(StaticObjects.getInstance(getActivity()).getEmpresa());
            ListOrdemCompraAdapter adp = new ListOrdemCompraAdapter(getActivity(), ordensCompra);
            listOrdensCompra.setAdapter(adp);
            if (ordensCompra.isEmpty())
            {
                Toast.makeText(getActivity(), R.string.nenhuma_ordem_encontrada, Toast.LENGTH_LONG).show();
            }
        } catch (SQLException e)
        {
            LoggerUtil.logError(this.getClass().getSimpleName(), getResources().getString(R.string.erro_conexao_banco_ordem_compra_0036), e);
            DialogsHelper.showDialog(getActivity(), getResources().getString(R.string.erro_conexao_banco_ordem_compra_0036));
        }
    }
}
