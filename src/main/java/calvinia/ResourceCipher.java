/*
 * Decrypts AES/CBC ciphertext with a key derived from a raw resource. decrypt calls buildKey,
 * which calls readRawResource, takes the lowest bit of each byte, packs every four bytes into one
 * hex digit and decodes the hex into key bytes. Each step reports failure as null rather than
 * throwing.
 */
package calvinia;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.Nullable;

import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ResourceCipher {
    /**
     * 使用由资源文件生成的密钥解密密文
     *
     * @param context
     * @param iv         初始向量
     * @param ciphertext 密文
     * @return 解密后的明文，失败时返回 null
     */
    public static String decrypt(Context context, String iv, byte[] ciphertext) {
        // A null key makes SecretKeySpec throw, and an IV that does not encode to 16 bytes makes
        // init throw; the catch turns both into null.
        try {
            // 构造密钥
            byte[] secret = buildKey(context);
            // 构造初始向量
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
            // 构造密钥
            SecretKeySpec secretKeySpec = new SecretKeySpec(secret, "AES");
            // 构造Cipher
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            // 初始化Cipher为解密模式
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
            // 执行解密操作
            byte[] plaintext = cipher.doFinal(ciphertext);
            // 返回解密后的明文
            return new String(plaintext);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 读取raw目录下的资源文件，失败时返回 null
     */
    @Nullable
    public static byte[] readRawResource(Context context) {
        InputStream inStream = null;
        byte[] buffer = null;
        Resources res = context.getResources();
        try {
            inStream = res.openRawResource(com.alphamobile.qr.whiz.R.raw.report_key);
            // The buffer is sized from available() and filled by one read call.
            buffer = new byte[inStream.available()];
            inStream.read(buffer);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        } finally {
            if (null != inStream) {
                try {
                    inStream.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return buffer;
    }

    /**
     * 取资源文件每 4 个字节的最低位拼成一位十六进制数，拼接后转换为密钥
     */
    @Nullable
    public static byte[] buildKey(Context context) {
        byte[] rvalue = readRawResource(context);
        if (rvalue == null) {
            return null;
        }
        StringBuilder key = new StringBuilder();
        int length = rvalue.length;
        // Bytes past the last full group of four are skipped: 10 bytes give offset 2, so bytes 0
        // to 7 make two hex digits.
        int offset = length % 4;
        int pc = length - offset;
        for (int i = 0; i < pc; i = i + 4) {
            int a1 = rvalue[i + 0] & 0x01;
            int a2 = rvalue[i + 1] & 0x01;
            int a3 = rvalue[i + 2] & 0x01;
            int a4 = rvalue[i + 3] & 0x01;
            // Example: low bits 1,0,1,1 give "1011", which parses as 11 and is appended as the hex
            // digit "b".
            String bits = "" + a1 + a2 + a3 + a4;
            key.append(Integer.toString(Integer.parseInt(bits, 2), 16));
        }
        // The bytes of HexDecoder.decode's result on the digit string become the AES key.
        return tunicate.HexDecoder.decode(key.toString()).getBytes();
    }
}
