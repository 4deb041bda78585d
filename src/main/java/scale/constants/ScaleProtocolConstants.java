/*
 * Shared protocol literals: hex-text advertisement and command prefixes, sentinels, a timeout, a
 * weight factor and the small integers 0 to 3.
 */
package scale.constants;

public interface ScaleProtocolConstants {
    // Advertisement prefix codes
    String adv_01_06_06_09 = "0201060609";
    String adv_02_01_06_1b = "0201061BFF";
    // Command prefixes (hex strings)
    String ti_aa_bb = "AABB";
    String ti_aa_cc = "AACC";
    String ti_aa_75 = "AA75";
    String cmd_7a_5f = "7A5F";
    String cmd_7a_60 = "7A60";
    long connectTimeout = 5000L;
    double weightScale = 100.0;
    // Special protocol sentinel values
    String sentinel_fefe = "fefe";
    String sentinel_zero10 = "0000000000";
    int zero = 0;
    int one = 1;
    int two = 2;
    int three = 3;
}
