/*
 * Categories of voice request; isIdleLike groups IDLE and WEATHER_IDLE.
 */
package com.calrivex.tlmsoundsreimagined.domain;

public enum VoiceRequestKind {
    IDLE,
    WEATHER_IDLE,
    ACTION,
    STATE,
    OWNER_REACTION;

    public boolean isIdleLike() {
        return this == IDLE || this == WEATHER_IDLE;
    }
}
