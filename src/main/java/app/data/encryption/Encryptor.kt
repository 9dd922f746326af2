/*
 * Gets a club's key and encrypts a message through the shared Encrypter, so callers fetch the key
 * first and pass it back into encrypt.
 */
package app.data.encryption

import app.android.common.structure.domain.crypto.Encrypter

/**
 * Encrypts what a club's scanner reads with the key chosen for the club: the sign-up encrypter's
 * AES-GCM under the key version for that club id.
 */
class Encryptor(private val encrypter: Encrypter) {

    fun getEncryptionKey(clubId: Long): String = encrypter.keyFor(clubId)

    fun encrypt(message: String, encryptionKey: String): String = encrypter.encrypt(message, encryptionKey)
}
