/*
 * Light view of the article data import with the transfer data only and no articles, mapped to the
 * same entity.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.picknpay.PickNPayArticleDataImport")
public class PickNPayArticleImportLight extends PickNPayTransferComplete {

}
