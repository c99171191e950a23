/*
 * Describes one file attached to a finding as a Realm record that Gson maps to and from JSON:
 * server id, file name, download URL, size in bytes and timestamps. A local id, a uuid string and
 * a remote flag have no JSON names, and a java.io.File pointing to a local copy is held only in
 * memory because Realm ignores it. Save passes the object to a new generic repository each call.
 */
package de.galtarel.saniq.model.finding;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.galtarel.saniq.model.repository.BaseRepository;
import de.galtarel.saniq.model.repository.IRealmRecord;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.util.Date;

/**
 * File of a finding
 */
public class FindingFile extends RealmObject implements IRealmRecord {
    @PrimaryKey
    private long id;
    /**
     * The JSON "id" lands here, separate from the local primary key.
     */
    @Expose
    @SerializedName("id")
    private int remoteId;
    /**
     * No JSON mapping; it is set only through setUuid.
     */
    private String uuid;
    @Expose
    @SerializedName("file_name")
    private String filename;
    @Expose
    @SerializedName("download_url")
    private String downloadUrl;

    /**
     * Kept as a long, so sizes above Integer.MAX_VALUE (2147483647 bytes, about 2 GB) still fit.
     */
    @Expose
    @SerializedName("byte_file_size")
    private long byteFileSize;

    // Local file only, not persisted
    @Ignore
    private File file;

    /**
     * Has no JSON mapping and changes only through setRemote.
     */
    private boolean remote;
    @Expose
    @SerializedName("created_at")
    private Date createdAt;
    @Expose
    @SerializedName("updated_at")
    private Date updatedAt;

    public FindingFile() {
        super();
    }

    @Override
    public long getId() {
        return id;
    }

    public int getRemoteId() {
        return remoteId;
    }

    public String getFilename() {
        return filename;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getByteFileSize() {
        return byteFileSize;
    }

    /**
     * Because the field is marked Ignore, an object read back from Realm returns null here until
     * setFile is called.
     */
    public File getFile() {
        return file;
    }

    public boolean isRemote() {
        return remote;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    public void setRemoteId(int remoteId) {
        this.remoteId = remoteId;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setByteFileSize(long byteFileSize) {
        this.byteFileSize = byteFileSize;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setRemote(boolean remote) {
        this.remote = remote;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Creates a new BaseRepository for FindingFile on each call; the in-memory File is not part of
     * what Realm stores.
     */
    @Override
    public void save() {
        BaseRepository<FindingFile> findingFileRepository = new BaseRepository<>();
        findingFileRepository.save(this);
    }
}
