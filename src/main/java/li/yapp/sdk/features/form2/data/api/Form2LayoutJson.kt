/*
 * Describes the layout response as pages of rows of components, each with a type, a width and a
 * params bag whose meaning depends on the type. Address and name components nest their parts as
 * further components in params.fields, and options may carry coordinates for shop selects. Any
 * field can be missing, and the mappers fill in the defaults.
 */
package li.yapp.sdk.features.form2.data.api

// Gson models of the form2 layout response; every field has a default so Gson uses the no-arg constructor.

class Form2LayoutJson(val id: String? = null, val title: String? = null, val pages: List<PageJson>? = null)

class PageJson(val rows: List<RowJson>? = null)

class RowJson(val components: List<ComponentJson>? = null)

/**
 * type: text, image, input_text, input_date, input_address, input_name, input_select, input_shop_select.
 * width: share of the row, 0..1 (default 1).
 */
class ComponentJson(
    val type: String? = null,
    val id: String? = null,
    val width: Float? = null,
    val params: ParamsJson? = null,
)

/**
 * One flat set is shared by all types, and each mapper reads only the keys its type uses; for
 * example, text reads text and appearance, and image reads imageUrl.
 */
class ParamsJson(
    val title: String? = null,
    val text: String? = null,
    val imageUrl: String? = null,
    val placeholder: String? = null,
    val value: String? = null,
    val required: Boolean? = null,
    val readonly: Boolean? = null,
    /** text, number, password, email, tel */
    val inputType: String? = null,
    val maxLength: Int? = null,
    val enableCamera: Boolean? = null,
    val enableVisibilityToggle: Boolean? = null,
    val minDate: String? = null,
    val maxDate: String? = null,
    val options: List<OptionJson>? = null,
    /** Parts of an address or name component. */
    val fields: List<ComponentJson>? = null,
    val appearance: AppearanceJson? = null,
)

/**
 * The mappers drop an option that has no value; to become a shop, an option also needs both
 * coordinates.
 */
class OptionJson(val value: String? = null, val label: String? = null, val latitude: Double? = null, val longitude: Double? = null)

/** Colors as "#RRGGBB"/"#AARRGGBB", text sizes in sp, lengths in dp. */
class AppearanceJson(
    val textColor: String? = null,
    val textSize: Float? = null,
    val textAlign: String? = null,
    val textWeight: String? = null,
    val titleColor: String? = null,
    val titleSize: Float? = null,
    val placeholderColor: String? = null,
    val tintColor: String? = null,
    val iconTintColor: String? = null,
    val backgroundEffect: String? = null,
    val backgroundColor: String? = null,
    val borderColor: String? = null,
    val borderWidth: Float? = null,
    val cornerRadius: Float? = null,
    val errorColor: String? = null,
    val errorSize: Float? = null,
    val padding: Float? = null,
)
