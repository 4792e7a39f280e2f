package com.fenrevio.mobile.constants;

/**
 * Keys are dot-separated strings. PEDIDO has the same value as ConstantsMobile.PEDIDO.
 */
public interface ConstantsRepoObject {

    /* Repositório de Objetos */
	
	/**
	 * Definição do objeto pedido
	 */
	public static final String PEDIDO = "pedido";
	
	/**
	 * Definição do objeto produto
	 */
	public static final String PRODUTO =  "produto";
	
	/**
	 * Definição do objeto data.produto
	 */
	public static final String DATA_PRODUTO =  "data.produto";

	/**
	 * Definição do objeto datamap para filtro
	 */
	public static final String DATA_MAP = "data.map";
	
	/**
	 * Definição do objeto cliente
	 */
	public static final String CLIENTE =  "cliente";

    /**
     * Definição do objeto current_object
     */
    public static final String CURRENT_OBJECT = "current.object";

    /**
     * Definição do objeto aux_object
     */
    public static final String AUX_OBJECT = "aux.object";

	/**
	 * Definição do objeto item
	 */
	public static final String ITEM =  "item";

    /**
     * Definição do objeto current.index
     */
    public static final String CURRENT_INDEX = "current.index";

    /**
     * Definição do objeto activity.state
     */
    public static final String ACTIVITY_STATE = "activity.state";

    /**
     * Companion key to ACTIVITY_STATE, kept under a separate name.
     */
    public static final String ACTIVITY_STATE_RESULT = "activity.state.result";

    /**
     * Definição do objeto path.file.str
     */
    public static final String PATH_FILE_STR = "path.file.str";

	/**
	 * Definição dos objetos para o Check_List
	 */
	public static final String CHECK_LIST = "check.list";
	
	/**
	 *  Definição dos objetos para o ORIGEM Check List
	 */
	public static final String ORIGEM_CHECK_LIST = "origem.check.list";
	
	/**
	 * The value has no dots inside "checkinout", unlike the other check list keys. Keep the exact
	 * spelling.
	 */
	public static final String LOCAL_CHECK_IN_OUT = "local.checkinout";
    public static final String POSICAO_GPS = "posicao.gps";

}
