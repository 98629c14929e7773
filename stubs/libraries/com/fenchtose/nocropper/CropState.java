/*
 * Stand-in for com.fenchtose.nocropper.CropState: how a crop asked of CropperView ended.
 */
package com.fenchtose.nocropper;

public enum CropState {
    SUCCESS,
    // The user is still touching the view, so what it shows is not settled.
    FAILURE_GESTURE_IN_PROCESS
}
