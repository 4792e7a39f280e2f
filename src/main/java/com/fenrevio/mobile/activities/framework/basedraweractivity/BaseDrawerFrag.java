/*
 * Plain serializable helper, not an Android fragment, that backs one drawer page: subclasses
 * supply layout, title, view setup and the two copy methods between screen and current object. It
 * reaches everything through the Activity set with setContext, cast to BaseActivity for the shared
 * object repository, database helpers, logged-in data, dialogs, toasts and activity launches. The
 * call wrappers mark actualState while data moves, which isShowingData exposes to listener code.
 * Every listener method is an empty default for subclasses to override.
 */
package com.fenrevio.mobile.activities.framework.basedraweractivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Editable;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.repoobjects.BaseMap;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.components.listeners.TextChangeListener;
import com.fenrevio.mobile.constants.ConstantsProcessActivityState;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Empresa;
import com.fenrevio.mobile.model.OpcoesMobile;
import com.fenrevio.mobile.model.Usuario;
import com.fenrevio.mobile.util.LoggerUtil;
import com.fenrevio.mobile.utilities.TouchUtilityFactory;

import java.io.Serializable;

public abstract class BaseDrawerFrag implements Serializable, AdapterView.OnItemClickListener, 
											View.OnFocusChangeListener, AdapterView.OnItemSelectedListener, View.OnClickListener, 
											CompoundButton.OnCheckedChangeListener, TextChangeListener{
	
	/**
	 * Intent extra key under which a BaseMap of repository objects is passed to the launched
	 * activity.
	 */
	protected static final String REPO_OBJECTS = "repo.objects";
	/**
	 * Transient, so after deserialization it is null until setContext is called again, and every
	 * helper that uses getActivity depends on it.
	 */
	private transient Activity context;
	/**
	 * Boolean extra telling the launched activity whether it was started for a result.
	 */
	private static final String IS_ACTIVITY_FOR_RESULT = "IS.ACTIVITY.FOR.RESULT";
	/**
	 * NONE when idle; set to one of the two copy states only inside the call wrappers.
	 */
	private ConstantsProcessActivityState actualState = ConstantsProcessActivityState.NONE; //indica se esta processando informacao ou não
	
	
	
	
	public ConstantsProcessActivityState getActualState() {
		return actualState;
	}
	public void setActualState(ConstantsProcessActivityState actualState) {
		this.actualState = actualState;
	}
	
	
	/**
	 * True only while callscreenToCurrent or callCurrentObjectToScreen is running; a text change
	 * fired from inside currentObjectToScreen sees true, one fired outside them sees false.
	 */
	public boolean isShowingData(){			
			return this.actualState == ConstantsProcessActivityState.CURRENT_OBJ_TO_SCREEN ||
					this.actualState == ConstantsProcessActivityState.SCREEN_TO_CURRENT;
	}
	
	
	
	protected abstract Serializable screenToCurrent();
	protected abstract void currentObjectToScreen();
	
	
	
	
	public abstract int getLayout();
	public abstract int getTitle();
	public abstract void initViews(View view);
	public abstract void initEvents();
	
	
	public void beforeOpen() {
		
	}
	
	public TouchUtilityFactory getUtilityFactory(){
		return TouchUtilityFactory.getInst(getActivity());
	}
	
	public void afterOpen() {
		
	}
	
	public void beforeClose() {
		
	}
	
	public void initOtherProperties() {
		
	}
	
	
	public void afterClose() {
		
	}
	
		
	
	/**
	 * The finally block resets the flag to NONE even when screenToCurrent throws, so a failed copy
	 * never leaves the page marked as busy.
	 */
	public Serializable callscreenToCurrent(){
		this.setActualState(ConstantsProcessActivityState.SCREEN_TO_CURRENT);
		try {
			return screenToCurrent();
		} finally {
			this.setActualState(ConstantsProcessActivityState.NONE);
		}
	}
	
	public void callCurrentObjectToScreen(){
		this.setActualState(ConstantsProcessActivityState.CURRENT_OBJ_TO_SCREEN);
		try {
			currentObjectToScreen();
		} finally {
			this.setActualState(ConstantsProcessActivityState.NONE);
		}
	}
	

	/**
	 * retorna o acesso a activity base
	 */
	public BaseActivity getActivity() {
		// Casts the stored context, so an Activity that is not a BaseActivity throws
		// ClassCastException; a null context returns null.
		return (BaseActivity) getContext();
	}
	
	public void onClick(View v) {
		//nada
	}

	public void onFocusChange(View v, boolean hasFocus) {
		//nada
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		//nada
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		//nada
	}

	public void onNothingSelected(AdapterView<?> parent) {
		//nada
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		//nada
	}
	
	public DBHelper getDBHelper() {
		return DBHelper.getHelper(getActivity());
	}

	public DBHelper.DAOFactory getDaoFactory() {
		return DBHelper.getHelper(getActivity()).getDaoFactory();
	}


	public void showMsgDialog(String msg) {
		DialogsHelper.showDialog(getActivity(), msg);
	}

	
	public void showMsgDialog(int id) {
		DialogsHelper.showDialog(getActivity(), getActivity().getResources().getString(id));
	}

	
	public Empresa getLoggedEmpresa()  {
		return StaticObjects.getInstance(getActivity()).getEmpresa();
	}

	
	public Usuario getLoggedUsuario() {
		return StaticObjects.getInstance(getActivity()).getUsuario();
	}


	public OpcoesMobile getOpcoesMobile() {
		return StaticObjects.getInstance(getActivity()).getOpcoesMobile();
	}

	
	public void makeLongToast(int id) {
		Toast
			.makeText(getActivity(), getActivity().getResources().getText(id), Toast.LENGTH_LONG)
			.show();
	}

	
	public void makeShortToast(int id) {
		Toast
			.makeText(getActivity(), getActivity().getResources().getText(id), Toast.LENGTH_SHORT)
			.show();
	}

	
	public void afterShow() {
		//nothing;
	}
	
	
	/**
	 * Transient like the context; created lazily by showProgressDialog.
	 */
	private transient ProgressDialog pDialog;

	/**
	 * The dialog is built once and reused, so its message stays the one from the first idMsg;
	 * later calls only show it again.
	 */
	public void showProgressDialog(int idMsg) {
		if (pDialog == null) {
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage(getString(idMsg));
			pDialog.setIndeterminate(true);
			pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pDialog.setCancelable(true);
		}
		pDialog.show();
	}

	protected String getString(int idMsg) {
		return getActivity().getResources().getString(idMsg);
	}


	/**
	 * esconde a view de progresso;
	 */
	public void dismissProgressDialog() {
		// Dismisses but keeps the instance, so the next show reuses it.
		if (pDialog != null)
			pDialog.dismiss();
	}

	
	
	public void logError(Throwable e) {
		// Logs under the runtime subclass, not this base class.
		LoggerUtil.logError(BaseDrawerFrag.this.getClass(), e.getMessage(), e);
	}

	
	public Serializable getObjectFromRepo(String key) {
		BaseActivity base = getActivity();
		// Returns null when no activity is set, instead of throwing.
		return (base == null 
				?  null
				:  base.getObjectFromRepo(key));
	}

	public void addObjectToRepo(String key, Serializable object) {
		BaseActivity base = getActivity();
		// Unlike the getter, a missing activity throws NullPointerException here.
		base.addObjectToRepo(key, object);
	}

	public Activity getContext() {
		return context;
	}


	public void setContext(Activity context) {
		this.context = context;
	}
	
	/**
     * metodo que retorna o objeto da tabela atual.
     */
    public Serializable getCurrentObject(){
    	// The current object lives in the activity's repository under "current.object", so pages
    	// sharing an activity read the same entry.
    	return this.getObjectFromRepo("current.object");
    }
    
   
    /**
     * metodo que atualiza o objeto current, no caso setando no repositorio.
     */
    public void setCurrentObject(Serializable currentObject){
    	this.addObjectToRepo("current.object", currentObject);
    }
	
    public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
    	//nothing;
	}
	
    public boolean onContextItemSelected(MenuItem item) {
		return true;
	}

	public void beforeTextChanged(View view, CharSequence s, int start,
			int count, int after) {
		
	}

	public void onTextChanged(View view, CharSequence s, int start,
			int before, int count) {
		
	}

	public void afterTextChanged(View view, Editable s) {
		
	}

	public void startActivity(Class clazzActivity){
		Intent i = new Intent(getActivity(), clazzActivity);		
		// Marks the launch as not for a result.
		i.putExtra(IS_ACTIVITY_FOR_RESULT, false);
		this.getActivity().startActivity(i);
	}
	
	public void startActivityForResult(Class clazzActivity){
		Intent i = new Intent(getActivity(), clazzActivity);
		i.putExtra(IS_ACTIVITY_FOR_RESULT, true);
		// Request code 0 is used for every launch, so onActivityResult cannot tell these launches
		// apart by code.
		this.getActivity().startActivityForResult(i,0);
	}
	
	public void startActivityPassData(Class clazzActivity){
		// Passes the activity's whole repository, including any current object.
		startActivityPassData(clazzActivity, getActivity().getRepoObjects());
	}
	
	
	public void startActivityPassData(Class clazzActivity, BaseMap repoObjects){
		Intent i = new Intent(getActivity(), clazzActivity);
		i.putExtra(IS_ACTIVITY_FOR_RESULT, false);
		// BaseMap is Serializable, so it travels as a Serializable extra.
		i.putExtra(REPO_OBJECTS, repoObjects);
		this.getActivity().startActivity(i);
	}
	
	public void startActivityForResultPassData(Class clazzActivity){
		startActivityForResultPassData(clazzActivity, getActivity().getRepoObjects());		
	}
	
	
	public void startActivityForResultPassData(Class clazzActivity, BaseMap baseMap){
		Intent i = new Intent(getActivity(), clazzActivity);
		i.putExtra(REPO_OBJECTS, baseMap);
		i.putExtra(IS_ACTIVITY_FOR_RESULT, true);
		this.getActivity().startActivityForResult(i,0);
	}

}
