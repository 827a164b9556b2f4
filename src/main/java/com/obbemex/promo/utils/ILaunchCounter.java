/*
 * Contract for a persisted launch counter with a launch count, a threshold check and a completed
 * flag.
 */
package com.obbemex.promo.utils;

public interface ILaunchCounter {
    public void reset();

    public void resetLaunch();

    public void launch();

    public boolean shouldLaunch();

    public void setCompleted();

    public boolean isCompleted();
}
