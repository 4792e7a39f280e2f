/*
 * String helpers for padding, keeping only digits, MD5 hashing and filling templates. build finds
 * @key@ markers with getReplaceTokens. For each key that is present in the map, it replaces every
 * copy of that marker in a StringBuffer; markers whose keys are missing from the map stay as they
 * are. The padding methods share preencheString, which only lengthens text, while completaEspacos
 * also cuts text that is longer than the target.
 */
package com.fenrevio.mobile.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public class StringUtil {

    public static String md5(String senha) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        // BigInteger.toString(16) drops leading zeros, so left-padding to 32 restores the full
        // digest width. getBytes uses the platform default charset.
        return completaZeros(new BigInteger(1, md.digest(senha.getBytes())).toString(16), 32, true);
    }

    public static String preencheString(String valor, int tamanho, char simbolo, boolean completaEsquerda) {
        if (valor == null) {
            valor = "";
        }
        StringBuffer sb = new StringBuffer(valor);
        // Text already at or beyond tamanho is returned unchanged. For example, "7" with 3, '0'
        // and left padding gives "007".
        for (int i = valor.length(); i < tamanho; i++) {
            if (completaEsquerda) {
                sb.insert(0, simbolo);
            } else {
                sb.append(simbolo);
            }
        }
        return sb.toString();
    }

    public static String completaEspacos(String valor, int tamanho, boolean completaEsquerda) {
        // "abcdef" with 3 gives "abc". "abc" with 5 gives "abc  " because padding defaults to the
        // right.
        return valor != null && valor.length() > tamanho ? valor.substring(0, tamanho) : preencheString(valor, tamanho, ' ', completaEsquerda);
    }

    public static String completaEspacos(String valor, int tamanho) {
        return completaEspacos(valor, tamanho, false);
    }

    public static String completaZeros(String valor, int tamanho, boolean completaEsquerda) {
        return preencheString(valor, tamanho, '0', completaEsquerda);
    }

    /**
     * Pads on the right, so "7" with 3 becomes "700".
     */
    public static String completaZeros(String valor, int tamanho) {
        return completaZeros(valor, tamanho, false);
    }

    public static String refinaStringSomenteNumeros(String param) {
        param = param == null ? "" : param;
        char data[] = param.toCharArray();
        String ret = "";
        for (int i = 0; i < data.length; i++) {
            char ch = data[i];
            // Only ASCII digits are kept, so "(11) 9-8" becomes "1198".
            if (ch == '0' || ch == '1' || ch == '2' || ch == '3' || ch == '4'
                    || ch == '5' || ch == '6' || ch == '7' || ch == '8' || ch == '9') {
                ret += ch;
            }
        }
        return ret;
    }

    public static List<StringToken> getReplaceTokens(String modelo) {
        // The tokenizer returns each @ as its own token. For "Ola @nome@, id @id@" the tokens are
        // "Ola ", "@", "nome", "@", ", id ", "@", "id", "@", which gives the keys nome and id.
        StringTokenizer tokens = new StringTokenizer(modelo, "@", true);
        // The linked set keeps the order in which keys are first seen and lists a key written the
        // same way only once.
        Set<StringToken> inTokens = new LinkedHashSet<StringToken>();
        while (tokens.hasMoreTokens()) {
            String t = tokens.nextToken();
            if ("@".equals(t)) {
                String key = null;
                // Reads tokens up to the closing @. "@@" leaves key null and adds nothing, while a
                // final "@x" with no closing @ still adds x.
                while (tokens.hasMoreTokens()) {
                    String tempKey = tokens.nextToken();
                    if ("@".equals(tempKey)) {
                        break;
                    }
                    key = tempKey;
                }

                StringToken token = new StringToken(key);
                if (key != null) {
                    inTokens.add(token);
                }
            }
        }
        System.out.println("InTokens:" + inTokens);
        return new ArrayList<StringToken>(inTokens);
    }

    public static Object[] getReplaceTokensInArray(String modelo) {
        // Scans the same way as getReplaceTokens but returns the set as an Object array.
        StringTokenizer tokens = new StringTokenizer(modelo, "@", true);
        Set<StringToken> inTokens = new LinkedHashSet<StringToken>();
        while (tokens.hasMoreTokens()) {
            String t = tokens.nextToken();
            if ("@".equals(t)) {
                String key = null;
                while (tokens.hasMoreTokens()) {
                    String tempKey = tokens.nextToken();
                    if ("@".equals(tempKey)) {
                        break;
                    }
                    key = tempKey;
                }

                StringToken token = new StringToken(key);
                if (key != null) {
                    inTokens.add(token);
                }
            }
        }
        System.out.println("InTokens:" + inTokens);
        return inTokens.toArray();
    }

    protected static StringBuffer replace(StringBuffer modelo, String token, String value) {
        if (value == null) {
            value = "";
        }
        while (true) {
            // The search restarts from the beginning after each replacement, so every copy of
            // token gets replaced.
            int startPos = modelo.indexOf(token);
            if (startPos != -1) {
                int sise = token.length();
                modelo.replace(startPos, startPos + sise, value);
            } else {
                break;
            }
        }
        return modelo;
    }

    public static String build(String modelo, Map params) {
        StringBuffer result = new StringBuffer(modelo);
        Object[] foundTokens = getReplaceTokens(modelo).toArray();
        for (int i = 0; i < foundTokens.length; i++) {
            String token = ((StringToken) foundTokens[i]).getChave();
            // For "Ola @nome@" with nome mapped to "Ana", the result is "Ola Ana". A null mapping
            // removes the marker.
            if (params.containsKey(token)) {
                String value = (String) params.get(token);
                if (value == null) {
                    value = "";
                }
                replace(result, "@" + token + "@", value);
            }
        }
        return result.toString();
    }

    /**
     * Holds a template key. equals compares chave, ignoring case, with another StringToken or with
     * a plain String; hashCode and toString use chave directly.
     */
    public static class StringToken {

        private String chave;
        private String valor;

        public StringToken(String chave) {
            this.chave = chave;
        }

        public StringToken(String chave, String valor) {
            this.chave = chave;
            this.valor = valor;
        }

        public String getChave() {
            return chave;
        }

        public void setChave(String chave) {
            this.chave = chave;
        }

        public String getValor() {
            return valor;
        }

        public void setValor(String valor) {
            this.valor = valor;
        }

        @Override
        public boolean equals(Object obj) {
            boolean ret = false;
            if (obj != null) {
                if (obj instanceof StringToken) {
                    StringToken other = (StringToken) obj;
                    if (other.getChave() != null && chave != null) {
                        return other.getChave().equalsIgnoreCase(this.chave);
                    }
                }
                if (obj instanceof String) {
                    ret = this.getChave().equalsIgnoreCase(obj.toString());
                }
            }
            return ret;
        }

        @Override
        public int hashCode() {
            // The token scanners only add tokens with a non-null chave, so this call never sees
            // null there.
            return this.getChave().hashCode();
        }

        @Override
        public String toString() {
            return this.getChave();
        }
    }

}
