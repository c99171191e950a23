/*
 * Lists report exports newest first as unmanaged copies. Saving gives each export a fresh key and
 * creation time before passing it to the base insert-or-update.
 */
package de.galtarel.saniq.model.repository.export;

import android.support.annotation.NonNull;

import de.galtarel.saniq.model.report.ReportExport;
import de.galtarel.saniq.model.repository.AutoIncrementer;
import de.galtarel.saniq.model.repository.BaseRepository;

import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReportExportRepository extends BaseRepository<ReportExport> {
    public List<ReportExport> getAll() {
        // Sorting on createdAt descending puts the most recent export first.
        RealmResults<ReportExport> reportExports = where(ReportExport.class).findAll()
                .sort("createdAt", Sort.DESCENDING);

        List<ReportExport> exportList = new ArrayList<>();
        for (ReportExport reportExport : reportExports) {
            exportList.add(this.getRealm().copyFromRealm(reportExport));
        }

        return exportList;
    }

    @Override
    public void save(@NonNull ReportExport object) {
        // Any id the caller set is replaced with the next key from AutoIncrementer, and createdAt
        // is stamped with the current time.
        object.setId(AutoIncrementer.getNextPrimaryKey(ReportExport.class));
        object.setCreatedAt(new Date());
        super.save(object);
    }
}
