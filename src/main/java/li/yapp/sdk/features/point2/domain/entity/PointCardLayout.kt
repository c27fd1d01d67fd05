package li.yapp.sdk.features.point2.domain.entity

import android.graphics.Color
import com.google.gson.annotations.SerializedName
import li.yapp.sdk.features.point2.domain.value.CardDesign
import li.yapp.sdk.features.point2.domain.value.CodeType

/**
 * The point card as the API returns it (parsed with Gson; every field has a default). A response
 * with [auth] means the user is not logged in and must log in at [AuthInfo.loginUrl] first.
 */
data class PointCardLayout(
    val auth: AuthInfo? = null,
    val status: Status = Status.NORMAL,
    val brightness: Boolean = false,
    val appearance: Appearance = Appearance(),
    val closeButton: CloseButton = CloseButton(),
    val entry: Entry = Entry()
) {
    enum class Status { NORMAL, MAINTENANCE, DEMO }

    data class AuthInfo(val loginUrl: String = "", val mimeType: String = "text/html")

    /** The screen behind the card: rotating images, an optional looping movie and a colour. */
    data class Appearance(
        val imageUrls: List<String> = emptyList(),
        val movieUrl: String = "",
        @SerializedName("backgroundColor") val backgroundColorCode: String = "#000000"
    ) {
        val backgroundColor: Int get() = parseColor(backgroundColorCode, Color.BLACK)
    }

    data class CloseButton(val appearance: ButtonAppearance = ButtonAppearance()) {
        data class ButtonAppearance(@SerializedName("color") val colorCode: String = "#FFFFFF") {
            val color: Int get() = parseColor(colorCode, Color.WHITE)
        }
    }

    /** Groups are shown top to bottom in the first, second and third container. */
    data class Entry(
        val cardDesign: CardDesign = CardDesign.PORTRAIT,
        val appearance: EntryAppearance = EntryAppearance(),
        val barcodeContent: BarcodeContent = BarcodeContent(),
        val groups: List<Group> = emptyList()
    )

    data class BarcodeContent(
        val appearance: BarcodeAppearance = BarcodeAppearance(),
        val barcode: Barcode? = null,
        val qrCode: Barcode? = null
    )

    /** An unknown JSON type gives a null [type]. */
    data class Barcode(
        val type: CodeType? = CodeType.UNKNOWN,
        val pinCode: String = "",
        val pinCodeVisibility: Boolean = false
    )

    data class Group(val components: List<Component> = emptyList())

    /** One cell of a group: an image, optionally a point text over it, optionally a link. */
    data class Component(
        val componentAppearance: ComponentAppearance = ComponentAppearance(),
        val point: PointComponent? = null,
        val link: Link? = null
    ) {
        val hasText: Boolean get() = point != null
    }

    data class ComponentAppearance(val imageUrl: String = "")

    data class PointComponent(
        val text: String = "",
        val unit: String = "",
        val textAppearance: TextAppearance = TextAppearance(),
        val hasAnimation: Boolean = false
    )

    /** Opened full screen, or in a bottom sheet when [bottomSheet]. */
    data class Link(val url: String = "", val bottomSheet: Boolean = false)
}
