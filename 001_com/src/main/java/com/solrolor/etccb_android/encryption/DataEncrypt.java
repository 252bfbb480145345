/*
 * Provides the crypto for talking to the loading platform. One EC key pair is made when the class
 * is initialized and kept for the life of the process; publicKey exposes its public half.
 * getSecretKey combines the platform's public key with a private key into an AES key, which
 * encrypt and decrypt then use for Base64 text; getEncryptData signs with the static private key
 * and verifySignature checks a signature against a given public key. Key agreement must run before
 * encrypt or decrypt, since both need its key.
 */
package com.solrolor.etccb_android.encryption;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * 圈存平台通讯加密：客户端 EC(P-256) 密钥对，与平台公钥协商出 AES 会话密钥，数据 AES 加解密（Base64），
 * SHA256withECDSA 签名与验签
 */
public class DataEncrypt {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static KeyPair keyPair;
    /**
     * 客户端公钥（X.509，Base64）
     */
    public static String publicKey;

    static {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            // Any failure here is rethrown, so the first use of the class fails with
            // ExceptionInInitializerError.
            generator.initialize(new ECGenParameterSpec("secp256r1"), new SecureRandom());
            keyPair = generator.generateKeyPair();
            // NO_WRAP keeps the Base64 on one line, with no newline characters.
            publicKey = Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static KeyPair getKeyPair() {
        return keyPair;
    }

    public static PrivateKey getPrivateKey(KeyPair pair) {
        return pair.getPrivate();
    }

    /**
     * Base64 的 X.509 公钥
     */
    public static PublicKey getPublicKey(String key) {
        try {
            // Throws IllegalArgumentException for bad Base64 or a key that is not an X.509 EC key.
            return KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.NO_WRAP)));
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * ECDH 协商：会话密钥为共享秘密 SHA-256 的前 16 字节（AES-128）
     */
    public static SecretKey getSecretKey(String serverPublicKey, PrivateKey privateKey) {
        try {
            KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
            // Both keys must be on the same curve; a platform key on another curve makes doPhase
            // fail, rethrown as IllegalArgumentException.
            agreement.init(privateKey);
            agreement.doPhase(getPublicKey(serverPublicKey), true);
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(agreement.generateSecret());
            return new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String encrypt(String data, SecretKey key) {
        try {
            // encrypt and decrypt name the same transformation, so text encrypted by one decrypts
            // only with the same key in the other.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(data.getBytes(UTF8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String decrypt(String data, SecretKey key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            // A wrong key or altered ciphertext usually fails the padding check and is rethrown as
            // IllegalArgumentException.
            return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), UTF8);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 用客户端私钥签名（Base64）
     */
    public static String getEncryptData(String data) {
        try {
            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initSign(keyPair.getPrivate());
            signature.update(data.getBytes(UTF8));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean verifySignature(String data, String sign, PublicKey key) {
        try {
            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initVerify(key);
            signature.update(data.getBytes(UTF8));
            // Any exception, including malformed Base64 or a wrong key type, returns false, so
            // false does not tell a bad signature from bad input.
            return signature.verify(Base64.decode(sign, Base64.NO_WRAP));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 16 位十六进制随机数
     */
    public static String getRandomString() {
        byte[] bytes = new byte[8];
        new SecureRandom().nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff turns a negative byte into 0 to 255; byte -1 becomes 255 and
            // prints as FF.
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
