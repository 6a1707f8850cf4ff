/*
 * Polls a listener every 500 ms on the Looper of the thread that called waitLoad until it reports
 * done, its time budget runs out, or 200 rounds pass. waitLoad stores the listener and budget with
 * a fresh Handler, then cbRun schedules one delayed callback at a time. The listener's argument is
 * true on the final round, and setup errors fall back to one call with true.
 */
package com.file.all.calculator.allultil;

import android.os.Handler;

public class LoadUtilAION {
    private int mTimeDelay=0;
    private ALOWaitL mListener=null;
    private Handler mHandle=null;
    private static final int deltime_w=500;
    private int count4Break=0;
    public void waitLoad(ALOWaitL act,int time) {
        try {
            // A budget of zero or less skips polling and calls the listener once with true.
            if (time <= 0)
                act.onRun(true);
            else {
                if (act != null) {
                    mTimeDelay = time;
                    mListener = act;
                    mHandle = new Handler();
                    count4Break = 0;
                    cbRun();
                }
            }
        }catch (Exception e){
            if(act!=null)
                act.onRun(true);
        }
    }
    private void cbRun(){
        count4Break+=1;
        try {
            if(mHandle!=null && mListener!=null)
                mHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example with time 1200: calls at 500 ms (false, 700 left), 1000 ms
                        // (false, 200 left) and 1500 ms (true), then polling stops.
                        boolean done = mListener.onRun(mTimeDelay <= deltime_w || count4Break >= 200);
                        mTimeDelay -= deltime_w;
                        // keep polling until done, out of time, or too many rounds
                        if (!done && mTimeDelay > 0 && count4Break < 200)
                            cbRun();
                    }
                }, deltime_w);
        }catch (Exception e){
            if(mListener!=null)
                mListener.onRun(true);
        }
    }
}
