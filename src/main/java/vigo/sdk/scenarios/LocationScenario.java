/*
 * Maps the five location scenarios to and from short codes, l_p0 through l_p4, in declaration
 * order.
 */
package vigo.sdk.scenarios;

import java.security.InvalidParameterException;

import vigo.sdk.VigoPublicInterface;

public enum LocationScenario implements VigoPublicInterface {
    LOCATION_1,
    LOCATION_2,
    LOCATION_3,
    LOCATION_4,
    LOCATION_5;

    @Override
    public String asString() {
        switch(this){
            case LOCATION_1: return "l_p0";
            case LOCATION_2: return "l_p1";
            case LOCATION_3: return "l_p2";
            case LOCATION_4: return "l_p3";
            case LOCATION_5: return "l_p4";
            // Reached only if a constant is added without a matching case.
            default:
                throw new RuntimeException("Invalid location scenario");
        }
    }

    /**
     * Inverse of asString; any other code throws InvalidParameterException, and a null argument
     * throws NullPointerException from the string switch.
     */
    public static LocationScenario fromString(String scenario){
        switch(scenario){
            case "l_p0": return LOCATION_1;
            case "l_p1": return LOCATION_2;
            case "l_p2": return LOCATION_3;
            case "l_p3": return LOCATION_4;
            case "l_p4": return LOCATION_5;
            default:
                throw new InvalidParameterException("Location scenario not allowed :" + scenario);
        }
    }
}
