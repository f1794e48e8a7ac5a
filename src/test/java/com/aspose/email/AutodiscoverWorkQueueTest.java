/*
 * Exercises the request machinery behind user-settings lookups. It covers the response parser's
 * supported settings and error responses, the WorkItemQueue that runs ServiceRequest objects on a
 * worker thread, and the connection pool's wait for a free slot. TestRequest supplies the work:
 * its prepare records the thread it ran on, can block on a latch or throw, and otherwise completes
 * with "done". Tests can therefore tell whether a request ran, and on which thread. Queue tests
 * end by disposing their queue.
 */
package com.aspose.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.aspose.email.internal.lang.Uri;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.SocketException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class AutodiscoverWorkQueueTest {

    /** A request whose work is given by the test: it records its thread and may block or fail. */
    static class TestRequest extends ServiceRequest {
        /**
         * This is an optional latch that prepare waits on for up to five seconds. The await result
         * is ignored, so the request carries on after the timeout even if the latch never opens.
         */
        final CountDownLatch gate;
        final RuntimeException failure;
        /**
         * It is written on the thread that runs prepare and read by the test thread, hence
         * volatile. It stays null for a request that never ran.
         */
        volatile Thread ranOn;

        TestRequest(CountDownLatch gate, RuntimeException failure) {
            super("test", (IConnection) null);
            this.gate = gate;
            this.failure = failure;
        }

        /**
         * A request built with a parent is run inline by the queue, as
         * childRequestRunsInlineOnTheCaller checks.
         */
        TestRequest(CancelableOperation parent) {
            super("child", parent);
            this.gate = null;
            this.failure = null;
        }

        @Override
        void prepare() {
            ranOn = Thread.currentThread();
            if (gate != null) {
                try {
                    gate.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            if (failure != null) {
                throw failure;
            }
            // Only a request that neither failed nor stayed blocked reaches this point, which
            // makes "done" the result of every successful test request.
            complete("done");
        }
    }

    private static List<Integer> settings(int... keys) {
        List<Integer> list = new List<Integer>();
        for (int key : keys) {
            list.addItem(key);
        }
        return list;
    }

    @Test
    public void supportedSettingsAreThoseTheRecordsRead() {
        assertTrue(AutodiscoverResponseParser.isSupportedSetting(0));
        assertTrue(AutodiscoverResponseParser.isSupportedSetting(89));
        assertTrue(AutodiscoverResponseParser.isSupportedSetting(35));
        assertTrue(AutodiscoverResponseParser.isSupportedSetting(65));
        assertFalse(AutodiscoverResponseParser.isSupportedSetting(3));
        assertFalse(AutodiscoverResponseParser.isSupportedSetting(23));
    }

    @Test
    public void redirectUrlBecomesRedirectResponse() {
        AutodiscoverResponseParser parser = new AutodiscoverResponseParser();
        parser.setText(new Uri("https://mail.example.org/autodiscover/autodiscover.xml"));
        // The unsupported key 3 is passed along with 0, yet the redirect response carries no
        // per-setting errors and an empty error message.
        GetUserSettingsResponse response = parser.createResponse("user@example.org", settings(0, 3));
        assertEquals(2, response.getErrorCode());
        assertEquals("https://mail.example.org/autodiscover/autodiscover.xml", response.getRedirectTarget());
        assertEquals("user@example.org", response.getSmtpAddress());
        assertEquals("", response.getErrorMessage());
        assertEquals(0, response.getUserSettingErrors().size());
    }

    @Test
    public void responseWithoutStatusIsInvalid() {
        // With neither a URL nor a status given to the parser, the response gets error code 10 and
        // the fixed invalid-response message.
        GetUserSettingsResponse response = new AutodiscoverResponseParser().createResponse("a@b.c", settings(0));
        assertEquals(10, response.getErrorCode());
        assertEquals("The Autodiscover service response was invalid.", response.getErrorMessage());
    }

    @Test
    public void queuedRequestsRunOnTheWorkerAndFailuresAreKept() {
        WorkItemQueue queue = new WorkItemQueue(null);
        try {
            TestRequest ok = new TestRequest(null, null);
            assertSame(ok, queue.enqueue(ok));
            assertEquals("done", ok.end());
            // end returns the "done" set by prepare, and ranOn shows that prepare ran on a thread
            // other than the caller's.
            assertNotSame(Thread.currentThread(), ok.ranOn);

            IllegalStateException boom = new IllegalStateException("boom");
            TestRequest bad = new TestRequest(null, boom);
            queue.enqueue(bad);
            try {
                bad.end();
                fail("the failure must reach the caller");
            } catch (IllegalStateException e) {
                // The caller gets the very exception prepare threw, not a wrapper, and
                // getErrorInfo keeps the same instance.
                assertSame(boom, e);
            }
            assertSame(boom, bad.getErrorInfo());
        } finally {
            queue.dispose();
        }
    }

    @Test
    public void childRequestRunsInlineOnTheCaller() {
        WorkItemQueue queue = new WorkItemQueue(null);
        try {
            TestRequest child = new TestRequest(new TestRequest(null, null));
            queue.enqueue(child);
            // ranOn equal to the test's thread, and completion right after enqueue returns, show
            // that the child ran inside enqueue itself.
            assertSame(Thread.currentThread(), child.ranOn);
            assertTrue(child.isCompleted());
            assertEquals("done", child.getResult());
        } finally {
            queue.dispose();
        }
    }

    @Test
    public void pendingRequestsAreCanceledAndDuplicatesRefused() throws Exception {
        WorkItemQueue queue = new WorkItemQueue(null);
        CountDownLatch gate = new CountDownLatch(1);
        TestRequest running = new TestRequest(gate, null);
        TestRequest pending = new TestRequest(null, null);
        queue.enqueue(running);
        long until = System.currentTimeMillis() + 5000;
        // Polls for up to five seconds until the worker has picked up running, so pending is sure
        // to wait behind it in the queue.
        while (running.ranOn == null && System.currentTimeMillis() < until) {
            Thread.sleep(10);
        }
        queue.enqueue(pending);
        try {
            // Queuing the same request a second time must throw AsposeException.
            queue.enqueue(pending);
            fail("a request may be queued once");
        } catch (AsposeException expected) {
        }
        // Canceling while running is still held in prepare, and only then opening the gate, shows
        // that cancelAll also marks a request in flight. pending ends canceled and completed with
        // ranOn still null, so it never ran.
        queue.cancelAll();
        gate.countDown();
        assertTrue(pending.isCanceled());
        assertTrue(pending.isCompleted());
        assertTrue(running.isCanceled());
        assertEquals(null, pending.ranOn);
        queue.dispose();
        try {
            queue.enqueue(new TestRequest(null, null));
            fail("a disposed queue takes no requests");
        } catch (AsposeException expected) {
        }
    }

    @Test
    public void completeTurnsSocketTimeoutIntoTimeout() {
        WorkItemQueue queue = new WorkItemQueue(null);
        try {
            TestRequest timedOut = new TestRequest(null, null);
            // A RuntimeException whose cause is socket error 10060 is turned into a
            // TimeoutException, and the request is marked timed out and completed.
            queue.complete(timedOut, new RuntimeException(new SocketException(10060)));
            assertTrue(timedOut.getErrorInfo() instanceof TimeoutException);
            assertTrue(timedOut.isTimedOut());
            assertTrue(timedOut.isCompleted());

            TestRequest dropped = new TestRequest(null, null);
            // Completing with no error marks the request canceled rather than failed, and
            // getErrorInfo stays null.
            queue.complete(dropped, null);
            assertTrue(dropped.isCanceled());
            assertEquals(null, dropped.getErrorInfo());
        } finally {
            queue.dispose();
        }
    }

    /** A pool whose connections open no session. */
    static class TestPool extends MailClientBase {
        TestPool() {
            super(null, null, 143);
        }

        @Override
        public String getServerType() {
            return "test";
        }

        @Override
        protected LoggedConnection createConnection(int sessionId) {
            // Each connection's processCommand does nothing, so taking and closing pool slots
            // involves no server.
            return new LoggedConnection(this, null, null, sessionId) {
                @Override
                protected String getProtocolName() {
                    return "test";
                }

                @Override
                public void processCommand(ServiceRequest request) {
                }
            };
        }
    }

    @Test
    public void fullPoolWaitsWithoutBlockingTheSessionThatFreesASlot() throws Exception {
        final TestPool pool = new TestPool();
        // Sessions 1 through getMaxConnections take every slot of the pool.
        for (int session = 1; session <= pool.getMaxConnections(); session++) {
            pool.getOrCreateConnection(session, null);
        }
        final CountDownLatch got = new CountDownLatch(1);
        final CountDownLatch closed = new CountDownLatch(1);
        Thread waiting = new Thread(() -> {
            // Session 100 finds no free slot, so this call waits until a slot is closed.
            pool.getOrCreateConnection(100, null);
            got.countDown();
        });
        // As daemon threads, a thread left stuck in the pool cannot keep the JVM running after a
        // failed test.
        waiting.setDaemon(true);
        waiting.start();
        // The pause lets the waiting thread reach its wait before session 1 is closed.
        Thread.sleep(200);
        Thread closing = new Thread(() -> {
            // Closing session 1 frees a slot. The test passes only if this call is not held up by
            // the waiting thread and the waiter then gets its connection, each within five
            // seconds.
            pool.closeConnections(1);
            closed.countDown();
        });
        closing.setDaemon(true);
        closing.start();
        assertTrue(closed.await(5, TimeUnit.SECONDS));
        assertTrue(got.await(5, TimeUnit.SECONDS));
    }
}
