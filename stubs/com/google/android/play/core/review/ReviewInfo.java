// Stand-in for Play Core's ReviewInfo (com.google.android.play:core 1.x): never handed out, as there is no store.
package com.google.android.play.core.review;

public final class ReviewInfo {

    private ReviewInfo() {
    }
}
