/*
 * Declares an interface for account operations (login, logout, barcode, member info, policy
 * lookup, service resume) and a companion object that forwards calls to an implementation loaded
 * by reflection. Call setup first: until it has loaded an implementation, every forwarder hands
 * back a default result with empty strings or false. The suspending operations run in coroutines
 * on the main dispatcher and return their results through callbacks, while getMemberInfo returns
 * directly. All coroutines share one Job, which dispose cancels.
 */
package li.yapp.sdk.support

import android.content.Context
import androidx.annotation.Keep
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.full.primaryConstructor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Keep
interface YLOmni7 {
    @Keep
    suspend fun login(sevenAndId: String, password: String, twoFactorAuthOnetimeKey: String, state: String, jigyoCompanyAppAgreementVer: String, sevenidMmbrAgreementVer: String): LoginResult

    @Keep
    data class LoginResult(override val successJson: String = "", override val errorJson: String = "") : JsonResult

    @Keep
    suspend fun logout(): LogoutResult

    @Keep
    data class LogoutResult(val isSuccess: Boolean = false)

    @Keep
    suspend fun getBarcode(): BarcodeResult

    @Keep
    data class BarcodeResult(
            val isLoggedIn: Boolean = false,
            val barcode: String = "",
            override val successJson: String = "",
            override val errorJson: String = ""
    ) : JsonResult

    @Keep
    fun getMemberInfo(): MemberInfoResult

    @Keep
    data class MemberInfoResult(
            val deviceId: String = "",
            val memberId: String = "",
            val memberIdHash: String = "")

    @Keep
    suspend fun referUsePolicy(mmbrRgstType: String, memberAuthPatternNo: String): PolicyResult

    @Keep
    data class PolicyResult(override val successJson: String = "", override val errorJson: String = "") : JsonResult

    @Keep
    suspend fun serviceResumeUsageAppMember(sevenAndId: String, password: String, twoFactorAuthOnetimeKey: String, state: String, jigyoCompanyAppAgreementVer: String, sevenidMmbrAgreementVer: String): ServiceResumeResult

    @Keep
    data class ServiceResumeResult(override val successJson: String = "", override val errorJson: String = "") : JsonResult

    @Keep
    fun setup(context: Context)

    /**
     * The companion is its own CoroutineScope, so each forwarder's launch runs on Dispatchers.Main
     * as a child of the shared job.
     */
    companion object: CoroutineScope {

        private val job = Job()
        // Once dispose has cancelled the job, later launches start already cancelled, so their
        // bodies and callbacks never run.
        override val coroutineContext: CoroutineContext = Dispatchers.Main + job

        // Loaded reflectively in setup(); stays null when the module is not bundled
        private var instance: YLOmni7? = null

        fun dispose() {
            job.cancel()
        }

        // The callback runs on the main thread. If no instance is loaded, it receives
        // LoginResult() with both JSON strings empty.
        fun login(sevenAndId: String, password: String, twoFactorAuthOnetimeKey: String, state: String, jigyoCompanyAppAgreementVer: String, sevenidMmbrAgreementVer: String, callback: (LoginResult) -> Unit) {
            launch {
                callback(instance?.login(sevenAndId = sevenAndId, password = password, twoFactorAuthOnetimeKey = twoFactorAuthOnetimeKey, state = state, jigyoCompanyAppAgreementVer = jigyoCompanyAppAgreementVer, sevenidMmbrAgreementVer = sevenidMmbrAgreementVer) ?: LoginResult())
            }
        }

        fun logout(callback: (LogoutResult) -> Unit) {
            launch {
                // With no instance, isSuccess is false, which looks the same as a failed logout.
                callback(instance?.logout() ?: LogoutResult())
            }
        }

        fun getBarcode(callback: (BarcodeResult) -> Unit) {
            launch {
                // With no instance, isLoggedIn is false and the barcode is empty.
                callback(instance?.getBarcode() ?: BarcodeResult())
            }
        }

        // This call is not launched in a coroutine, so it runs on the caller's thread and returns
        // at once.
        fun getMemberInfo(): MemberInfoResult {
            return instance?.getMemberInfo() ?: MemberInfoResult()
        }

        fun referUsePolicy(mmbrRgstType: String, memberAuthPatternNo: String, callback: (PolicyResult) -> Unit) {
            launch {
                callback(instance?.referUsePolicy(mmbrRgstType = mmbrRgstType, memberAuthPatternNo = memberAuthPatternNo) ?: PolicyResult())
            }
        }

        fun serviceResumeUsageAppMember(sevenAndId: String, password: String, twoFactorAuthOnetimeKey: String, state: String, jigyoCompanyAppAgreementVer: String, sevenidMmbrAgreementVer: String, callback: (ServiceResumeResult) -> Unit) {
            launch {
                callback(instance?.serviceResumeUsageAppMember(sevenAndId = sevenAndId, password = password, twoFactorAuthOnetimeKey = twoFactorAuthOnetimeKey, state = state, jigyoCompanyAppAgreementVer = jigyoCompanyAppAgreementVer, sevenidMmbrAgreementVer = sevenidMmbrAgreementVer) ?: ServiceResumeResult())
            }
        }

        // Loading is tried only while instance is null, so the first successful load is kept. A
        // failed attempt is retried on the next setup call.
        fun setup(context: Context) {
            if (instance == null) {
                val module = try {
                    // This needs a primary constructor with no required parameters. Any Exception,
                    // such as a missing class, yields null.
                    Class.forName("li.yapp.omni7.YLOmni7Module").kotlin.primaryConstructor?.call()
                } catch (e: Exception) {
                    null
                } as? YLOmni7

                if (module != null) {
                    instance = module
                }
            }
            // This runs on every setup call, so an implementation that is already loaded gets the
            // context again each time.
            instance?.setup(context)
        }
    }

    @Keep
    interface JsonResult {
        val successJson: String
        val errorJson: String
    }
}
