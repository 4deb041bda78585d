/*
 * Passes the food scale's scheme code through unchanged.
 */
package scale.protocol.util;

/**
 * Maps the Bluetooth scheme byte of a food scale (1 Nordic, 2 TLSR8232, 3 BC7601, 4 AC6368A) to
 * the scheme type kept in RangeConfig; the codes are kept as sent.
 */
public class TypeMapper {

    public static int map(int schemeType) {
        // For example, 3 in gives 3 out.
        return schemeType;
    }
}
