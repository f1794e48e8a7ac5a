/*
 * Keeps a send queue and a receive queue of ServerCommand objects, each behind its own lock, and
 * drives them with background tasks whose bodies subclasses supply through onSend and onReceive.
 * Enqueuing starts or signals a task, and the tasks take work through dequeueSend and
 * dequeueReceive. Completion paths remove commands from the queues, mark them with an exception, a
 * timeout or cancellation, then call complete. Disposal sets the flag, sets both events and hands
 * cancellation and task shutdown to a thread-pool thread.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.threading.IThreadWork;
import com.aspose.email.internal.threading.ResetEvent;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.SocketException;
import com.aspose.email.system.exceptions.ThreadAbortException;

/**
 * Base implementation of request queue supporting sending and receiving.
 */
abstract class SocketRequestQueue extends CommandDispatcher implements IDisposable {

    protected SocketRequestQueue(LoggedConnection connection) {
        this.connection = connection;
    }

    /**
     * This class uses the connection only to refuse enqueueSend once it is disposed; subclasses
     * reach it through getConnection.
     */
    private final LoggedConnection connection;

    protected final LoggedConnection getConnection() {
        return connection;
    }

    // Enqueues the request to the end of receive queue.
    protected void enqueueReceive(ServerCommand request) {
        // The disposed check comes first, so a disposed queue throws even for null; a null request
        // on a live queue is ignored, while enqueueSend throws for it.
        if (isDisposed()) {
            throw new AsposeException("Object has been disposed.");
        }
        if (request == null) {
            return;
        }
        synchronized (readLock) {
            readQueue.addItem(request);
        }
        // The task is started or signalled only after readLock is released, so the request is
        // already in the queue when the task looks.
        startSending();
    }

    protected final ServerCommand dequeueReceive() {
        // Removes and returns the oldest request, or null when empty; checking the size and
        // removing under one lock stops two callers from taking the same item.
        synchronized (readLock) {
            if (readQueue.size() > 0) {
                ServerCommand req = readQueue.get_Item(0);
                readQueue.removeAt(0);
                return req;
            }
            return null;
        }
    }

    protected final ServerCommand dequeueSend() {
        synchronized (writeLock) {
            if (writeQueue.size() > 0) {
                ServerCommand req = writeQueue.get_Item(0);
                writeQueue.removeAt(0);
                return req;
            }
            return null;
        }
    }

    /**
     * Enqueues request to the end of send queue.
     *
     * @param request The command to enqueue.
     */
    public final void enqueueSend(ServerCommand request) {
        // The checks run in order (disposed queue, null request, closed connection), each throws
        // AsposeException, and nothing is queued when any of them fails.
        if (isDisposed()) {
            throw new AsposeException("Object has been disposed.");
        }
        if (request == null) {
            throw new AsposeException("Parameter can not be null");
        }
        if (connection.isDisposed()) {
            throw new AsposeException("The connection was closed.");
        }
        synchronized (writeLock) {
            writeQueue.addItem(request);
        }
        startReceiving();
    }

