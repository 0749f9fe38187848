/*
 * Opens an info popup for whatever value the bound node holds, choosing the content by mode and
 * value type. In product mode a product loading insert is shown. For a basic article reference, an
 * article loading insert receives the node, validity node, type number and extra text. For an
 * article charge, the text is built locally from the full article, which is first fetched from the
 * supply service if the charge node lacks it. The paths end in doSow, which sizes and shows the
 * popup.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.ArticleInfoLoadingPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.ProductInfoLoadingPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.StringPopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class ArticleProductInfoButton extends InfoButton {

	private static final long serialVersionUID = 1L;

	/**
	 * The loader callbacks read this field when they run, not when the press happened.
	 */
	Node articleNode;

	private Node<Date> validityNode;

	/**
	 * This type number is passed unchanged to the loading inserts and is set by the constructor or
	 * by setType.
	 */
	private int magicNo;

	/**
	 * When true, every non-null value is shown as product info, because this flag is checked
	 * before the value type.
	 */
	private boolean useForProduct;

	private String additionalText;

	public ArticleProductInfoButton(Node node, Node<Date> validityNode, int type) {
		this(node, validityNode, type, "");
	}

	public ArticleProductInfoButton(Node node, Node<Date> validityNode, int type, String additionalText) {
		super(SizedSkin1Field.SkinSize.SMALL);
		setValidityNode(validityNode);
		this.additionalText = additionalText;
		this.articleNode = node;
		this.magicNo = type;
	}

	public void setValidityNode(Node<Date> validityNode) {
		this.validityNode = validityNode;
	}

	public void setType(int type) {
		this.magicNo = type;
	}

	public void setNode(Node node) {
		this.articleNode = node;
	}

	public boolean isUseForProduct() {
		return useForProduct;
	}

	public void setUseForProduct(boolean useForProduct) {
		this.useForProduct = useForProduct;
	}

	@SuppressWarnings({
			"unchecked",
			"rawtypes"
	})
	@Override
	public void buttonPressed(Button source, int x, int y) {
		// Does nothing when no node is bound or the node holds no value.
		if (articleNode != null && articleNode.getValue() != null) {
			InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();

			// A missing title falls back to the info word and is stored, so later presses reuse
			// it.
			if (titleName == null) {
				titleName = Words.Info;
			}

			pop.setAttributes(null, false, false, titleName);

			if (useForProduct) {
				pop.setView(new ProductInfoLoadingPopupInsert(articleNode, this.magicNo));
			}
			else if (articleNode.getValue() instanceof BasicArticleReference) {
				pop.setView(new ArticleInfoLoadingPopupInsert(articleNode, validityNode, this.magicNo, this.additionalText));
			}
			else if (articleNode.getValue() instanceof ArticleChargeComplete) {
				final ArticleChargeComplete charge = (ArticleChargeComplete) articleNode.getValue();
				final BasicArticleLight light = charge.getBasicArticle();
				// The charge's basicArticle child is read as the complete article type. A null
				// result means the full article has not been loaded into the node yet.
				final BasicArticleComplete complete = (BasicArticleComplete) articleNode.getChildNamed(ArticleChargeComplete_.basicArticle).getValue(
						BasicArticleComplete.class);
				if (complete == null) {
					// load the full article first, then show the popup
					ThreadSafeExecutable run = new ThreadSafeExecutable() {

						@Override
						public Node<?> loadData() throws Exception {
							// Run through ThreadSafeLoader, this fetches the complete article by
							// the light article's id and stores it into the charge node, so later
							// presses take the direct path.
							SupplyServiceManager supplyService = ServiceManagerRegistry.getService(SupplyServiceManager.class);
							OptionalWrapper<BasicArticleComplete> basicArtNode = supplyService.getBasicArticle(new BasicArticleReference(light.getId()));
							BasicArticleComplete artC = basicArtNode.getValue();
							articleNode.getChildNamed(ArticleChargeComplete_.basicArticle).setValue(artC, 0);
							return null;
						}

						@Override
						public RemoteLoader getInvoker() {
							return new RemoteLoader() {

								@Override
								public void remoteObjectLoaded(Node<?> node) {
									// Reads the article back from the node rather than from the
									// callback argument, because loadData returns null.
									BasicArticleComplete loaded = (BasicArticleComplete) articleNode.getChildNamed(ArticleChargeComplete_.basicArticle).getValue(
											BasicArticleComplete.class);
									installStringViewer(ArticleToolkit.getArticleInfoPopupString(
											loaded,
											charge.getCreationDate(),
											435435,
											charge.getPackingQuantities()));
									pop.setView(new StringPopUpInsert(getInstallString()));
									// The popup is shown only after loading succeeds. On failure,
									// an error dialog is shown instead.
									doSow(x, y, pop);
								}

								@Override
								public void errorOccurred(ClientException exception) {
									InnerPopupFactory.showErrorDialog(exception, ArticleProductInfoButton.this);
								}
							};
						}

						@Override
						public long getID() {
							return 0;
						}
					};
					ThreadSafeLoader.run(run);
					// Returning here keeps the popup from being shown before the article has been
					// loaded.
					return;
				}
				// The installed text is also kept for getInstallString, so the popup view and
				// later reads share it.
				installStringViewer(ArticleToolkit.getArticleInfoPopupString(
						complete,
						charge.getCreationDate(),
						435435,
						charge.getPackingQuantities()));
				pop.setView(new StringPopUpInsert(getInstallString()));
			}
			// Reached by the product and reference paths and by the charge path when the full
			// article was already present.
			doSow(x, y, pop);
		}
	}

	/**
	 * Sizes the popup like the allergen popup but with wider padding of 150 by 30. For example, a
	 * 200x100 view gives 350x130 before the inherited minimums are applied.
	 */
	final void doSow(int x, int y, InnerPopUp2 pop) {
		int w = (int) pop.getView().getPreferredSize().getWidth() + 150;
		int h = (int) pop.getView().getPreferredSize().getHeight() + 30;
		if (w < minWidth) {
			w = minWidth;
		}
		if (h < minHeight) {
			h = minHeight;
		}

		pop.showPopUp(x, y, w, h, null, this, PopupType.NORMAL);
	}
}
