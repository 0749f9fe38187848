/*
 * Shows an article's packing variants in one table and checks them before saving. The constructor
 * builds an ArticlePackingVariantsTable that the inner Layout stretches over the whole panel, and
 * node, enabled-state and focus calls are passed on to that table. validateParagraph reads the
 * packing variants and supplier conditions from the editor's article node and commits each one. It
 * then checks that the variant periods follow each other without gaps and that the quantity lists
 * contain the unit systems of the base, store and grammage units. Every problem becomes a FATAL
 * validation entry, and the store-unit result is also passed back to the table.
 */
package ch.selsalia.pegasus.client.gui.modules.article.details;

import ch.selsalia.pegasus.client.gui.modules.article.details.utils.ArticlePackingVariantsTable;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class UnitDetailsPanel extends DefaultDetailsPanel<BasicArticleLight> {

    /**
     * The panel's only child component, created once in the constructor; layout, enabling, focus
     * and node changes all go to it.
     */
    private ArticlePackingVariantsTable packingTable;

    public UnitDetailsPanel(final RowEditor<BasicArticleLight> editor, final RDProvider provider, final Node<?> storeUnit, final SupplierConditionDetailsPanel conditionPanel, final boolean addRow) {
        super(editor, provider);
        setTitleText(Words.Units);

        this.packingTable = new ArticlePackingVariantsTable(provider, storeUnit, new ViewNode(""), conditionPanel, addRow);

        // The custom layouter gives the table the full panel area and uses the table's preferred
        // size as the panel's own.
        this.setCustomLayouter(new Layout());
        addToView(this.packingTable);
    }

    /**
     * Only forwards the node to the table; validation does not use it and reads the article from
     * the editor's model instead.
     */
    public void setNode(final Node<?> node) {
        this.packingTable.setNode(node);
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.packingTable.setEnabled(isEnabled);
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        List<PackagingQuantityBaseComplete> baseList = new ArrayList<PackagingQuantityBaseComplete>();
        // Each variant node is committed before its value is read, so the checks below run on
        // committed values.
        Iterator<Node<?>> it = editor.getModel().getNode().getChildNamed(BasicArticleComplete_.packingQuantitiesVariants).getFailSafeChildIterator();
        while (it.hasNext()) {
            Node<PackagingQuantityBaseComplete> base = (Node<PackagingQuantityBaseComplete>) it.next();
            base.commitThis();
            baseList.add(base.getValue());
        }
        // Sorting by period lets the loop below compare each variant only with the one before it.
        // A variant with a null period would throw here.
        Collections.sort(baseList, (o1, o2) -> o1.getPeriod().compareTo(o2.getPeriod()));
        List<SupplierConditionBaseComplete> supplierList = new ArrayList<SupplierConditionBaseComplete>();
        Iterator<Node<?>> itSC = editor.getModel().getNode().getChildNamed(BasicArticleComplete_.suppliers).getFailSafeChildIterator();
        while (itSC.hasNext()) {
            Node<SupplierConditionBaseComplete> base = (Node<SupplierConditionBaseComplete>) itSC.next();
            base.commitThis();
            supplierList.add(base.getValue());
        }
        // -1 means that no variant has been seen yet, so the first variant can never cause a
        // period error.
        long lastDate = -1L;
        boolean periodErrorFound = false;
        boolean baseUnitErrorFound = false;
        boolean storeUnitErrorFound = false;
        boolean grammageUnitErrorFound = false;
        boolean supplierBaseUnitErrorFound = false;
        boolean supplierStoreUnitErrorFound = false;

        // Each reference unit is resolved before hasUnit compares its unit system and before the
        // unit system name is used in a message.
        UnitComplete baseUnit = (UnitComplete) editor.getModel().getNode().getChildNamed(BasicArticleComplete_.baseUnit).getValue();
        baseUnit.resolveReferences();
        baseUnit.resolveParents();
        baseUnit.resolveChilds();
        UnitComplete storeUnit = (UnitComplete) editor.getModel().getNode().getChildNamed(BasicArticleComplete_.priceUnit).getValue();
        storeUnit.resolveReferences();
        storeUnit.resolveParents();
        storeUnit.resolveChilds();
        // The grammage unit is the system-wide default customs penalty unit, not a unit taken from
        // the article.
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        UnitComplete grammageUnit = settings.getDefaultCustomsPenaltyUnit();
        grammageUnit.resolveReferences();
        grammageUnit.resolveParents();
        grammageUnit.resolveChilds();

        for (PackagingQuantityBaseComplete pqbc : baseList) {
            Date startDate = pqbc.getPeriod().getStartDate();
            Date endDate = pqbc.getPeriod().getEndDate();
            PeriodComplete period = new PeriodComplete(startDate, endDate);

            // Periods must join exactly: if the previous variant ends at 1000 ms, the next must
            // start at 1001 ms. A start of 1000 ms (overlap) or 5000 ms (gap) sets the flag.
            if (lastDate != -1L && lastDate + 1L != period.getStartDate().getTime()) {
                periodErrorFound = true;
            }

            // A single failing variant is enough to set a flag, and each flag produces at most one
            // message, however many variants fail.
            if (!hasUnit(pqbc.getPackingQuantities(), baseUnit)) {
                baseUnitErrorFound = true;
            }

            if (!hasUnit(pqbc.getPackingQuantities(), storeUnit)) {
                storeUnitErrorFound = true;
            }

            if (!hasUnit(pqbc.getPackingQuantities(), grammageUnit)) {
                grammageUnitErrorFound = true;
            }

            lastDate = period.getEndDate().getTime();
        }

        for (SupplierConditionBaseComplete scbc : supplierList) {

            for (SupplierConditionCategoryComplete sccc : scbc.getSupplierConditionCategory()) {

                for (SupplierConditionComplete scc : sccc.getConditions()) {
                    // Only conditions that use packing quantities and have a list are checked, and
                    // Boolean.TRUE.equals treats a null flag as false. The grammage unit is not
                    // checked for supplier conditions.
                    if (Boolean.TRUE.equals(scc.getUsePackingQuantity()) && scc.getPackingQuantities() != null) {
                        if (!hasUnit(scc.getPackingQuantities(), baseUnit)) {
                            supplierBaseUnitErrorFound = true;
                        }

                        if (!hasUnit(scc.getPackingQuantities(), storeUnit)) {
                            supplierStoreUnitErrorFound = true;
                        }
                    }
                }
            }


        }

        if (periodErrorFound) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureTheGivenVariantsArenTOverlappingAvoidGabs));
        }
        // With no variants the loop above does not run, so this is the only variant message in
        // that case.
        if (baseList.size() == 0) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.PackingTableMustHaveAtLeastOneVariant));
        }

        if (baseUnitErrorFound) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase.getPhrase(Phrase.ensureBaseUnitIsInEveryPackingTable, baseUnit.getUnitSystem().getName())));
        }

        if (grammageUnitErrorFound) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase.getPhrase(Words.EnsureGrammageUnitIsInEveryPackingTable, grammageUnit.getUnitSystem().getName())));
        }

        // invalidateStoreUnit is called on every validation, with false when a variant lacks the
        // store unit and true otherwise.
        if (storeUnitErrorFound) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase.getPhrase(Phrase.ensureStoreUnitIsInEveryPackingTable, storeUnit.getUnitSystem().getName())));
            this.packingTable.invalidateStoreUnit(false);
        } else {
            this.packingTable.invalidateStoreUnit(true);
        }

        if (supplierBaseUnitErrorFound) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase.getPhrase(Phrase.ensureBaseUnitSupplierConditionIsInEveryPackingTable, baseUnit.getUnitSystem().getName())));
        }

        if (supplierStoreUnitErrorFound) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase.getPhrase(Phrase.ensureStoreUnitSupplierConditionIsInEveryPackingTable, storeUnit.getUnitSystem().getName())));
        }

        return validationObjects;
    }

    /**
     * Matches on unit system equality, not on the unit itself, so any unit in the same system
     * counts. Entries with a null quantity, unit or unit system are skipped, and an empty list
     * returns false. Despite the parameter name, it is used for the base, store and grammage
     * units.
     */
    private boolean hasUnit(final List<PackagingQuantityComplete> packingQuantities, final UnitComplete baseUnit) {
        for (PackagingQuantityComplete packingQuantity : packingQuantities) {

            if (packingQuantity != null && packingQuantity.getUnit() != null) {
                packingQuantity.getUnit().resolveReferences();
                packingQuantity.getUnit().resolveChilds();
                packingQuantity.getUnit().resolveParents();
            }

            if (packingQuantity != null && packingQuantity.getUnit() != null && packingQuantity.getUnit().getUnitSystem() != null
                    && packingQuantity.getUnit().getUnitSystem().equals(baseUnit.getUnitSystem())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void requestFocusInWindowNow() {
        this.packingTable.requestFocusInWindowNow();
    }

    @Override
    public List<Component> getFocusComponents() {
        return this.packingTable.getFocusComponents();
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return UnitDetailsPanel.this.packingTable.getPreferredSize();
        }

        @Override
        public void layoutContainer(final Container parent) {
            UnitDetailsPanel.this.packingTable.setLocation(0, 0);
            UnitDetailsPanel.this.packingTable.setSize(parent.getSize());
        }

    }

}
