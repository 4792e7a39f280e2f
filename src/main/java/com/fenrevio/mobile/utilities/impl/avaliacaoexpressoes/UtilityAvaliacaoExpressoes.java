/*
 * Evaluates numeric formulas stored in the database for an expression evaluator, picking the first
 * active formula whose application condition holds. For each candidate, the condition text and
 * then the formula text are split into tokens. putValues gives each token a number from the
 * evaluator's constant/variable definitions or table entries, reading non-constant values from the
 * caller's values map. avaliarExpressao then evaluates the text with a JEP parser, and the result
 * pairs the evaluator, the chosen formula and the computed value.
 */
package com.fenrevio.mobile.utilities.impl.avaliacaoexpressoes;

import android.content.Context;

import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.exception.ExceptionService;
import com.fenrevio.mobile.model.AvaliadorExpConstVar;
import com.fenrevio.mobile.model.AvaliadorExpFormulas;
import com.fenrevio.mobile.model.AvaliadorExpTabExp;
import com.fenrevio.mobile.model.AvaliadorExpTabExpValor;
import com.fenrevio.mobile.model.AvaliadorExpressoes;
import com.fenrevio.mobile.util.StringUtil;
import com.fenrevio.mobile.util.StringUtil.StringToken;
import com.fenrevio.mobile.util.UtilityReflection;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.nfunk.jep.JEP;
import org.nfunk.jep.Node;
import org.nfunk.jep.ParseException;
import org.nfunk.jep.function.Abs;
import org.nfunk.jep.function.Ceil;
import org.nfunk.jep.function.Floor;
import org.nfunk.jep.function.If;
import org.nfunk.jep.function.Round;

public class UtilityAvaliacaoExpressoes {

    private Context context;

    public UtilityAvaliacaoExpressoes(Context ctx) {
        this.context = ctx;
    }

    /**
     * Formulas are tried in the order the DAO returns them, skipping those whose ativo is null or
     * not 1. A condition that evaluates to exactly 1 selects the formula and returns its value at
     * once, so later formulas are never evaluated; a condition of 0 or 2 moves on. If nothing is
     * selected, the method throws when the flag is true and otherwise returns a result of 0 with
     * no evaluator or formula set.
     */
    public AvaliacaoExpressoesResult processAndValidateValue(AvaliadorExpressoes avaliador, Map<String, Object> values, boolean throwExceptIfCondAplicNaoVerificada) throws ExceptionService, SQLException {
        List<AvaliadorExpFormulas> formulas = DBHelper.getHelper(context).getDaoFactory().getAvaliadorExpFormulasDAO().getFormulas(avaliador);
        for (AvaliadorExpFormulas formula : formulas) {
            if (formula.getAtivo() == null || formula.getAtivo() != 1) {
                continue;
            }
            Double cond = 0d;
            try {
                List<StringToken> condTokens = StringUtil.getReplaceTokens(formula.getCondAplicacao());
                putValues(condTokens, avaliador, values);
                cond = avaliarExpressao(formula.getCondAplicacao(), condTokens);
            } catch (ParseException ex) {
                throw new ExceptionService("Erro ao avaliar a expressão: " + formula.getIdAvaliadorExpressoes() + "/" + formula.getIdentificador() + " - " + formula.getDescricao()
                        + " = " + formula.getCondAplicacao() + " para " + avaliador.getDescricao(), ex);
            }
            if (cond != 1) {
                continue;
            }
            try {
                List<StringToken> formulaTokens = StringUtil.getReplaceTokens(formula.getFormula());
                putValues(formulaTokens, avaliador, values);
                Double valorFormula = avaliarExpressao(formula.getFormula(), formulaTokens);
                return new AvaliacaoExpressoesResult(avaliador, formula, valorFormula);
            } catch (Throwable ex) {
                throw new ExceptionService("Erro ao avaliar a expressão: " + formula.getIdAvaliadorExpressoes() + "/" + formula.getIdentificador() + " - " + formula.getDescricao()
                        + " = " + formula.getCondAplicacao() + " para " + avaliador.getDescricao(), ex);
            }
        }
        if (throwExceptIfCondAplicNaoVerificada) {
            throw new ExceptionService("Nenhuma condição encontrada nas expressoes/formulas para " + avaliador.getDescricao());
        } else {
            return new AvaliacaoExpressoesResult(0d);
        }
    }

