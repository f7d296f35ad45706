package com.zenvitec.buzzroulette;

/**
 * Compile-only stand-in for the roulette SDK's build constants (the maker's own SDK, not served by
 * a registry). The build deletes the compiled com.zenvitec.buzzroulette classes after compiling
 * (pom: maven-clean-plugin in process-classes), so at run time the SDK is absent, as in an app that
 * doesn't ship it, and BuzzRouletteInteractor's own fallback runs.
 */
public final class BuildConfig {
    private BuildConfig() {
    }
}
