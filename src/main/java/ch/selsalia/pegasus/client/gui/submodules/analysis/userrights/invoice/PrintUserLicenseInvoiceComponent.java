/*
 * Collects the inputs for a user license invoice export: a yearly amount per full user, a yearly
 * amount per mobile user and a period. addOptionItems builds the three editors and registers each
 * with the export popup under the keys amount, amountMobileUser and period. Before printing,
 * validateBeforePrint blocks the export while the full user amount is empty.
 * getReportConfiguration then copies the field contents and the period into the configuration sent
 * for the report.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.userrights.invoice;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.NumberTextFieldAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.UserInvoiceExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.util.List;

public class PrintUserLicenseInvoiceComponent extends AsyncSimpleExportPopupInsert<UserLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Yearly amount per full user. Its text is the only input validateBeforePrint checks, and it
     * is passed to setAmountFullUser.
     */
    private TitledItem<NumberTextField> amount;

    /**
     * Yearly amount per mobile user. Its text is passed on exactly as typed, and no emptiness
     * check is applied to it.
     */
    private TitledItem<NumberTextField> amountMobileUser;

    private TitledPeriodEditor dateChooser;

    public PrintUserLicenseInvoiceComponent(final AnalysisSmartExternalOpenTool<UserLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void addOptionItems() {
        // Each number field gets a fresh node starting at 0.0, so the two amount fields are backed
        // by separate nodes.
        Node<Double> d = INodeCreator.getDefaultImpl().getNode4DTO(Double.valueOf(0), false, false);
        amount = new TitledItem<NumberTextField>(new NumberTextField(d, TextFieldType.DOUBLE), Words.AmountPerYear,
                TitledItem.TitledItemOrientation.NORTH);
        this.addOptionsItem(new NumberTextFieldAnalysisItem(amount, "amount"));

        d = INodeCreator.getDefaultImpl().getNode4DTO(Double.valueOf(0), false, false);
        amountMobileUser = new TitledItem<NumberTextField>(new NumberTextField(d, TextFieldType.DOUBLE),
                Words.AmountPerYearMobileUser,
                TitledItem.TitledItemOrientation.NORTH);
        this.addOptionsItem(new NumberTextFieldAnalysisItem(amountMobileUser, "amountMobileUser"));

        // The period starts and ends on the current day until the user changes it.
        PeriodComplete p = new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System
                .currentTimeMillis()));
        Node<PeriodComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(p, false, false);
        dateChooser = new TitledPeriodEditor(n, null);
        this.addOptionsItem(new PeriodEditorAnalysisItem(dateChooser, "period"));
    }

    /**
     * Both hooks return true unconditionally, so neither depends on the current selection or on
     * the values entered.
     */
    @Override
    public boolean canExportAll() {
        return true;
    }

    @Override
    public boolean chooseExportFormat() {
        return true;
    }

    /**
     * A null or empty full user amount is rejected with a single FATAL entry. Any other text
     * defers to the inherited checks, and the mobile user amount is not examined here.
     */
    @Override
    public List<ScreenValidationObject> validateBeforePrint() {
        String text = amount.getElement().getText();
        if (text != null && !text.isEmpty()) {
            return super.validateBeforePrint();
        }
        ScreenValidationObject screenValidationObject = new ScreenValidationObject(
                ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureAmountIsSet);
        return ScreenValidationObject.createList(new ScreenValidationObject[] { screenValidationObject });
    }

    @Override
    public String getTitleString() {
        return Words.UserLicenseInvoice;
    }

    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.UserLicenseInvoice;
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        // Both amounts go into the configuration as raw field text rather than parsed numbers. The
        // format is taken from getReportFormatType, and the start and end dates are read from the
        // period editor at the moment the configuration is built.
        String amountText = amount.getElement().getText();
        UserInvoiceExportAnalysisReportConfiguration config = new UserInvoiceExportAnalysisReportConfiguration(
                getReportFormatType());
        config.setAmountFullUser(amountText);
        config.setStartDate(dateChooser.getStartDate());
        config.setEndDate(dateChooser.getEndDate());
        String amountMobileUser = this.amountMobileUser.getElement().getText();
        config.setAmountMobileUser(amountMobileUser);
        return config;
    }

}
