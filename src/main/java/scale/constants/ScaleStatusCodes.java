/*
 * Integer status codes: -1 and 1, plus distinct codes from 100 to 131. Because every value
 * differs, each can serve as a switch label.
 */
package scale.constants;

public interface ScaleStatusCodes {
    int failure = -1;
    int success = 1;
    int ok100 = 100;
    int consent_code130 = 130;
    int busy120 = 120;
    int wait121 = 121;
    int retry122 = 122;
    int timeout123 = 123;
    int limit131 = 131;
    int ack124 = 124;
    int nack125 = 125;
    int start101 = 101;
    int reset126 = 126;
    int stop127 = 127;
}
