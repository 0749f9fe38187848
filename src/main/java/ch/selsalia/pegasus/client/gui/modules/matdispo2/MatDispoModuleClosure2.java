/*
 * Turns the MatDispo module's current selections into a MatDispoConfiguration and asks the report
 * service to build the report from it. loadData collects the flight list, the bonded-state filter,
 * the report options, the supplier and store tables and the department filters into one
 * configuration object. It then blocks, polling progress under a random caller ID, until the
 * service's Future completes. The finished file is returned wrapped in a ViewNode, and getInvoker
 * hands that result to MatDispoModuleClosure2Loader.
 */
package ch.selsalia.pegasus.client.gui.modules.matdispo2;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.GenericReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.report.MatDispoConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.MatDispoParameters;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.Tuple;

import java.sql.Timestamp;
import java.util.Iterator;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Future;

class MatDispoModuleClosure2 extends ThreadSafeExecutable {
    /**
     * The module whose controls loadData reads; the constructor rejects null, so later
     * dereferences of it do not need a null check.
     */
    final MatDispoModule<?> module;

    MatDispoModuleClosure2(final MatDispoModule module, Object caller) {
        super(caller);
        Objects.requireNonNull(module);
        this.module = module;
    }

    public Node<?> loadData() throws Exception {
        MatDispoConfiguration config = new MatDispoConfiguration();
        // Each entry of the module's flight list is cast to FlightLight, so the list must hold
        // only FlightLight objects; only the flight IDs reach the server.
        Iterator flightIterator = this.module.getFlightList().iterator();

        while(flightIterator.hasNext()) {
            FlightLight flightLight = (FlightLight)flightIterator.next();
            config.getReferences().add(new FlightReference(flightLight.getId()));
        }

        // The same random ID is passed to createMatDispoFromConfig and to every getProgressTuple
        // call, which lets the polling loop ask about this report and no other.
        config.setCallerID(UUID.randomUUID().toString());
        BondedStateE bondedState = BondedStateE.ALL;
        // The bonded combo may hold the enum itself or a Node wrapping it; any other item, or a
        // missing combo, keeps ALL.
        if (this.module.filterBonded != null) {
            if (this.module.filterBonded.getElement().getSelectedItem() instanceof BondedStateE) {
                bondedState = (BondedStateE)this.module.filterBonded.getElement().getSelectedItem();
            } else if (this.module.filterBonded.getElement().getSelectedItem() instanceof Node) {
                bondedState = (BondedStateE)((Node)this.module.filterBonded.getElement().getSelectedItem()).getValue();
            }
        }

        // A Node whose value is null leaves bondedState null at this point, so it is reset to ALL
        // before being stored.
        if (bondedState == null) {
            bondedState = BondedStateE.ALL;
        }

        config.setBondedState(bondedState);
        MatDispoParameters parameters = new MatDispoParameters();
        // The due date node's value is cast straight to Timestamp, so a null value is passed on as
        // a null due date.
        parameters.setProductDueDate((Timestamp)this.module.dueDate.getElement().getNode().getValue());
        // In NoPro mode the option controls are not read at all; a fixed preset is used instead,
        // for example grouping by customer, regular meals and actual stock on, and only product
        // articles.
        if (MatDispoModule.isNoPro) {
            parameters.setGroupByCustomer(true);
            parameters.setIncludeMaterialCosts(false);
            parameters.setIncludeForecastSheet(false);
            parameters.setExcludePurchaseWaste(false);
            parameters.setIncludeRegularMeals(true);
            parameters.setIncludeReserve(false);
            parameters.setIncludeSPMLMeals(false);
            parameters.setGenerateBarcodesForArticles(false);
            parameters.setMatDispoType(MatDispoParameters.MatDispoType.PRODUCTS);
            parameters.setIncludeActualStock(true);
        } else {
            parameters.setGroupByCustomer(this.module.groupByCustomer.getElement().getNode().getValue());
            parameters.setIncludeMaterialCosts(this.module.includeMaterialCosts.getElement().getNode().getValue());
            parameters.setIncludeForecastSheet(this.module.includeForecastSheet.getElement().getNode().getValue());
            parameters.setExcludePurchaseWaste(this.module.excludePurchaseWaste.getElement().getNode().getValue());
            parameters.setIncludeRegularMeals(this.module.includeRegularMeals.getElement().isChecked());
            parameters.setIncludeReserve(this.module.includeReserve.getElement().isChecked());
            parameters.setIncludeSPMLMeals(this.module.includeSPMLMeals.getElement().isChecked());
            parameters.setGenerateBarcodesForArticles(this.module.generateArticleBarcodes.getElement().getNode().getValue());
            // The selected type is matched against three Words constants; if none matches, no type
            // is set on the parameters here.
            if (this.module.matDispoType.getElement().getSelectedItem().equals(Words.AllArticles)) {
                parameters.setMatDispoType(MatDispoParameters.MatDispoType.STOWINGLIST_AND_PRODUCTS);
            } else if (this.module.matDispoType.getElement().getSelectedItem().equals(Words.ArticleFromProductsOnly)) {
                parameters.setMatDispoType(MatDispoParameters.MatDispoType.PRODUCTS);
            } else if (this.module.matDispoType.getElement().getSelectedItem().equals(Words.ArticleFromStowingOnly)) {
                parameters.setMatDispoType(MatDispoParameters.MatDispoType.STOWINGLIST_WITHOUT_PRODUCTS);
            }

            parameters.setIncludeActualStock(this.module.includeActualStock.getElement().getNode().getValue());
        }

        config.setParameterObject(parameters);
        Iterator it;
        // A missing supplier table or table node skips this block, so no suppliers are added to
        // the configuration.
        if (this.module.supplierTable != null && this.module.supplierTable.getNode() != null) {
            it = this.module.supplierTable.getNode().getFailSafeChildIterator();

            while(it.hasNext()) {
                Node<SupplierLight> supplier = (Node)it.next();
                // Each row's value is added to the configuration as a SupplierReference.
                config.getSuppliers().add((SupplierReference)supplier.getValue());
            }
        }

        if (this.module.storeSearchTable != null && this.module.storeSearchTable.getNode() != null) {
            it = this.module.storeSearchTable.getNode().getFailSafeChildIterator();

            while(it.hasNext()) {
                Node<StoreLight> store = (Node)it.next();
                config.getStores().add((StoreReference)store.getValue());
            }
        }

        // The department filter is read only outside NoPro mode, matching the preset branch above.
        if (!MatDispoModule.isNoPro) {
            config.setDepartments(this.module.departmentFilter.getDepartments());
            config.setFilterProducts(this.module.departmentFilter.getFilterProduct());
            config.setFilterGroups(this.module.departmentFilter.getFilterProductGroup());
            config.setFilterComponent(this.module.departmentFilter.getFilterProductComponent());
            config.setFilterStowingListArticles(this.module.departmentFilter.getFilterStowingListArticle());
        }

        // The validity date is the client's current time at the moment of the request.
        config.setValidityDate(new Timestamp(System.currentTimeMillis()));
        Future<PegasusFileComplete> result = ServiceManagerRegistry.getService(GenericReportServiceManager.class).createMatDispoFromConfig(config, config.getCallerID());

        // Poll the server for progress until the report is ready
        while(!result.isDone()) {
            // Progress is checked at most once every two seconds, so the end of the loop can lag
            // the finished report by up to that long; an interrupt ends loadData with an
            // exception.
            Thread.sleep(2000L);
            Tuple<Long, Long> progressTuple = ServiceManagerRegistry.getService(GenericReportServiceManager.class).getProgressTuple(config.getCallerID());
            // S is read as the current data set and T as the total; with S = 3 and T = 10 the text
            // reads "Processing data set 3 of 10". A null tuple or S = 0 leaves the animation text
            // unchanged.
            if (progressTuple != null && progressTuple.getS() != 0L) {
                this.module.ensureAnimation("Processing data set " + progressTuple.getS() + " of " + progressTuple.getT());
            }
        }

        // The Future is already done here, so get returns at once or rethrows the server-side
        // failure.
        PegasusFileComplete p = result.get();
        ViewNode n = new ViewNode("");
        n.setValue(p, 0L);
        return n;
    }

    public RemoteLoader getInvoker() {
        return new MatDispoModuleClosure2Loader(this);
    }

    public long getID() {
        // Returns 0, the same ID as the other tasks in this package.
        return 0L;
    }
}
