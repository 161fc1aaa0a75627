/*
 * Creates and checks SHA1withRSA signatures over the UTF-8 bytes of a string, with keys and
 * signatures passed as Base64 text through the Base64 class in this package. Each method catches
 * every exception and prints it, so sign returns null and verify returns false on any failure,
 * such as a key that does not decode.
 */
package com.ixrorix.zbradio.crypto;

import android.util.Log;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class RsaSigner {

	/**
	 * 生成签名，使用 SHA1WithRSA
	 */
	public static String sign(String content, String privateKey) {
		String sign = null;
		try {
			// privateKey must be the Base64 text of a PKCS#8-encoded RSA private key.
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
					Base64.decode(privateKey));
			KeyFactory keyf = KeyFactory.getInstance("RSA");
			PrivateKey priKey = keyf.generatePrivate(priPKCS8);
			Signature mSignature = Signature.getInstance("SHA1WithRSA");
			mSignature.initSign(priKey);
			mSignature.update(content.getBytes("UTF-8"));

			// Returned as Base64 text, the form that verify expects for its sign argument.
			sign = Base64.encode(mSignature.sign());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sign;
	}

	/**
	 * 校验签名
	 * 
	 * @param content
	 *            原文
	 * @param sign
	 *            签名结果
	 * @param publicKey
	 *            公钥
	 */
	public static boolean verify(String content, String sign, String publicKey) {
		boolean bverify = false;
		try {
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			// publicKey must be the Base64 text of an X.509-encoded RSA public key.
			byte[] encodedKey = Base64.decode(publicKey);

			PublicKey pubKey = keyFactory
					.generatePublic(new X509EncodedKeySpec(encodedKey));

			Signature signature = Signature.getInstance("SHA1WithRSA");

			signature.initVerify(pubKey);

			signature.update(content.getBytes("utf-8"));
			Log.i("Result", "content :   " + content);
			Log.i("Result", "sign:   " + sign);
			bverify = signature
					.verify(Base64.decode(sign));
			Log.i("Result", "bverify = " + bverify);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return bverify;

	}

}
