/*
 * JUnit tests fix the TANs that Generator.generateOTP returns for PIN "1234" at pass numbers 1 and
 * 3, and expect null for invalid input.
 */
package MainPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class GeneratorTest {
    @Test
    public void generatesTheTanOfEachPassNr() {
        assertEquals("L1jFnWzss0WmD1j", Generator.generateOTP(1, "1234"));
        assertEquals("DXO8u4ol4vqZuQf", Generator.generateOTP(3, "1234"));
    }

    @Test
    public void returnsNullForInvalidParams() {
        // A pass number of 0 yields null, while pass number 1 above yields a TAN.
        assertNull(Generator.generateOTP(0, "1234"));
        assertNull(Generator.generateOTP(1, null));
    }
}
