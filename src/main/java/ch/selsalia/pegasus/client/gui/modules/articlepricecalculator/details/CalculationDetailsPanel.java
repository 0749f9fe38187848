/*
 * Edits the parameters of an article price calculation: a date period, a strategy, exchange rates,
 * a factor, an optional price import with its file, and a warnings text. setNode binds each editor
 * to a child of the calculation node and records whether the calculation is a draft. setEnabled
 * then unlocks most editors only for drafts. The import checkbox and file chooser are shown only
 * when the import setting is active and the provider allows writing those fields, and the layout,
 * focus order and commit all follow that visibility.
 */
package ch.selsalia.pegasus.client.gui.modules.articlepricecalculator.details;

import ch.selsalia.pegasus.client.converter.ArticlePriceCalculationStrategyConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.articlepricecalculator.details.utils.CurrencyExchangeRatePopup;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.ScrollableTextArea;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDFileChooserPanel;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.validator.ValidationUtil;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticlePriceModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationLight;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationStrategyE;
import ch.selsalia.pegasus.server.core.dtos.system.TransgourmetSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class CalculationDetailsPanel extends DefaultDetailsPanel<ArticlePriceCalculationLight> {

    private static final long serialVersionUID = 1L;

    private TitledPeriodEditor period;

    private TitledItem<RDComboBox> strategy;

    private TitledItem<EditButton> editCurrency;

    private TitledItem<RDTextField> factor;

    private TitledItem<RDCheckBox> transgourmetPriceImport;

    private TitledItem<RDFileChooserPanel> transgourmetPriceFile;

    private TitledItem<ScrollableTextArea> warnings;

    /**
     * Starts true, so before the first setNode the editors follow isEnabled alone. setNode sets it
     * from the calculation state, and setEnabled and the exchange-rate popup read it.
     */
    private boolean isDraft = true;

    public CalculationDetailsPanel(final RowEditor<ArticlePriceCalculationLight> editor, final RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.CalculationParameters);
        // Only the period field is given here; the start and end date nodes are attached later in
        // setNode.
        this.period = new TitledPeriodEditor(null, null, false, provider,
                ArticlePriceCalculationComplete_.dataRange);
        strategy = new TitledItem<RDComboBox>(new RDComboBox(provider, ConverterRegistry
                .getConverter(ArticlePriceCalculationStrategyConverter.class)),
                Words.Strategy, TitledItem.TitledItemOrientation.NORTH);
        strategy.getElement().setOverrideName(ArticlePriceCalculationComplete_.strategy);
        editCurrency = new TitledItem<EditButton>(new EditButton(), Words.DefineExchangeRates,
                TitledItem.TitledItemOrientation.WEST);
        // The panel itself listens; buttonPressed reacts to this button after the superclass has
        // handled the event.
        editCurrency.getElement().addButtonListener(this);
        factor = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.DOUBLE), Words.Factor,
                TitledItem.TitledItemOrientation.NORTH);
        // Both fields are registered with the provider before the checkbox and file chooser are
        // built with it.
        provider.addAccessRightToUseItAnyway(ArticlePriceCalculationComplete_.transgourmetPriceImport);
        provider.addAccessRightToUseItAnyway(ArticlePriceCalculationComplete_.transgourmetPriceFile);
        transgourmetPriceImport = new TitledItem<>(new RDCheckBox(provider), Words.TransgourmetPriceImport,
                TitledItem.TitledItemOrientation.EAST);
        // Toggling the checkbox re-runs setEnabled with the current state, so the file chooser's
        // enablement follows the new checked value right away.
        transgourmetPriceImport.getElement().addButtonListener(new ButtonListener() {

            @Override
            public void buttonPressed(final Button source, final int x, final int y) {
                setEnabled(isEnabled());
            }

        });
        transgourmetPriceFile = new TitledItem<>(new RDFileChooserPanel(provider, false),
                Words.TransgourmetPriceFile, TitledItem.TitledItemOrientation.NORTH);
        transgourmetPriceFile.getElement().setEnableShowFile(true);
        warnings = new TitledItem<ScrollableTextArea>(new ScrollableTextArea(null, false), Words.Warnings,
                TitledItem.TitledItemOrientation.NORTH);
        // No length cap on warnings; the text area shows four rows and wraps at word boundaries.
        warnings.getElement().setMaxStringLength(Integer.MAX_VALUE);
        warnings.getElement().getTextArea().setRows(4);
        warnings.getElement().getTextArea().setLineWrap(true);
        warnings.getElement().getTextArea().setWrapStyleWord(true);
        // Visibility is set before the components are added so the layout sees it. setNode
        // computes it again for each new node.
        updateTransgourmetVisibility();

        setCustomLayouter(this.new Layout());
        addToView(period);
        addToView(strategy);
        addToView(editCurrency);
        addToView(factor);
        addToView(transgourmetPriceImport);
        addToView(transgourmetPriceFile);
        addToView(warnings);
    }

    /**
     * The import is active only when the settings node exists, its value is non-null, and
     * getPriceImportActive is Boolean.TRUE, so a null flag counts as off. Each component also
     * needs its own field to be writable in the provider.
     */
    private void updateTransgourmetVisibility() {
        final Node<TransgourmetSettingsComplete> settings = NodeToolkit
                .getAffixClass(TransgourmetSettingsComplete.class);
        final boolean active = settings != null && settings.getValue() != null
                && Boolean.TRUE.equals(settings.getValue().getPriceImportActive());
        transgourmetPriceImport.setVisible(active
                && provider.isWritable(ArticlePriceCalculationComplete_.transgourmetPriceImport.getFieldName(), true));
        transgourmetPriceFile.setVisible(active
                && provider.isWritable(ArticlePriceCalculationComplete_.transgourmetPriceFile.getFieldName(), true));
    }

    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        // The superclass handles the event first; only the exchange-rate button opens the popup.
        super.buttonPressed(source, x, y);
        if (source == editCurrency.getElement()) {
            InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
            popUp.setAttributes(source, false, false, Words.Currencies);
            // The popup edits the exchangeRates child of the current model node and gets the draft
            // flag. It opens frameless, 450 by 300, at the click position.
            popUp.setView(new CurrencyExchangeRatePopup(
                    editor.getModel().getNode().getChildNamed(ArticlePriceCalculationComplete_.exchangeRates), provider,
                    isDraft));
            popUp.showPopUp(x, y, 450, 300, null, source, PopupType.FRAMELESS);
        }
    }

    @Override
    public void requestFocusInWindowNow() {
    }

    @Override
    public void switchState(final Button.ButtonState newState) {
    }

    @Override
    public List<RemoteCommitter> commitParagraph() {
        // Commits only when the file chooser is visible; otherwise it returns null, not an empty
        // list.
        return transgourmetPriceFile.isVisible() ? transgourmetPriceFile.getElement().commitFile() : null;
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        // Checks the dataRange start and end date nodes against the period editor.
        return (ValidationUtil.validatePeriod(this.editor.getModel().getNode().
                getChildNamed(new DtoField[]{
                ArticlePriceCalculationComplete_.dataRange, PeriodComplete_.startDate}), this.editor.getModel()
                .getNode().getChildNamed(new DtoField[]{
                ArticlePriceCalculationComplete_.dataRange, PeriodComplete_.endDate}), this.period));
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        // Period, strategy, factor and the import controls need both isEnabled and a draft. The
        // exchange-rate button ignores the draft flag, and warnings follow isEnabled alone.
        boolean enable = isEnabled && isDraft;
        boolean useOrderDate = false;
        // Any exception here, such as a missing node or child, is swallowed and leaves
        // useOrderDate false, so the exchange-rate button then depends only on isEnabled.
        try {
            useOrderDate = Boolean.TRUE
                    .equals(editor.getModel().getNode().getChildNamed(ArticlePriceCalculationComplete_.useOrderDate)
                            .getValue());
        } catch (Exception e) {
        }
        period.setEnabled(enable);
        strategy.setEnabled(enable);
        editCurrency.setEnabled(isEnabled && !useOrderDate);
        factor.setEnabled(enable);
        // The import controls are editable only while adding a row. The file chooser also needs
        // the box checked: for an enabled draft added row with the box unchecked, the checkbox is
        // enabled and the file chooser is not.
        transgourmetPriceImport.setEnabled(enable && editor.getModel().isAddRow());
        transgourmetPriceFile
                .setEnabled(enable && transgourmetPriceImport.getElement().isChecked() && editor.getModel().isAddRow());
        warnings.setEnabled(isEnabled);
    }

    @Override
    public void kill() {

        // The guard makes kill safe to call twice, since the fields are nulled after their
        // components are killed.
        if (isKilled()) {
            return;
        }

        super.kill();

        period.kill();
        period = null;

        strategy.kill();
        strategy = null;

        editCurrency.kill();
        editCurrency = null;

        factor.kill();
        factor = null;

        transgourmetPriceImport.kill();
        transgourmetPriceImport = null;

        transgourmetPriceFile.kill();
        transgourmetPriceFile = null;

        warnings.kill();
        warnings = null;
    }

    @Override
    public List<Component> getFocusComponents() {

        final List<Component> focusList = new ArrayList<Component>();

        CheckedListAdder.addToList(focusList, period);
        CheckedListAdder.addToList(focusList, strategy);
        CheckedListAdder.addToList(focusList, editCurrency);
        CheckedListAdder.addToList(focusList, factor);
        // Hidden import controls are left out, so focus traversal never lands on an invisible
        // component.
        if (transgourmetPriceImport.isVisible()) {
            CheckedListAdder.addToList(focusList, transgourmetPriceImport);
        }
        if (transgourmetPriceFile.isVisible()) {
            CheckedListAdder.addToList(focusList, transgourmetPriceFile);
        }
        CheckedListAdder.addToList(focusList, warnings);

        return focusList;
    }

    @Override
    public void setNode(final Node<?> node) {
        super.setNode(node);
        // Visibility is refreshed before binding, so focus, layout and commit use the settings as
        // they are at bind time.
        updateTransgourmetVisibility();
        // Compared by identity to the DRAFT constant, so a null state gives false. The new flag
        // only takes effect on editors at the next setEnabled call.
        isDraft = node.getChildNamed(ArticlePriceCalculationComplete_.state).getValue() == ArticlePriceModificationStateE.DRAFT;

        period.setStartDateNode(node.getChildNamed(new DtoField[]{ArticlePriceCalculationComplete_.dataRange, PeriodComplete_.startDate}));
        period.setEndDateNode(node.getChildNamed(new DtoField[]{ArticlePriceCalculationComplete_.dataRange, PeriodComplete_.endDate}));
        strategy.getElement().setNode((node.getChildNamed(ArticlePriceCalculationComplete_.strategy)));
        // The strategy choices are reloaded from the enum's affix list on every bind.
        strategy.getElement().refreshPossibleValues(NodeToolkit.getAffixList(ArticlePriceCalculationStrategyE.class));
        factor.getElement().setNode((node.getChildNamed(ArticlePriceCalculationComplete_.factor)));
        transgourmetPriceImport.getElement()
                .setNode(node.getChildNamed(ArticlePriceCalculationComplete_.transgourmetPriceImport));
        transgourmetPriceFile.getElement()
                .setNode(node.getChildNamed(ArticlePriceCalculationComplete_.transgourmetPriceFile));
        warnings.getElement()
                .setNode(node.getChildNamed(ArticlePriceCalculationComplete_.warnings));

        // The xlsx restriction is applied only when the file chooser has an editor to take it.
        if (transgourmetPriceFile.getElement().getEditor() != null) {
            transgourmetPriceFile.getElement().getEditor().setFileType("xlsx");
        }
    }

    /**
     * Stacks the components top to bottom, with verticalBorder between rows and horizontalBorder
     * on the left.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Sums the preferred heights and borders, adding the import rows only when they are
            // visible. For example, with a border of 5, heights 40, 30, 25, 30, hidden import rows
            // and warnings 80: 5+40+5+30+5+25+5+30+5+80+5 = 235. The width is 0, leaving it to the
            // parent.
            int h = verticalBorder;

            h += period.getPreferredSize().getHeight();
            h += verticalBorder;
            h += strategy.getPreferredSize().getHeight();
            h += verticalBorder;
            h += editCurrency.getPreferredSize().getHeight();
            h += verticalBorder;
            h += factor.getPreferredSize().getHeight();
            h += verticalBorder;
            if (transgourmetPriceImport.isVisible()) {
                h += transgourmetPriceImport.getPreferredSize().height;
                h += verticalBorder;
            }
            if (transgourmetPriceFile.isVisible()) {
                h += transgourmetPriceFile.getPreferredSize().height;
                h += verticalBorder;
            }
            h += warnings.getPreferredSize().height;
            h += verticalBorder;

            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(final Container parent) {
            // The period and exchange-rate button keep their preferred size, the factor field is
            // fixed at 120 wide, and the other rows stretch to the parent width minus both
            // borders.
            period.setLocation(horizontalBorder, verticalBorder);
            period.setSize(period.getPreferredSize());

            strategy.setLocation(horizontalBorder, period.getY() + period.getHeight() + verticalBorder);
            strategy.setSize(parent.getWidth() - 2 * horizontalBorder,
                    (int) strategy.getPreferredSize().getHeight());

            editCurrency.setLocation(horizontalBorder, strategy.getY() + strategy.getHeight() + verticalBorder);
            editCurrency.setSize(editCurrency.getPreferredSize());

            factor.setLocation(horizontalBorder, editCurrency.getY() + editCurrency.getHeight() + verticalBorder);
            factor.setSize(120, (int) factor.getPreferredSize().getHeight());

            // A running y cursor lets hidden import rows take no space, so the warnings move up
            // without a gap.
            int y = factor.getY() + factor.getHeight() + verticalBorder;
            if (transgourmetPriceImport.isVisible()) {
                transgourmetPriceImport.setBounds(horizontalBorder, y,
                        parent.getWidth() - 2 * horizontalBorder,
                        transgourmetPriceImport.getPreferredSize().height);
                y += transgourmetPriceImport.getHeight() + verticalBorder;
            }
            if (transgourmetPriceFile.isVisible()) {
                transgourmetPriceFile.setBounds(horizontalBorder, y,
                        parent.getWidth() - 2 * horizontalBorder,
                        transgourmetPriceFile.getPreferredSize().height);
                y += transgourmetPriceFile.getHeight() + verticalBorder;
            }
            // Warnings come last at their preferred height; no trailing border is placed below
            // them.
            warnings.setBounds(horizontalBorder, y,
                    parent.getWidth() - 2 * horizontalBorder,
                    warnings.getPreferredSize().height);
        }

    }

}
