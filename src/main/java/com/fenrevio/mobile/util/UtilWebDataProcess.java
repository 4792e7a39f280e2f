/*
 * Converts between server payload strings and objects. A payload is JSON, gzipped by ZipUtil, then
 * hex-encoded, and unZipInfoFromServer undoes those steps in reverse order.
 */
package com.fenrevio.mobile.util;

import org.apache.commons.codec.binary.Hex;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public class UtilWebDataProcess {

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Object unZipInfoFromServer(String objetivo, TypeReference REFERENCIA_RETORNO) throws Exception {
		try {
			String retorno = null;
			// Hex decoding fails on odd length or non-hex characters; any failure is logged and
			// rethrown under a generic message with the cause kept.
			byte[] b = Hex.decodeHex(objetivo.toCharArray()); // DECODIFICA
			retorno = ZipUtil.decompress(b); // DESCOMPACTA A STRING
			ObjectMapper mapper = new ObjectMapper();
			UtilJson j = new UtilJson();
			Object retornoObject = (Object) j.readJson(retorno, REFERENCIA_RETORNO);

			return retornoObject;
		} catch (Exception ee) {
			LoggerUtil.logError(UtilWebDataProcess.class.getCanonicalName(), ee.getMessage(), ee);
			throw new Exception("Erro ao carregar os dados.", ee);
		}
	}

	public String zipInfoFromServer(Object objeto) throws Exception {
		try {
			UtilJson j = new UtilJson();
			String json = j.toJson(objeto);
			byte[] b = ZipUtil.compress(json);
			// Each compressed byte becomes two lowercase hex digits, doubling the size sent.
			String hex = new String(Hex.encodeHex(b));
			return hex;
		} catch (Exception ee) {
			ee.printStackTrace();
			throw new Exception("Erro ao carregar os dados.", ee);
		}
	}

}
