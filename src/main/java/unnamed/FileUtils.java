/*
 * Static helpers that build, test or delete Files from a directory and name, create directories,
 * and hash a file to MD5 hex.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public final class FileUtils {
    public static boolean delete(String dir, String name) {
        return new File(dir, name).delete();
    }

    public static boolean fileExists(String dir, String name) {
        return new File(dir, name).exists();
    }

    public static File newFile(String dir, String name) {
        return new File(dir, name);
    }

    public static void makeDirs(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public static String getFileMd5(File fileUri){
        String value = "";
        try{
            byte[] b = new byte[1024];
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            FileInputStream fis = new FileInputStream(fileUri);
            try {
                int length = -1;
                // Reads in 1 KB chunks and hashes only the bytes actually read, so a short last
                // read adds no stale data.
                while ((length = fis.read(b)) != -1) {
                    md5.update(b, 0, length);
                }
            } finally {
                fis.close();
            }
            byte[] digest = md5.digest();
            BigInteger bi = new BigInteger(1, digest);
            // Signum 1 keeps the digest non-negative; %032X pads to 32 uppercase hex digits, so a
            // digest starting 0x0A keeps its leading 0.
            value = String.format("%032X", bi);
        }catch(Exception e){
            e.printStackTrace();
        }
        return value;
    }

}
