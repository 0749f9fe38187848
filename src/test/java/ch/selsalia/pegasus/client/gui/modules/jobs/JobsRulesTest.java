/*
 * Checks two rules of JobsModule directly, without saving anything. The first is which process
 * actions a job row allows, given its start user and done flag. The second is how the type
 * filter's choice becomes the job type in the search configuration.
 */
package ch.selsalia.pegasus.client.gui.modules.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.node.DTONodeCreator;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.ProductAssemblyJobComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.JobAccess;
import ch.selsalia.pegasus.server.core.dtos.search.JobSearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;

import javax.swing.JLabel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class JobsRulesTest {

    @BeforeAll
    static void nodes() {
        // Rows build their nodes through INodeCreator's default implementation, so a
        // DTONodeCreator is installed once before any row is made.
        INodeCreator.setDefaultImpl(new DTONodeCreator());
    }

    /**
     * started sets a bare UserLight as the start user, or null. done is passed straight to
     * jobDone, so it can be null, true or false. The node is wrapped in a RowModel whose first
     * argument is null.
     */
    private static RowModel<JobComplete> row(boolean started, Boolean done) {
        JobComplete job = new ProductAssemblyJobComplete();
        job.setJobStartUser(started ? new UserLight() : null);
        job.setJobDone(done);
        return new RowModel<>(null, false, INodeCreator.getDefaultImpl().getNode4DTO(job, false, false));
    }

    @Test
    void aJobStartsOnceAndIsDoneOnlyAfterItStarted() {
        JobsModule jobs = new JobsModule();
        var start = JobAccess.getSubModuleDefinition(JobAccess.ACTION_PROCESS_START);
        var done = JobAccess.getSubModuleDefinition(JobAccess.ACTION_PROCESS_DONE);

        // Start is allowed only while the job has no start user. Done is allowed only after a
        // start and while jobDone is not true. For example, row(true, null) allows done but
        // row(true, true) does not.
        assertTrue(jobs.isSmartScreenAllowed(start, row(false, null)));
        assertFalse(jobs.isSmartScreenAllowed(start, row(true, null)));
        assertFalse(jobs.isSmartScreenAllowed(done, row(false, null)));
        assertTrue(jobs.isSmartScreenAllowed(done, row(true, null)));
        assertFalse(jobs.isSmartScreenAllowed(done, row(true, true)));
        // A null row must be refused with false, not throw.
        assertFalse(jobs.isSmartScreenAllowed(start, null));
    }

    @Test
    void theTypeFilterAllShowsEveryTypeAgain() {
        JobsModule jobs = new JobsModule();
        JobSearchConfiguration c = (JobSearchConfiguration) jobs.getModuleSearchParameters("type_filter",
                ComboBoxFactory.JobType.RecipeProduction, false, false, new JLabel());
        // The selected JobType constant is stored by its name, here "RecipeProduction".
        assertEquals("RecipeProduction", c.getJobType());
        // Choosing Words.All clears the job type to null, so the search no longer filters by type.
        c = (JobSearchConfiguration) jobs.getModuleSearchParameters("type_filter", Words.All, false, false, new JLabel());
        assertNull(c.getJobType());
    }
}
