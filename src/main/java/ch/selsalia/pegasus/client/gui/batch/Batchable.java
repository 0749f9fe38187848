/*
 * A source of background work that can be wrapped in a matching BatchJob row.
 */
package ch.selsalia.pegasus.client.gui.batch;

import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.dtos.IDTO;

public interface Batchable<T extends IDTO> {

    BatchJob<T> getBatchJob(ThreadSafeExecutable job);

    ThreadSafeExecutable getJob();

}
