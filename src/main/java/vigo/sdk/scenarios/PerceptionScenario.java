/*
 * Maps the five perception scenarios to and from the codes p0 through p4, so PERCEPTION_1 becomes
 * p0 and p0 becomes PERCEPTION_1.
 */
package vigo.sdk.scenarios;

import java.security.InvalidParameterException;

import vigo.sdk.VigoPublicInterface;

/**
 * A wrapper around the perception scenario param
 */

public enum PerceptionScenario implements VigoPublicInterface {
    PERCEPTION_1,
    PERCEPTION_2,
    PERCEPTION_3,
    PERCEPTION_4,
    PERCEPTION_5;

    @Override
    public String asString() {
        switch(this){
            case PERCEPTION_1: return "p0";
            case PERCEPTION_2: return "p1";
            case PERCEPTION_3: return "p2";
            case PERCEPTION_4: return "p3";
            case PERCEPTION_5: return "p4";
            // Reached only if a constant is added without a matching case.
            default:
                throw new RuntimeException("Invalid perception scenario");
        }
    }

    /**
     * Matching is case-sensitive, so "P0" is rejected with InvalidParameterException; a null
     * argument throws NullPointerException from the string switch.
     */
    public static PerceptionScenario fromString(String scenario){
        switch(scenario){
            case "p0": return PERCEPTION_1;
            case "p1": return PERCEPTION_2;
            case "p2": return PERCEPTION_3;
            case "p3": return PERCEPTION_4;
            case "p4": return PERCEPTION_5;
            default:
                throw new InvalidParameterException("Perception scenario not allowed :" + scenario);
        }
    }
}
