/*
 * Holds the fullest of three views of one archive record: on top of the id and creation data it
 * inherits, it carries a transaction time span, the archived file and a free-text remark. JAXB
 * reads and writes the fields directly. The two timestamps pass through SqlTimestampAdapter and
 * the remark is written as an XML attribute.
 */
package ch.selsalia.pegasus.server.core.dtos.archive;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.sql.Timestamp;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.archive.CatitArchive")
public class ArchiveComplete extends ArchiveLight {

    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp transactionStartDate;
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp transactionEndDate;
    private PegasusFileComplete transactionsArchive;
    @XmlAttribute
    private String remark;

    public Timestamp getTransactionStartDate() {
        return transactionStartDate;
    }

    public void setTransactionStartDate(Timestamp transactionStartDate) {
        this.transactionStartDate = transactionStartDate;
    }

    public Timestamp getTransactionEndDate() {
        return transactionEndDate;
    }

    public void setTransactionEndDate(Timestamp transactionEndDate) {
        this.transactionEndDate = transactionEndDate;
    }

    public PegasusFileComplete getTransactionsArchive() {
        return transactionsArchive;
    }

    public void setTransactionsArchive(PegasusFileComplete transactionsArchive) {
        this.transactionsArchive = transactionsArchive;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
