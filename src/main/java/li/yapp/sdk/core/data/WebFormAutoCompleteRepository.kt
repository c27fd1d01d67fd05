/*
 * Keeps a map from page url to saved form fields, serialized with Gson, encrypted with AES-CBC and
 * stored as base64 text. saveSettings loads the whole map, lets the caller edit it and writes it
 * back under the object's lock. load returns an empty map whenever reading, decrypting or parsing
 * fails. The key comes from the package name and the current encryption settings, so those must be
 * set before data is read or written.
 */
package li.yapp.sdk.core.data

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import li.yapp.sdk.R
import li.yapp.sdk.core.domain.entity.WebFormAutoCompleteSetting
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Stores web form auto-complete items per URL, AES-encrypted with a key derived from the
 * encryption settings, as user data of this app's account (or in preferences when the account
 * manager does not let the app add its account).
 */
class WebFormAutoCompleteRepository(private val context: Context, private val accountManager: AccountManager) {
    private val gson = Gson()
    private val accountType = context.getString(R.string.package_name)
    private var encryptionSettings = WebFormAutoCompleteSetting.EncryptionSettings("", "")

    fun setEncryptionSettings(settings: WebFormAutoCompleteSetting.EncryptionSettings) {
        encryptionSettings = settings
    }

    /** json is an object of input name to value. */
    fun saveSettingForUrlWithJson(url: String, json: String) {
        // Input that is not valid JSON, or not an object, is ignored without saving.
        val obj = try {
            JsonParser.parseString(json).asJsonObject
        } catch (e: Exception) {
            return
        }
        // Only primitive values are kept, as strings: {a:1, b:[2]} saves a with value 1 and drops
        // b.
        val fields = obj.entrySet().filter { it.value.isJsonPrimitive }
            .map { WebFormAutoCompleteSetting.Item.Field(it.key, it.value.asString) }
        saveSettings { it.put(url, WebFormAutoCompleteSetting.Item(fields)) }
    }

    fun loadSettingForUrl(url: String): WebFormAutoCompleteSetting.Item? = load().get(url)

    @Synchronized
    fun saveSettings(edit: (WebFormAutoCompleteSetting) -> Unit) {
        // Read, edit and write happen in one locked call, so concurrent saves on this instance
        // cannot lose each other's items.
        val setting = load()
        edit(setting)
        write(encrypt(gson.toJson(setting.items)))
    }

    @Synchronized
    private fun load(): WebFormAutoCompleteSetting {
        val items: MutableMap<String, WebFormAutoCompleteSetting.Item>? = try {
            read()?.let { decrypt(it) }?.let {
                gson.fromJson(it, object : TypeToken<MutableMap<String, WebFormAutoCompleteSetting.Item>>() {}.type)
            }
        } catch (e: Exception) {
            // A wrong key, corrupt base64 or bad JSON all land here, and the next save overwrites
            // the stored data with the new map.
            null
        }
        return WebFormAutoCompleteSetting(items ?: mutableMapOf())
    }

    private fun secretKey(): SecretKeySpec {
        val seed = "${context.packageName}:${encryptionSettings.overrideUrlKey}:${encryptionSettings.credentialJsonKey}"
        // SHA-256 yields 32 bytes, so this is an AES-256 key; changing either setting changes the
        // key.
        return SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(seed.toByteArray()), "AES")
    }

    private fun encrypt(plain: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // No IV is given, so the cipher makes a fresh random one, stored as the first 16 bytes of
        // the output.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey())
        return Base64.encodeToString(cipher.iv + cipher.doFinal(plain.toByteArray()), Base64.NO_WRAP)
    }

    private fun decrypt(data: String): String {
        val bytes = Base64.decode(data, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // Splits the blob back into the 16-byte IV and the ciphertext after it; input shorter than
        // that throws, and load treats it as empty.
        cipher.init(Cipher.DECRYPT_MODE, secretKey(), IvParameterSpec(bytes, 0, 16))
        return String(cipher.doFinal(bytes, 16, bytes.size - 16))
    }

    private fun account(): Account? = try {
        // Reuses the first account of this type or adds one; the result is null when adding fails
        // or the platform refuses with a SecurityException.
        accountManager.getAccountsByType(accountType).firstOrNull()
            ?: Account(ACCOUNT_NAME, accountType).takeIf { accountManager.addAccountExplicitly(it, null, null) }
    } catch (e: SecurityException) {
        null
    }

    /**
     * Falls back to preferences both when there is no account and when the account holds no data.
     */
    private fun read(): String? = account()?.let { accountManager.getUserData(it, DATA_KEY) }
        ?: context.getSharedPreferences(ACCOUNT_NAME, Context.MODE_PRIVATE).getString(DATA_KEY, null)

    private fun write(value: String) {
        val account = account()
        if (account != null) {
            accountManager.setUserData(account, DATA_KEY, value)
        } else {
            context.getSharedPreferences(ACCOUNT_NAME, Context.MODE_PRIVATE).edit().putString(DATA_KEY, value).apply()
        }
    }

    private companion object {
        const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
        const val ACCOUNT_NAME = "web_form_auto_complete"
        const val DATA_KEY = "settings"
    }
}
