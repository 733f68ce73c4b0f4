/*
 * Derives a short hex user id by hashing the logged-in user's numeric id with MD5.
 */
package com.pelbelia.common.sud;

import android.content.Context;

import com.pelbelia.common.manager.IMLoginManager;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class QuickStartUtils {


    public static String genUserID(Context context) {

        // Requires a logged-in user, since getUserInfo() is dereferenced directly.
        String userID = String.valueOf(IMLoginManager.get(context).getUserInfo().getId());
        return md5Hex8(userID);

    }

    public static String md5Hex8(String src) {
        MessageDigest l_Digest;
        try {
            l_Digest = MessageDigest.getInstance("md5");
        } catch (NoSuchAlgorithmException e) {
            // Falls back to the unhashed input, which is then not limited to eight characters.
            return src;
        }
        byte[] digest = l_Digest.digest(src.getBytes());
        // Signum 1 reads the digest as a non-negative number, so toString(16) never yields a minus
        // sign.
        BigInteger bigInt = new BigInteger(1, digest);
        String hashtext = bigInt.toString(16);
        // Pad with leading zeros until the hex string is 32 characters long
        while (hashtext.length() < 32) {
            hashtext = String.format("0%s", hashtext);
        }
        // Returns the eight hex characters at indexes 8 through 15.
        return hashtext.substring(8, 16);
    }


}
