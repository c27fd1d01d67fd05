/*
 * Static helpers that assemble strings with StringBuilder or the + operator. A few instead write
 * entries into a map or provider, post a color to LiveData, log an error or do small arithmetic.
 * Methods that take a builder append to it in place, so the caller's builder keeps the added text
 * after the call. Those returning a builder let callers keep chaining appends.
 */
package app.text.builders;

import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker;

import org.conscrypt.OpenSSLProvider;
import org.xmlpull.v1.XmlPullParser;

public class StringHelper {

    /**
     * Returns the builder rather than a string so callers can keep appending. The int is written
     * in decimal, e.g. ("a(", 1, ", '") gives a(1, '.
     */
    public static StringBuilder concatWithInt(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder concatTwo(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder concatThree(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    public static StringBuilder concatWithMarker(String prefix, SimpleTypeMarker marker, String suffix) {
        return new StringBuilder().append(prefix).append(marker).append(suffix);
    }

    /**
     * The returned builder is new and empty and holds nothing from the two entries. If key2 equals
     * key1, the second put replaces value1.
     */
    public static StringBuilder putTwoEntries(OpenSSLProvider provider, String key1, String value1, String key2, String value2) {
        provider.put(key1, value1);
        provider.put(key2, value2);
        return new StringBuilder();
    }

    /**
     * Each int is boxed to Integer on put. When keys repeat the later value wins, so with key1
     * equal to key4 the map keeps value4.
     */
    public static void putIntEntries(int value1, HashMap map, String key1, int value2, String key2, int value3, String key3, int value4, String key4) {
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
    }

    /**
     * LiveData setValue must run on the main thread. The color is resolved against the given theme
     * and boxed to Integer.
     */
    public static void setColorLiveData(Resources resources, int resId, Resources.Theme theme, MutableLiveData data) {
        data.setValue(resources.getColor(resId, theme));
    }

    public static void appendAll(StringBuilder builder, String str1, String str2, String str3, String str4) {
        builder.append(str1).append(str2).append(str3).append(str4);
    }

    /**
     * The capacity only sizes the initial buffer, so longer output still grows it. A negative
     * capacity throws NegativeArraySizeException.
     */
    public static String buildStringWithInt(int capacity, String prefix, int value) {
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }

    /**
     * The provider receives the builder's whole content, including any text it held before this
     * call, not just first and second.
     */
    public static void appendAndPut(StringBuilder builder, String first, String second, OpenSSLProvider provider, String key) {
        builder.append(first).append(second);
        provider.put(key, builder.toString());
    }

    /**
     * The message of error is appended to whatever the builder already holds, and a null message
     * appears as the text null. The throwable passed to Log.e is a separate argument and need not
     * be error.
     */
    public static void logErrorWithMessage(Throwable error, StringBuilder builder, String tag, Throwable throwable) {
        Log.e(tag, builder.append(error.getMessage()).toString(), throwable);
    }

    public static String concatIntsAndStrings(int capacity, String str1, int value1, String str2, int value2) {
        return new StringBuilder(capacity).append(str1).append(value1).append(str2).append(value2).toString();
    }

    public static String concatTwoWithCapacity(int size, String str1, String str2) {
        return new StringBuilder(size).append(str1).append(str2).toString();
    }

    public static String concatThreeWithCapacity(int size, String str1, String str2, String str3) {
        return new StringBuilder(size).append(str1).append(str2).append(str3).toString();
    }

    public static String concatFourWithCapacity(int size, String str1, String str2, String str3, String str4) {
        return new StringBuilder(size).append(str1).append(str2).append(str3).append(str4).toString();
    }

    /**
     * Appends a leading space and a description of the view, its adapter, layout manager and
     * context. Each part is converted via string concatenation, so a null adapter or layout
     * appears as null.
     */
    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder builder) {
        return builder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext()).toString();
    }

    /**
     * Shifts, scales, then translates. For example, value 5, offset 1, scale 2 and translation 3
     * give (5 - 1) * 2 + 3 = 11.
     */
    public static float scaleAndOffset(float value, float offset, float scale, float translation) {
        return (value - offset) * scale + translation;
    }

    /**
     * floatToIntBits maps every NaN to one bit pattern, so all NaNs hash alike. 0.0f has bits 0,
     * so seed 1 and multiplier 31 give 31, and larger results wrap on int overflow.
     */
    public static int hashFloatBits(float f, int seed, int multiplier) {
        return (Float.floatToIntBits(f) + seed) * multiplier;
    }

    public static String appendSimpleNames(Class clazz, StringBuilder builder, String separator, String suffix) {
        builder.append(clazz.getSimpleName()).append(separator).append(clazz.getSimpleName()).append(suffix);
        return builder.toString();
    }

    /**
     * String concatenation here and in the helpers below turns a null argument into the text null
     * instead of throwing.
     */
    public static String concatStringInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatStringIntString(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concatStringIntStringInt(String prefix, int value1, String middle, int value2) {
        return prefix + value1 + middle + value2;
    }

    public static String concatStringLong(String prefix, long value) {
        return prefix + value;
    }

    public static String concatStringLongString(String prefix, long value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concatUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatClass(String prefix, Class clazz) {
        return prefix + clazz;
    }

    public static String concatObject(String prefix, Object obj) {
        return prefix + obj;
    }

    /**
     * Integer division truncates toward zero: a 7, b 3, divisor 4, addend 1 gives 21 / 4 + 1 = 6.
     * The product can overflow before the division, and a zero divisor throws ArithmeticException.
     */
    public static int multiplyDivideAdd(int a, int b, int divisor, int addend) {
        return (a * b) / divisor + addend;
    }

    public static String concatStrings(String first, String second) {
        return first + second;
    }

    public static String concatThreeStrings(String first, String second, String third) {
        return first + second + third;
    }

    public static String concatType(String prefix, Type type) {
        return prefix + type;
    }

    public static String appendIntAndString(StringBuilder builder, int value, String suffix) {
        builder.append(value).append(suffix);
        return builder.toString();
    }

    public static String appendStringAndChar(StringBuilder builder, String str, char ch) {
        builder.append(str).append(ch);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String first, String second) {
        builder.append(first).append(second);
        return builder.toString();
    }

    public static String appendThreeStrings(StringBuilder builder, String first, String second, String third) {
        builder.append(first).append(second).append(third);
        return builder.toString();
    }

    public static String appendList(StringBuilder builder, List list, String suffix) {
        builder.append(list).append(suffix);
        return builder.toString();
    }

    public static String appendBoolean(StringBuilder builder, boolean flag, String suffix) {
        builder.append(flag).append(suffix);
        return builder.toString();
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription()).append(suffix);
        return builder.toString();
    }

    /**
     * String.valueOf turns a null str into the text null, which counts as length 4. For example,
     * "abc" with offset 2 gives 5.
     */
    public static int lengthPlus(String str, int offset) {
        return String.valueOf(str).length() + offset;
    }

    /**
     * Appending keeps the char as text. Passing a char to the StringBuilder constructor would
     * instead pick the int capacity overload.
     */
    public static StringBuilder newBuilderWithChar(char ch) {
        return new StringBuilder().append(ch);
    }

    public static StringBuilder newBuilderWithString(String str) {
        return new StringBuilder().append(str);
    }
}
