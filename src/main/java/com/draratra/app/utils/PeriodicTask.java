/*
 * Wraps a java.util.Timer that runs one TimerTask immediately and then every period milliseconds
 * until cancel stops both. start may be called only once, and only before cancel, because cancel
 * discards the timer and the task.
 */
package com.draratra.app.utils;

import java.util.Timer;
import java.util.TimerTask;

public class PeriodicTask {
  private Timer timer;
  private TimerTask task;
  private long period;

  public PeriodicTask(long period, TimerTask task) {
    this.task = task;
    this.period  = period;
    if(timer == null) {
      timer = new Timer();
    }
  }
  public void start() {
    timer.schedule(task, 0, period) ;
  }

  public void cancel() {
    if(timer != null ) {
      timer.cancel();
      timer = null;
      if(task != null) {
        task.cancel();
        task = null;
      }
    }
  }
}
