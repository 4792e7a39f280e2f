/*
 * Shared codes and names held as interface fields, which are implicitly public, static and final,
 * so a class implementing the interface can use them unqualified. It groups NAO/SIM flags,
 * STATUS_OBJETO_ states, TABELA_ kinds, status codes, TIPO_BLOQUEIO_ and TIPO_CONS_ESTOQUE_ codes,
 * report codes, BI parameter codes and entry file names.
 */
package com.fenrevio.mobile.constants;

public interface ConstantsMobile {
    /**
     * NAO and SIM are given as int here and as short in NAO_SHORT and SIM_SHORT, with 0 for NAO
     * and 1 for SIM in both.
     */
    int NAO = 0;
    int SIM = 1;

    /**
     * Three distinct STATUS_OBJETO_ codes, numbered 0, 1 and 2.
     */
    short STATUS_OBJETO_SEM_ALTERACOES = 0;
    short STATUS_OBJETO_NOVO = 1;
    short STATUS_OBJETO_ALTERADO = 2;

    short NAO_SHORT = 0;
    short SIM_SHORT = 1;

    /**
     * TABELA_ codes are declared as 1, 3, 2, so their declaration order does not match their
     * numeric order.
     */
    short TABELA_PRECO_DINAMICA = 1;
    short TABELA_BASE = 3;
    short SEM_TABELA_PRECO = 2;

    /**
     * COD_STATUS_ codes are int with OK as 1, while STATUS_OK and STATUS_ERROR are boxed Short
     * values 1 and 99; comparing two Short objects with == compares references, so use equals or
     * unbox them.
     */
    int COD_STATUS_OK = 1;
    int COD_STATUS_ERROR = 0;
    Short STATUS_OK = 1;
    Short STATUS_ERROR = 99;

    int COD_APP_MOBILE = 11;

    /**
     * Each TIPO_BLOQUEIO_ group uses 0 for CELULAR, 1 for SINCRONIZAR and 2 for NAO_BLOQUEAR; only
     * the VERBA group adds MENTOR as 3.
     */
    short TIPO_BLOQUEIO_VERBA_MENTOR = 3;
    short TIPO_BLOQUEIO_VERBA_NAO_BLOQUEAR = 2;
    short TIPO_BLOQUEIO_VERBA_CELULAR = 0;
    short TIPO_BLOQUEIO_VERBA_SINCRONIZAR = 1;

    short TIPO_BLOQUEIO_ATRASO_CRED_NAO_BLOQUEAR = 2;
    short TIPO_BLOQUEIO_ATRASO_CRED_CELULAR = 0;
    short TIPO_BLOQUEIO_ATRASO_CRED_SINCRONIZAR = 1;

    short TIPO_BLOQUEIO_LIMITE_CRED_NAO_BLOQUEAR = 2;
    short TIPO_BLOQUEIO_LIMITE_CRED_CELULAR = 0;
    short TIPO_BLOQUEIO_LIMITE_CRED_SINCRONIZAR = 1;

    short TIPO_CONS_ESTOQUE_REP = 0;
    short TIPO_CONS_ESTOQUE_INF = 1;
    short TIPO_CONS_ESTOQUE_DISPONIVEL = 2;

    short PERCENTUAL = 0;
    short VALOR = 1;

    short VERSAO_SINCRONIZACAO_WEB = 2;

    /**
     * CHECK_LIST and CHECK_LIST_ITEM_FOTO carry no .txt suffix, unlike most entry names below.
     */
    String CHECK_LIST = "check_list";
    String CHECK_LIST_ITEM_FOTO = "check_list_item_foto";

    short TABELA_BASE_PESSOA = 0;

