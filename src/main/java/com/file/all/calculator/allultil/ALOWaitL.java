package com.file.all.calculator.allultil;

/**
 * The check that LoadUtilAION.waitLoad polls: last is true on the final round; returning true
 * ends the polling.
 */
public interface ALOWaitL {

    boolean onRun(boolean last);
}
