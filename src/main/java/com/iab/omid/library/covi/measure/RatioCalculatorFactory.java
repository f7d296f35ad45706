/*
 * Returns a new, stateless RatioCalculator on each call.
 */
package com.iab.omid.library.covi.measure;

public class RatioCalculatorFactory {

    public RatioCalculator createCalculator() {
        return new RatioCalculator();
    }

}
