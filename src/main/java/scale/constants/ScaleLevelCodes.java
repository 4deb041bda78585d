/*
 * Five consecutive int codes, 1 through 5, with no further meaning given here.
 */
package scale.constants;

public interface ScaleLevelCodes {
    int result_1 = 1;
    int result_2 = 2;
    int result_3 = 3;
    int result_4 = 4;
    int result_5 = 5;
}
