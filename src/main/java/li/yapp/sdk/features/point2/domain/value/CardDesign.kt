package li.yapp.sdk.features.point2.domain.value

/** Card layouts: PORTRAIT, LANDSCAPE (groups with a small barcode) and HYBRID (landscape with a large barcode). */
enum class CardDesign {
    PORTRAIT,
    LANDSCAPE,
    HYBRID
}
