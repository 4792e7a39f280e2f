/*
 * Reads values from objects by reflection, either by calling one public no-argument method by
 * exact name or by walking a dot-separated path of getters. Both entry points reject a null root
 * object and wrap lookup or invocation failures in ExceptionService. The path walk resolves each
 * segment on the result of the previous one.
 */
package com.fenrevio.mobile.util;

import com.fenrevio.mobile.exception.ExceptionService;

import java.lang.reflect.Method;
import java.util.StringTokenizer;

public class UtilityReflection {

    /**
     * @param entidade
     * @param methodName
     * @return Valor do método correspondente ao nome do método informado
     * @throws ExceptionService
     */
    public static Object getFieldValueFromMethod(String methodName, Object entidade) throws ExceptionService {
        if (entidade == null) {
            throw new ExceptionService("Entidade não pode ser nula");
        }
        try {
            Method met = getMethod(methodName, entidade);
            // Class.getMethod finds only public methods, including inherited ones; the wrapping
            // exception carries only the original message.
            return met.invoke(entidade);
        } catch (Exception ex) {
            throw new ExceptionService(ex.getMessage());
        }
    }

    @SuppressWarnings("unchecked")
    private static Method getMethod(String name, Object entidade) throws NoSuchMethodException, SecurityException {
        Class clazz = entidade.getClass();
        return clazz.getMethod(name);
    }

    /**
     * @param pathField
     * @param entidade
     * @return Recupera o valor do caminho do campo informado, cada caminho informado precisa conter um metodo GET correspondente
     * @throws ExceptionService
     */
    public static Object getFieldValueFromGetMethod(String pathField, Object entidade) throws ExceptionService {
        if (entidade == null) {
            throw new ExceptionService("Entidade não pode ser nula");
        }
        return getFieldValueFromGetMethodInternal(pathField, entidade);
    }

    private static Object getFieldValueFromGetMethodInternal(String pathField, Object entidade) throws ExceptionService {
        // StringTokenizer skips empty segments, so "a..b" acts as "a.b", and an empty path returns
        // the root object itself.
        StringTokenizer st = new StringTokenizer(pathField, ".");
        Object innerObject = entidade;
        while (st.hasMoreTokens()) {
            String fieldName = st.nextToken();
            innerObject = invockeMethodFromFieldPath(fieldName, innerObject);
            // A null anywhere along the path ends the walk with null instead of an exception.
            if (innerObject == null) {
                return null;
            }
        }
        return innerObject;
    }

    private static Object invockeMethodFromFieldPath(String fieldName, Object innerObject) throws ExceptionService {
        String nomeMet = fieldName;
        // Segments already starting with "get" are used verbatim; others are capitalized, so
        // "cliente.endereco" calls getCliente() then getEndereco().
        if (!nomeMet.startsWith("get")) {
            nomeMet = "get" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
        }
        try {
            Method met = getMethod(nomeMet, innerObject);
            return met.invoke(innerObject);
        } catch (Exception ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }
}
