package io.realm;

import de.galtarel.saniq.model.pollen_dispersal.Part;

/**
 * Accessors of PollenInformation that a managed proxy overrides: the model's own realmGet$/realmSet$ pairs.
 */
public interface de_galtarel_saniq_model_pollen_dispersal_PollenInformationRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public Part realmGet$part();
    public void realmSet$part(Part value);
}
