/*
 * Realm record of one earned award, stored under a long id. Type and level are kept as plain
 * strings, not enums. EAwardType.fromString and EAwardLevel.fromString can turn them back, and
 * both give null for text they do not know. save passes this object to a new BaseRepository.
 */
package de.galtarel.saniq.model.coaching.awards;

import de.galtarel.saniq.model.repository.BaseRepository;
import de.galtarel.saniq.model.repository.IRealmRecord;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * An award earned: its type (EAwardType.toString) and level (EAwardLevel.toString).
 */
public class Award extends RealmObject implements IRealmRecord {
    @PrimaryKey
    private long id;
    private String awardType;
    private String level;

    public String getAwardType() {
        return awardType;
    }

    @Override
    public long getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    @Override
    public void save() {
        new BaseRepository<Award>().save(this);
    }

    public void setAwardType(String awardType) {
        this.awardType = awardType;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
