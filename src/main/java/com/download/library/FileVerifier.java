/*
 * Compares a supplied hash with the expected one and returns a status code; the nested factory
 * builds a new verifier on each call.
 */
package com.download.library;

import java.io.File;

public class FileVerifier implements Verifier {
    @Override
    public int verify(String id, File file, String encryptedHash, String trueHash) {
        String fileTrueHash = null == encryptedHash ? "" : encryptedHash;
        // A null supplied hash counts as empty. Only the supplied hash is trimmed, and case is
        // ignored, so " AB12 " against "ab12" gives 1. A null expected hash always gives 3.
        if (fileTrueHash.trim().equalsIgnoreCase(trueHash)) {
            return 1;
        } else {
            return 3;
        }
    }

    public static class FileVerifierFactory implements Verifier.Factory {

        @Override
        public Verifier create() {
            return new FileVerifier();
        }
    }

}
