/*
 * Checks how ReportData derives isStandard and isOverStandard from its level, and that an explicit
 * setStandard(true) wins over the level's answer.
 */
package app.report.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ReportDataTest {

    @Test
    public void levelOneIsStandardUnlessTheMetricDecides() {
        ReportData data = new ReportData();
        data.setLevel(1);
        assertTrue(data.isStandard());
        assertFalse(data.isOverStandard());

        data.setLevel(2);
        assertFalse(data.isStandard());
        assertTrue(data.isOverStandard());

        // At level zero isOverStandard is false as well.
        data.setLevel(0);
        assertFalse(data.isOverStandard());

        data.setStandard(true);
        assertTrue(data.isStandard());
    }
}
