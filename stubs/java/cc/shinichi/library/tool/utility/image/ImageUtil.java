// Stand-in for BigImageViewPager v4_4.0.2 (cc.shinichi.library, not served):
// tool.utility.image.ImageUtil, the image file checks that choose how a picture is shown:
// its type (from the decoded MIME type) and its proportions against the screen.
package cc.shinichi.library.tool.utility.image;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.IOException;

import cc.shinichi.library.tool.utility.ui.PhoneUtil;

public class ImageUtil {

    /** Width and height as displayed, i.e. swapped when EXIF rotates the picture by 90 or 270 degrees. */
    private static int[] getWidthHeight(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        try {
            orientation = new ExifInterface(imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return new int[]{options.outHeight, options.outWidth};
        }
        return new int[]{options.outWidth, options.outHeight};
    }

    /** Taller than wide, in a proportion at least as tall as the screen's. */
    public static boolean isLongImage(Context context, String imagePath) {
        int[] wh = getWidthHeight(imagePath);
        float w = wh[0];
        float h = wh[1];
        float phoneRatio = (float) PhoneUtil.getPhoneHei(context) / PhoneUtil.getPhoneWid(context);
        return w > 0 && h > 0 && h > w && h / w >= phoneRatio;
    }

    /** At least twice as wide as tall. */
    public static boolean isWideImage(Context context, String imagePath) {
        int[] wh = getWidthHeight(imagePath);
        float w = wh[0];
        float h = wh[1];
        return w > 0 && h > 0 && w > h && w / h >= 2;
    }

    /** Narrower than the screen. */
    public static boolean isSmallImage(Context context, String imagePath) {
        return getWidthHeight(imagePath)[0] < PhoneUtil.getPhoneWid(context);
    }

    /** The scale that fits a long image's width to the screen. */
    public static float getLongImageMinScale(Context context, String imagePath) {
        return (float) PhoneUtil.getPhoneWid(context) / getWidthHeight(imagePath)[0];
    }

    public static float getLongImageMaxScale(Context context, String imagePath) {
        return getLongImageMinScale(context, imagePath) * 2;
    }

    /** The scale that fits a wide image's height to the screen. */
    public static float getWideImageDoubleScale(Context context, String imagePath) {
        return (float) PhoneUtil.getPhoneHei(context) / getWidthHeight(imagePath)[1];
    }

    /** The scale that fits a small image's width to the screen. */
    public static float getSmallImageMinScale(Context context, String imagePath) {
        return (float) PhoneUtil.getPhoneWid(context) / getWidthHeight(imagePath)[0];
    }

    public static float getSmallImageMaxScale(Context context, String imagePath) {
        return getSmallImageMinScale(context, imagePath) * 2;
    }

    public static boolean isGifImageWithMime(String path) {
        return "image/gif".equalsIgnoreCase(getMimeType(path));
    }

    public static boolean isBmpImageWithMime(String path) {
        String mime = getMimeType(path);
        return "image/bmp".equalsIgnoreCase(mime) || "image/x-ms-bmp".equalsIgnoreCase(mime);
    }

    private static String getMimeType(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outMimeType;
    }
}
