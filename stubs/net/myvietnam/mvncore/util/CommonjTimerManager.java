// Replacement for the mvncore utility library (not available): a commonj TimerManager running on a ScheduledThreadPoolExecutor with daemon threads.
package net.myvietnam.mvncore.util;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import commonj.timers.CancelTimerListener;
import commonj.timers.StopTimerListener;
import commonj.timers.Timer;
import commonj.timers.TimerListener;
import commonj.timers.TimerManager;

class CommonjTimerManager implements TimerManager {

    private static final Logger log = LoggerFactory.getLogger(CommonjTimerManager.class);

    private static final int ONE_SHOT = 0;
    private static final int FIXED_DELAY = 1;
    private static final int FIXED_RATE = 2;

    private final ScheduledThreadPoolExecutor executor;
    private final Set<TimerImpl> timers = ConcurrentHashMap.newKeySet();

    private volatile boolean stopping;
    private volatile boolean stopped;
    private volatile boolean suspended;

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

    public Timer schedule(TimerListener listener, long delay) {
        return start(listener, delay, 0, ONE_SHOT);
    }

    public Timer schedule(TimerListener listener, Date firstTime) {
        return start(listener, delayUntil(firstTime), 0, ONE_SHOT);
    }

    public Timer schedule(TimerListener listener, long delay, long period) {
        return start(listener, delay, period, FIXED_DELAY);
    }

    public Timer schedule(TimerListener listener, Date firstTime, long period) {
        return start(listener, delayUntil(firstTime), period, FIXED_DELAY);
    }

    public Timer scheduleAtFixedRate(TimerListener listener, long delay, long period) {
        return start(listener, delay, period, FIXED_RATE);
    }

    public Timer scheduleAtFixedRate(TimerListener listener, Date firstTime, long period) {
        return start(listener, delayUntil(firstTime), period, FIXED_RATE);
    }

    private static long delayUntil(Date firstTime) {
        if (firstTime == null) {
            throw new IllegalArgumentException("firstTime must not be null");
        }
        return Math.max(0, firstTime.getTime() - System.currentTimeMillis());
    }

    private synchronized Timer start(TimerListener listener, long delay, long period, int kind) {
        if (stopped || stopping) {
            throw new IllegalStateException("TimerManager is stopped");
        }
        if (listener == null) {
            throw new IllegalArgumentException("listener must not be null");
        }
        if (delay < 0) {
            throw new IllegalArgumentException("delay must not be negative: " + delay);
        }
        if (kind != ONE_SHOT && period <= 0) {
            throw new IllegalArgumentException("period must be positive: " + period);
        }
        TimerImpl timer = new TimerImpl(listener, period, kind == FIXED_RATE,
                System.currentTimeMillis() + delay);
        timers.add(timer);
        ScheduledFuture<?> future;
        if (kind == ONE_SHOT) {
            future = executor.schedule(timer, delay, TimeUnit.MILLISECONDS);
        } else if (kind == FIXED_DELAY) {
            future = executor.scheduleWithFixedDelay(timer, delay, period, TimeUnit.MILLISECONDS);
        } else {
            future = executor.scheduleAtFixedRate(timer, delay, period, TimeUnit.MILLISECONDS);
        }
        timer.setFuture(future);
        return timer;
    }

    public void stop() {
        List<TimerImpl> toStop;
        synchronized (this) {
            if (stopped || stopping) {
                return;
            }
            stopping = true;
            toStop = new ArrayList<TimerImpl>(timers);
            timers.clear();
        }
        for (TimerImpl timer : toStop) {
            if (timer.markCancelled() && timer.getTimerListener() instanceof StopTimerListener) {
                try {
                    ((StopTimerListener) timer.getTimerListener()).timerStop(timer);
                } catch (Exception e) {
                    log.warn("Timer listener failed in timerStop", e);
                }
            }
        }
        executor.shutdown();
        stopped = true;
        stopping = false;
    }

    public boolean isStopped() {
        return stopped;
    }

    public boolean isStopping() {
        return stopping;
    }

    public void suspend() {
        suspended = true;
    }

    public void resume() {
        suspended = false;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public boolean isSuspending() {
        return false;
    }

    public boolean waitForSuspend(long timeout) {
        if (timeout < 0) {
            throw new IllegalArgumentException("timeout must not be negative: " + timeout);
        }
        return true;
    }

    public boolean waitForStop(long timeout) throws InterruptedException {
        if (timeout < 0) {
            throw new IllegalArgumentException("timeout must not be negative: " + timeout);
        }
        executor.awaitTermination(timeout, TimeUnit.MILLISECONDS);
        return true;
    }

    private class TimerImpl implements Timer, Runnable {

        private final TimerListener listener;
        private final long period;
        private final boolean fixedRate;
        private volatile long scheduledTime;
        private ScheduledFuture<?> future;
        private boolean cancelled;

        TimerImpl(TimerListener listener, long period, boolean fixedRate, long firstTime) {
            this.listener = listener;
            this.period = period;
            this.fixedRate = fixedRate;
            this.scheduledTime = firstTime;
        }

        synchronized void setFuture(ScheduledFuture<?> future) {
            this.future = future;
            if (cancelled) {
                future.cancel(false);
            }
        }

        // Returns true only for the call that actually cancels the timer.
        synchronized boolean markCancelled() {
            if (cancelled) {
                return false;
            }
            cancelled = true;
            if (future != null) {
                future.cancel(false);
            }
            return true;
        }

        private synchronized boolean isCancelled() {
            return cancelled;
        }

        public void run() {
            if (isCancelled()) {
                return;
            }
            try {
                if (!suspended) {
                    listener.timerExpired(this);
                }
            } catch (Exception e) {
                log.warn("Timer listener failed in timerExpired", e);
            } finally {
                if (period <= 0) {
                    timers.remove(this);
                } else if (fixedRate) {
                    scheduledTime += period;
                } else {
                    scheduledTime = System.currentTimeMillis() + period;
                }
            }
        }

        public boolean cancel() {
            if (!markCancelled()) {
                return false;
            }
            timers.remove(this);
            if (listener instanceof CancelTimerListener) {
                try {
                    ((CancelTimerListener) listener).timerCancel(this);
                } catch (Exception e) {
                    log.warn("Timer listener failed in timerCancel", e);
                }
            }
            return true;
        }

        public TimerListener getTimerListener() {
            return listener;
        }

        public long getScheduledExecutionTime() {
            return scheduledTime;
        }

        public long getPeriod() {
            return period;
        }
    }
}
