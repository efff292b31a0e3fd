/*
 * Derives a one-time code by chained MD5 hashing. The PIN's UTF-8 bytes are hashed, each 16-byte
 * digest is packed into 15 characters of a 64-symbol alphabet, and that string's bytes seed the
 * next round. The pass number sets how many rounds run, so each pass builds on the previous pass's
 * code.
 */
package MainPackage;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Generator {
    private static String generateTANfromHash(byte[] hash) {
        // 64 chars: alphabet
        String alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz01";
        // 15 chars of 6 bits each, taken from hash bytes 15 down to 4
        byte[] output = new byte[15];

        // Guards the bit packing below, which reads up to hash[15]; an MD5 digest is always 16
        // bytes.
        if (hash.length != 16) {
            return null;
        }

        output[0] = (byte) (hash[15] & 0b111111);
        // Example: hash[15]=0xC5 and hash[14]=0x0A give output[0]=5 ('5') and
        // output[1]=(0b1010<<2)|0b11=43 ('h'). Masking before shifting drops the sign bits Java
        // adds when widening a byte.
        output[1] = (byte) (((hash[14] & 0b1111) << 2) | ((hash[15] & 0b11000000) >> 6));
        output[2] = (byte) (((hash[13] & 0b11) << 4) | ((hash[14] & 0b11110000) >> 4));
        output[3] = (byte) ((hash[13] & 0b11111100) >> 2);

        output[4] = (byte) (hash[12] & 0b111111);
        output[5] = (byte) (((hash[11] & 0b1111) << 2) | ((hash[12] & 0b11000000) >> 6));
        output[6] = (byte) (((hash[10] & 0b11) << 4) | ((hash[11] & 0b11110000) >> 4));
        output[7] = (byte) ((hash[10] & 0b11111100) >> 2);

        output[8] = (byte) (hash[9] & 0b111111);
        output[9] = (byte) (((hash[8] & 0b1111) << 2) | ((hash[9] & 0b11000000) >> 6));
        output[10] = (byte) (((hash[7] & 0b11) << 4) | ((hash[8] & 0b11110000) >> 4));
        output[11] = (byte) ((hash[7] & 0b11111100) >> 2);

        output[12] = (byte) (hash[6] & 0b111111);
        output[13] = (byte) (((hash[5] & 0b1111) << 2) | ((hash[6] & 0b11000000) >> 6));
        // Only the low two bits of hash[4] are used, and bytes 0 to 3 are never read.
        output[14] = (byte) (((hash[4] & 0b11) << 4) | ((hash[5] & 0b11110000) >> 4));

        String tan = "";
        // Each entry is masked to 0..63, so charAt stays inside the 64-character alphabet.
        for (int i=0; i<output.length; i++) {
            tan = tan + alphabet.charAt(output[i]);
        }

        return tan;
    }

    // Params:
    // passNr must be >= 1
    // pin must not be null
    public static String generateOTP(int passNr, String pin) {
        if (passNr < 1 || pin == null)
            return null;

        byte[] seed = pin.getBytes(StandardCharsets.UTF_8);
        byte[] hash;
        String tan = "";
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException f) {
            return null;
        }
        // digest resets md after each call, so each round hashes only the current seed.
        for (int i=0; i < passNr; i++) {
            // processing the hash
            hash = md.digest(seed);
            // hash to tan
            tan = generateTANfromHash(hash);
            // setting next seed
            seed = tan.getBytes(StandardCharsets.UTF_8);
        }

        // printing result
        System.out.println(tan);

        return tan;
    }

}
