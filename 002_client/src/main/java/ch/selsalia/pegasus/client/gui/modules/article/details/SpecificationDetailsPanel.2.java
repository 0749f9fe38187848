package ch.selsalia.pegasus.client.gui.modules.article.details;
import ch.selsalia.pegasus.client.gui.modules.article.details.utils.CustomerCookingWasteTable;
import ch.selsalia.pegasus.client.gui.modules.article.details.utils.CustomerReturnsRateTable;
import ch.selsalia.pegasus.client.gui.modules.article.details.utils.ISpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.panels.ArticlePackagingTable;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.myway.TablePopupInsert2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.tables.ArticleOriginTable;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import java.awt.event.ItemListener;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<BasicArticleLight> implements
		SearchTextField2Listener, ItemListener, NodeListener,
		ArticlePackagingTable.ArticlePackagingTableListener, ISpecificationDetailsPanel {

	private RDCheckBox useCustomsData;
	private TitledItem<RDTextField> customsNumber;
	private TitledItem<RDTextField> customsTariff;
	private TitledItem<RDTextField> customsAdditionalEntry;
	private RDCheckBox useFixInvoiceCommission;
	private RDCheckBox usePerItemInvoiceCommission;
	private EditButton editOriginCountries;

	private RDCheckBox usePurchaseWaste;
	private RDCheckBox useCookingWaste;
	private TextButton cookingWasteDetails;
	private RDCheckBox usePurchaseTenderWaste;
	private RDCheckBox useCookingTenderWaste;

	private RDCheckBox useReturnsRate;
	private TextButton returnsRateDetails;
	private Node<BasicArticleComplete> node;

	// binds the customs fields to the article's own values, or to detached nodes holding the values derived from article and category
	private void ensureCustomsTariffMapping(Node<BasicArticleComplete> node) {
		if (useCustomsData == null) {
			return;
		}
		if (Boolean.TRUE.equals(editor.getModel().getNode().getChildNamed(BasicArticleComplete_.useCustomsData).getValue())) {
			customsNumber.getElement().setNode(node.getChildNamed(BasicArticleComplete_.customsNumber));
			customsTariff.getElement().setNode(node.getChildNamed(BasicArticleComplete_.customsTariff));
			customsAdditionalEntry.getElement().setNode(node.getChildNamed(BasicArticleComplete_.customsAdditionalEntry));
		} else {
			ArticleCategoryComplete cat = (ArticleCategoryComplete) node.getChildNamed(BasicArticleLight_.category).getValue(ArticleCategoryComplete.class);
			BasicArticleComplete artC = (BasicArticleComplete) node.getValue(BasicArticleComplete.class);
			customsNumber.getElement().setNode(new Node());
			customsNumber.getElement().getNode().setValue(ArticleToolkit.getCustomsNumber(artC, cat), 0L);
			customsTariff.getElement().setNode(new Node());
			customsTariff.getElement().getNode().setValue(ArticleToolkit.getCustomsTariff(artC, cat), 0L);
			customsAdditionalEntry.getElement().setNode(new Node());
			customsAdditionalEntry.getElement().getNode().setValue(ArticleToolkit.getCustomsAdditionalEntry(artC, cat), 0L);
		}
	}



	@Override
	public void buttonPressed(Button source, int x, int y) {
		super.buttonPressed(source, x, y);
		if (this.usePurchaseTenderWaste.getEditor() == source) {
			this.setEnabled(isEnabled());
			fireFocusCycleChanged(this);
		} else if (this.useCookingTenderWaste.getEditor() == source) {
			this.setEnabled(isEnabled());
			fireFocusCycleChanged(this);
		} else if (this.useCookingWaste.getEditor() == source) {
			this.setEnabled(isEnabled());
			fireFocusCycleChanged(this);
		} else if (this.usePurchaseWaste.getEditor() == source) {
			this.setEnabled(isEnabled());
			fireFocusCycleChanged(this);
		} else if (this.useReturnsRate != null && this.useReturnsRate.getEditor() == source) {
			this.setEnabled(isEnabled());
			fireFocusCycleChanged(this);
		} else if (source == this.cookingWasteDetails) {

			InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
			pop.setAttributes(source, true, true, Words.CustomerCookingWaste);

			TablePopupInsert2 r = new TablePopupInsert2(
							new CustomerCookingWasteTable(
											getProvider(), 
											(
											(ListNode) editor.getModel().getNode().getChildNamed(BasicArticleComplete_.customerCookingWaste))));
			pop.setView(r);
			pop.showPopUp(x, y, 300, -1, null, source);

		} else if (source == this.returnsRateDetails) {
			InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
			pop.setAttributes(source, true, true, Words.CustomerReturnsRate);

			TablePopupInsert2 r = new TablePopupInsert2(
							new CustomerReturnsRateTable(getProvider(),
											(ListNode) 
											(
											editor.getModel().getNode().getChildNamed(BasicArticleComplete_.customerReturnsRate)), editor.getModel().getNode()));
			pop.setView(r);
			pop.showPopUp(x, y, 300, -1, null, source);
		} else if (source == editOriginCountries) {
			InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
			pop.setAttributes(source, true, true, Words.OriginCountry);
			ArticleOriginTable table = new ArticleOriginTable(provider);
			table.setNode(editor.getModel().getNode().getChildNamed(BasicArticleLight_.originCountries));
			TablePopupInsert2 r = new TablePopupInsert2(table);
			pop.setView(r);
			pop.showPopUp(x, y, 500, 300, null, source);
		} else if (source == useFixInvoiceCommission.getEditor()) {
			this.setEnabled(isEnabled());
		} else if (source == usePerItemInvoiceCommission.getEditor()) {
			this.setEnabled(isEnabled());
		} else if (useCustomsData != null && source == useCustomsData.getEditor()) {
			this.setEnabled(isEnabled());
		}
	}


}
