/*
 * Carries the settings for one external data exchange link as a JAXB-bindable transfer object,
 * tied by the @DTO annotation to a server entity class named by string. Plain on/off flags and a
 * readonly timestamp are written as XML attributes. The nested SFTP settings, the three timer
 * settings, the referenced supplier, customer, stores, cost center, stowing list and user list are
 * written as child elements. The constructor builds only the SFTP and daily timer objects, so
 * every other reference starts null and callers must set or check it before use. All accessors
 * read or replace fields directly, with no checks and no copies.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Field access means JAXB reads and writes the private fields directly and ignores the getters and
 * setters, so logic added to an accessor would not run during XML binding.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.NoProExchangeSettings")
public class NoProExchangeSettingsComplete extends ADTO {

    /**
     * Boxed Boolean with a false default: a fresh object reports false, but a setter call or
     * unmarshalled input can still make it null, and JAXB leaves a null attribute out of the
     * output.
     */
    @XmlAttribute
    private Boolean useNoProExchange = false;
    /**
     * Lookup references like this one are marked PROXYNODE, and the user list PROXYLIST, while the
     * three timer settings and the SFTP settings carry no mode annotation.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private SupplierLight noProAsSupplier;
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CustomerLight noProAsCustomer;
    /**
     * Created in the constructor, so it is non-null on a freshly built object until a setter
     * replaces it.
     */
    private SFTPDataExchangeSettingsComplete dataExchangeSettings;
    private TimerServiceSettingsComplete timerServiceSettingsDaily;
    /**
     * Unlike the daily timer, the hourly and update timers are never created here and stay null
     * until set.
     */
    private TimerServiceSettingsComplete timerServiceSettingsHourly;
    private TimerServiceSettingsComplete timerServiceSettingsUpdate;
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StowingListTemplateLight defaultStowingList;
    /**
     * Defaults to false like useNoProExchange; the six read and write flags below have no
     * initializer and start null, so a caller testing them must treat null separately from false.
     */
    @XmlAttribute
    private Boolean autoExchangeData = false;
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<UserLight> user = new ArrayList<>();
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CostCenterComplete noProAsDepartment;
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StoreLight noProStore;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StoreLight productionStore;

    @XmlAttribute
    private Boolean readMasterData;

    @XmlAttribute
    private Boolean readFlights;

    @XmlAttribute
    private Boolean readMaterialManagement;

    @XmlAttribute
    private Boolean writeMasterData;

    @XmlAttribute
    private Boolean writeFlights;

    @XmlAttribute
    private Boolean writeMaterialManagement;

    /**
     * The time stamp of when the last flight update was made.
     */
    @XmlAttribute
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    @DTOField(readonly = true)
    private Timestamp lastFlightUpdate;

    /**
     * Instantiates a new DTO.
     */
    public NoProExchangeSettingsComplete() {
        super();
        this.dataExchangeSettings = new SFTPDataExchangeSettingsComplete();
        // Each new DTO gets its own empty nested settings objects, so two instances never share
        // them unless a setter passes the same object to both.
        this.timerServiceSettingsDaily = new TimerServiceSettingsComplete();
    }

    public Boolean getReadMasterData() {
        return readMasterData;
    }

    public void setReadMasterData(Boolean readMasterData) {
        this.readMasterData = readMasterData;
    }

    public Boolean getReadMaterialManagement() {
        return readMaterialManagement;
    }

    public void setReadMaterialManagement(Boolean readMaterialManagement) {
        this.readMaterialManagement = readMaterialManagement;
    }

    public Boolean getWriteMasterData() {
        return writeMasterData;
    }

    public void setWriteMasterData(Boolean writeMasterData) {
        this.writeMasterData = writeMasterData;
    }

    public Boolean getWriteMaterialManagement() {
        return writeMaterialManagement;
    }

    public void setWriteMaterialManagement(Boolean writeMaterialManagement) {
        this.writeMaterialManagement = writeMaterialManagement;
    }

    public Boolean getReadFlights() {
        return readFlights;
    }

    public void setReadFlights(Boolean readFlights) {
        this.readFlights = readFlights;
    }

    public Boolean getWriteFlights() {
        return writeFlights;
    }

    public void setWriteFlights(Boolean writeFlights) {
        this.writeFlights = writeFlights;
    }

    public Timestamp getLastFlightUpdate() {
        return lastFlightUpdate;
    }

    /**
     * Assigns without any check even though the field carries DTOField(readonly = true); how that
     * flag is honoured is left to the code that processes the annotation.
     */
    public void setLastFlightUpdate(Timestamp lastFlightUpdate) {
        this.lastFlightUpdate = lastFlightUpdate;
    }

    public Boolean getAutoExchangeData() {
        return autoExchangeData;
    }

    public void setAutoExchangeData(Boolean autoExchangeData) {
        this.autoExchangeData = autoExchangeData;
    }

    public List<UserLight> getUser() {
        return user;
    }

    /**
     * Stores the given reference as is, so passing null makes getUser return null instead of an
     * empty list.
     */
    public void setUser(List<UserLight> user) {
        this.user = user;
    }

    public TimerServiceSettingsComplete getTimerServiceSettingsDaily() {
        return timerServiceSettingsDaily;
    }

    public void setTimerServiceSettingsDaily(TimerServiceSettingsComplete timerServiceSettingsDaily) {
        this.timerServiceSettingsDaily = timerServiceSettingsDaily;
    }

    public SFTPDataExchangeSettingsComplete getDataExchangeSettings() {
        return dataExchangeSettings;
    }

    public void setDataExchangeSettings(SFTPDataExchangeSettingsComplete dataExchangeSettings) {
        this.dataExchangeSettings = dataExchangeSettings;
    }

    public Boolean getUseNoProExchange() {
        return useNoProExchange;
    }

    public void setUseNoProExchange(Boolean useNoProExchange) {
        this.useNoProExchange = useNoProExchange;
    }

    public SupplierLight getNoProAsSupplier() {
        return noProAsSupplier;
    }

    public void setNoProAsSupplier(SupplierLight noProAsSupplier) {
        this.noProAsSupplier = noProAsSupplier;
    }

    public CustomerLight getNoProAsCustomer() {
        return noProAsCustomer;
    }

    public void setNoProAsCustomer(CustomerLight noProAsCustomer) {
        this.noProAsCustomer = noProAsCustomer;
    }

    public StowingListTemplateLight getDefaultStowingList() {
        return defaultStowingList;
    }

    public void setDefaultStowingList(StowingListTemplateLight defaultStowingList) {
        this.defaultStowingList = defaultStowingList;
    }

    public CostCenterComplete getNoProAsDepartment() {
        return noProAsDepartment;
    }

    public void setNoProAsDepartment(CostCenterComplete noProAsDepartment) {
        this.noProAsDepartment = noProAsDepartment;
    }

    public StoreLight getNoProStore() {
        return noProStore;
    }

    public void setNoProStore(StoreLight noProStore) {
        this.noProStore = noProStore;
    }

    public TimerServiceSettingsComplete getTimerServiceSettingsHourly() {
        return timerServiceSettingsHourly;
    }

    public void setTimerServiceSettingsHourly(TimerServiceSettingsComplete timerServiceSettingsHourly) {
        this.timerServiceSettingsHourly = timerServiceSettingsHourly;
    }

    public StoreLight getProductionStore() {
        return productionStore;
    }

    public void setProductionStore(StoreLight productionStore) {
        this.productionStore = productionStore;
    }

    public TimerServiceSettingsComplete getTimerServiceSettingsUpdate() {
        return timerServiceSettingsUpdate;
    }

    public void setTimerServiceSettingsUpdate(TimerServiceSettingsComplete timerServiceSettingsUpdate) {
        this.timerServiceSettingsUpdate = timerServiceSettingsUpdate;
    }
}
