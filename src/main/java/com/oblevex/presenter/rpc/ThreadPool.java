/*
 * Wraps one ThreadPoolExecutor whose queue hands out the newest task first. Image factories share
 * it so that recent requests start before older queued ones.
 */
package com.oblevex.presenter.rpc;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPool {

    private ThreadPoolExecutor threadPoolExecutor;

    public ThreadPool(int aMaxPoolSize) {
        // Core size 5, idle extra threads expire after 1 second. The deque is unbounded, so offer
        // never fails and the executor queues tasks rather than growing beyond 5 threads. An
        // aMaxPoolSize below 5 makes the constructor throw IllegalArgumentException.
        this.threadPoolExecutor = new ThreadPoolExecutor(5, aMaxPoolSize, 1, TimeUnit.SECONDS, new LifoBlockingDeque<Runnable>());
    }

    public ThreadPoolExecutor getThreadPoolExecutor() {
        return threadPoolExecutor;
    }

    /**
     * Queue that inserts at the head, so the most recently submitted task runs first.
     */
    public class LifoBlockingDeque<E> extends LinkedBlockingDeque<E>{

        @Override
        public boolean offer(E aE) {
            // ThreadPoolExecutor enqueues through offer, and workers take from the head, so
            // inserting first gives last-in, first-out order.
            return super.offerFirst(aE);
        }

        @Override
        public boolean offer(E aE, long aTimeout, TimeUnit aUnit) throws InterruptedException {
            return super.offerFirst(aE, aTimeout, aUnit);
        }

        @Override
        public boolean add(E aE) {
            // Redirected as well, so every insertion path keeps the same head-first order.
            return super.offerFirst(aE);
        }

        @Override
        public void put(E aE) throws InterruptedException {
            super.putFirst(aE);
        }
    }
}
