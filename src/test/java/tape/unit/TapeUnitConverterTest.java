/*
 * Checks TapeUnitConverter on two things: decoding hex-encoded ASCII digits in the tape's unit,
 * and cm/inch conversion, with results truncated rather than rounded.
 */
package tape.unit;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import tape.constant.TapeConstants;

public class TapeUnitConverterTest {

    @Test
    public void tapeValueDecodesInTheTapesUnit() {
        // ASCII digits "01234": metric reads 012.34 cm, truncated to 12.3; imperial reads 01.234 in → 1.23
        assertEquals(12.3, TapeUnitConverter.decodeTapeValue("3031323334", TapeConstants.UNIT_METRIC), 1e-9);
        assertEquals(1.23, TapeUnitConverter.decodeTapeValue("3031323334", TapeConstants.UNIT_IMPERIAL), 1e-9);
    }

    @Test
    public void lengthsConvertTruncated() {
        // 10 cm is 3.937 in; truncated to two places that is 3.93, where rounding would give 3.94.
        assertEquals(3.93, TapeUnitConverter.cmToInch(10.0), 1e-9);
        // 4.84 in is 12.2936 cm; truncated to one place that is 12.2.
        assertEquals(12.2, TapeUnitConverter.inchToCm(4.84), 1e-9);
    }
}
