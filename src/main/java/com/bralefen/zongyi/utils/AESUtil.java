/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding and carries the ciphertext
 * as Base64 text. ensureKey cuts or zero-pads the key string to keySize/8 bytes, and convertIV
 * builds the IV from the first 16 of those bytes, stamped with step when step is not zero. Both
 * encrypt and decrypt use a 256-bit key and step 16, so text only decrypts when both sides used
 * the same key string. Any failure is logged and returns an empty string.
 */
package com.bralefen.zongyi.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.bralefen.utils.LivingLog;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

	private static final String TAG = AESUtil.class.getSimpleName();
	
	public static final int DEFAULT_KEY_SIZE = 256; // 32字节
	public static final String DEFAULT_KEY = "<AES_KEY>";

	/**
	 * For keySize 256, a 40-byte key keeps its first 32 bytes and a 10-byte key gets 22 zero bytes
	 * appended. getBytes uses the platform charset, so non-ASCII keys depend on it.
	 */
	private static byte[] ensureKey(String input, int keySize)
			throws Exception {
		byte[] output;
		int keyLength = keySize / 8;
		byte[] origin = input.getBytes();
		if (origin.length > keyLength) {
			output = new byte[keyLength];
			System.arraycopy(origin, 0, output, 0, keyLength);
		} else if (origin.length < keyLength) {
			output = new byte[keyLength];
			System.arraycopy(origin, 0, output, 0, origin.length);
		} else {
			output = origin;
		}

		return output;
	}

	private static byte[] convertIV(byte[] enKey, int step){
		byte[] iv = new byte[16];
		System.arraycopy(enKey, 0, iv, 0, iv.length);

		// With step 16 the first four IV bytes become 00 00 00 10 in big-endian order; step 0
		// leaves the key bytes as they are.
		if(step != 0) {
			iv[3] = (byte) (step & 0xFF);
			iv[2] = (byte) ((step >> 8) & 0xFF);
			iv[1] = (byte) ((step >> 16) & 0xFF);
			iv[0] = (byte) ((step >> 24) & 0xFF);
		}

		return iv;
	}

	public static byte[] simpleEncrypt(String key, int keySize, int step, byte[] content)
			throws Exception {
		Encrypter encrypter = new Encrypter();
		encrypter.init(key, keySize, step);

		return encrypter.encrypt(content);
	}

	public static byte[] simpleDecrypt(String key, int keySize, int step, byte[] content)
			throws Exception {
		Decrypter decrypter = new Decrypter();
		decrypter.init(key, keySize, step);

		return decrypter.decrypt(content);
	}

	public static String encrypt(String content, String key){
		LivingLog.i(TAG,"encrypt---content:"+content);
		if(TextUtils.isEmpty(content)){
			return "";
		}
		String encodedString = "";
		try {
			byte[] byteContent = content.getBytes("utf-8");
			LivingLog.i(TAG,"encrypt---byteContent:"+byteContent);
			byte[] result = AESUtil.simpleEncrypt(key, AESUtil.DEFAULT_KEY_SIZE, 16, byteContent);
			LivingLog.i(TAG,"encrypt---result:"+result);
			// NO_PADDING drops the trailing '=' and NO_WRAP drops line breaks; decrypt has to use
			// the same flags.
			encodedString = Base64.encodeToString(result, Base64.NO_PADDING | Base64.NO_WRAP);
			LivingLog.i(TAG,"encrypt---encodedString:"+encodedString);
		}catch (Exception e){
			LivingLog.i(TAG,"encrypt---e:"+e.getMessage());
		}
		return encodedString;
	}

	public static String decrypt(String content, String key){
		LivingLog.i(TAG,"decrypt---content:"+content);
		if(TextUtils.isEmpty(content)){
			return "";
		}
		String res = "";
		try{
			byte[] result1 = content.getBytes("utf-8");
			LivingLog.i(TAG,"decrypt---result1:"+result1);
			byte[] result2=Base64.decode(result1, Base64.NO_PADDING | Base64.NO_WRAP);
			LivingLog.i(TAG,"decrypt---result2:"+result2);
			byte[] result = AESUtil.simpleDecrypt(key, AESUtil.DEFAULT_KEY_SIZE, 16, result2);
			LivingLog.i(TAG,"decrypt---result:"+result);
			res = new String(result, "utf-8");
			LivingLog.i(TAG,"decrypt---res:"+res);
		}catch (Exception e){
			LivingLog.i(TAG,"decrypt---e:"+e.getMessage());
		}
		return res;
	}

	/**
	 * 加密器
	 * 
	 */
	public static class Encrypter {

		private Cipher cipher;

		public Encrypter() {}

		/**
		 * Errors are swallowed and leave cipher null, so a failed init shows up later as an
		 * exception from encrypt.
		 */
		public void init(String key, int keySize, int step) {
			try {
				byte[] enKey = ensureKey(key, keySize);
				SecretKeySpec enSecretKey = new SecretKeySpec(enKey, "AES");
				byte[] iv = convertIV(enKey, step);
				IvParameterSpec enIv = new IvParameterSpec(iv);

				cipher = Cipher
						.getInstance("AES/CBC/PKCS5Padding");
				cipher.init(Cipher.ENCRYPT_MODE, enSecretKey, enIv);
			} catch (Exception e) {
				e.printStackTrace();
				LivingLog.i(TAG,e.toString());
				this.cipher = null;
			}
		}

		/**
		 * doFinal resets the cipher to its initial state, so the same instance can encrypt again
		 * with the same key and IV.
		 */
		public byte[] encrypt(byte[] input) throws Exception {
			return cipher.doFinal(input);
		}
	}

	/**
	 * 解密器
	 * 
	 */
	public static class Decrypter {

		private Cipher cipher;

		public Decrypter() {}

		public void init(String key, int keySize, int step) {
			try {
				byte[] enKey = ensureKey(key, keySize);
				byte[] iv = convertIV(enKey, step);
				SecretKeySpec enSecretKey = new SecretKeySpec(enKey, "AES");
				IvParameterSpec enIv = new IvParameterSpec(iv);

				cipher = Cipher
						.getInstance("AES/CBC/PKCS5Padding");
				cipher.init(Cipher.DECRYPT_MODE, enSecretKey, enIv);
			} catch (Exception e) {
				e.printStackTrace();
				LivingLog.i(TAG,e.toString());
				this.cipher = null;
			}
		}

		/**
		 * Can throw on bad padding, which happens when the key or step differ from the ones used
		 * to encrypt.
		 */
		public byte[] decrypt(byte[] input) throws Exception {
			return cipher.doFinal(input);
		}

	}
}
