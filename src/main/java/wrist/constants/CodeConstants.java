/*
 * Four hex codes; ProtocolCodes declares the same names with equal values.
 */
package wrist.constants;

public interface CodeConstants {
    int CODE_81 = 0x51;
    int CODE_82 = 0x52;

    int CODE_83 = 0x53;

    int CODE_84 = 0x54;
}
