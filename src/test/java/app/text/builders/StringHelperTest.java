/*
 * Pins StringHelper's results on fixed inputs: string joins that return a builder or text, numeric
 * helpers compared exactly, a map filled from alternating arguments, and a value stored as a
 * security provider property.
 */
package app.text.builders;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import java.util.Arrays;
import java.util.HashMap;

import org.conscrypt.OpenSSLProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringHelperTest {
    @Test
    public void helpersJoinPutAndComputeAsTheirBodiesSay() {
        assertEquals("a(1, 'b", StringHelper.concatWithInt("a(", 1, ", '").append("b").toString());
        assertEquals("x1y2", StringHelper.concatIntsAndStrings(4, "x", 1, "y", 2));
        assertEquals("p:native:///tab", StringHelper.concatUri("p:", Uri.parse("native:///tab")));
        assertEquals("l[1, 2];", StringHelper.appendList(new StringBuilder("l"), Arrays.asList(1, 2), ";"));
        assertEquals("String.String!", StringHelper.appendSimpleNames(String.class, new StringBuilder(), ".", "!"));
        assertEquals(9, StringHelper.lengthPlus(null, 5));
        assertEquals(7, StringHelper.multiplyDivideAdd(3, 4, 5, 5));
        // A tolerance of zero means the float result must match exactly.
        assertEquals(7f, StringHelper.scaleAndOffset(3f, 1f, 2f, 3f), 0f);
        // The expected hash is built here from the bit pattern of 1f, plus 1, times 31.
        assertEquals((Float.floatToIntBits(1f) + 1) * 31, StringHelper.hashFloatBits(1f, 1, 31));

        HashMap<Object, Object> map = new HashMap<>();
        StringHelper.putIntEntries(1, map, "a", 2, "b", 3, "c", 4, "d");
        // Only the value stored under the last key is checked.
        assertEquals(Integer.valueOf(4), map.get("d"));
        OpenSSLProvider provider = new OpenSSLProvider();
        StringBuilder builder = new StringBuilder();
        StringHelper.appendAndPut(builder, "k=", "v", provider, "Test.Key");
        // OpenSSLProvider is a java.security.Provider, so getProperty reads back what appendAndPut
        // stored.
        assertEquals("k=v", provider.getProperty("Test.Key"));
    }
}
