/*
 * Produces an MD5 fingerprint of any object: it writes the object through Java serialization into
 * a byte buffer, digests those bytes, and renders the digest as lowercase hex. A failure while
 * serializing the object or producing the hash surfaces as ExceptionService.
 */
package com.fenrevio.mobile.utilities.impl.md5hash;

import android.content.Context;

import com.fenrevio.mobile.exception.ExceptionService;
import com.fenrevio.mobile.utilities.TouchUtility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import lombok.SneakyThrows;

public class UtilityMD5Hash implements TouchUtility {

    private Context context;

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @SneakyThrows
    public String getHashStringObject(Object object) {
        String md5Hash;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutput out = null;
        try {
            out = new ObjectOutputStream(bos);
            // serialize the object so its bytes can be hashed
            out.writeObject(object);
            out.flush();
            md5Hash = hashString(bos.toByteArray(), "MD5");
        } catch (Exception e1) {
            throw new ExceptionService("Erro ao gerar Hash do objeto.");
        } finally {
            try {
                bos.close();
            } catch (IOException ex) {
            }
        }
        return md5Hash;
    }

    private static String hashString(byte[] message, String algorithm)
            throws ExceptionService {

        try {
            //gerar instância da classe MessageDigest
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            byte[] hashedBytes = digest.digest(message);

            return convertByteArrayToHexString(hashedBytes);
        } catch (NoSuchAlgorithmException ex) {
            throw new ExceptionService(
                    "Could not generate hash from String", ex);
        }
    }

    private static String convertByteArrayToHexString(byte[] arrayBytes) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < arrayBytes.length; i++) {
            // Adding 0x100 forces three hex digits, so dropping the first one keeps a leading
            // zero: byte 0x0a becomes 266, then "10a", then "0a".
            stringBuffer.append(Integer.toString((arrayBytes[i] & 0xff) + 0x100, 16).substring(1));
        }
        return stringBuffer.toString();
    }
}
