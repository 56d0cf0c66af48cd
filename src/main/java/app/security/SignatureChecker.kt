/*
 * Decides whether a package may act as a client by checking that every one of its signing
 * certificates hashes to a value in a fixed allowed set. isClientAllowed first consults a
 * per-instance set of packages that already passed, and calls verifySignatures only on a miss.
 * Each certificate is parsed as X.509 and SHA-256 digested; the digest's contentToString text is
 * then fed through sha1Hex. The result is compared with allowedHashes, which applies sha1Hex to
 * the companion constants in the same way.
 */
package app.security

import android.content.Context
import android.content.pm.PackageManager
import app.device.Logger2
import app.features.FeatureKey
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

class SignatureChecker(
   context: Context
) {

    /**
     * Read once from the context at construction and reused for every lookup.
     */
    val packageManager: PackageManager = context.packageManager

    /**
     * Built once per instance, so sha1Hex runs five times at construction, not on each check.
     */
    val allowedHashes = hashSetOf(
        sha1Hex(DEBUG_KEY_HASH),
        sha1Hex(RELEASE_KEY_HASH),
        sha1Hex(TEST_KEY_HASH),
        sha1Hex(PLATFORM_KEY_HASH),
        sha1Hex(SHARED_KEY_HASH)
    )

    /**
     * Only grows: a package is never removed once added, so it is not re-verified later on this
     * instance.
     */
    val allowedClients = linkedSetOf<String>()

    /**
     * A cached package returns true at once; otherwise a failed verification returns false without
     * caching, so the next call checks it again.
     */
    fun isClientAllowed(clientApp: String): Boolean {
        if (clientApp !in allowedClients && !verifySignatures(clientApp)) {
            logger.warn("Application not allowed - $clientApp")
            return false
        }
        allowedClients += clientApp
        return true
    }

    // Every signer certificate of the package has to match one of the allowed hashes
    private fun verifySignatures(clientApp: String): Boolean {
        // A missing package gives null here, and so does absent signingInfo through the safe call;
        // both lead to false.
        val signatures = try {
            packageManager
                .getPackageInfo(clientApp, PackageManager.GET_SIGNING_CERTIFICATES)
                .signingInfo
                ?.apkContentsSigners
        } catch (e: PackageManager.NameNotFoundException) {
            logger.error("isClientAllowed - PackageManager.NameNotFoundException - $e")
            null
        }
        // An empty signer list is rejected outright, and comparing the count with the size means
        // one failing certificate rejects the package: for example, 2 passing out of 3 gives
        // false.
        return signatures != null && signatures.isNotEmpty() && signatures.count { signature ->
            try {
                val certificate = CertificateFactory
                    .getInstance("")
                    .generateCertificate(signature.toByteArray().inputStream()) as? X509Certificate
                if (certificate != null) {
                    val sha256 = MessageDigest
                        .getInstance("SHA256")
                        .digest(certificate.encoded)
                    // The digest's contentToString text is hashed rather than its raw bytes,
                    // matching how the companion constants are turned into strings.
                    val hash = sha1Hex(sha256.contentToString())
                    hash != null && allowedHashes.contains(hash)
                } else false
            } catch (e: CertificateException) {
                logger.error("checkSignatures - CertificateException - $e")
                false
            } catch (e: NoSuchAlgorithmException) {
                logger.error("checkSignatures - NoSuchAlgorithmException - $e")
                false
            }
        } == signatures.size
    }

    companion object {
        /**
         * Shared by every instance and tagged with the TAP_TAP feature key.
         */
        val logger = Logger2(SignatureChecker::class.java, FeatureKey.TAP_TAP.tag)

        /**
         * Each constant is the contentToString text of a byte array, the same textual form used
         * when verifying, and allowedHashes applies sha1Hex to each.
         */
        val RELEASE_KEY_HASH = byteArrayOf().contentToString()
        val DEBUG_KEY_HASH: String = byteArrayOf().contentToString()
        val TEST_KEY_HASH: String = byteArrayOf().contentToString()
        val PLATFORM_KEY_HASH: String = byteArrayOf().contentToString()
        val SHARED_KEY_HASH: String = byteArrayOf().contentToString()

        // Lowercase hex of the SHA-1 digest, high nibble first
        fun sha1Hex(string: String): String? {
            // Returns null only if the SHA-1 algorithm is unavailable.
            return try {
                MessageDigest
                    .getInstance("SHA-1")
                    .digest(string.toByteArray(Charsets.UTF_8))
                    .joinToString(separator = "") {
                        // toInt sign-extends negative bytes, but masking with 15 keeps just one
                        // nibble: byte 0xAB gives i = -85, the shift and mask give 10, which
                        // becomes 'a', and the low nibble 11 becomes 'b'.
                        val i = it.toInt()
                        StringBuilder().apply {
                            var nibble = i ushr 4 and 15
                            repeat(2) {
                                // Values 0 to 9 plus 48 give the characters '0' to '9', and 10 to
                                // 15 plus 87 give 'a' to 'f'.
                                append((if (nibble in 0..9) nibble + 48 else nibble + 87).toChar())
                                nibble = i and 15
                            }
                        }.toString()
                    }
            } catch (e: NoSuchAlgorithmException) {
                logger.error("getKey - NoSuchAlgorithmException - $e")
                null
            }
        }
    }
}
