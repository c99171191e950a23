/*
 * Realm-persisted drug record keyed by a local id, carrying pzn, name, agent, strength, dosage
 * form and a remote id and flag. Only pzn and name carry Gson @Expose and @SerializedName
 * annotations. The public getters and setters delegate to the realmGet$/realmSet$ accessors of the
 * Realm proxy interface, which here read and write the plain fields. A Realm-managed proxy
 * subclass overrides these accessors to work against the database, so the public methods behave
 * correctly on both managed and unmanaged instances. save hands the object to a new
 * DrugRepository.
 */
package de.galtarel.saniq.model.medication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.galtarel.saniq.model.repository.IRealmRecord;
import de.galtarel.saniq.model.repository.medication.DrugRepository;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.de_galtarel_saniq_model_medication_DrugRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class Drug extends RealmObject implements IRealmRecord,
        de_galtarel_saniq_model_medication_DrugRealmProxyInterface, Serializable {

    /**
     * Local primary key, separate from remoteId; Realm rejects two stored drugs with the same id.
     */
    @PrimaryKey
    private long id;

    @Expose @SerializedName("pzn")
    private String pzn;
    @Expose @SerializedName("name")
    private String name;
    private String agent;
    private String agentStrength;
    private String dosageForm;

    private int remoteId;
    private boolean remote;

    /**
     * The instanceof check is true only for a Realm-generated proxy subclass, which must get its
     * object context before any accessor runs; for a plain new Drug() it does nothing.
     */
    public Drug() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Drug(String pzn) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Writing through the accessor rather than the field lets a proxy instance route the value
        // to its own storage.
        realmSet$pzn(pzn);
    }

    public String getAgent() {
        return realmGet$agent();
    }

    public String getAgentStrength() {
        return realmGet$agentStrength();
    }

    public String getDosageForm() {
        return realmGet$dosageForm();
    }

    @Override
    public long getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getPzn() {
        return realmGet$pzn();
    }

    public int getRemoteId() {
        return realmGet$remoteId();
    }

    public boolean isRemote() {
        return realmGet$remote();
    }

    /**
     * These accessors touch the fields directly, so on an unmanaged instance the fields are the
     * only storage; code should call the public getters rather than read the fields.
     */
    @Override
    public String realmGet$agent() {
        return agent;
    }

    @Override
    public String realmGet$agentStrength() {
        return agentStrength;
    }

    @Override
    public String realmGet$dosageForm() {
        return dosageForm;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$pzn() {
        return pzn;
    }

    @Override
    public boolean realmGet$remote() {
        return remote;
    }

    @Override
    public int realmGet$remoteId() {
        return remoteId;
    }

    @Override
    public void realmSet$agent(String agent) {
        this.agent = agent;
    }

    @Override
    public void realmSet$agentStrength(String agentStrength) {
        this.agentStrength = agentStrength;
    }

    @Override
    public void realmSet$dosageForm(String dosageForm) {
        this.dosageForm = dosageForm;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$pzn(String pzn) {
        this.pzn = pzn;
    }

    @Override
    public void realmSet$remote(boolean remote) {
        this.remote = remote;
    }

    @Override
    public void realmSet$remoteId(int remoteId) {
        this.remoteId = remoteId;
    }

    @Override
    public void save(){
        // A new repository is created on every call, and the drug is passed as is.
        new DrugRepository().save(this);
    }

    public void setAgent(String agent) {
        realmSet$agent(agent);
    }

    public void setAgentStrength(String agentStrength) {
        realmSet$agentStrength(agentStrength);
    }

    public void setDosageForm(String dosageForm) {
        realmSet$dosageForm(dosageForm);
    }

    @Override
    public void setId(long id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setPzn(String pzn) {
        realmSet$pzn(pzn);
    }

    /**
     * Like the other setters, this goes through the accessor so that a managed instance persists
     * the value.
     */
    public void setRemote(boolean remote) {

        realmSet$remote(remote);
    }

    public void setRemoteId(int remoteId) {
        realmSet$remoteId(remoteId);
    }
}
