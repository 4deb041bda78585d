/*
 * Distinct single-bit masks: combine them with | and test them with &.
 */
package scale.constants;

public interface ScaleFlags {
    int BIT_1 = 0x01;
    int BIT_2 = 0x02;
    int BIT_4 = 0x04;
    int BIT_8 = 0x08;
    int BIT_16 = 0x10;
}
