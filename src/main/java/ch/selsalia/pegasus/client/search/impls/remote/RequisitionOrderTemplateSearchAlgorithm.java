/*
 * Specializes the search base class for lightweight requisition order templates, pairing that
 * result type with its matching configuration class.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.RequisitionOrderTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.search.RequisitionOrderTemplateSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class RequisitionOrderTemplateSearchAlgorithm extends SearchAlgorithm<RequisitionOrderTemplateLight> {


    @Override
    public ASearchConfiguration<RequisitionOrderTemplateLight, ? extends Enum<?>> getSearchConfiguration() {
        // A new configuration object is built on each call, so changes made to one returned
        // instance do not carry over to the next.
        return new RequisitionOrderTemplateSearchConfiguration();
    }

}
