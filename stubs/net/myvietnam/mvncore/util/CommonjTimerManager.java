// Replacement for the mvncore utility library (not available): a commonj TimerManager running on a ScheduledThreadPoolExecutor with daemon threads.
// Only schedule(listener, delay, period) and stop() are used; the other members throw UnsupportedOperationException.
package net.myvietnam.mvncore.util;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import commonj.timers.StopTimerListener;
import commonj.timers.Timer;
import commonj.timers.TimerListener;
import commonj.timers.TimerManager;

class CommonjTimerManager implements TimerManager {

    private static final Logger log = LoggerFactory.getLogger(CommonjTimerManager.class);

    private final ScheduledThreadPoolExecutor executor;

    // in the order they were scheduled, which is the order stop() calls timerStop in
    private final List<TimerImpl> timers = new ArrayList<TimerImpl>();

    private boolean stopped;

    CommonjTimerManager() {
        final AtomicInteger count = new AtomicInteger();
        executor = new ScheduledThreadPoolExecutor(2, new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "mvncore-timer-" + count.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        });
        executor.setRemoveOnCancelPolicy(true);
    }

    public synchronized Timer schedule(TimerListener listener, long delay, long period) {
        if (stopped) {
            throw new IllegalStateException("TimerManager is stopped");
        }
        if (listener == null) {
            throw new IllegalArgumentException("listener must not be null");
        }
        if (delay < 0 || period <= 0) {
            throw new IllegalArgumentException("delay must not be negative and period must be positive: " + delay + ", " + period);
        }
        TimerImpl timer = new TimerImpl(listener);
        timer.future = executor.scheduleWithFixedDelay(timer, delay, period, TimeUnit.MILLISECONDS);
        timers.add(timer);
        return timer;
    }

    public void stop() {
        List<TimerImpl> toStop;
        synchronized (this) {
            if (stopped) {
                return;
            }
            stopped = true;
            toStop = new ArrayList<TimerImpl>(timers);
            timers.clear();
        }
        for (TimerImpl timer : toStop) {
            timer.future.cancel(false);
            if (timer.listener instanceof StopTimerListener) {
                try {
                    ((StopTimerListener) timer.listener).timerStop(timer);
                } catch (Exception e) {
                    log.warn("Timer listener failed in timerStop", e);
                }
            }
        }
        executor.shutdown();
    }

    public Timer schedule(TimerListener listener, long delay) {
        throw new UnsupportedOperationException();
    }

    public Timer schedule(TimerListener listener, Date firstTime) {
        throw new UnsupportedOperationException();
    }

    public Timer schedule(TimerListener listener, Date firstTime, long period) {
        throw new UnsupportedOperationException();
    }

    public Timer scheduleAtFixedRate(TimerListener listener, long delay, long period) {
        throw new UnsupportedOperationException();
    }

    public Timer scheduleAtFixedRate(TimerListener listener, Date firstTime, long period) {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws here, unlike the commonj TimerManager contract, where isStopped tells whether stop()
     * has been called and its timers have finished, so callers cannot poll for shutdown.
     */
    public boolean isStopped() {
        throw new UnsupportedOperationException();
    }

    public boolean isStopping() {
        throw new UnsupportedOperationException();
    }

    public void suspend() {
        throw new UnsupportedOperationException();
    }

    public void resume() {
        throw new UnsupportedOperationException();
    }

    public boolean isSuspended() {
        throw new UnsupportedOperationException();
    }

    public boolean isSuspending() {
        throw new UnsupportedOperationException();
    }

    public boolean waitForSuspend(long timeout) {
        throw new UnsupportedOperationException();
    }

    public boolean waitForStop(long timeout) {
        throw new UnsupportedOperationException();
    }

    private static class TimerImpl implements Timer, Runnable {

        private final TimerListener listener;
        private ScheduledFuture<?> future;

        TimerImpl(TimerListener listener) {
            this.listener = listener;
        }

        public void run() {
            try {
                listener.timerExpired(this);
            } catch (Exception e) {
                // a task that throws would not be run again
                log.warn("Timer listener failed in timerExpired", e);
            }
        }

        /**
         * Throws here, whereas a commonj Timer's cancel stops that one timer from running again;
         * with this stub a timer ends only when stop() is called on the whole manager.
         */
        public boolean cancel() {
            throw new UnsupportedOperationException();
        }

        /**
         * Throws here, unlike commonj, where it returns the listener given to schedule, so a
         * listener cannot get itself back from the Timer passed to timerExpired.
         */
        public TimerListener getTimerListener() {
            throw new UnsupportedOperationException();
        }

        public long getScheduledExecutionTime() {
            throw new UnsupportedOperationException();
        }

        public long getPeriod() {
            throw new UnsupportedOperationException();
        }
    }
}
