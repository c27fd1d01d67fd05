// Stand-in for the optional member module (a sign-in service) that YLOmni7.setup loads by name, written
// from its callers: no real service, each answer is worked out from the inputs and the signed-in member.
package li.yapp.omni7

import android.content.Context
import li.yapp.sdk.support.YLOmni7
import org.json.JSONObject
import java.security.MessageDigest

class YLOmni7Module : YLOmni7 {
    private var deviceId = ""
    private var memberId: String? = null

    override fun setup(context: Context) {
        deviceId = hash(context.packageName).take(16)
    }

    /** Signs in when an id and a password are given; the answers are the page's JSON arguments. */
    override suspend fun login(sevenAndId: String, password: String, twoFactorAuthOnetimeKey: String, state: String,
                               jigyoCompanyAppAgreementVer: String, sevenidMmbrAgreementVer: String): YLOmni7.LoginResult {
        if (sevenAndId.isEmpty() || password.isEmpty()) return YLOmni7.LoginResult("null", error("invalid_credentials"))
        memberId = sevenAndId
        return YLOmni7.LoginResult(json("memberId" to sevenAndId, "state" to state), "null")
    }

    override suspend fun logout(): YLOmni7.LogoutResult = YLOmni7.LogoutResult(memberId != null).also { memberId = null }

    override suspend fun getBarcode(): YLOmni7.BarcodeResult {
        val id = memberId ?: return YLOmni7.BarcodeResult(false, "", "null", error("not_logged_in"))
        val barcode = hash(id).filter { it.isDigit() }.padEnd(13, '0').take(13)
        return YLOmni7.BarcodeResult(true, barcode, json("barcode" to barcode), "null")
    }

    override fun getMemberInfo(): YLOmni7.MemberInfoResult =
            YLOmni7.MemberInfoResult(deviceId, memberId ?: "", memberId?.let { hash(it) } ?: "")

    override suspend fun referUsePolicy(mmbrRgstType: String, memberAuthPatternNo: String): YLOmni7.PolicyResult =
            YLOmni7.PolicyResult(json("type" to mmbrRgstType, "pattern" to memberAuthPatternNo, "agreed" to (memberId != null)), "null")

    override suspend fun serviceResumeUsageAppMember(sevenAndId: String, password: String, twoFactorAuthOnetimeKey: String, state: String,
                                                     jigyoCompanyAppAgreementVer: String, sevenidMmbrAgreementVer: String): YLOmni7.ServiceResumeResult =
            if (memberId != null && memberId == sevenAndId) YLOmni7.ServiceResumeResult(json("memberId" to sevenAndId), "null")
            else YLOmni7.ServiceResumeResult("null", error("not_logged_in"))

    private fun error(code: String) = json("error" to code)

    private fun json(vararg values: Pair<String, Any>) = JSONObject(mapOf(*values)).toString()

    private fun hash(value: String) =
            MessageDigest.getInstance("SHA-256").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }
}
