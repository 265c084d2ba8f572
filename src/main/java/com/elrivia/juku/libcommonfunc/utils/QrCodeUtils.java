/*
 * Renders a string as a QR code bitmap with ZXing and trims away the white quiet zone around it.
 * createQrCode encodes the string into a bit matrix and draws it with BarcodeEncoder. It then
 * hands both to createCenterBitmap, which crops the bitmap to the square spanned by the matrix's
 * set bits.
 */
package com.elrivia.juku.libcommonfunc.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

public class QrCodeUtils {

    public static Bitmap createQrCode(String url, int width, int height) {
        BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
        try {
            MultiFormatWriter writer = new MultiFormatWriter();
            BitMatrix bitMatrix = writer.encode(url, BarcodeFormat.QR_CODE, width, height);
            Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
            bitmap = createCenterBitmap(bitMatrix, bitmap);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Returns null when encoding fails. A successful result is usually smaller than the
        // requested width and height, because the margin is cut away.
        return null;
    }

    /**
     * 将二维码的白色自适应边框切除
     *
     * @param matrix 生成的二位码矩阵
     * @param bitmap 二维码图像
     * @return 切除白色边框后的二维码图像
     */
    private static Bitmap createCenterBitmap(BitMatrix matrix, Bitmap bitmap) {
        try {
            int[] bmpTopLeft = matrix.getTopLeftOnBit();
            int[] bmpBottomRight = matrix.getBottomRightOnBit();

            int startX = bmpTopLeft[0];
            int startY = bmpTopLeft[1];

            int endX = bmpBottomRight[0];
            int endY = bmpBottomRight[1];

            // Cropping happens only when both a top and a left margin exist and the set-bit box
            // has extent. Otherwise the uncropped bitmap comes back, as it also does when
            // getTopLeftOnBit returns null for an empty matrix and the catch fires.
            if (startX > 0 && startY > 0 && startX < endX && startY < endY) {
                // The crop is square, using the larger span. For example, on-bits from (20,20) to
                // (180,180) give a side of 161.
                int captureLength = Math.max(endX - startX, endY - startY) + 1;
                bitmap = Bitmap.createBitmap(bitmap, startX, startY, captureLength, captureLength);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
