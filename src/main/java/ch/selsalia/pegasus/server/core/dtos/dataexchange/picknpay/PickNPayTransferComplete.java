/*
 * This is the full form of a transfer record. It carries when the transfer happened, its kind, the
 * file involved, the user, a name, and valid and processed flags. Identity comes through
 * PickNPayTransferReference. JAXB binds the fields directly. Name, valid and processed become
 * attributes. The timestamp, which goes through SqlTimestampAdapter, the enum type, the file and
 * the user become child elements. @DTOImplementations lists the classes that the DTO framework
 * associates as implementations of this type.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTOImplementations({
        PickNPayArticleImportComplete.class,
        PickNPayInvoiceExceptionImportComplete.class,
        PickNPayArticleCostUploadComplete.class,
        PickNPayOrdersImportComplete.class,
        PickNPayInvoiceUploadComplete.class
})
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.picknpay.PickNPayTransfer")
public class PickNPayTransferComplete extends PickNPayTransferReference {

    // This has no @XmlAttribute, so it is written as a child element, converted by
    // SqlTimestampAdapter.
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp transferDate;
    // The enum serialises by constant name. Its overridden toString only affects display text.
    private PickNPayTransferTypeE transferType;
	// Both references are stored as given and are null until set.
	private PegasusFileComplete transferFile;
	private UserLight transferUser;
	@XmlAttribute
	private String name;
	@XmlAttribute
    private Boolean valid;
	@XmlAttribute
    private Boolean processed;

    public PickNPayTransferComplete() {
        super();
    }

    // This passes the id up through PickNPayTransferReference to ADTO without any checks.
    public PickNPayTransferComplete(final Long id) {
        super(id);
    }

    public Timestamp getTransferDate() {
        return this.transferDate;
    }

    public void setTransferDate(final Timestamp transferDate) {
        this.transferDate = transferDate;
    }

    public PickNPayTransferTypeE getTransferType() {
        return this.transferType;
    }

    public void setTransferType(final PickNPayTransferTypeE transferType) {
        this.transferType = transferType;
    }

    public PegasusFileComplete getTransferFile() {
		return this.transferFile;
	}

	public void setTransferFile(final PegasusFileComplete transferFile) {
		this.transferFile = transferFile;
	}

	public UserLight getTransferUser() {
		return this.transferUser;
	}

	public void setTransferUser(final UserLight transferUser) {
		this.transferUser = transferUser;
	}
	
    public String getName() {
		return this.name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public Boolean getValid() {
        return this.valid;
    }

    public void setValid(final Boolean valid) {
        this.valid = valid;
    }

	/**
	 * @return the processed
	 */
	public Boolean getProcessed() {
		return this.processed;
	}

	/**
	 * @param processed the processed to set
	 */
	public void setProcessed(final Boolean processed) {
		this.processed = processed;
	}

}
