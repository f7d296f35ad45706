package com.iab.omid.library.covi.walking;

/**
 * How the tree walker treats a view: a lies on the path from a root to an ad view, b is any other
 * view once an ad view has been reached (it may cover the ad), c is skipped with its subtree.
 */
public enum c {
    a,
    b,
    c
}
