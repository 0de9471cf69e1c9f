/*
 * Global mutable settings, written by MightyDeathPenalty.ConfigLoader during load and read when
 * penalties apply.
 */
package com.github.zenrifen.mightydeathpenalty;

public class Settings {
    public static float MONEY_MULTIPLY_PERCENTAGE;
    public static String DEATH_MESSAGE;
    public static String DEATH_PENALTY_FLAG_NAME;
}