    /**
     * Completes the request without any processing.
     *
     * @param request   The command.
     * @param exception The exception.
     */
    public final void completeRequest(ServerCommand request, RuntimeException exception) {
        // Removal is tried in both queues because the request may be in either; a request found in
        // neither is still completed below.
        if (request == null) {
            return;
        }
        synchronized (writeLock) {
            int writeIndex = writeQueue.indexOf(request);
            if (writeIndex != -1) {
                writeQueue.removeAt(writeIndex);
            }
        }
        synchronized (readLock) {
            int readIndex = readQueue.indexOf(request);
            if (readIndex != -1) {
                readQueue.removeAt(readIndex);
            }
        }

        // A request that already has error info, a timeout or a cancellation keeps that state and
        // is only removed and completed.
        if (request.getErrorInfo() != null || request.isTimedOut() || request.isCanceled()) {
        } else if (exception != null) {
            // Only the innermost cause is tested for SocketException; the exception stored on the
            // request stays the outer one unless the 10060 case replaces it.
            Throwable ex = exception;
            while (ex.getCause() != null) {
                ex = ex.getCause();
            }
            if (Bits.isInstanceOf(ex, SocketException.class)) {
                switch (((SocketException) ex).getErrorCode()) {
                    case 10060: // connection timeout
                        exception = new TimeoutException(
                                "The operation terminated. Timeout '{0}' has been reached.", request.getTimeout());
                        break;
                }
            }
            request.setException(exception);

            // The flags follow the stored exception's own type, not its cause: TimeoutException
            // marks a timeout, and cancellation, thread-abort and interruption exceptions mark
            // cancellation; any other type only sets the exception.
            if (Bits.isInstanceOf(exception, TimeoutException.class)) {
                request.setTimedOut(true);
            } else if (Bits.isInstanceOf(exception, OperationCanceledException.class)) {
                request.setCanceled(true);
            } else if (Bits.isInstanceOf(exception, ThreadAbortException.class)) {
                request.setCanceled(true);
            } else if (Bits.isInstanceOf(exception, java.lang.InterruptedException.class)) {
                request.setCanceled(true);
            }
        } else {
            // Completing with no exception and no prior state counts as cancellation.
            request.setCanceled(true);
        }
        // Every non-null request reaches complete, including those that were already timed out or
        // canceled.
        request.complete();
    }

    protected final void cancelAll() {
        completeAll(null);
    }

    protected final void completeAll(RuntimeException exception) {
        // Both task tokens are cancelled before draining, and send-queue commands are completed
        // before receive-queue ones.
        if (readContext != null) {
            readContext.cancel();
        }
        if (writeContext != null) {
            writeContext.cancel();
        }

        completeSent(exception);
        completeReceived(exception);
    }

    protected final void completeSent(RuntimeException exception) {
        ServerCommand[] frs;
        synchronized (writeLock) {
            // The queue is copied and cleared under the lock, and the commands are completed
            // outside it, so writeLock is not held while each complete runs.
            frs = writeQueue.toArray(new ServerCommand[0]);
            writeQueue.clear();
        }

        if (frs != null) {
            for (ServerCommand fr : frs) {
                if (exception != null) {
                    // A null exception cancels each drained command; otherwise all of them receive
                    // the same exception instance.
                    fr.setException(exception);
                } else {
                    fr.setCanceled(true);
                }

                fr.complete();
            }
        }
    }

    protected final void completeReceived(RuntimeException exception) {
        ServerCommand[] frs;
        synchronized (readLock) {
            frs = readQueue.toArray(new ServerCommand[0]);
            readQueue.clear();
        }

        if (frs != null) {
            for (ServerCommand fr : frs) {
                if (exception != null) {
                    fr.setException(exception);
                } else {
                    fr.setCanceled(true);
                }

                fr.complete();
            }
        }
    }


    public final boolean isDisposed() {
        synchronized (stateLock) {
            return disposed;
        }
    }


    public final void setDisposed(boolean value) {
        synchronized (stateLock) {
            disposed = value;
        }
    }


    @Override
    public void dispose() {
        // Both events are set before the shutdown work is queued; cancelAll and the stop methods,
        // which may join the tasks, run on a thread-pool thread, so dispose returns without
        // waiting for them.
        if (isDisposed()) {
            return;
        }
        setDisposed(true);

        writeEvent.set();
        readEvent.set();
        ThreadPool.enqueueUserWorkItem(new IThreadWork() {
            @Override
            public void invoke(Object state) {
                cancelAll();
                stopReceiving();
                stopSending();
            }
        });
    }

