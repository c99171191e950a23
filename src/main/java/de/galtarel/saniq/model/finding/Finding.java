/*
 * Represents a finding as a Realm record that Gson also maps to and from JSON using the snake_case
 * names given on the exposed fields. The local primary key id is kept apart from remoteId, which
 * is what the JSON "id" fills. The category is kept as a plain string and the attached files as a
 * list of FindingFile records. The copy constructor moves every field across through the getters
 * and setters, and save hands the object to a new generic repository.
 */
package de.galtarel.saniq.model.finding;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.galtarel.saniq.model.repository.BaseRepository;
import de.galtarel.saniq.model.repository.IRealmRecord;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * A finding with its attached files
 */
@SuppressWarnings({"squid:S1214", "PMD.TooManyFields"})
public class Finding extends RealmObject implements IRealmRecord {
    // Local Realm primary key; it carries no JSON mapping, so the server's "id" goes to remoteId
    // instead.
    @PrimaryKey
    private long id;
    @Expose
    @SerializedName("id")
    private int remoteId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("notes")
    private String notes;
    // Category as a plain string read from JSON "category"; EFindingType.toString yields matching
    // values such as "info_material", but any string is accepted here.
    @Expose
    @SerializedName("category")
    private String findingType;
    @Expose
    @SerializedName("tenant")
    private String tenant;
    @Expose
    @SerializedName("created_at")
    private Date createdAt;
    @Expose
    @SerializedName("updated_at")
    private Date updatedAt;
    // No Expose or SerializedName annotation, so this flag has no JSON name and is set only
    // through setRemote or the copy constructor.
    private boolean remote;

    // Realm list of linked FindingFile records, filled from the "finding_files" JSON array.
    @Expose
    @SerializedName("finding_files")
    private RealmList<FindingFile> findingFiles;

    public Finding() {
        super();
    }

    /**
     * Copy constructor
     *
     * @param finding finding to copy
     */
    public Finding(Finding finding) {
        // Copies every field, the id included, so the new object carries the same primary key as
        // the source.
        super();
        setId(finding.getId());
        setRemoteId(finding.getRemoteId());
        setName(finding.getName());
        setNotes(finding.getNotes());
        setFindingType(finding.getFindingType());
        setTenant(finding.getTenant());
        setCreatedAt(finding.getCreatedAt());
        setUpdatedAt(finding.getUpdatedAt());
        setRemote(finding.isRemote());
        setFindingFiles(finding.getFindingFiles());
    }

    @Override
    public long getId() {
        return id;
    }

    public int getRemoteId() {
        return remoteId;
    }

    public String getName() {
        return name;
    }

    public String getNotes() {
        return notes;
    }

    public String getFindingType() {
        return findingType;
    }

    public String getTenant() {
        return tenant;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public boolean isRemote() {
        return remote;
    }

    public RealmList<FindingFile> getFindingFiles() {
        return findingFiles;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    public void setRemoteId(int remoteId) {
        this.remoteId = remoteId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setFindingType(String findingType) {
        this.findingType = findingType;
    }

    public void setTenant(String tenant) {
        this.tenant = tenant;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setRemote(boolean remote) {
        this.remote = remote;
    }

    public void setFindingFiles(RealmList<FindingFile> findingFiles) {
        this.findingFiles = findingFiles;
    }

    // Creates a new BaseRepository for Finding on each call and saves this object through it.
    @Override
    public void save() {
        BaseRepository<Finding> findingRepository = new BaseRepository<>();
        findingRepository.save(this);
    }
}
