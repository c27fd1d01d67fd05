package li.yapp.sdk.features.point2.domain.value

import com.google.zxing.BarcodeFormat

/** The code shown on a card; [format] is the zxing format used to draw it, null when nothing is drawn. */
enum class CodeType(val format: BarcodeFormat?) {
    QR_CODE(BarcodeFormat.QR_CODE),
    CODE_128(BarcodeFormat.CODE_128),
    CODE_39(BarcodeFormat.CODE_39),
    EAN_13(BarcodeFormat.EAN_13),
    EAN_8(BarcodeFormat.EAN_8),
    ITF(BarcodeFormat.ITF),
    CODABAR(BarcodeFormat.CODABAR),
    UPC_A(BarcodeFormat.UPC_A),
    UNKNOWN(null)
}
