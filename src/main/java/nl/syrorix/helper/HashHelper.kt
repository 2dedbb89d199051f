/*
 * Hashes a string with a named MessageDigest algorithm and returns the digest as uppercase hex,
 * two characters per byte; the string is encoded as UTF-8 first.
 */
package nl.syrorix.helper

import java.security.MessageDigest

object HashHelper {

    fun sha512(input: String): String {
        return hashString("SHA-512", input)
    }

    fun sha256(input: String): String {
        return hashString("SHA-256", input)
    }

    fun sha1(input: String): String {
        return hashString("SHA-1", input)
    }

    private fun hashString(type: String, input: String): String {
        val HEX_CHARS = "0123456789ABCDEF"
        val bytes = MessageDigest
            .getInstance(type)
            .digest(input.toByteArray())
        val result = StringBuilder(bytes.size * 2)

        bytes.forEach {
            val i = it.toInt()
            // Infix calls group left to right, so this is (i shr 4) and 0x0f; the mask keeps
            // sign-extended bytes in 0..15, e.g. byte -1 gives i = -1 and "FF".
            result.append(HEX_CHARS[i shr 4 and 0x0f])
            result.append(HEX_CHARS[i and 0x0f])
        }

        return result.toString()
    }
}
