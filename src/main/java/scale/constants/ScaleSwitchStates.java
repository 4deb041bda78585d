/*
 * Two switch states, 0 for off and 1 for on.
 */
package scale.constants;

public interface ScaleSwitchStates {
    int SWITCH_OFF = 0;
    int SWITCH_ON = 1;
}
