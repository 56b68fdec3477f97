/*
 * Hands out one shared monitor object per key, so callers can synchronize per key; entries are
 * never removed.
 */
package com.sankuai.meituan.shangou.open.sdk.util;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 *
 * 线程锁
 * */
public class StripedLock<K> {
    private final ConcurrentMap<K, Object> lockMap = new ConcurrentHashMap<K, Object>();


    public Object getLock(K lockId) {
        Object lock = lockMap.get(lockId);
        if (lock != null) {
            return lock;
        }

        lock = new Object();
        // If another thread stored a lock first, its object wins and the new one is discarded.
        final Object prev = lockMap.putIfAbsent(lockId, lock);
        return prev != null ? prev : lock;
    }
}
