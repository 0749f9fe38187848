/*
 * Loads the order template chosen in the panel's table into the panel's position node as a
 * background load. It clears the current positions and copies the template's cost center into the
 * editor node, plus its supplier when the panel has one. It then fetches the full template through
 * OrderServiceManager and converts each template position with the panel. Converted positions are
 * added, and positions that fail to convert become FATAL validation entries. Finally the positions
 * are sorted by sequence number and renumbered from zero. The load throws when the collected
 * entries contain an error; otherwise it returns them in a ViewNode.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.addrow;

import ch.selsalia.pegasus.client.converter.BasicArticleConverter;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.SupplierConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.addrow.utils.SequenceNumberSorter;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.DTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationList;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionCollection;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.OrderTemplatePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.OrderTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.PurchaseOrderTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.PurchaseOrderTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.Iterator;
import java.util.Objects;

/**
 * The invoker that receives this result is a TemplateDetailsPanelClosure3x1 built around this
 * instance.
 */
class TemplateDetailsPanelClosure3 extends ThreadSafeExecutable {

    final TemplateDetailsPanel panel;

    TemplateDetailsPanelClosure3(final TemplateDetailsPanel panel, final Object caller) {
        super(caller);
        Objects.requireNonNull(panel);
        this.panel = panel;
    }

    @Override
    public Node<?> loadData() throws Exception {
        Node<?> positions = panel.getPositionNode();
        // Children are removed inside the loop, so it walks the iterator from
        // getFailSafeChildIterator rather than the live child list.
        Iterator<Node<?>> it = positions.getFailSafeChildIterator();
        while (it.hasNext()) {
            Node<?> n = it.next();
            positions.removeChild(n, System.currentTimeMillis());
        }
        Node<?> selectedNode = panel.table.getModel().getSelectedNode();
        // The supplier field is written only when the panel has a supplier, but the cost center on
        // the next statement is always copied.
        if (panel.supplier != null) {
            panel.editor.getModel().getNode().getChildNamed(new String[] { "supplier" }).setValue(selectedNode.getChildNamed(PurchaseOrderTemplateComplete_.supplier).getValue(),
                    System.currentTimeMillis());
        }
        panel.editor.getModel().getNode().getChildNamed(panel.getCostCenterFieldName())
        .setValue(selectedNode.getChildNamed(PurchaseOrderTemplateComplete_.costCenter).getValue(), System.currentTimeMillis());
        ScreenValidationList warnings = new ScreenValidationList();
        try {
            // The selected row's own value is the template reference; the complete template with
            // its positions comes from the service call.
            OrderTemplateReference temp = (OrderTemplateReference) selectedNode.getValue();
            PurchaseOrderTemplateComplete comp = ServiceManagerRegistry.getService(OrderServiceManager.class).getPurchaseOrderTemplate(temp)
                    .getValue();

            for (OrderTemplatePositionComplete p : comp.getPositions()) {
                Node<?> np = panel.convertTemplatePositionToOrderPosition(p, (SupplierReference) selectedNode.getChildNamed(PurchaseOrderTemplateComplete_.supplier).getValue());
                // A null result means the position could not be turned into an order position,
                // which is reported below instead of added.
                if (np != null) {
                    Node con = np.getChildNamed(DtoFieldConstants.CONVERTED);
                    // Each added position is given a CONVERTED child at index 0 when it lacks one.
                    if (con == null) {
                        /**
                         * the position has no converted node yet, so add it
                         */
                        con = new DTONode();
                        con.setName(DtoFieldConstants.CONVERTED);
                        np.addChild(con, 0);
                    }
                    positions.addChild(np, System.currentTimeMillis());
                } else {
                    BasicArticleLight artL = p.getArticle();
                    Converter c = ConverterRegistry.getConverter(BasicArticleConverter.class);
                    Converter c2 = ConverterRegistry.getConverter(SupplierConverter.class);
                    // The message names the article and the template's supplier as text produced
                    // by the article and supplier converters.
                    ScreenValidationObject o = new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase.getPhrase(Phrase.articleNoLongerOrderable, new Object[] {
                            c.convert(artL, null, new Object[0]), c2.convert(selectedNode.getChildNamed(PurchaseOrderTemplateComplete_.supplier).getValue(), null, new Object[0]) }));
                    warnings.add(o);
                }
            }
        } catch (ClientGetFromServerException e) {
            // A failed server fetch is recorded as a FATAL entry rather than thrown here, so
            // sorting and renumbering still run before the error check below.
            warnings.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, e.getMessage()));
        }

        // Sorting and then renumbering make the sequence numbers contiguous. For example,
        // positions numbered 5, 2 and 9 are sorted to 2, 5, 9 and then renumbered 0, 1, 2.
        positions.sortChilds(new SequenceNumberSorter());

        int c = 0;

        it = positions.getFailSafeChildIterator();
        while (it.hasNext()) {
            Node n = it.next();
            n.getChildNamed(new String[] { "sequenceNumber" }).setValue(c, 0);
            c++;
        }

        // Conversion failures and fetch failures are both FATAL entries, and they end up here as
        // one collected exception.
        if (ScreenValidationObject.isError(warnings)) {
            throw new ClientExceptionCollection(Words.UnableToConvertTemplate, warnings);
        }

        // When no error is thrown, the remaining entries travel back as the value of an unnamed
        // ViewNode.
        ViewNode vn = new ViewNode("");
        vn.setValue(warnings, 0);
        return vn;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new TemplateDetailsPanelClosure3x1(this);
    }

    @Override
    public long getID() {
        return 0;
    }

}
