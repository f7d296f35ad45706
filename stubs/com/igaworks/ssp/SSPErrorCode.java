// Stand-in for the AdPopcorn SSP ad SDK (a vendor repository, not Maven Central): only the members this project
// calls. It serves no ads: every load answers through the SDK's own no-fill callback, on the main looper.
package com.igaworks.ssp;

public final class SSPErrorCode {
    /** No ad to show for the placement: the answer of every load here. */
    public static final int NO_AD = 5002;
    /** The placement or app is blocked from serving ads. */
    public static final int BLOCKED = 5005;

    private final int errorCode;
    private final String errorMessage;

    public SSPErrorCode(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public static SSPErrorCode noAd() {
        return new SSPErrorCode(NO_AD, "no ad");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "SSPErrorCode(" + errorCode + ", " + errorMessage + ")";
    }
}
