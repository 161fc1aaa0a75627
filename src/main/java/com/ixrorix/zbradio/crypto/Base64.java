/*
 * Converts between bytes and standard Base64 text, using two lookup tables built once in the
 * static block. encode turns each group of three bytes into four 6-bit indices into encodeTable,
 * then writes a padded block for a one- or two-byte tail. decode removes spaces, tabs and line
 * breaks and requires whole 4-character blocks. It maps each character through decodeTable and
 * returns null for any character, length or padding it rejects.
 */
package com.ixrorix.zbradio.crypto;

public final class Base64 {
	/**
	 * Maps an ASCII code to its 6-bit value, or to -1 for any character outside the alphabet,
	 * including '='.
	 */
	private final static byte[] decodeTable;

	private final static char[] encodeTable;

	/**
	 * Moves the non-whitespace characters to the front of data in place and returns how many there
	 * are; the slots after that count are left as they were.
	 */
	private static int removeWhitespace(char[] data) {
		if (data == null)
			return 0;

		int newSize = 0;
		int len = data.length;
		for (int i = 0; i < len; i++) {
			if (!isWhitespace(data[i])) {
				data[newSize++] = data[i];
			}
		}
		return newSize;
	}

	public static String encode(byte[] data) {
		if(data == null)
			return null;
		// 以位为单位的长度
		int len = data.length * 8;
		if (len == 0) {
			return "";
		}
		// Bits left after whole 3-byte groups: 0, 8 or 16; any remainder adds one padded
		// 4-character block, so 4 bytes give n = 1, len4 = 8 and 8 characters.
		int len4 = len % 24;
		int n = len / 24;
		int rLength = n * 4;
		if (len4 != 0) {
			rLength += 4;
		}
		char[] stringChar = new char[rLength];
		byte a;
		byte b;
		byte c;
		int j = 0;
		for (int i = 0; i < n; i++) {
			a = data[j++];
			b = data[j++];
			c = data[j++];

			byte s0_1 = (byte) (a >> 2);
			byte s1_1 = (byte) ((a & 3) << 4);
			byte s1_2 = (byte) (b >> 4);

			byte s2_1 = (byte) ((b & 0xf) << 2);

			byte s2_2 = (byte) (c >> 6);
			byte s3_1 = (byte) (c & 0x3f);

			// 负数右移会带入符号位，需要清除
			s0_1 = (byte) ((a & 0x80) == 0 ? s0_1 : s0_1 ^ 0xc0);
			s1_2 = (byte) ((b & 0x80) == 0 ? s1_2 : s1_2 ^ 0xf0);
			s2_2 = (byte) ((c & 0x80) == 0 ? s2_2 : s2_2 ^ 0xfc);
			// Each character takes six bits: the top six of a, the low two of a with the top four
			// of b, the low four of b with the top two of c, and the low six of c.
			stringChar[i * 4] = encodeTable[s0_1];
			stringChar[i * 4 + 1] = encodeTable[s1_1 | s1_2];
			stringChar[i * 4 + 2] = encodeTable[s2_1 | s2_2];
			stringChar[i * 4 + 3] = encodeTable[s3_1];

		}
		// 剩余字节的输出位置
		n = n * 4;
		// One leftover byte gives two characters and "=="; two leftover bytes give three
		// characters and one '='.
		if (len4 == 8) {
			a = data[j++];
			byte s0_1 = (byte) (a >> 2);
			byte s1_1 = (byte) ((a & 3) << 4);
			s0_1 = (byte) ((a & 0x80) == 0 ? s0_1 : s0_1 ^ 0xc0);
			stringChar[n] = encodeTable[s0_1];
			stringChar[n + 1] = encodeTable[s1_1];
			stringChar[n + 2] = '=';
			stringChar[n + 3] = '=';
		} else if (len4 == 16) {
			a = data[j++];
			b = data[j++];
			byte s0_1 = (byte) (a >> 2);
			byte s1_1 = (byte) ((a & 3) << 4);
			byte s1_2 = (byte) (b >> 4);

			byte s2_1 = (byte) ((b & 0xf) << 2);

			s0_1 = (byte) ((a & 0x80) == 0 ? s0_1 : s0_1 ^ 0xc0);
			s1_2 = (byte) ((b & 0x80) == 0 ? s1_2 : s1_2 ^ 0xf0);
			stringChar[n] = encodeTable[s0_1];
			stringChar[n + 1] = encodeTable[s1_1 | s1_2];
			stringChar[n + 2] = encodeTable[s2_1];
			stringChar[n + 3] = '=';
		}
		return new String(stringChar);

	}

	private static boolean isWhitespace(char c) {
		return ((c == ' ') || (c == '\r') || (c == '\n') || (c == '\t'));
	}