    protected volatile boolean disposed = false;
    private final Object stateLock = new Object();
    protected final java.lang.Object writeLock = new java.lang.Object();
    protected volatile List<ServerCommand> writeQueue = new List<ServerCommand>();
    protected volatile List<ServerCommand> readQueue = new List<ServerCommand>();
    protected final java.lang.Object readLock = new java.lang.Object();
    private volatile SubscriptionHandle readTask;
    protected volatile CancellationTokenSource readContext;
    private final java.lang.Object readTaskLock = new java.lang.Object();
    private volatile SubscriptionHandle writeTask;
    protected volatile CancellationTokenSource writeContext;
    private final java.lang.Object writeTaskLock = new java.lang.Object();
    /**
     * Set to wake the tasks. startReceiving sets writeEvent and startSending sets readEvent when
     * their task reports status 3, and both stop methods set both events.
     */
    protected final ResetEvent readEvent = new ResetEvent(false);
    protected final ResetEvent writeEvent = new ResetEvent(false);

    protected final void startReceiving() {
        synchronized (readTaskLock) {
            // If task is running, just signal it.
            if (readTask != null && readTask.getStatus() == 3) {
                writeEvent.set();
                return;
            }

            // Each new task gets a fresh cancellation source that replaces readContext, so
            // completeAll and stopReceiving cancel only the latest task.
            readContext = new CancellationTokenSource();
            readTask = new SubscriptionHandle(new UnaryHandler<Object>() {
                @Override
                public void handle(Object state) {
                    onReceive(state);
                }
            }, Bits.toObject(readContext.getToken()), readContext.getToken().getWaitHandle(), 2);
            readTask.start();
        }
    }

    protected final void stopReceiving() {
        SubscriptionHandle task;
        CancellationTokenSource context;
        // Task and context are detached and the fields nulled under the lock, so a concurrent
        // startReceiving can build a new task while this one is cancelled and joined outside it.
        synchronized (readTaskLock) {
            task = readTask;
            context = readContext;
            readTask = null;
            readContext = null;
        }

        // Is this a valid task?
        if (task != null) {
            writeEvent.set();
            readEvent.set();
            try {
                // Cancel and join run only when the token can be cancelled; any Throwable from
                // this step is swallowed, so stopReceiving does not throw from it.
                if (context.getToken().canBeCanceled()) {
                    // Cancel it
                    context.cancel();

                    // And wait
                    task.join();
                }
            } catch (Throwable e) {
                // ignore
            }
        }
    }

    /**
     * Drops the reference without cancelling or joining, so the next startReceiving creates a new
     * task instead of signalling.
     */
    protected final void forgetReadTask() {
        synchronized (readTaskLock) {
            readTask = null;
        }
    }

    /**
     * Alerts to start processing the send queue
     */
    protected final void startSending() {
        synchronized (writeTaskLock) {
            // If task is running, just signal it.
            if (writeTask != null && writeTask.getStatus() == 3) {
                readEvent.set();
                return;
            }

            // Mirrors startReceiving with the write task and onSend, except that the token is
            // passed without Bits.toObject.
            writeContext = new CancellationTokenSource();
            writeTask = new SubscriptionHandle(new UnaryHandler<Object>() {
                @Override
                public void handle(Object state) {
                    onSend(state);
                }
            }, writeContext.getToken(), writeContext.getToken().getWaitHandle(), 2);
            writeTask.start();
        }
    }

    /**
     * Stops processing the send queue
     */
    protected final void stopSending() {
        SubscriptionHandle task;
        CancellationTokenSource context;
        // Detaches under writeTaskLock, then cancels and joins outside it, the same way
        // stopReceiving does.
        synchronized (writeTaskLock) {
            task = writeTask;
            context = writeContext;
            writeTask = null;
            writeContext = null;
        }

        // Is this a valid task?
        if (task != null) {
            readEvent.set();
            writeEvent.set();
            try {
                if (context.getToken().canBeCanceled()) {
                    // Cancel it
                    context.cancel();

                    // And wait
                    task.join();
                }
            } catch (Throwable e) {
                // ignore
            }
        }
    }

    protected final void forgetWriteTask() {
        synchronized (writeTaskLock) {
            writeTask = null;
        }
    }

    /**
     * Called by read task, does dequeue and process.
     *
     * @param state The state.
     */
    protected abstract void onReceive(Object state);

    /**
     * Called by write task, does dequeue and process.
     *
     * @param state The state.
     */
    protected abstract void onSend(Object state);




}
