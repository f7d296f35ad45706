/*
 * Guard methods that throw instead of returning anything. Bad arguments raise
 * IllegalArgumentException, and a library or session in the wrong state raises
 * IllegalStateException. The session checks read AdSessionImpl's g(), h(), i() and j() and the
 * publisher's c() and d(). Each guard is a single test with no side effects, so a passing call
 * changes nothing.
 */
package com.iab.omid.library.covi.device;

import android.text.TextUtils;

import com.goggles.Native;
import com.iab.omid.library.covi.Omid;
import com.iab.omid.library.covi.adsession.AdSessionImpl;
import com.iab.omid.library.covi.adsession.CreativeType;
import com.iab.omid.library.covi.adsession.ImpressionType;
import com.iab.omid.library.covi.adsession.Owner;

public class Preconditions {

    public static void checkActive() {
        if (!Omid.isActive()) {
            throw new IllegalStateException(Native.a("00006757d875058caf43c799406968f1b03d36cb965dc4b364d4a050a455fdd90c75979fcfbf39dd6d3f4d0a5af64e961ab060b9"));
        }
    }

    /**
     * The checks run in order. A NONE owner fails first, with its own message. Then a NATIVE owner
     * is rejected if either the creative type or the impression type is DEFINED_BY_JAVASCRIPT, and
     * both cases share one message. For example, NATIVE with a DEFINED_BY_JAVASCRIPT impression
     * type throws even when the creative type is something else. A null owner passes, because only
     * == comparisons are made.
     */
    public static void validateCreative(Owner creativeOwner, CreativeType creativeType,
                                        ImpressionType impressionType) {
        if (creativeOwner == Owner.NONE) {
            throw new IllegalArgumentException(Native.a("00006759e8ebb2bec332909c914753e01f95a26ea1cdb49771020cf4f5e5d1a12592b6c9"));
        }

        final String nativeOwnerMessage = Native.a("00006758ed61b3321112d1d64a244f1cbe6e1e761fed64a5983892e467862197e32133cb2373c68883bb13f5166db4fd0af96913bd89a6de7715195f43a114beac73cc6046a28bfa247d874721b3b68940e4082a925d94fc8b3693dd0d26f7f1592893cfdd5846879ae2094e3eecef3e3913a343");
        if (creativeType == CreativeType.DEFINED_BY_JAVASCRIPT && creativeOwner == Owner.NATIVE) {
            throw new IllegalArgumentException(nativeOwnerMessage);
        }

        if (impressionType == ImpressionType.DEFINED_BY_JAVASCRIPT && creativeOwner == Owner.NATIVE) {
            throw new IllegalArgumentException(nativeOwnerMessage);
        }
    }

    /**
     * Needs j() true and g() false. checkStarted runs first, so a session that fails both reports
     * the started-check message.
     */
    public static void validateSession(AdSessionImpl session) {
        checkStarted(session);
        checkNotFinished(session);
    }

    public static void checkNotNull(Object obj, String msg) {
        if (obj == null) {
            throw new IllegalArgumentException(msg);
        }
    }

    /**
     * str must be non-null, or length() throws NullPointerException instead of msg. A string
     * exactly maxLen long passes, and one of maxLen + 1 throws.
     */
    public static void checkLength(String str, int maxLen, String msg) {
        if (str.length() > maxLen) {
            throw new IllegalArgumentException(msg);
        }
    }

    /**
     * TextUtils.isEmpty treats null and an empty string alike, so both throw with msg.
     */
    public static void checkNotEmpty(String str, String msg) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException(msg);
        }
    }

    public static void checkNotFinished(AdSessionImpl session) {
        if (session.g()) {
            throw new IllegalStateException(Native.a("0000675af117fbb2b2fbd542b54c557984b0e459dd9220ca17e52148ebdaf77ed24c2b63"));
        }
    }

    /**
     * Throws when j() is true, while checkStarted throws when j() is false. No session can pass
     * both checks.
     */
    public static void checkNotEnded(AdSessionImpl session) {
        if (session.j()) {
            throw new IllegalStateException(Native.a("0000675b482a37b0b0e9611b11d1c52149b319f7e35fdb9a2f25c97e4f25647428cbf890"));
        }
    }

    private static void checkStarted(AdSessionImpl session) {
        if (!session.j()) {
            throw new IllegalStateException(Native.a("0000675c060ae54891921bfdb6d7dc5e92d6130da19604e30a4335e38f57b3d0efc1cb3a"));
        }
    }

    /**
     * Passes only when h() is true.
     */
    public static void checkTrackingEnabled(AdSessionImpl session) {
        if (!session.h()) {
            throw new IllegalStateException(Native.a("0000675daa9de3d0c2174bd751173aed0252969c9dba5afdcf0f0069366249a57ff27187144970683be8899775b29f5e5ec0aad13efcb07778801c15636af5853c7478c7"));
        }
    }

    /**
     * Passes only when i() is true.
     */
    public static void checkImpressionAllowed(AdSessionImpl session) {
        if (!session.i()) {
            throw new IllegalStateException(Native.a("0000675e9f6225a2561c48c9a66773129d98a7f27b8599599d9833a7b8db9e1a65815e051fe0af5191e6e023431323583b349bfdb6be4bd5404b0d851cc356fab30fce61"));
        }
    }

    /**
     * Throws once getPublisher().c() is non-null, so this passes only before that value is set.
     */
    public static void checkVideoEventsNotSet(AdSessionImpl session) {
        if (session.getPublisher().c() != null) {
            throw new IllegalStateException(Native.a("0000675f9485079dcf95d5d022280b8f14263e684a4877e3b57b72f13ac2a9ed99c8b2981a3688fcaa4135f7a2437bc94d77da72"));
        }
    }

    /**
     * Throws once getPublisher().d() is non-null, so this passes only before that value is set.
     */
    public static void checkAdEventsNotSet(AdSessionImpl session) {
        if (session.getPublisher().d() != null) {
            throw new IllegalStateException(Native.a("000067605b5cb9c762037031fa6ac08d6ad37f321478f866d5e6b4fe7b48f1e09b8079ca534906372b2ebd7bf89a35c0e30b5e25"));
        }
    }

}
