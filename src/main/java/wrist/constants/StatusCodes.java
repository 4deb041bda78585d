/*
 * Five status codes; each name gives its hex value in decimal.
 */
package wrist.constants;

public interface StatusCodes {
    int CODE_87 = 0x57;

    int CODE_23 = 0x17;

    int CODE_39 = 0x27;

    int CODE_55 = 0x37;

    int CODE_71 = 0x47;
}
