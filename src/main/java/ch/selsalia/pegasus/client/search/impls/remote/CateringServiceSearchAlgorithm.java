/*
 * Filters an in-memory list of catering service schedules instead of querying a server. Callers
 * load the candidate nodes with setAllValues before calling search; until then the list is empty
 * and every search returns no results. Each schedule is checked against leg, cabin class, service
 * type, deleted flag and text criteria, and the schedules that pass every check are packed into a
 * single-page search result.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.exception.SearchException;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealplanTemplateLegComplete;
import ch.selsalia.pegasus.server.core.dtos.search.CateringServiceScheduleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CateringServiceSearchAlgorithm extends SearchAlgorithm<CateringServiceScheduleComplete> {

    /**
     * Candidates for search; setAllValues stores the caller's list reference rather than a copy,
     * so later changes to that list are seen by the next search.
     */
    private List<Node<CateringServiceScheduleComplete>> allValues = new ArrayList<Node<CateringServiceScheduleComplete>>();

    public void setAllValues(List<Node<CateringServiceScheduleComplete>> allValues) {
        this.allValues = allValues;
    }

    @Override
    public ASearchConfiguration<CateringServiceScheduleComplete, ? extends Enum<?>> getSearchConfiguration() {
        return (ASearchConfiguration) new CateringServiceScheduleSearchConfiguration();
    }

    @Override
    public ViewNode<SearchResult<CateringServiceScheduleComplete>> search(
            ASearchConfiguration<CateringServiceScheduleComplete, ? extends Enum<?>> cg)
            throws SearchException, ClientServerCallException {
        // The passed configuration must be a CateringServiceScheduleSearchConfiguration, otherwise
        // this cast throws ClassCastException.
        CateringServiceScheduleSearchConfiguration config = (CateringServiceScheduleSearchConfiguration) (Object) cg;
        List<CateringServiceScheduleComplete> list = new ArrayList<CateringServiceScheduleComplete>();
        for (Node<CateringServiceScheduleComplete> allValue : allValues) {
            CateringServiceScheduleComplete value = allValue.getValue(CateringServiceScheduleComplete.class);
            boolean take = true;
            // An empty leg filter accepts every schedule; otherwise sharing any one leg is enough,
            // e.g. filter legs A and C match a schedule holding legs C and D.
            if (!config.getLegs().isEmpty()) {
                boolean matchLeg = false;
                for (MealplanTemplateLegComplete leg : config.getLegs()) {
                    if (value.getLegs().contains(leg)) {
                        matchLeg = true;
                    }
                }
                if (!matchLeg) {
                    take = false;
                }
            }
            // Cabin class and service type are compared with equals, and a null filter skips the
            // check entirely.
            if (config.getCabinClass() != null && !config.getCabinClass().equals(value.getCabinClass())) {
                take = false;
            }
            if (config.getServiceType() != null && !config.getServiceType().equals(value.getType())) {
                take = false;
            }
            // Null means no deleted filter; TRUE keeps only schedules flagged deleted, while FALSE
            // keeps those whose flag is false or null.
            if (config.getIsDeleted() != null) {
                if (Boolean.TRUE.equals(config.getIsDeleted())) {
                    if (!Boolean.TRUE.equals(value.getIsDeleted())) {
                        take = false;
                    }
                } else {
                    if (Boolean.TRUE.equals(value.getIsDeleted())) {
                        take = false;
                    }
                }
            }
            // Matches case-insensitively against a label built from each leg's zero-based number
            // plus one, then the service type code and the cabin class code, e.g. legs 0 and 1
            // give "Leg 1, Leg 2, " followed by the two codes.
            if (!StringUtil.isBlank(config.getSearchName())) {
                String serviceString = "";
                for (MealplanTemplateLegComplete leg : value.getLegs()) {
                    serviceString += "Leg " + (leg.getNumber().intValue() + 1) + ", ";
                }
                serviceString += value.getType().getCode() + ", ";
                serviceString += value.getCabinClass().getCode();
                if (!serviceString.toLowerCase().contains(config.getSearchName().toLowerCase())) {
                    take = false;
                }
            }

            if (take) {
                list.add(value);
            }
        }
        ViewNode<SearchResult<CateringServiceScheduleComplete>> node = new ViewNode<SearchResult<CateringServiceScheduleComplete>>(
                "");
        SearchResult<CateringServiceScheduleComplete> result = new SearchResult<CateringServiceScheduleComplete>();
        result.setResults(list);
        result.setNumberOfResults((long) list.size());
        // Returns everything as page 1 with page size Integer.MAX_VALUE, so callers receive the
        // filtered list as one complete page.
        result.setPageNumber(1);
        result.setPageSize(Integer.MAX_VALUE);
        node.setValue(result, 0L);
        return node;
    }

}
