/*
 * Hosts a configurable drawer screen by delegating its work to a BaseDrawerFrag. The delegate is
 * created by reflection from a class name that is taken from the saved instance bundle, the cached
 * field or the stored "drawer.class" preference, in that order. onCreateView drives the delegate
 * through a fixed sequence: inflate the layout, initViews, initEvents, afterShow,
 * initOtherProperties, restore the saved fields, show the current object, then enable or disable
 * fields. onSaveInstanceState writes the class name back so the same delegate is rebuilt after a
 * restart, and context menu callbacks are forwarded to the delegate.
 */
package com.fenrevio.mobile.activities.framework.basedraweractivity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.guiutil.HelperExitApp;
import com.fenrevio.mobile.activities.framework.baseactivity.util.UtilEnableDisableFields;
import com.fenrevio.mobile.activities.framework.baseactivity.util.UtilSaveRestoreInstance;
import com.fenrevio.mobile.util.LoggerUtil;
import com.fenrevio.mobile.util.PropUtil;

/**
 * Implementação basica para ser utilizado nas actions que são usadas dentro de Drawer
 *
 */
public class BaseDrawerFragImpl extends Fragment {

	/**
	 * Bundle key under which the delegate's class name survives a restart.
	 */
	private final String CURRENT_DRAWER = "current.drawer";

	/**
	 * Delegate created on the first getBaseDrawerFrag call and reused for the fragment's lifetime.
	 */
	private BaseDrawerFrag baseDrawerFrag;
	private String baseDrawerFragClass;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Must run before any getBaseDrawerFrag call, so that a recreated fragment builds its
		// delegate from the class named in the bundle.
		buildBaseDrawer(savedInstanceState);

		getBaseDrawerFrag().setContext(getActivity());

		View view = inflater.inflate(getBaseDrawerFrag().getLayout(), container, false);
		getBaseDrawerFrag().initViews(view);
		getBaseDrawerFrag().initEvents();

		// executa metodo
		try {
			getBaseDrawerFrag().afterShow();
		} catch (Exception ex) {
			LoggerUtil.logError(ex.getClass(), ex.getMessage(), ex);
		}

		// executa metodo
		try {
			getBaseDrawerFrag().initOtherProperties();
		} catch (Exception ex) {
			LoggerUtil.logError(ex.getClass(), ex.getMessage(), ex);
		}

		// Runs after the delegate's own initialisation, so saved field values overwrite whatever
		// afterShow or initOtherProperties filled in.
		if (savedInstanceState != null) {
			UtilSaveRestoreInstance.restoreData(savedInstanceState, view);
		}

		// carrega o objeto persistido na variável de instância para todas as
		// implementações
		if (getBaseDrawerFrag().getCurrentObject() != null) {
			getBaseDrawerFrag().currentObjectToScreen();
		}

		// Runs last so the enabled state applies to the fully populated view. The host activity
		// must be a BaseActivity or the cast throws ClassCastException.
		enableDisableComponents(view);
		return view;
	}

	protected void enableDisableComponents(View view) {
		BaseActivity activity = (BaseActivity) getActivity();
		UtilEnableDisableFields.enableDisableFields(view, activity.getCurrentState());
	}

	private void buildBaseDrawer(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Also rewrites the "drawer.class" preference with the restored name.
			setBaseDrawerFragClass(getActivity(), (String) savedInstanceState.get(CURRENT_DRAWER));
		}
	}

	/**
	 * Método responsável em salvar todos os componentes mapeados para Restauração de Estado
	 * @param outState
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Calling this can trigger the app exit when no class name is known.
		outState.putSerializable(CURRENT_DRAWER, getBaseDrawerFragClass(getActivity()));
		UtilSaveRestoreInstance.saveData(outState, this);
	}

	public int getTitle() {
		return getBaseDrawerFrag().getTitle();
	}

	/**
	 * The class needs a public no-argument constructor. Any failure is rethrown as
	 * RuntimeException, so this either returns an instance or throws.
	 */
	public BaseDrawerFrag getBaseDrawerFrag() {

		if (baseDrawerFrag == null) {
			try {
				baseDrawerFrag = (BaseDrawerFrag) Class.forName(getBaseDrawerFragClass(getActivity())).newInstance();
				baseDrawerFrag.setContext((BaseActivity) getActivity());
			} catch (Throwable t) {
				t.printStackTrace();
				throw new RuntimeException(t);
			}
		}
		return baseDrawerFrag;
	}

	@Override
	public String toString() {
		// May create the delegate as a side effect.
		return getBaseDrawerFrag() != null ? getBaseDrawerFrag().toString() : super.toString();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		getBaseDrawerFrag().onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		return getBaseDrawerFrag().onContextItemSelected(item);
	}

	/**
	 * The cached field wins over the preference. If neither yields a name, an exit is requested
	 * and null is still returned to the caller.
	 */
	public String getBaseDrawerFragClass(Context base) {
		if (baseDrawerFragClass == null) {
			baseDrawerFragClass = PropUtil.getPreference(base, "drawer.class");
		}
		if (baseDrawerFragClass == null) {
			new HelperExitApp(base).exitApp(false);
		}
		return baseDrawerFragClass;
	}

	/**
	 * A null context updates only the field, not the stored preference.
	 */
	public void setBaseDrawerFragClass(Context base, String baseDrawerFragClass) {
		this.baseDrawerFragClass = baseDrawerFragClass;
		if (base != null) {
			PropUtil.savePreference(base, "drawer.class", baseDrawerFragClass);
		}
	}

}
