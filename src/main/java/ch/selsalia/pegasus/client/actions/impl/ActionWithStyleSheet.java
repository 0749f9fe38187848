/*
 * Base for actions that must choose a report stylesheet. filterStyleSheetWithReportConfiguration
 * takes the server's stylesheet search result, sorts it by description and removes entries
 * according to the report configurations stored for the report type. Subclasses then take the
 * first remaining entry, so the sort order decides which stylesheet is used by default.
 */
package ch.selsalia.pegasus.client.actions.impl;

import ch.selsalia.pegasus.client.actions.ClientAction;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.server.core.dtos.file.ReportConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;

import com.google.common.base.Function;
import com.google.common.collect.Ordering;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class ActionWithStyleSheet implements ClientAction {
    
    /**
     * Filters the result of the list of {@link ReportFileComplete} by the results of the list of
     * {@link ReportConfigurationComplete} behaviour {@link ReportFileComplete}.List can be empty after filtering
     * 
     * @param reportType
     * @throws ClientGetFromServerException
     *             is there any problem to receive information from server
     */
    public List<ReportFileComplete> filterStyleSheetWithReportConfiguration(SearchResult<ReportFileComplete> r,
            ReportTypeE reportType) throws ClientGetFromServerException {
        // Sorting and removal work directly on the list returned by getResults; no copy is made
        // here.
        List<ReportFileComplete> results = r.getResults();
        // Natural string order on the description, for example "Default" before "Receiving"; a
        // null description makes the comparison throw.
        Collections.sort(results, Ordering.natural().onResultOf(new Function<ReportFileComplete, String>() {
            @Override
            public String apply(ReportFileComplete input) {
                return input.getDescription();
            }
        }));
        // Get all Report Configuration form the DB to check if something is to do.
        List<ReportConfigurationComplete> reportConfig = ServiceManagerRegistry
                .getService(MasterDataServiceManager.class).getReportConfiguration(reportType).getList();
        // is something to do
        if (reportConfig != null) {
            for (ReportConfigurationComplete rc : reportConfig) {
                // Each configuration is applied in turn to the already-filtered list, so several
                // configurations can remove entries one after another.
                switch (rc.getType()) {
                case HIDE_DEFAULT:
                    if (!rc.getShowDefault()) {
                        Iterator<ReportFileComplete> it = results.iterator();
                        while (it.hasNext()) {
                            // Entries without an id are dropped when showDefault is false. The
                            // hideReport check below runs independently. Example: [A (no id), B
                            // (id 5, "X")] with showDefault false, hideReport true and origin name
                            // "X" leaves an empty list.
                            if (it.next().getId() == null) {
                                it.remove();
                            }
                        }
                    }
                    if (rc.getHideReport()) {
                        Iterator<ReportFileComplete> it = results.iterator();
                        while (it.hasNext()) {
                            ReportFileComplete report = it.next();
                            if (report.getDescription().equals(rc.getOriginReportName())) {
                                it.remove();
                            }
                        }
                    }
                    break;
                // Only removes entries; nothing is added for the location. Removal needs
                // showReport false and the current user's location equal to the configured one.
                case REPLACE_IN_LOCATION:
                    Iterator<ReportFileComplete> it = results.iterator();
                    // The current location is fetched once for every configuration of this type.
                    LocationComplete location = ServiceManagerRegistry
                            .getService(UserServiceManager.class).getCurrentLocation().getValue();
                    //is there an entry to remove?
                    if (!rc.getShowReport() && location != null && location.equals(rc.getLocation())) {
                        while (it.hasNext()) {
                            ReportFileComplete rfc = it.next();
                            if (rfc.getDescription().equals(rc.getOriginReportName())) {
                                it.remove();
                            }
                        }
                    }
                    break;
                }
            }
        }
        // May be empty; each caller checks for that before taking the first entry.
        return results;
    }
}
