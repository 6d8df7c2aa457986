package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Opens the encrypted result of a server answer. The data is Base64 of AES (ECB, PKCS5 padding)
 * under a 16-byte key: the MD5 digest of the server_token sent along with it.
 */
public class ResponseDecryptor {

    private ResponseDecryptor() {
    }

    public static String decrypt(String data, String serverToken) throws GeneralSecurityException {
        byte[] key = MessageDigest.getInstance("MD5").digest(serverToken.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
