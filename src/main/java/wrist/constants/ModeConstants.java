/*
 * Values repeat: MODE_A, C, E and G are all 1, and MODE_B, F and H are all 2.
 */
package wrist.constants;

public interface ModeConstants {

    int MODE_A = 1;
    int MODE_B = 2;

    int MODE_C = 1;

    int MODE_D = 0x4B;

    int MODE_E = 1;
    int MODE_F = 2;

    int MODE_G = 0x01;
    int MODE_H = 0x02;

    int MODE_I = 0;
    int MODE_J = 0;
}