    /**
     * Entry file names, one constant per record kind; most end in .txt.
     */
    String USUARIO_ENTRY = "usuario.txt";
    String EMPRESA_ENTRY = "empresa.txt";
    String PRODUTO_ENTRY = "produto.txt";
    String CLIENTE_ENTRY = "cliente.txt";
    String PAIS_ENTRY = "pais.txt";
    String UNIDADE_FEDERATIVA_ENTRY = "unidade_federativa.txt";
    String CIDADE = "cidade.txt";
    String TABELA_PRECO_BASE_ENTRY = "tabela_preco_base.txt";
    String TABELA_PRECO_BASE_PROD_ENTRY = "tabela_preco_base_prod.txt";
    String TABELA_PRECO_BASE_UF_ENTRY = "tabela_preco_base_uf.txt";
    String TABELA_PRECO_PESSOA_ENTRY = "tabela_preco_pessoa.txt";
    String TABELA_PRECO_PESSOA_PROD_ENTRY = "tabela_preco_pessoa_prod.txt";
    String MEIO_PAGAMENTO = "meio_pagamento.txt";
    String CONDICOES_PAG_ENTRY = "condicoes_pagamento.txt";
    String CENTRO_ESTOQUE = "centro_estoque.txt";
    String GRADE_PRODUTO_ENTRY = "grade_produto.txt";
    String TRANSPORTADOR_ENTRY = "transportador.txt";
    String TIPO_FRETE_ENTRY = "tipo_frete.txt";
    String UNIDADE_FAT_CLIENTE_ENTRY = "unidade_fat_cliente.txt";
    String NATUREZA_OPERACAO = "natureza_operacao.txt";
    String SITUACOES_PEDIDO = "situacao_pedidos.txt";
    String OPCOES_MOBILE = "opcoes_mobile.txt";
    String DADOS_ESTOQUE = "dados_estoque.txt";
    String UNIDADE_FAT_FORNECEDOR = "unidade_fat_fornecedor.txt";
    String CONTRATOS_LOCACAO = "contratos_locacao.txt";
    String CONTRATOS_LOCACAO_BEM = "contratos_locacao_bem.txt";
    String LEITURA_MAQ_EXPRESSAS_ENTRY = "leitura_maq_expressas.txt";
    String TABELA_PRECOS_DINAMICA = "tabela_precos_dinamica.txt";
    String TABELA_PRECOS_DINAMICA_COND = "tabela_precos_dinamica_cond.txt";
    String TABELA_PRECOS_DINAMICA_EMP = "tabela_precos_dinamica_emp.txt";
    String REGIAO_TAB_PRECO_DINAMICA = "regiao_tab_preco_dinamica.txt";
    String ROTA_CLIENTE = "rota_cliente.txt";
    String ROTA_CLIENTE_ITEM = "rota_cliente_item.txt";
    String MENSAGENS_MOBILE = "mensagens_mobile.txt";
    String MENSAGENS_MOBILE_USU = "mensagens_mobile_usu.txt";
    String ESTATISTICAS_CLIENTE = "estatisticas_cliente.txt";
    String CHECK_LIST_OPCAO = "check_list_opcao.txt";
    String ATIVO_CENTRO_ESTOQUE = "ativo_centro_estoque.txt";
    String LIBERACAO_ORDEM_COMPRA = "liberacao_ordem_compra";
    String AVALIADOR_EXPRESSOES = "avaliador_expressoes.txt";
    String AVALIADOR_EXPRESSOES_FORMULAS = "avaliador_expressoes_formulas.txt";
    String AVALIADOR_EXP_TAB_EXP = "avaliador_exp_tab_exp.txt";
    String AVALIADOR_EXP_TAB_EXP_VALOR = "avaliador_exp_tab_exp_valor.txt";
    String AVALIADOR_EXP_CONST_VAR = "avaliador_exp_const_var.txt";
    String ESPECIE = "especie.txt";
    String SUB_ESPECIE = "sub_especie.txt";
    String FORNECEDOR = "fornecedor.txt";
    String ATIVOS = "ativos.txt";
    String NODO_GRUPO_MOBILE = "nodo_grupo_mobile.txt";
    String GRUPO_CIDADES = "grupo_cidades.txt";
    String GRUPO_CIDADES_CIDADE = "grupo_cidades_cidade.txt";
    String GRUPO_USUARIOS_MOBILE = "grupo_usuarios_txt";
    String ORDEM_COMPRA = "ordem_compra.txt";
    String ITEM_ORDEM_COMPRA = "item_ordem_compra.txt";
    String MODELO_CHECK_LIST_ITEM_OPCAO = "modelo_check_list_item_opcao.txt";
    String MODELO_CHECK_LIST = "modelo_check_list.txt";
    String MODELO_CHECK_LIST_ITEM = "modelo_check_list_item.txt";
    String ORIGEM_CHECK_LIST_CH_LIST = "origem_check_list_ch_list.txt";
    String ORIGEM_CHECK_LIST = "origem_check_list.txt";
    String TIPO_CHECKIN_IN_OUT_VISITA = "tipo_check_in_out_visita.txt";
    String LOCAL_CHECK_IN_OUT = "local_check_in_out.txt";

    /**
     * REPORT_ codes are not consecutive (0, 2, 11, 10, 14, 99), so they cannot serve as array
     * indexes.
     */
    int REPORT_PDF = 0;
    int REPORT_ODT = 2;
    int REPORT_DOCX = 11;
    int REPORT_XHTML = 10;
    int REPORT_XLSX = 14;
    int REPORT_EXCEL_DIRETO = 99;


    short BI_TIPO_PARAM_DADO_ADICIONAL = 0;
    short BI_TIPO_PARAM_WHERE_FIELD = 1;

    /**
     * Same value as ConstantsRepoObject.PEDIDO, so either constant yields "pedido".
     */
    String PEDIDO = "pedido";
}
