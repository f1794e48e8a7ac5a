/*
 * Serializes the operations of one connection on a single daemon worker thread. enqueue binds the
 * operation to the connection, queues it and starts the worker if none is running. drain then
 * takes operations in FIFO order and runs each one outside the lock. The worker exits after an
 * idle wait of about one second, or on dispose, and a later enqueue starts a new one. complete
 * ends a single operation early, while dispose rejects later enqueues and fails everything still
 * queued.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;

/**
 * Runs the operations of one connection one after another on a worker thread, so that each
 * operation has the session to itself.
 */
final class OperationPipeline implements IDisposable
{
    private final LoggedConnection connection;
    /**
     * The running list holds operations taken off the queue until they finish or are removed.
     */
    private final List<CancelableOperation> queue = new List<CancelableOperation>();
    private final List<CancelableOperation> running = new List<CancelableOperation>();
    private final Object lock = new Object();
    private volatile boolean disposed;
    /**
     * Stays null while no worker thread is alive; it is read and written only under the lock.
     */
    private Thread worker;

    OperationPipeline(LoggedConnection connection)
    {
        this.connection = connection;
    }

    /** Queues the operation; it runs on this connection after the ones queued before it. */
    public void enqueue(CancelableOperation operation)
    {
        synchronized (lock)
        {
            // Once disposed, the pipeline accepts nothing more.
            if (disposed)
            {
                throw new OperationCanceledException("The connection was closed.");
            }
            operation.setConnection(connection);
            queue.addItem(operation);
            if (worker == null)
            {
                worker = new Thread(new Runnable()
                {
                    public void run()
                    {
                        drain();
                    }
                }, "mail-pipeline");
                worker.setDaemon(true);
                worker.start();
            }
            // Wakes the worker if it is waiting on an empty queue.
            lock.notifyAll();
        }
    }

    private void drain()
    {
        while (true)
        {
            CancelableOperation next;
            synchronized (lock)
            {
                while (queue.size() == 0 && !disposed)
                {
                    try
                    {
                        // The wait is bounded at 1000 ms. If the queue is still empty after a
                        // wait, the thread clears worker and ends, so the next enqueue has to
                        // start a new thread.
                        lock.wait(1000);
                    }
                    catch (InterruptedException e)
                    {
                        // An interrupt ends the thread without clearing worker.
                        return;
                    }
                    if (queue.size() == 0)
                    {
                        worker = null;
                        return;
                    }
                }
                // After dispose the worker exits even if it woke for another reason; dispose has
                // already emptied the queue.
                if (disposed)
                {
                    worker = null;
                    return;
                }
                next = queue.get_Item(0);
                queue.removeAt(0);
                running.addItem(next);
            }
            try
            {
                // The operation runs outside the lock, so enqueue, complete and dispose are not
                // blocked while it works.
                next.run();
            }
            catch (RuntimeException e)
            {
                // the operation keeps its error for whoever waits on it
            }
            finally
            {
                // This runs whether the operation returned or threw, so running never keeps an
                // operation that has finished.
                remove(next);
            }
        }
    }

    /** Ends the operation now, with the error if one is given. */
    public void complete(CancelableOperation operation, RuntimeException error)
    {
        synchronized (lock)
        {
            // Taking the operation off the queue means the worker will not run it later if it has
            // not started yet.
            queue.removeItem(operation);
        }
        if (error != null)
        {
            operation.setException(error);
        }
        else
        {
            // Without an error, completing the operation counts as a cancellation.
            operation.setCanceled(true);
        }
        operation.setCompleted(true);
        remove(operation);
    }

    /** Forgets a finished operation. */
    public void remove(CancelableOperation operation)
    {
        synchronized (lock)
        {
            running.removeItem(operation);
        }
    }

    @Override
    public void dispose()
    {
        CancelableOperation[] pending;
        synchronized (lock)
        {
            disposed = true;
            // The queue is copied and cleared under the lock, and the copied operations are failed
            // outside it. An operation that is already running is not touched.
            pending = queue.toArray(new CancelableOperation[0]);
            queue.clear();
            lock.notifyAll();
        }
        for (CancelableOperation operation : pending)
        {
            operation.setException(new OperationCanceledException("The connection was closed."));
            operation.setCompleted(true);
        }
    }
}
