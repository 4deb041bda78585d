/*
 * Protocol codes whose names give the decimal form of each hex literal; for example, CODE_54 =
 * 0x36 = 54.
 */
package wrist.constants;

public interface ProtocolCodes {

    int CODE_54 = 0x36;

    int CODE_56 = 0x38;

    int CODE_65 = 0x41;

    int CODE_66 = 0x42;
    int CODE_67 = 0x43;
    int CODE_68 = 0x44;
    int CODE_69 = 0x45;
    int CODE_70 = 0x46;

    int CODE_72 = 0x48;

    /**
     * CODE_81 to CODE_84 repeat CodeConstants with equal values. If both are wildcard-imported,
     * the simple names are ambiguous and must be qualified.
     */
    int CODE_81 = 0x51;
    int CODE_82 = 0x52;
    int CODE_83 = 0x53;
    int CODE_84 = 0x54;

    int CODE_85 = 0x55;

    int CODE_86 = 0x56;

    int CODE_88 = 0x58;

    int CODE_33 = 0x21;

    int CODE_34 = 0x22;

    int CODE_35 = 0x23;

    int CODE_36 = 0x24;

    int CODE_37 = 0x25;

    int CODE_38 = 0x26;

    int CODE_40 = 0x28;

    int CODE_17 = 0x11;

    int CODE_18 = 0x12;

    int CODE_19 = 0x13;

    int CODE_20 = 0x14;

    int CODE_21 = 0x15;

    int CODE_22 = 0x16;

    int CODE_24 = 0x18;

    int CODE_49 = 0x31;

    int CODE_50 = 0x32;

    int CODE_51 = 0x33;

    int CODE_52 = 0x34;

    int CODE_53 = 0x35;
}
