package io.realm;

import de.galtarel.saniq.model.pollen_dispersal.PollenInformationRegionPartPollen;

/**
 * Accessors of PollenInformationRegionPartPollenHolder that a managed proxy overrides: the model's own realmGet$/realmSet$ pairs.
 */
public interface de_galtarel_saniq_model_pollen_dispersal_PollenInformationRegionPartPollenHolderRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public PollenInformationRegionPartPollen realmGet$pollenInformationRegionPartPollen();
    public void realmSet$pollenInformationRegionPartPollen(PollenInformationRegionPartPollen value);
}
