package com.MelvaLor.webkit;

/** Counts of the swipes SwipeDetector has seen, by kind, with their steps and distances. */
final class SwipeStats {
    int stateOneFlushes;
    int stateTwoFlushes;
    int idleFlushes;
    int singleSwipes;
    int singleSwipeSteps;
    int singleSwipeDistance;
    int shortSwipes;
    int shortSwipeSteps;
    int shortSwipeDistance;
    int longSwipes;
    int longSwipeSteps;
    int longSwipeDistance;
    int smallDeltaMoves;
    int smallDeltaOther;
    int moveSteps;
    int distanceSum;
    final SwipeDetector detector;

    SwipeStats(SwipeDetector detector) {
        this.detector = detector;
    }
}
