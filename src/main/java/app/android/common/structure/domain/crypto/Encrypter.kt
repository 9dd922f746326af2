/*
 * Encrypts a string under a key chosen by version and puts the version in front, so the output
 * carries everything except the key. keyFor picks the version from a client id, and encrypt looks
 * the key up in KEYS, so any version passed to encrypt must come from that table.
 */
package app.android.common.structure.domain.crypto

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts request payloads with AES-256-GCM under a key chosen per client. The result is
 * "<key version>:<Base64 of IV and ciphertext>", so the server knows which key to decrypt with.
 */
class Encrypter {

    /**
     * The version of the key for the given client: a client with a key of its own uses it, every
     * other client the app's key.
     */
    fun keyFor(clientId: Long): String =
        clientId.toString().takeIf { KEYS.containsKey(it) } ?: DEFAULT_KEY_VERSION

    fun encrypt(plainText: String, keyVersion: String): String {
        // getValue throws NoSuchElementException for a version that KEYS does not hold.
        val key = Base64.decode(KEYS.getValue(keyVersion), Base64.NO_WRAP)
        // A fresh random IV per message, sent in front of the ciphertext.
        val iv = ByteArray(IV_LENGTH).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // GCM with a 12-byte IV and a 128-bit tag; doFinal appends the tag to the ciphertext.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(TAG_BITS, iv))
        val cipherText = cipher.doFinal(plainText.toByteArray(Charsets.UTF_8))
        // Layout is IV, then ciphertext, then tag, in Base64 without line breaks: a 5-byte UTF-8
        // text gives 12 + 5 + 16 = 33 bytes after the version and colon.
        return keyVersion + ":" + Base64.encodeToString(iv + cipherText, Base64.NO_WRAP)
    }

    companion object {
        private const val IV_LENGTH = 12
        private const val TAG_BITS = 128
        private const val DEFAULT_KEY_VERSION = "app"

        /**
         * AES-256 keys (Base64) by version: the app's own, plus one per client id for clients that
         * have their own. The server holds the same table.
         */
        private val KEYS = mapOf(
            DEFAULT_KEY_VERSION to "VeYLAnJuL3RPRMBqmYAVmvVIkfg0dLzZmY3TTi6fAL0="
        )
    }
}