    /**
     * Sets each token's value in place so avaliarExpressao can register it as a variable. The
     * evaluator's constants/variables are matched by case-insensitive name first. Then, when the
     * evaluator has a table id, table entries are matched by case-insensitive key, and a table
     * match overwrites a constant match. The constant list is reloaded from the database for every
     * token.
     */
    private void putValues(List<StringToken> condTokens, AvaliadorExpressoes av, Map<String, Object> values) throws ExceptionService, SQLException {
        for (StringToken token : condTokens) {
            boolean achou = false;
            List<AvaliadorExpConstVar> constVar = DBHelper.getHelper(context).getDaoFactory().getAvaliadorExpConstVarDAO().getConstVariaveis(av);
            for (AvaliadorExpConstVar constVariavei : constVar) {
                if (constVariavei.getNome().equalsIgnoreCase(token.getChave())) {
                    Number value = avaliarValor(constVariavei, values);
                    token.setValor(String.valueOf(value));
                    achou = true;
                    break;
                }
            }
            if (av.getIdAvaliadorExpTabExp() != null) {
                AvaliadorExpTabExp tabExp = DBHelper.getHelper(context).getDaoFactory().getAvaliadorExpTabExpDAO().getAvaliadorExpTabExp(av);
                List<AvaliadorExpTabExpValor> tabExpValores = DBHelper.getHelper(context).getDaoFactory().getAvaliadorExpTabExpValorDAO().getConstVariaveis(tabExp);
                for (AvaliadorExpTabExpValor constVariavei : tabExpValores) {
                    if (constVariavei.getChave().equalsIgnoreCase(token.getChave())) {
                        Number value = avaliarPrefValor(constVariavei.getClazzMobile(), constVariavei.getChaveMobile(), values, constVariavei.getUsarReflection());
                        token.setValor(String.valueOf(value));
                        achou = true;
                        break;
                    }
                }
            }
            Object valor = values.get(token);
            if (valor != null) {
                token.setValor(valor.toString());
            }
            // Only a constant/variable or table match marks the token as found; a token matched by
            // neither stops the whole evaluation.
            if (!achou) {
                throw new ExceptionService("Token definido na formulacao nao encontrado: " + token);
            }
        }
    }

    /**
     * Tipo 0 returns the fixed number stored on the definition. Any other tipo reads the named
     * field, always through reflection, from the object held in values under the definition's
     * class name.
     */
    private Number avaliarValor(AvaliadorExpConstVar pref, Map<String, Object> values) throws ExceptionService {
        if (pref.getTipo() == 0) {
            return pref.getValor();
        }
        Number value = avaliarPrefValor(pref.getClazz(), pref.getField(), values, (short) 1);
        return value;
    }

    /**
     * When usarReflection is 1, the field is read from the map entry under clazz. Otherwise,
     * including null, clazz is ignored and the entry under pathField is returned itself. Either
     * way the value must be a Number or the cast fails.
     */
    private Number avaliarPrefValor(String clazz, String pathField, Map<String, Object> values, Short usarReflection) throws ExceptionService {
        Object found = values.get(clazz);
        Number value;
        if (usarReflection != null && usarReflection == 1) {
            value = (Number) UtilityReflection.getFieldValueFromGetMethod(pathField, found);
        } else {
            found = values.get(pathField);
            value = (Number) found;
        }
        return value;
    }

    /**
     * Builds a new parser per call, adds the names arredondar, teto, piso and se for round, ceil,
     * floor and if, plus abs. It registers every token as a variable whose string value is parsed
     * with Double.valueOf.
     */
    private Double avaliarExpressao(String formula, List<StringToken> condTokens) throws ParseException {
        JEP myParser = new JEP();
        myParser.addFunction("arredondar", new Round());
        myParser.addFunction("teto", new Ceil());
        myParser.addFunction("piso", new Floor());
        myParser.addFunction("abs", new Abs());
        myParser.addFunction("se", new If());
        for (StringToken s : condTokens) {
            myParser.addVariable(s.getChave(), Double.valueOf(s.getValor()));
        }
        // Every @ is removed before parsing, so text such as "@preco * 2" is parsed as "preco *
        // 2".
        Node parseExpression = myParser.parseExpression(formula.replaceAll("@", ""));
        Object evaluate = myParser.evaluate(parseExpression);
        // The expression must evaluate to a Double; any other result type throws
        // ClassCastException.
        return (Double) evaluate;
    }

    /**
     * Outcome of processAndValidateValue; when no formula applied and no exception was requested,
     * only resultado is set, to 0.
     */
    public static class AvaliacaoExpressoesResult {

        private AvaliadorExpressoes avaliadorExpressoes;
        private AvaliadorExpFormulas avaliadorExpressoesForm;
        private Double resultado;

        public AvaliacaoExpressoesResult(Double resultado) {
            this.resultado = resultado;
        }

        AvaliacaoExpressoesResult(AvaliadorExpressoes avaliadorExpressoes, AvaliadorExpFormulas avaliadorExpressoesForm, Double resultado) {
            this.avaliadorExpressoes = avaliadorExpressoes;
            this.avaliadorExpressoesForm = avaliadorExpressoesForm;
            this.resultado = resultado;
        }

        public AvaliadorExpressoes getAvaliadorExpressoes() {
            return avaliadorExpressoes;
        }

        public void setAvaliadorExpressoes(AvaliadorExpressoes avaliadorExpressoes) {
            this.avaliadorExpressoes = avaliadorExpressoes;
        }

        public AvaliadorExpFormulas getAvaliadorExpressoesForm() {
            return avaliadorExpressoesForm;
        }

        public void setAvaliadorExpressoesForm(AvaliadorExpFormulas avaliadorExpressoesForm) {
            this.avaliadorExpressoesForm = avaliadorExpressoesForm;
        }

        public Double getResultado() {
            return resultado;
        }

        public void setResultado(Double resultado) {
            this.resultado = resultado;
        }
    }
}
