/*
 * Runs service requests one at a time on a worker thread started by the constructor. enqueue
 * appends a request to pendingItems and signals itemAvailable. processQueue takes the head under
 * queueLock, marks it current and runs its prepare step. It then records cancellation, timeout or
 * error on the request, hands any callback to the thread pool and disposes the request. complete
 * and cancelAll let other threads finish or abandon requests. dispose raises the disposed flag,
 * wakes the worker so its loop can exit, and cancels everything still queued or running.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.ResetEvent;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WorkItemCallback;
import com.aspose.email.internal.util.TypeHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.SocketException;
import com.aspose.email.system.exceptions.ThreadAbortException;

class WorkItemQueue implements IDisposable {
    /**
     * Guards pendingItems and the hand-off of a dequeued item into current, so complete and the
     * worker see the pair consistently.
     */
    private final Object queueLock;
    private final List<ServiceRequest> pendingItems;
    private final SubscriptionHandle worker;
    /**
     * Read and written under disposedLock through isDisposed and setDisposed. The worker checks it
     * at the top of each loop and again after each dequeue.
     */
    private volatile boolean disposed;
    private final Object disposedLock;
    private final LoggedConnection owner;
    /**
     * A manual-reset signal: set whenever an item is added and on dispose, and reset by the worker
     * only while it holds queueLock and the list is empty.
     */
    private final ResetEvent itemAvailable;
    /**
     * The request the worker is currently preparing, or null. It is guarded by currentLock, so
     * cancelAll can reach it without taking queueLock.
     */
    private ServiceRequest current;
    private final Object currentLock;

    public WorkItemQueue(LoggedConnection owner) {
        this.queueLock = new Object();
        this.pendingItems = new List<ServiceRequest>();
        this.disposedLock = new Object();
        this.itemAvailable = new ResetEvent(false);
        this.currentLock = new Object();
        this.worker = new SubscriptionHandle(new Action2() {
            @Override
            public void run() {
                processQueue();
            }
        });
        // The worker starts immediately and waits on itemAvailable until the first enqueue.
        this.worker.start();
        this.owner = owner;
    }

    private ServiceRequest getCurrent() {
        ServiceRequest result;
        final Object lock = currentLock;
        synchronized (lock) {
            result = current;
        }

        return result;
    }

    private void setCurrent(ServiceRequest value) {
        synchronized (currentLock) {
            current = value;
        }
    }

    public final boolean isDisposed() {
        boolean result;
        synchronized (disposedLock) {
            result = disposed;
        }

        return result;
    }

    public final void setDisposed(boolean value) {
        synchronized (disposedLock) {
            disposed = value;
        }
    }

    public final LoggedConnection getOwner() {
        return owner;
    }

    public final ServiceRequest enqueue(ServiceRequest serviceRequest) {
        if (isDisposed()) {
            throw new AsposeException("Object has been disposed.");
        }

        // A request with a parent command is prepared synchronously on the calling thread, with a
        // cancellation check before and after. It is always disposed, even if prepare throws, and
        // it never enters the queue.
        if (serviceRequest.getParentCommand() != null) {
            try {
                serviceRequest.throwIfCancelled();
                serviceRequest.prepare();

                serviceRequest.throwIfCancelled();
            } finally {
                serviceRequest.dispose();
            }

            return serviceRequest;
        }

        synchronized (queueLock) {
            // Adding the same request again is rejected while it is still pending.
            if (pendingItems.indexOf(serviceRequest) > -1) {
                throw new AsposeException("An item is already exists in the collection.");
            }

            pendingItems.addItem(serviceRequest);
        }

        // Signalled after the lock is released. Because the worker resets the event only under the
        // lock and only when the list is empty, this set cannot be lost between the worker's check
        // and its wait.
        itemAvailable.set();
        return serviceRequest;
    }

    public final void complete(ServiceRequest serviceRequest, RuntimeException e) {
        if (serviceRequest == null) {
            return;
        }

        synchronized (queueLock) {
            pendingItems.removeItem(serviceRequest);
            // current is cleared only if it still refers to this request, so a newer item is left
            // untouched.
            if (serviceRequest == getCurrent()) {
                setCurrent(null);
            }
        }

        // An outcome is recorded only for a request that has no error, timeout or cancellation
        // yet. A completion with no exception is then treated as a cancellation.
        if (serviceRequest.getErrorInfo() == null && !serviceRequest.isTimedOut() && !serviceRequest.isCanceled()) {
            if (e != null) {
                Throwable innermost = e;
                // The cause chain is walked to its innermost throwable, so a socket error wrapped
                // in other exceptions is still recognised.
                while (innermost.getCause() != null) {
                    innermost = innermost.getCause();
                }

                if (TypeHelper.isInstance(innermost, SocketException.class)) {
                    switch (((SocketException) innermost).getErrorCode()) {
                        // Error code 10060 becomes a TimeoutException whose message carries the
                        // request's timeout, and the check below then marks the request as timed
                        // out.
                        case 10060: {
                            e = new TimeoutException("The operation terminated. Timeout '{0}' has been reached.",
                                    Integer.valueOf(serviceRequest.getTimeout()));
                            break;
                        }

                        default: {
                            break;
                        }
                    }
                }

                serviceRequest.setException(e);

                if (TypeHelper.isInstance(e, TimeoutException.class)) {
                    serviceRequest.setTimedOut(true);
                } else if (TypeHelper.isInstance(e, OperationCanceledException.class)) {
                    serviceRequest.setCanceled(true);
                } else if (TypeHelper.isInstance(e, ThreadAbortException.class)) {
                    serviceRequest.setCanceled(true);
                } else if (TypeHelper.isInstance(e, InterruptedException.class)) {
                    serviceRequest.setCanceled(true);
                }
            } else {
                serviceRequest.setCanceled(true);
            }

        }

        serviceRequest.dispose();
    }

    public final void cancelAll() {
        synchronized (queueLock) {
            // Every pending request is marked canceled and disposed before the list is cleared,
            // all under queueLock.
            for (ServiceRequest pendingItem : pendingItems) {
                pendingItem.setCanceled(true);
                pendingItem.dispose();
            }

            pendingItems.clear();
        }

        // The running request is taken and current cleared before cancel is called, outside
        // queueLock.
        ServiceRequest oldValue = getCurrent();
        setCurrent(null);
        if (oldValue != null) {
            oldValue.cancel();
        }
    }

    private void processQueue() {
        while (!isDisposed()) {
            setCurrent(null);
            // A one-element array lets the anonymous callback below capture the dequeued request.
            final ServiceRequest[] holder = { null };

            synchronized (queueLock) {
                if (pendingItems.size() > 0) {
                    holder[0] = pendingItems.get_Item(0);
                    setCurrent(holder[0]);
                    pendingItems.removeAt(0);
                } else {
                    // Resetting here, under the same lock enqueue uses to add, ensures that any
                    // later add sets the event after this reset.
                    itemAvailable.reset();
                }
            }

            if (holder[0] == null) {
                itemAvailable.waitOne();
            } else {
                // If dispose happened during the dequeue, the loop ends without preparing the
                // item.
                if (isDisposed()) {
                    return;
                }

                // Canceled or timed-out items are dropped without being prepared, disposed or
                // called back.
                if (holder[0].isCanceled() || holder[0].isTimedOut()) {
                    continue;
                }

                try {
                    holder[0].prepare();
                } catch (ThreadAbortException ex) {
                    // Thread aborts and timeouts also dispose the owning connection, whereas an
                    // OperationCanceledException only marks the request.
                    holder[0].setCanceled(true);
                    getOwner().dispose();
                } catch (TimeoutException ex_3) {
                    holder[0].setTimedOut(true);
                    getOwner().dispose();
                } catch (OperationCanceledException ex_5) {
                    holder[0].setCanceled(true);
                } catch (RuntimeException ex_7) {
                    Throwable innermost = ex_7;
                    while (innermost.getCause() != null) {
                        innermost = innermost.getCause();
                    }

                    if (TypeHelper.isInstance(innermost, SocketException.class)) {
                        switch (((SocketException) innermost).getErrorCode()) {
                            // A socket error with code 10060 marks the request timed out, disposes
                            // the owner and ends the worker. The finally block still queues the
                            // callback and disposes the request before the return completes.
                            case 10060: {
                                holder[0].setTimedOut(true);
                                getOwner().dispose();
                                return;
                            }

                            default: {
                                break;
                            }
                        }
                    }

                    // Any other runtime error is stored on the request rather than rethrown, so
                    // the worker keeps running.
                    holder[0].setException(ex_7);
                } finally {
                    if (holder[0].getCallback() != null) {
                        // The callback runs on a thread-pool thread, so a slow callback does not
                        // hold up the queue. It is queued before the request is disposed below.
                        ThreadPool.queueWorkItem(new WorkItemCallback() {
                            @Override
                            public void invoke(Object state) {
                                holder[0].getCallback().invoke(holder[0]);
                            }
                        });
                    }

                    holder[0].dispose();
                }
            }
        }
    }

    @Override
    public void dispose() {
        // The flag is set before the worker is woken, so when waitOne returns, the loop condition
        // sees it and exits.
        setDisposed(true);
        itemAvailable.set();
        cancelAll();
    }

}
