/*
 * Light view of the article cost upload: the same transfer data without the articles list, mapped
 * to the same entity.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.picknpay.PickNPayArticleCostUpload")
public class PickNPayArticleCostUploadLight extends PickNPayTransferComplete {

}