	public static byte[] decode(String base64) {
		if (base64 == null)
			return null;
		char[] data = base64.toCharArray();
		int len = removeWhitespace(data);

		if (len % 4 != 0) {
			return null;
		}

		int n = len / 4;
		// Empty or all-whitespace input decodes to an empty array.
		if (n == 0)
			return new byte[0];

		// Sized for full blocks and trimmed below when the last block is padded.
		byte d[] = new byte[n * 3];
		int dataIndex = 0;
		int destIndex = 0;
		// Every block except the last must be four alphabet characters, so a '=' in an earlier
		// block makes decode return null.
		for (int i = 0; i < n - 1; i++) {
			char c0 = data[dataIndex++];
			if (isBase64Char(c0) == false)
				return null;
			char c1 = data[dataIndex++];
			if (isBase64Char(c1) == false)
				return null;
			char c2 = data[dataIndex++];
			if (isBase64Char(c2) == false) {
				return null;
			}
			char c3 = data[dataIndex++];
			if (isBase64Char(c3) == false) {
				return null;
			}
			byte b0 = decodeTable[c0];
			byte b1 = decodeTable[c1];
			byte b2 = decodeTable[c2];
			byte b3 = decodeTable[c3];
			d[destIndex++] = (byte) ((b0 << 2) | (b1 >> 4));
			d[destIndex++] = (byte) (((b1 & 0xf) << 4) | (b2 >> 2 & 0xf));
			d[destIndex++] = (byte) ((b2 << 6) | b3);
		}

		char c0 = data[len - 4];
		if (!isBase64Char(c0))
			return null;
		char c1 = data[len - 3];
		if (!isBase64Char(c1))
			return null;
		byte b0 = decodeTable[c0];
		byte b1 = decodeTable[c1];
		char c2 = data[len - 2];
		char c3 = data[len - 1];
		if (isBase64Char(c2) && isBase64Char(c3)) {
			byte b2 = decodeTable[c2];
			byte b3 = decodeTable[c3];

			d[destIndex++] = (byte) ((b0 << 2) | (b1 >> 4));
			d[destIndex++] = (byte) (((b1 & 0xf) << 4) | (b2 >> 2 & 0xf));
			d[destIndex++] = (byte) ((b2 << 6) | b3);
		} else {
			// Two '=' leave one byte, and the unused low four bits of the second value must be
			// zero; for "QQ==", b0 = 16 and b1 = 16, giving the single byte 65.
			if (isPadding(c2) && isPadding(c3)) {
				if ((b1 & 0xf) != 0) {
					return null;
				}
				byte tmp[] = new byte[(n - 1) * 3 + 1];
				System.arraycopy(d, 0, tmp, 0, (n - 1) * 3);
				tmp[destIndex++] = (byte) ((b0 << 2) | (b1 >> 4));
				return tmp;
			}

			// One '=' leaves two bytes, and the unused low two bits of the third value must be
			// zero.
			if (!isPadding(c2) && isPadding(c3)) {
				byte b2 = decodeTable[c2];
				if ((b2 & 0x3) != 0) {
					return null;
				}
				byte tmp[] = new byte[(n - 1) * 3 + 2];
				System.arraycopy(d, 0, tmp, 0, (n - 1) * 3);
				tmp[destIndex++] = (byte) ((b0 << 2) | (b1 >> 4));
				tmp[destIndex++] = (byte) (((b1 & 0xf) << 4) | (b2 >> 2 & 0xf));
				return tmp;
			}
			// Any other mix, such as '=' followed by a letter, is rejected.
			return null;
		}
		return d;
	}

	private static boolean isPadding(char octect) {
		return (octect == '=');
	}

	private static boolean isBase64Char(char octect) {
		// The < 128 test keeps the table lookup within its 128 slots.
		return (octect < 128) && (decodeTable[octect] != -1);
	}

	static {
		int i, j;
		decodeTable = new byte[128];
		for (i = 0; i < 128; i++) {
			decodeTable[i] = -1;
		}

		// Assigns the values A–Z 0–25, a–z 26–51, 0–9 52–61, '+' 62 and '/' 63; every other slot
		// keeps -1.
		for (i = 'Z'; i >= 'A'; i--) {
			decodeTable[i] = (byte) (i - 'A');
		}

		for (i = 'z'; i >= 'a'; i--) {
			decodeTable[i] = (byte) (i - 'a' + 26);
		}

		for (i = '9'; i >= '0'; i--) {
			decodeTable[i] = (byte) (i - '0' + 52);
		}

		decodeTable['+'] = 62;
		decodeTable['/'] = 63;

		encodeTable = new char[64];

		for (i = 0; i <= 'Z' - 'A'; i++) {
			encodeTable[i] = (char) ('A' + i);
		}
		for (i = 'Z' - 'A' + 1, j = 0; i <= 'z' - 'a' + 'Z' - 'A' + 1; i++, j++) {
			encodeTable[i] = (char) ('a' + j);
		}
		for (i = 'z' - 'a' + 'Z' - 'A' + 1 + 1, j = 0; i <= '9' - '0' + 'z'
				- 'a' + 'Z' - 'A' + 2; i++, j++) {
			encodeTable[i] = (char) ('0' + j);
		}

		// The index works out to 25 + 25 + 2 + 9 + 1 = 62, so '+' and '/' take the last two slots.
		encodeTable['z' - 'a' + 'Z' - 'A' + 2 + '9' - '0' + 1] = '+';
		encodeTable['z' - 'a' + 'Z' - 'A' + 2 + '9' - '0' + 2] = '/';
	}

}
