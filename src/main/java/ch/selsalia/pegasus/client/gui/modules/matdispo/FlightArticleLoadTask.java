/*
 * Loads the articles needed for a list of selected flights on a background thread and merges them
 * into one article-to-quantity map. For each flight it makes its own call to the disposition
 * service, which returns that flight's warnings and article quantities. Quantities for articles
 * already seen are added together in the unit of the first occurrence. Warnings are passed to the
 * module's detail panel and shown in one popup. The resulting node goes to
 * FlightArticleLoadResultHandler through getInvoker(), together with the addNew flag.
 */
package ch.selsalia.pegasus.client.gui.modules.matdispo;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.matdispo.details.ArticleDetailsPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.DispositionServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.util.Tuple;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

class FlightArticleLoadTask extends ThreadSafeExecutable {

    /**
     * Raw list whose elements are cast to FlightLight one at a time in loadData().
     */
    final List flights;

    /**
     * Passed unchanged to the service for every flight.
     */
    final Double defaultLoad;

    /**
     * Not used by loadData() itself; only handed to the result handler, which passes it on to the
     * panel when the articles are added.
     */
    final boolean addNew;

    final MatDispoOldModule module;

    FlightArticleLoadTask(MatDispoOldModule module, Object caller, List flights, Double defaultLoad, boolean addNew) {
        super(caller);
        this.flights = flights;
        this.defaultLoad = defaultLoad;
        this.addNew = addNew;
        this.module = module;
    }

    @Override
    public Node<?> loadData() throws Exception {
        Map<BasicArticleComplete, QuantityComplete> p = null;
        // The progress text is one-based, so the first flight reports "Process Flight 1 of N" and
        // i is incremented only after the message.
        int i = 1;
        Map<FlightLight, List<String>> warnings = new HashMap<>();
        for (Object object : flights) {
            FlightLight f = (FlightLight) object;
            if (module.animation != null) {
                module.animation.stateChanged("Process Flight " + i + " of " + flights.size());
            }
            i++;
            // Each service call carries a list with just this one flight, so results are collected
            // per flight rather than in a single batch.
            List<FlightReference> nfs = new ArrayList<FlightReference>();
            nfs.add(f);

            Tuple<MapWrapper<FlightLight, ListWrapper<String>>, MapWrapper<BasicArticleComplete, QuantityComplete>> o1 = ServiceManagerRegistry
                .getService(DispositionServiceManager.class).getArticlesFromFlight(new ListWrapper(nfs),
                    module.check1To3.isChecked(), defaultLoad, new TimestampWrapper(f.getStd()));

            // Reuses an existing list when this flight already has a key in the map, so its
            // warnings build up in one place. Every processed flight gets an entry here, even when
            // it has no warnings.
            List<String> ws = warnings.get(f);
            if (ws == null) {
                ws = new ArrayList<String>();
                warnings.put(f, ws);
            }
            for (Entry<FlightLight, ListWrapper<String>> e : o1.getS().getMap().entrySet()) {
                ws.addAll(e.getValue().getList());
            }

            // The first flight's map becomes the accumulator itself, so its QuantityComplete
            // objects are later changed in place by the additions below.
            if (p == null) {
                p = o1.getT().getMap();
            } else {
                // merge quantities of articles already collected, converted to the existing unit
                for (Entry<BasicArticleComplete, QuantityComplete> e : o1.getT().getMap().entrySet()) {
                    QuantityComplete q = p.get(e.getKey());
                    if (q == null) {
                        p.put(e.getKey(), e.getValue());
                    } else {
                        QuantityComplete nq = e.getValue();
                        // Converts the new quantity into the unit already stored, then adds it.
                        // For example, with 2 kg stored and 500 g arriving, a conversion result of
                        // 0.5 gives 2.5 kg.
                        double nv = UnitConversionToolkit.convertUnit(nq.getUnit(), q.getUnit(), nq.getQuantity(),
                            (BasicArticleLight) e.getKey(), new Timestamp(System.currentTimeMillis()));
                        q.setQuantity(q.getQuantity() + nv);
                    }
                }
            }
        }

        ArticleDetailsPanel ps = (ArticleDetailsPanel) module.split3;
        ps.addWarnings(warnings);
        DateTimeConverter dtc = ConverterRegistry.getConverter(DateTimeConverter.class);
        // This map has an entry for every flight, so it is non-empty whenever any flight was
        // processed. The separate o.isEmpty() check is what stops an empty dialog from being
        // shown.
        if (!warnings.isEmpty()) {
            List<ScreenValidationObject> o = new ArrayList<ScreenValidationObject>();
            for (Entry<FlightLight, List<String>> e : warnings.entrySet()) {
                for (String w : e.getValue()) {
                    // Each warning is prefixed with the flight's outbound code and its formatted
                    // departure time, so warnings from different flights can be told apart in one
                    // dialog.
                    String ws = e.getKey().getOutboundCode() + " @ " + dtc.convert(e.getKey().getStd(), null) + " " + w;
                    o.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING, ws));
                }
            }
            if (!o.isEmpty()) {
                InnerPopupFactory.showMessageDialog(o, "Found invalid Products", module);
            }
        }
        ViewNode n = new ViewNode("");
        // p is still null only when the flight list was empty. In that case the node carries a
        // String, which the result handler treats as an error message.
        if (p != null) {
            n.setValue(p, 0L);
        } else {
            String t = "Current MaterialDispositionCalculationComplete is inconsistent!";
            n.setValue(t, 0L);
        }
        return n;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new FlightArticleLoadResultHandler(this, addNew);
    }

    @Override
    public long getID() {
        return 0;
    }

}
