/*
 * Base for form screens shown inside a navigation drawer: each drawer position maps to a page from
 * the subclass's list, which is swapped into the container on selection. When an object is being
 * edited and the page is visible, its screen values are pulled into the current object before the
 * onTabChanged hook runs. Context-menu events are forwarded to whichever page fills the container,
 * and the drawer itself is wired up in onCreate.
 */
package com.fenrevio.mobile.activities.framework.basedraweractivity;

import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseFormActivity;
import com.fenrevio.mobile.activities.framework.basedraweractivity.actions.BaseMenuHomeDrawerActivity;
import com.fenrevio.mobile.dao.TouchBaseDAO;

import java.sql.SQLException;
import java.util.List;

public abstract class BaseDrawerFormActivity extends BaseFormActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks {

    /**
     * Fragment para gerenciar o menu que fica na esquerda
     */
    private NavigationDrawerFragment mNavigationDrawerFragment;

    /**
     * Titulo da aplicacao
     */
    private CharSequence mTitle;

    public BaseDrawerFormActivity() {
        super(R.layout.base_drawer_activity);
    }

    public BaseDrawerFormActivity(int menu) {
        super(R.layout.base_drawer_activity, menu);
    }

    /**
     * Drawer callback: requests the swap first, then runs the onTabChangedByUser hook.
     */
    @Override
    public void onNavigationDrawerItemSelected(int position) {
        changeTab(position);
        onTabChangedByUser();
    }

    /**
     * Selects a drawer item from code; does nothing until the drawer fragment has been found in
     * onCreate.
     */
    public void selectTab(int position) {
        if (mNavigationDrawerFragment != null) {
            mNavigationDrawerFragment.selectItem(position);
        }
    }

    private void changeTab(int position) {
        if (mNavigationDrawerFragment != null) {

            FragmentManager fragmentManager = getFragmentManager();
            fragmentManager.beginTransaction()
                    .replace(R.id.container, getFragsToProcess(position)).commit();

            /**
             * Caso tenha objeto corrente, atualiza a partir dos campos da tela
             */
            BaseDrawerFragImpl frag = (BaseDrawerFragImpl) fragmentManager.findFragmentById(R.id.container);
            if (frag != null) {

                // Screen values are copied only when an object is being edited and the page is
                // visible; otherwise onTabChanged is not called either.
                if ((getCurrentObject() != null) && ((frag).isVisible())) {

                    frag.getBaseDrawerFrag().screenToCurrent();

                    /**
                     * Metodo para alterar algo quando a tela mudar.
                     */
                    onTabChanged();
                }

            }
        }
    }

    public BaseDrawerFragImpl getCurrentFrag() {
        BaseDrawerFragImpl frag = (BaseDrawerFragImpl) getFragmentManager().findFragmentById(R.id.container);
        return frag;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        BaseDrawerFragImpl frag = (BaseDrawerFragImpl) getFragmentManager().findFragmentById(R.id.container);
        if (frag != null) {
            frag.onCreateContextMenu(menu, v, menuInfo);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Always reports the item as handled, whatever the page returns.
        super.onContextItemSelected(item);
        BaseDrawerFragImpl frag = (BaseDrawerFragImpl) getFragmentManager().findFragmentById(R.id.container);
        if (frag != null) {
            frag.onContextItemSelected(item);
        }
        return true;
    }

    @Override
    public void registerForContextMenu(View view) {
        super.registerForContextMenu(view);
    }

    public void onTabChanged() {
    }

    public void onTabChangedByUser() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The drawer fragment is looked up only after super.onCreate, and setUp receives the
        // drawer_layout view from the same layout.
        mNavigationDrawerFragment = (NavigationDrawerFragment) getFragmentManager().findFragmentById(R.id.navigation_drawer);

        addMenuAction(android.R.id.home, new BaseMenuHomeDrawerActivity());

        setTitle(R.string.title_activity_pedido);
        getActionBarThouchApp().setTitle(R.string.title_activity_pedido);

        // Set up the drawer.
        if (savedInstanceState == null) {
            mNavigationDrawerFragment.selectItem();
        }
        mNavigationDrawerFragment.setUp(
                R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout));
        setGoHomeEnabled(false);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = super.onOptionsItemSelected(item);
        // Opens the drawer when the item id is R.id.home, after the superclass has handled the
        // item; the value returned is the superclass's.
        if (item.getItemId() == R.id.home) {
            mNavigationDrawerFragment.openDrawer();
        }
        return ret;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void initViews() {
        //nothing
    }

    @Override
    public void initEvents() {
        //nothing;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
    }

    @Override
    public void initOthersProperties() {
        getActionBarThouchApp().setHomeButtonEnabled(false);
    }

    public void onSectionAttached(int number) {
        // Stores the title string of the page at that position, read from its title resource.
        mTitle = getResources().getString(getFragsToProcess(number).getTitle());
    }

    /**
     * Position 2 returns the third entry of the subclass list; a position outside the list throws
     * IndexOutOfBoundsException.
     */
    private BaseDrawerFragImpl getFragsToProcess(int number) {
        return (getFragsToProcess()).get(number);
    }

    public abstract List<BaseDrawerFragImpl> getFragsToProcess();

    @Override
    public abstract TouchBaseDAO getDao();

    @Override
    public boolean isValidBefore() throws Exception {
        // Returns false unconditionally unless a subclass overrides it.
        return false;
    }

    @Override
    public void currentObjectToScreen() throws SQLException, Exception {
    }

    /**
     * Depends on onCreate having run, since the drawer fragment is only assigned there.
     */
    public void openDrawer() {
        mNavigationDrawerFragment.openDrawer();
    }

    @Override
    public void deleteAction() throws Exception {
        super.deleteAction();
    }

    @Override
    public void newAction() {
        super.newAction();
    }

}
