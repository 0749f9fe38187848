/*
 * Defines the callbacks that the spreadsheet inventory import calls while it works. These
 * callbacks report progress, take counted quantities for an existing store content or a charge
 * batch, check a new checkin for duplicates, show a header error, and supply the text used for
 * already-counted rows.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.store.article.inventorynew.utils;

import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionContentComplete;

public interface IInventoryCountImportUtil {

	void showLoadingAnimation(int currentRow, int maxRow);

	boolean addToLower(StorePositionContentComplete storePositionContentComplete, QuantityComplete newQuantity);

	boolean addToLower(ArticleChargeBatchComplete articleChargeBatchComplete, QuantityComplete newQuantity);

	boolean checkForDuplicationsInLower(int articleNumber, InventoryCheckinComplete newCheckin);

	void openErrorDialog(String headerCheckInfo);

	String getDuplicationText();

}
