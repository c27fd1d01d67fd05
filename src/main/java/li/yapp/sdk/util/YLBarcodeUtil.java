/*
 * Converts between codetype names, a bit mask and zxing formats. parseBarcodeType ORs in the bits
 * for each recognized name, and toBarcodeFormats turns the mask back into formats by bit position.
 * The two agree only because bit 1 << i stands for FORMATS[i], so the order of that array must not
 * change.
 */
package li.yapp.sdk.util;

import com.google.zxing.BarcodeFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Barcode format bits for the code reader (EX_BARCODE_FORMATS): CODE_128=1, CODE_39=2, CODE_93=4,
 * CODABAR=8, DATA_MATRIX=16, EAN_13=32, EAN_8=64, ITF=128, QR_CODE=256, UPC_A=512, UPC_E=1024,
 * PDF_417=2048, AZTEC=4096; 0 means all formats (so 96 = EAN-13 + EAN-8, i.e. JAN).
 */
public class YLBarcodeUtil {
    /**
     * Index i matches the value 1 << i; for example QR_CODE sits at index 8 and has the value 256.
     */
    private static final BarcodeFormat[] FORMATS = {
            BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODABAR,
            BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF,
            BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.PDF_417,
            BarcodeFormat.AZTEC};

    /** Comma-separated codetype names (e.g. "qrcode,jan") to format bits; empty or unknown gives 0. */
    public static int parseBarcodeType(String codeType) {
        int bits = 0;
        if (codeType == null) return 0;
        for (String raw : codeType.split(",")) {
            // Case, surrounding spaces, underscores and hyphens are ignored, so " QR_Code" and
            // "qr-code" both become qrcode.
            String name = raw.trim().toLowerCase(Locale.ROOT).replace("_", "").replace("-", "");
            switch (name) {
                case "code128": bits |= 1; break;
                case "code39": bits |= 2; break;
                case "code93": bits |= 4; break;
                case "codabar": case "nw7": bits |= 8; break;
                case "datamatrix": bits |= 16; break;
                case "ean13": case "jan13": bits |= 32; break;
                case "ean8": case "jan8": bits |= 64; break;
                // Group names set several bits at once: jan gives 32 | 64 = 96, and upc below
                // gives 512 | 1024 = 1536.
                case "ean": case "jan": bits |= 96; break;
                case "itf": bits |= 128; break;
                case "qr": case "qrcode": bits |= 256; break;
                case "upca": bits |= 512; break;
                case "upce": bits |= 1024; break;
                case "upc": bits |= 1536; break;
                case "pdf417": bits |= 2048; break;
                case "aztec": bits |= 4096; break;
                // Unknown names add nothing. An empty string, for example, leaves bits at 0, which
                // toBarcodeFormats reads as all formats.
                default: break;
            }
        }
        return bits;
    }

    /** The zxing formats of bits; all of them for 0. */
    public static List<BarcodeFormat> toBarcodeFormats(int bits) {
        List<BarcodeFormat> list = new ArrayList<>();
        for (int i = 0; i < FORMATS.length; i++) {
            // Example: 352 (jan plus qrcode) sets bits 5, 6 and 8, so the result is EAN_13, EAN_8,
            // QR_CODE in array order. Bits above index 12 are ignored.
            if (bits == 0 || (bits & (1 << i)) != 0) list.add(FORMATS[i]);
        }
        return list;
    }
}
