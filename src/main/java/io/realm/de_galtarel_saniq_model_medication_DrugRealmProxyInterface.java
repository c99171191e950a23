/*
 * Paired getter and setter for each persisted Drug field, through which Realm reads and writes a
 * managed Drug.
 */
package io.realm;

/**
 * Accessors of Drug that a managed proxy overrides: the model's own realmGet$/realmSet$ pairs.
 */
public interface de_galtarel_saniq_model_medication_DrugRealmProxyInterface {
    public String realmGet$agent();
    public void realmSet$agent(String value);
    public String realmGet$agentStrength();
    public void realmSet$agentStrength(String value);
    public String realmGet$dosageForm();
    public void realmSet$dosageForm(String value);
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$pzn();
    public void realmSet$pzn(String value);
    /**
     * remote and remoteId are primitives, so when unset they read false and 0, never null.
     */
    public boolean realmGet$remote();
    public void realmSet$remote(boolean value);
    public int realmGet$remoteId();
    public void realmSet$remoteId(int value);
}
