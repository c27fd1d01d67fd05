/*
 * Defines the mapped form components: static text and image, plus inputs that share an id, title,
 * required and readonly flags, and an appearance. Composite inputs derive their flags from their
 * parts. The shop select delegates all shared members to the select it wraps, so the chosen value
 * lives in one place.
 */
package li.yapp.sdk.features.form2.domain.entity.components

/** Every form component; widthPercent is its share of the row (0..1). */
abstract class ComponentInfo {
    abstract val widthPercent: Float
}

/** A component the user fills in. */
abstract class InputComponentInfo : ComponentInfo() {
    abstract val id: String
    abstract val title: String
    abstract val required: Boolean
    abstract val readonly: Boolean
    abstract val appearance: InputAppearance
}

class TextComponentInfo(override val widthPercent: Float, val text: String, val appearance: TextAppearance) : ComponentInfo()

class ImageComponentInfo(override val widthPercent: Float, val imageUrl: String) : ComponentInfo()

class InputDateComponentInfo(
    override val widthPercent: Float,
    override val id: String,
    override val title: String,
    override val required: Boolean,
    override val readonly: Boolean,
    override val appearance: InputAppearance,
    val placeholder: String,
    /** yyyy-MM-dd, empty when unset. */
    var value: String,
    val minDate: String?,
    val maxDate: String?,
) : InputComponentInfo()

class InputSelectComponentInfo(
    override val widthPercent: Float,
    override val id: String,
    override val title: String,
    override val required: Boolean,
    override val readonly: Boolean,
    override val appearance: InputAppearance,
    val placeholder: String,
    val options: List<Option>,
    /** The chosen option's value, empty when none. */
    var value: String,
) : InputComponentInfo() {
    class Option(val value: String, val label: String)
}

/** A select of shops; the choice is kept in [select], shops are ordered by distance when a location is known. */
class InputShopSelectComponentInfo(val select: InputSelectComponentInfo, val shops: List<Shop>) : InputComponentInfo() {
    /**
     * Getters rather than stored copies, so they always match the wrapped select.
     */
    override val widthPercent get() = select.widthPercent
    override val id get() = select.id
    override val title get() = select.title
    override val required get() = select.required
    override val readonly get() = select.readonly
    override val appearance get() = select.appearance

    class Shop(val value: String, val latitude: Double, val longitude: Double)
}

/** Address parts: text fields and a select (prefecture). */
class InputAddressComponentInfo(
    override val widthPercent: Float,
    override val id: String,
    override val title: String,
    override val appearance: InputAppearance,
    val fields: List<InputComponentInfo>,
) : InputComponentInfo() {
    /**
     * True if any part is required; with no parts it is false.
     */
    override val required get() = fields.any { it.required }
    /**
     * True only when every part is readonly, so one editable part makes the whole editable; with
     * no parts it is true.
     */
    override val readonly get() = fields.all { it.readonly }
}

/** Name parts (e.g. family and given name). */
class InputNameComponentInfo(
    override val widthPercent: Float,
    override val id: String,
    override val title: String,
    override val appearance: InputAppearance,
    val fields: List<InputTextComponentInfo>,
) : InputComponentInfo() {
    /**
     * With part one required and part two not, the name is required, and it is readonly only if
     * both parts are.
     */
    override val required get() = fields.any { it.required }
    override val readonly get() = fields.all { it.readonly }
}
