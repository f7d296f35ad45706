package com.iab.omid.library.covi.walking.async;

/**
 * Forgets the state last published, so that the next walk publishes in full.
 */
public class d extends b {

    public d(b_2 stateProvider) {
        super(stateProvider);
    }

    @Override
    public void run() {
        this.a.a(null);
    }
}
