/*
 * Runs a background job through ThreadSafeLoader.runInBackground whose loadData always throws, and
 * checks two results: the invoker's errorOccurred is called, and the loader then reports its
 * background work as finished. A latch carries the error call from the background thread to the
 * test thread.
 */
package ch.selsalia.pegasus.client.util.async;

import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * A background job (ThreadSafeLoader.runInBackground, as the batch jobs and the wagon stock use it)
 * whose load fails.
 */
class ThreadSafeRunTest {

    @Test
    void aFailedBackgroundLoadTellsItsInvokerAndFinishes() throws Exception {
        // Count 1: the first errorOccurred call releases the await below.
        CountDownLatch told = new CountDownLatch(1);
        ThreadSafeLoader.runInBackground(new ThreadSafeExecutable() {

            @Override
            public Node<?> loadData() throws Exception {
                // e.g. the server cannot be reached
                throw new IllegalStateException("no connection");
            }

            @Override
            public RemoteLoader getInvoker() {
                return new RemoteLoader() {

                    // Stays empty: the load always throws, so no node is ever delivered.
                    @Override
                    public void remoteObjectLoaded(Node<?> loadedNode) {
                    }

                    @Override
                    public void errorOccurred(ClientException e) {
                        told.countDown();
                    }
                };
            }

            @Override
            public long getID() {
                // A fixed id of 0 for this job.
                return 0;
            }
        });
        // Waits up to 10 seconds for errorOccurred; await returns false on timeout and the assert
        // fails.
        assertTrue(told.await(10, TimeUnit.SECONDS), "the invoker hears of the failure");
        // The finished flag may change after the invoker has been told, so the test polls it every
        // 10 ms for up to 10 seconds instead of reading it once.
        long until = System.currentTimeMillis() + 10000;
        while (!ThreadSafeLoader.isBackgroundOperationFinished() && System.currentTimeMillis() < until) {
            Thread.sleep(10);
        }
        assertTrue(ThreadSafeLoader.isBackgroundOperationFinished(), "background work reported finished");
    }
}
