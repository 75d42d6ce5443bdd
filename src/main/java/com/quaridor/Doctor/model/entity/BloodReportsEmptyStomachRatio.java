/*
 * Holds two percentage values as text strings, matching the "0%" sample, and nothing is parsed or
 * computed.
 */
package com.quaridor.Doctor.model.entity;

public class BloodReportsEmptyStomachRatio {

    /**
     * kfxtbyxs : 0%
     * kfxtxs : 0%
     */

    private String kfxtbyxs;
    /**
     * Both are plain strings that default to null.
     */
    private String kfxtxs;


    public String getKfxtbyxs() {
        return kfxtbyxs;
    }

    public void setKfxtbyxs(String kfxtbyxs) {
        this.kfxtbyxs = kfxtbyxs;
    }

    public String getKfxtxs() {
        return kfxtxs;
    }

    public void setKfxtxs(String kfxtxs) {
        this.kfxtxs = kfxtxs;
    }
}
