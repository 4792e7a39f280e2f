/*
 * Converts objects to and from JSON, creating a new Jackson ObjectMapper on each call.
 */
package com.fenrevio.mobile.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.JavaType;
import org.codehaus.jackson.type.TypeReference;

/**
 * Classe responsavel por transformar objetos em json e
 * converter json em objeto.
 */
public class UtilJson {
    /**
     * Formata o objeto Tipo para Json.
     */
    public String toJson(Object data, TypeReference type) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The writer uses the declared type rather than the runtime class, so the generic element
        // types of collections are kept.
        mapper.writerWithType(type).writeValue(out, data);
        // Jackson writes UTF-8 to the stream, and new String decodes the bytes with the platform
        // default charset.
        return new String(out.toByteArray());
    }

    public String toJson(Object data) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        mapper.writeValue(out, data);
        return new String(out.toByteArray());
    }

    /**
     * Formata o Json para tipo java.
     */
    public Object readJson(String jsonString, TypeReference type) throws IOException, SQLException {
        ObjectMapper mapper = new ObjectMapper();
        return mapper.readValue(jsonString, type);
    }

    public List<?> readJson(String jsonString, JavaType type) throws IOException, SQLException {
        ObjectMapper mapper = new ObjectMapper();
        // The cast needs type to describe a List; any other type fails with ClassCastException.
        List<?> data = (List<?>) mapper.readValue(jsonString, type);
        return data;
    }
    
}
