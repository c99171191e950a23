/*
 * Routes each per-model Realm operation for 40 model classes to the static methods or constructor
 * of that model's RealmProxy class, so Realm can copy, insert, read JSON into, describe and
 * instantiate any of them through one RealmProxyMediator. Each dispatching method first settles
 * the model class, either from a Class argument or from the object itself, in most cases taking
 * the superclass for RealmObjectProxy instances. It then walks an if/else chain of exact
 * Class.equals tests in one fixed order and throws the inherited missing-proxy exception when
 * nothing matches. The collection inserts resolve only their first element and hand the advanced
 * iterator to that same proxy.
 */
package io.realm;

import android.util.JsonReader;

import de.galtarel.saniq.model.coaching.CoachingActivity;
import de.galtarel.saniq.model.coaching.CoachingMeasurement;
import de.galtarel.saniq.model.coaching.CoachingMedication;
import de.galtarel.saniq.model.coaching.awards.Award;
import de.galtarel.saniq.model.coaching.goals.MeasurementGoal;
import de.galtarel.saniq.model.coaching.goals.MeasurementGoalOnboarding;
import de.galtarel.saniq.model.coaching.goals.MedicationGoal;
import de.galtarel.saniq.model.finding.Finding;
import de.galtarel.saniq.model.finding.FindingFile;
import de.galtarel.saniq.model.license.License;
import de.galtarel.saniq.model.license.LicenseInformation;
import de.galtarel.saniq.model.license.LicenseValidation;
import de.galtarel.saniq.model.measurements.FeelingFactor;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.measurements.RemoteFeelingFactor;
import de.galtarel.saniq.model.measurements.Zone;
import de.galtarel.saniq.model.medication.Drug;
import de.galtarel.saniq.model.medication.Intake;
import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.model.message.Message;
import de.galtarel.saniq.model.message.author.Author;
import de.galtarel.saniq.model.message.author.AuthorInformation;
import de.galtarel.saniq.model.notification.AlarmNotification;
import de.galtarel.saniq.model.patient.Authentication;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.patient.PatientInformation;
import de.galtarel.saniq.model.peripheral.Device;
import de.galtarel.saniq.model.pollen_dispersal.Part;
import de.galtarel.saniq.model.pollen_dispersal.PollenInformation;
import de.galtarel.saniq.model.pollen_dispersal.PollenInformationRegionPartPollen;
import de.galtarel.saniq.model.pollen_dispersal.PollenInformationRegionPartPollenHolder;
import de.galtarel.saniq.model.pollen_dispersal.pollen_notification.PollenNotification;
import de.galtarel.saniq.model.report.ReportExport;
import de.galtarel.saniq.model.survey.RemoteSurvey;
import de.galtarel.saniq.model.survey.Survey;
import de.galtarel.saniq.model.survey.SurveyQuestion;
import de.galtarel.saniq.model.survey.SurveyQuestionAnswerSimple;
import de.galtarel.saniq.model.survey.SurveyQuestionAnswerSlider;
import de.galtarel.saniq.model.weather.AirDatum;
import de.galtarel.saniq.model.weather.Weather;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Package-private, so only code in io.realm can name it directly. Each model it serves must appear
 * in several places kept in step by hand: the MODEL_CLASSES static block, every dispatch chain
 * (copyOrUpdate, createColumnInfo, createDetachedCopy, both JSON readers, both insert forms, both
 * insertOrUpdate forms, newInstance), getExpectedObjectSchemaInfoMap and getSimpleClassNameImpl. A
 * model present in some of these and missing from others works for those operations and ends in
 * the missing-proxy exception for the rest, so any added or removed model must be edited
 * everywhere at once.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Fixed set of the 40 model classes this mediator serves, handed out as is by getModelClasses.
     * It is assigned exactly once, in the static block below, and only the unmodifiable wrapper is
     * stored, so the contents cannot change after class initialisation and every instance of the
     * mediator shares the same set object.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The capacity hint of 40 equals the number of add calls that follow. HashSet rounds it up
        // to a table of 64 buckets with a resize threshold of 48 (64 × 0.75), so all 40 entries
        // fit without a rehash. Because this is a hash set, its iteration order is not the order
        // of the add calls below.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(40);
        // The add order here is the same order in which every dispatch chain in this class tests
        // the classes, which lets a reader check a model's presence in each place side by side;
        // the set itself does not depend on that order. Adding the same class a second time would
        // leave the size unchanged, since a HashSet keeps only one copy of equal elements.
        modelClasses.add(License.class);
        modelClasses.add(LicenseValidation.class);
        modelClasses.add(LicenseInformation.class);
        modelClasses.add(Finding.class);
        modelClasses.add(FindingFile.class);
        modelClasses.add(AlarmNotification.class);
        modelClasses.add(Message.class);
        modelClasses.add(AuthorInformation.class);
        modelClasses.add(Author.class);
        modelClasses.add(Authentication.class);
        modelClasses.add(PatientInformation.class);
        modelClasses.add(Patient.class);
        // ReportExport sits between the patient classes and the weather classes both here and in
        // every chain; keeping that position when editing makes the lists easy to compare line by
        // line.
        modelClasses.add(ReportExport.class);
        modelClasses.add(Weather.class);
        modelClasses.add(AirDatum.class);
        modelClasses.add(Device.class);
        modelClasses.add(Medication.class);
        modelClasses.add(Intake.class);
        modelClasses.add(Drug.class);
        modelClasses.add(SurveyQuestion.class);
        modelClasses.add(Survey.class);
        modelClasses.add(RemoteSurvey.class);
        modelClasses.add(SurveyQuestionAnswerSlider.class);
        modelClasses.add(SurveyQuestionAnswerSimple.class);
        modelClasses.add(MeasurementGoal.class);
        modelClasses.add(MedicationGoal.class);
        modelClasses.add(MeasurementGoalOnboarding.class);
        modelClasses.add(CoachingMeasurement.class);
        modelClasses.add(CoachingActivity.class);
        modelClasses.add(Award.class);
        modelClasses.add(CoachingMedication.class);
        modelClasses.add(FeelingFactor.class);
        modelClasses.add(Measurement.class);
        modelClasses.add(RemoteFeelingFactor.class);
        modelClasses.add(Zone.class);
        // The five pollen classes close the list, ending with PollenInformation, and they appear
        // in this same relative order in every chain, in the schema map and in the simple-name
        // table.
        modelClasses.add(PollenInformationRegionPartPollen.class);
        modelClasses.add(Part.class);
        modelClasses.add(PollenNotification.class);
        modelClasses.add(PollenInformationRegionPartPollenHolder.class);
        modelClasses.add(PollenInformation.class);
        // Only the unmodifiable view is published; the modifiable local set is not referenced
        // anywhere else once this block ends, so no later code can add or remove a model. A caller
        // trying to modify the returned set gets UnsupportedOperationException from the wrapper.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Copies obj into realm, or updates an existing object when update is true, by forwarding
     * realm, obj, the flag and the cache unchanged to the matching proxy's copyOrUpdate, then
     * returns that result typed as E through clazz.cast. The cache maps models to RealmObjectProxy
     * instances and is the caller's own map object, so whatever the proxy records in it stays
     * visible to the caller afterwards. An object whose resolved class is none of the 40 models
     * reaches the final else and the method throws instead of returning.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Class.equals compares Class objects by identity, so only an exact match selects a
        // branch. A subclass of License that is not a RealmObjectProxy resolves to the subclass
        // itself through getClass() and falls past every test to the exception. Tests run top to
        // bottom, so a License matches on the first comparison while a PollenInformation is
        // compared 40 times before it matches.
        if (clazz.equals(License.class)) {
            // clazz.cast re-checks at run time what the unchecked generic cast above only assumed:
            // with clazz equal to License.class, a proxy result that is not a License would raise
            // ClassCastException here rather than reaching the caller with the wrong type.
            return clazz.cast(de_galtarel_saniq_model_license_LicenseRealmProxy.copyOrUpdate(realm, (License) obj, update, cache));
        } else if (clazz.equals(LicenseValidation.class)) {
            return clazz.cast(de_galtarel_saniq_model_license_LicenseValidationRealmProxy.copyOrUpdate(realm, (LicenseValidation) obj, update, cache));
        } else if (clazz.equals(LicenseInformation.class)) {
            return clazz.cast(de_galtarel_saniq_model_license_LicenseInformationRealmProxy.copyOrUpdate(realm, (LicenseInformation) obj, update, cache));
        } else if (clazz.equals(Finding.class)) {
            return clazz.cast(de_galtarel_saniq_model_finding_FindingRealmProxy.copyOrUpdate(realm, (Finding) obj, update, cache));
        } else if (clazz.equals(FindingFile.class)) {
            return clazz.cast(de_galtarel_saniq_model_finding_FindingFileRealmProxy.copyOrUpdate(realm, (FindingFile) obj, update, cache));
        } else if (clazz.equals(AlarmNotification.class)) {
            return clazz.cast(de_galtarel_saniq_model_notification_AlarmNotificationRealmProxy.copyOrUpdate(realm, (AlarmNotification) obj, update, cache));
        } else if (clazz.equals(Message.class)) {
            return clazz.cast(de_galtarel_saniq_model_message_MessageRealmProxy.copyOrUpdate(realm, (Message) obj, update, cache));
        } else if (clazz.equals(AuthorInformation.class)) {
            return clazz.cast(de_galtarel_saniq_model_message_author_AuthorInformationRealmProxy.copyOrUpdate(realm, (AuthorInformation) obj, update, cache));
        } else if (clazz.equals(Author.class)) {
            // Author is tested right after AuthorInformation; since every test is an exact class
            // match, the order between these similarly named classes never changes which branch an
            // object reaches, it only changes how many comparisons run before the match.
            return clazz.cast(de_galtarel_saniq_model_message_author_AuthorRealmProxy.copyOrUpdate(realm, (Author) obj, update, cache));
        } else if (clazz.equals(Authentication.class)) {
            return clazz.cast(de_galtarel_saniq_model_patient_AuthenticationRealmProxy.copyOrUpdate(realm, (Authentication) obj, update, cache));
        } else if (clazz.equals(PatientInformation.class)) {
            return clazz.cast(de_galtarel_saniq_model_patient_PatientInformationRealmProxy.copyOrUpdate(realm, (PatientInformation) obj, update, cache));
        } else if (clazz.equals(Patient.class)) {
            // Worked path: a Patient that Realm already manages is a
            // de_galtarel_saniq_model_patient_PatientRealmProxy instance, hence a
            // RealmObjectProxy, so its superclass Patient was taken when clazz was computed; a
            // plain new Patient() is not a proxy, so getClass() already yields Patient. Both
            // arrive at this branch and call the same proxy method.
            return clazz.cast(de_galtarel_saniq_model_patient_PatientRealmProxy.copyOrUpdate(realm, (Patient) obj, update, cache));
        } else if (clazz.equals(ReportExport.class)) {
            return clazz.cast(de_galtarel_saniq_model_report_ReportExportRealmProxy.copyOrUpdate(realm, (ReportExport) obj, update, cache));
        } else if (clazz.equals(Weather.class)) {
            return clazz.cast(de_galtarel_saniq_model_weather_WeatherRealmProxy.copyOrUpdate(realm, (Weather) obj, update, cache));
        } else if (clazz.equals(AirDatum.class)) {
            return clazz.cast(de_galtarel_saniq_model_weather_AirDatumRealmProxy.copyOrUpdate(realm, (AirDatum) obj, update, cache));
        } else if (clazz.equals(Device.class)) {
            return clazz.cast(de_galtarel_saniq_model_peripheral_DeviceRealmProxy.copyOrUpdate(realm, (Device) obj, update, cache));
        } else if (clazz.equals(Medication.class)) {
            return clazz.cast(de_galtarel_saniq_model_medication_MedicationRealmProxy.copyOrUpdate(realm, (Medication) obj, update, cache));
        } else if (clazz.equals(Intake.class)) {
            return clazz.cast(de_galtarel_saniq_model_medication_IntakeRealmProxy.copyOrUpdate(realm, (Intake) obj, update, cache));
        } else if (clazz.equals(Drug.class)) {
            return clazz.cast(de_galtarel_saniq_model_medication_DrugRealmProxy.copyOrUpdate(realm, (Drug) obj, update, cache));
        } else if (clazz.equals(SurveyQuestion.class)) {
            return clazz.cast(de_galtarel_saniq_model_survey_SurveyQuestionRealmProxy.copyOrUpdate(realm, (SurveyQuestion) obj, update, cache));
        } else if (clazz.equals(Survey.class)) {
            return clazz.cast(de_galtarel_saniq_model_survey_SurveyRealmProxy.copyOrUpdate(realm, (Survey) obj, update, cache));
        } else if (clazz.equals(RemoteSurvey.class)) {
            // RemoteSurvey and Survey have separate branches and separate proxies; because
            // matching is exact, an object of one never reaches the other's proxy, whatever the
            // inheritance relation between the two classes.
            return clazz.cast(de_galtarel_saniq_model_survey_RemoteSurveyRealmProxy.copyOrUpdate(realm, (RemoteSurvey) obj, update, cache));
        } else if (clazz.equals(SurveyQuestionAnswerSlider.class)) {
            return clazz.cast(de_galtarel_saniq_model_survey_SurveyQuestionAnswerSliderRealmProxy.copyOrUpdate(realm, (SurveyQuestionAnswerSlider) obj, update, cache));
        } else if (clazz.equals(SurveyQuestionAnswerSimple.class)) {
            return clazz.cast(de_galtarel_saniq_model_survey_SurveyQuestionAnswerSimpleRealmProxy.copyOrUpdate(realm, (SurveyQuestionAnswerSimple) obj, update, cache));
        } else if (clazz.equals(MeasurementGoal.class)) {
            return clazz.cast(de_galtarel_saniq_model_coaching_goals_MeasurementGoalRealmProxy.copyOrUpdate(realm, (MeasurementGoal) obj, update, cache));
        } else if (clazz.equals(MedicationGoal.class)) {
            return clazz.cast(de_galtarel_saniq_model_coaching_goals_MedicationGoalRealmProxy.copyOrUpdate(realm, (MedicationGoal) obj, update, cache));
        } else if (clazz.equals(MeasurementGoalOnboarding.class)) {
            return clazz.cast(de_galtarel_saniq_model_coaching_goals_MeasurementGoalOnboardingRealmProxy.copyOrUpdate(realm, (MeasurementGoalOnboarding) obj, update, cache));
        } else if (clazz.equals(CoachingMeasurement.class)) {
            return clazz.cast(de_galtarel_saniq_model_coaching_CoachingMeasurementRealmProxy.copyOrUpdate(realm, (CoachingMeasurement) obj, update, cache));
        } else if (clazz.equals(CoachingActivity.class)) {
            return clazz.cast(de_galtarel_saniq_model_coaching_CoachingActivityRealmProxy.copyOrUpdate(realm, (CoachingActivity) obj, update, cache));
        } else if (clazz.equals(Award.class)) {
            return clazz.cast(de_galtarel_saniq_model_coaching_awards_AwardRealmProxy.copyOrUpdate(realm, (Award) obj, update, cache));
        } else if (clazz.equals(CoachingMedication.class)) {
            return clazz.cast(de_galtarel_saniq_model_coaching_CoachingMedicationRealmProxy.copyOrUpdate(realm, (CoachingMedication) obj, update, cache));
        } else if (clazz.equals(FeelingFactor.class)) {
            return clazz.cast(de_galtarel_saniq_model_measurements_FeelingFactorRealmProxy.copyOrUpdate(realm, (FeelingFactor) obj, update, cache));
        } else if (clazz.equals(Measurement.class)) {
            return clazz.cast(de_galtarel_saniq_model_measurements_MeasurementRealmProxy.copyOrUpdate(realm, (Measurement) obj, update, cache));
        } else if (clazz.equals(RemoteFeelingFactor.class)) {
            // FeelingFactor and RemoteFeelingFactor are tested one branch apart; the exact-match
            // rule routes each only to its own proxy, so reordering these two branches would not
            // change the outcome for either class.
            return clazz.cast(de_galtarel_saniq_model_measurements_RemoteFeelingFactorRealmProxy.copyOrUpdate(realm, (RemoteFeelingFactor) obj, update, cache));
        } else if (clazz.equals(Zone.class)) {
            return clazz.cast(de_galtarel_saniq_model_measurements_ZoneRealmProxy.copyOrUpdate(realm, (Zone) obj, update, cache));
        } else if (clazz.equals(PollenInformationRegionPartPollen.class)) {
            return clazz.cast(de_galtarel_saniq_model_pollen_dispersal_PollenInformationRegionPartPollenRealmProxy.copyOrUpdate(realm, (PollenInformationRegionPartPollen) obj, update, cache));
        } else if (clazz.equals(Part.class)) {
            return clazz.cast(de_galtarel_saniq_model_pollen_dispersal_PartRealmProxy.copyOrUpdate(realm, (Part) obj, update, cache));
        } else if (clazz.equals(PollenNotification.class)) {
            // The proxy name joins the whole package path with underscores, so PollenNotification
            // from the pollen_dispersal.pollen_notification subpackage uses a proxy whose name
            // carries both package segments. Since the package names themselves contain
            // underscores, the proxy name alone does not show where one package segment ends.
            return clazz.cast(de_galtarel_saniq_model_pollen_dispersal_pollen_notification_PollenNotificationRealmProxy.copyOrUpdate(realm, (PollenNotification) obj, update, cache));
        } else if (clazz.equals(PollenInformationRegionPartPollenHolder.class)) {
            return clazz.cast(de_galtarel_saniq_model_pollen_dispersal_PollenInformationRegionPartPollenHolderRealmProxy.copyOrUpdate(realm, (PollenInformationRegionPartPollenHolder) obj, update, cache));
        } else if (clazz.equals(PollenInformation.class)) {
            // PollenInformation is the last model tested, so it is also the most expensive to
            // reach in every chain: 39 failed comparisons precede this match.
            return clazz.cast(de_galtarel_saniq_model_pollen_dispersal_PollenInformationRealmProxy.copyOrUpdate(realm, (PollenInformation) obj, update, cache));
        } else {
            // Reached only when the resolved class equals none of the 40 models above.
            // getMissingProxyClassException, inherited from RealmProxyMediator, builds the
            // exception object and the throw here ends the call, so copyOrUpdate never returns a
            // value for an unknown class.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Asks the matching proxy to build the ColumnInfo for its model from the given OsSchemaInfo,
     * which is passed through as received. Here the caller supplies the class directly, so there
     * is no proxy-versus-plain resolution; a proxy class passed in as clazz is not equal to any of
     * the 40 model classes tested below and so cannot select a branch.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass, inherited from RealmProxyMediator, runs before any branch is tried, so
        // anything it rejects never reaches the chain; a class it accepts that is still absent
        // from the chain ends in the exception at the bottom instead.
        checkClass(clazz);

        // This first test and each one after it compare against the model classes only; the
        // ColumnInfo is built by the proxy, and this method adds nothing to it beyond choosing
        // which proxy builds it.
        if (clazz.equals(License.class)) {
            return de_galtarel_saniq_model_license_LicenseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(LicenseValidation.class)) {
            return de_galtarel_saniq_model_license_LicenseValidationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(LicenseInformation.class)) {
            return de_galtarel_saniq_model_license_LicenseInformationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Finding.class)) {
            return de_galtarel_saniq_model_finding_FindingRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(FindingFile.class)) {
            return de_galtarel_saniq_model_finding_FindingFileRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AlarmNotification.class)) {
            return de_galtarel_saniq_model_notification_AlarmNotificationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Message.class)) {
            return de_galtarel_saniq_model_message_MessageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AuthorInformation.class)) {
            return de_galtarel_saniq_model_message_author_AuthorInformationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Author.class)) {
            return de_galtarel_saniq_model_message_author_AuthorRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Authentication.class)) {
            return de_galtarel_saniq_model_patient_AuthenticationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PatientInformation.class)) {
            return de_galtarel_saniq_model_patient_PatientInformationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Patient.class)) {
            return de_galtarel_saniq_model_patient_PatientRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ReportExport.class)) {
            return de_galtarel_saniq_model_report_ReportExportRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Weather.class)) {
            return de_galtarel_saniq_model_weather_WeatherRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AirDatum.class)) {
            return de_galtarel_saniq_model_weather_AirDatumRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Device.class)) {
            return de_galtarel_saniq_model_peripheral_DeviceRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Medication.class)) {
            return de_galtarel_saniq_model_medication_MedicationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Intake.class)) {
            return de_galtarel_saniq_model_medication_IntakeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Drug.class)) {
            // Worked example: createColumnInfo(Drug.class, schemaInfo) fails the first 18 tests,
            // License through Intake, and returns on the 19th with the Drug proxy's
            // createColumnInfo(schemaInfo).
            return de_galtarel_saniq_model_medication_DrugRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SurveyQuestion.class)) {
            return de_galtarel_saniq_model_survey_SurveyQuestionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Survey.class)) {
            return de_galtarel_saniq_model_survey_SurveyRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RemoteSurvey.class)) {
            return de_galtarel_saniq_model_survey_RemoteSurveyRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SurveyQuestionAnswerSlider.class)) {
            return de_galtarel_saniq_model_survey_SurveyQuestionAnswerSliderRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SurveyQuestionAnswerSimple.class)) {
            return de_galtarel_saniq_model_survey_SurveyQuestionAnswerSimpleRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MeasurementGoal.class)) {
            return de_galtarel_saniq_model_coaching_goals_MeasurementGoalRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MedicationGoal.class)) {
            return de_galtarel_saniq_model_coaching_goals_MedicationGoalRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MeasurementGoalOnboarding.class)) {
            return de_galtarel_saniq_model_coaching_goals_MeasurementGoalOnboardingRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CoachingMeasurement.class)) {
            return de_galtarel_saniq_model_coaching_CoachingMeasurementRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CoachingActivity.class)) {
            return de_galtarel_saniq_model_coaching_CoachingActivityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Award.class)) {
            return de_galtarel_saniq_model_coaching_awards_AwardRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CoachingMedication.class)) {
            return de_galtarel_saniq_model_coaching_CoachingMedicationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(FeelingFactor.class)) {
            return de_galtarel_saniq_model_measurements_FeelingFactorRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Measurement.class)) {
            return de_galtarel_saniq_model_measurements_MeasurementRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RemoteFeelingFactor.class)) {
            return de_galtarel_saniq_model_measurements_RemoteFeelingFactorRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Zone.class)) {
            return de_galtarel_saniq_model_measurements_ZoneRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PollenInformationRegionPartPollen.class)) {
            return de_galtarel_saniq_model_pollen_dispersal_PollenInformationRegionPartPollenRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Part.class)) {
            return de_galtarel_saniq_model_pollen_dispersal_PartRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PollenNotification.class)) {
            return de_galtarel_saniq_model_pollen_dispersal_pollen_notification_PollenNotificationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PollenInformationRegionPartPollenHolder.class)) {
            return de_galtarel_saniq_model_pollen_dispersal_PollenInformationRegionPartPollenHolderRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PollenInformation.class)) {
            return de_galtarel_saniq_model_pollen_dispersal_PollenInformationRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Only classes that pass checkClass yet match no branch get here; the same inherited
            // exception factory is used as in the other chains, so every unknown class fails the
            // same way whichever operation was requested.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds an unmanaged copy of a managed object by handing it, together with maxDepth and the
     * caller's cache, to its proxy's createDetachedCopy. The cache values are
     * RealmObjectProxy.CacheData entries, and the map is the caller's object, so entries the proxy
     * adds while copying linked objects remain in it after return. The result is checked against
     * the resolved class with clazz.cast before it is returned.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // realmObject is a generated RealmProxy, so its superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Unlike copyOrUpdate there is no instanceof test: the superclass is taken
        // unconditionally, so a plain unmanaged model object resolves to its own parent type,
        // which matches a branch only if that parent is itself one of the 40 models; otherwise the
        // call ends in the exception below. Callers therefore need to pass a proxy instance here.
        if (clazz.equals(License.class)) {
            // Every branch passes the literal 0 as the depth of the root object, so copying always
            // starts counting from the top level and maxDepth is the limit measured from there,
            // for any model.
            return clazz.cast(de_galtarel_saniq_model_license_LicenseRealmProxy.createDetachedCopy((License) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(LicenseValidation.class)) {
            return clazz.cast(de_galtarel_saniq_model_license_LicenseValidationRealmProxy.createDetachedCopy((LicenseValidation) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(LicenseInformation.class)) {
            return clazz.cast(de_galtarel_saniq_model_license_LicenseInformationRealmProxy.createDetachedCopy((LicenseInformation) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Finding.class)) {
            return clazz.cast(de_galtarel_saniq_model_finding_FindingRealmProxy.createDetachedCopy((Finding) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FindingFile.class)) {
            return clazz.cast(de_galtarel_saniq_model_finding_FindingFileRealmProxy.createDetachedCopy((FindingFile) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AlarmNotification.class)) {
            return clazz.cast(de_galtarel_saniq_model_notification_AlarmNotificationRealmProxy.createDetachedCopy((AlarmNotification) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Message.class)) {
            return clazz.cast(de_galtarel_saniq_model_message_MessageRealmProxy.createDetachedCopy((Message) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AuthorInformation.class)) {
            return clazz.cast(de_galtarel_saniq_model_message_author_AuthorInformationRealmProxy.createDetachedCopy((AuthorInformation) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Author.class)) {
            return clazz.cast(de_galtarel_saniq_model_message_author_AuthorRealmProxy.createDetachedCopy((Author) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Authentication.class)) {
            return clazz.cast(de_galtarel_saniq_model_patient_AuthenticationRealmProxy.createDetachedCopy((Authentication) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PatientInformation.class)) {
            return clazz.cast(de_galtarel_saniq_model_patient_PatientInformationRealmProxy.createDetachedCopy((PatientInformation) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Patient.class)) {
            // Example: detaching a managed Patient resolves its proxy's superclass to Patient, so
            // the Patient proxy receives it with depth 0, the caller's maxDepth and the same cache
            // map.
            return clazz.cast(de_galtarel_saniq_model_patient_PatientRealmProxy.createDetachedCopy((Patient) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ReportExport.class)) {
            return clazz.cast(de_galtarel_saniq_model_report_ReportExportRealmProxy.createDetachedCopy((ReportExport) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Weather.class)) {
            return clazz.cast(de_galtarel_saniq_model_weather_WeatherRealmProxy.createDetachedCopy((Weather) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AirDatum.class)) {
            return clazz.cast(de_galtarel_saniq_model_weather_AirDatumRealmProxy.createDetachedCopy((AirDatum) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Device.class)) {
            return clazz.cast(de_galtarel_saniq_model_peripheral_DeviceRealmProxy.createDetachedCopy((Device) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Medication.class)) {
            return clazz.cast(de_galtarel_saniq_model_medication_MedicationRealmProxy.createDetachedCopy((Medication) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Intake.class)) {
            return clazz.cast(de_galtarel_saniq_model_medication_IntakeRealmProxy.createDetachedCopy((Intake) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Drug.class)) {
            return clazz.cast(de_galtarel_saniq_model_medication_DrugRealmProxy.createDetachedCopy((Drug) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SurveyQuestion.class)) {
            return clazz.cast(de_galtarel_saniq_model_survey_SurveyQuestionRealmProxy.createDetachedCopy((SurveyQuestion) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Survey.class)) {
            return clazz.cast(de_galtarel_saniq_model_survey_SurveyRealmProxy.createDetachedCopy((Survey) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RemoteSurvey.class)) {
            return clazz.cast(de_galtarel_saniq_model_survey_RemoteSurveyRealmProxy.createDetachedCopy((RemoteSurvey) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SurveyQuestionAnswerSlider.class)) {
            return clazz.cast(de_galtarel_saniq_model_survey_SurveyQuestionAnswerSliderRealmProxy.createDetachedCopy((SurveyQuestionAnswerSlider) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SurveyQuestionAnswerSimple.class)) {
            return clazz.cast(de_galtarel_saniq_model_survey_SurveyQuestionAnswerSimpleRealmProxy.createDetachedCopy((SurveyQuestionAnswerSimple) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MeasurementGoal.class)) {
            return clazz.cast(de_galtarel_saniq_model_coaching_goals_MeasurementGoalRealmProxy.createDetachedCopy((MeasurementGoal) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MedicationGoal.class)) {
            return clazz.cast(de_galtarel_saniq_model_coaching_goals_MedicationGoalRealmProxy.createDetachedCopy((MedicationGoal) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MeasurementGoalOnboarding.class)) {
            return clazz.cast(de_galtarel_saniq_model_coaching_goals_MeasurementGoalOnboardingRealmProxy.createDetachedCopy((MeasurementGoalOnboarding) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CoachingMeasurement.class)) {
            return clazz.cast(de_galtarel_saniq_model_coaching_CoachingMeasurementRealmProxy.createDetachedCopy((CoachingMeasurement) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CoachingActivity.class)) {
            return clazz.cast(de_galtarel_saniq_model_coaching_CoachingActivityRealmProxy.createDetachedCopy((CoachingActivity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Award.class)) {
            return clazz.cast(de_galtarel_saniq_model_coaching_awards_AwardRealmProxy.createDetachedCopy((Award) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CoachingMedication.class)) {
            return clazz.cast(de_galtarel_saniq_model_coaching_CoachingMedicationRealmProxy.createDetachedCopy((CoachingMedication) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FeelingFactor.class)) {
            return clazz.cast(de_galtarel_saniq_model_measurements_FeelingFactorRealmProxy.createDetachedCopy((FeelingFactor) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Measurement.class)) {
            return clazz.cast(de_galtarel_saniq_model_measurements_MeasurementRealmProxy.createDetachedCopy((Measurement) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RemoteFeelingFactor.class)) {
            return clazz.cast(de_galtarel_saniq_model_measurements_RemoteFeelingFactorRealmProxy.createDetachedCopy((RemoteFeelingFactor) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Zone.class)) {
            return clazz.cast(de_galtarel_saniq_model_measurements_ZoneRealmProxy.createDetachedCopy((Zone) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PollenInformationRegionPartPollen.class)) {
            return clazz.cast(de_galtarel_saniq_model_pollen_dispersal_PollenInformationRegionPartPollenRealmProxy.createDetachedCopy((PollenInformationRegionPartPollen) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Part.class)) {
            return clazz.cast(de_galtarel_saniq_model_pollen_dispersal_PartRealmProxy.createDetachedCopy((Part) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PollenNotification.class)) {
            return clazz.cast(de_galtarel_saniq_model_pollen_dispersal_pollen_notification_PollenNotificationRealmProxy.createDetachedCopy((PollenNotification) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PollenInformationRegionPartPollenHolder.class)) {
            return clazz.cast(de_galtarel_saniq_model_pollen_dispersal_PollenInformationRegionPartPollenHolderRealmProxy.createDetachedCopy((PollenInformationRegionPartPollenHolder) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PollenInformation.class)) {
            return clazz.cast(de_galtarel_saniq_model_pollen_dispersal_PollenInformationRealmProxy.createDetachedCopy((PollenInformation) realmObject, 0, maxDepth, cache));
        } else {
            // Reached when the superclass of realmObject is not one of the 40 models, which
            // includes a non-proxy object passed by mistake; no copy is made and nothing is added
            // to the cache by this method.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates or updates a managed object of the given class from an org.json JSONObject by
     * delegating to that model's proxy, passing realm, json and the update flag through without
     * inspecting them. A JSONException raised by the proxy propagates as declared; nothing here
     * catches it, so a field the proxy cannot read ends the call with no result returned.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Runs before the chain, so a class rejected here fails before the JSON object is looked
        // at at all.
        checkClass(clazz);

        // Only the Class argument selects the proxy; the JSON contents play no part in the choice.
        // Passing Survey.class with a JSONObject shaped like a Measurement still reaches the
        // Survey proxy, and how that proxy treats the unexpected keys is decided there, not here.
        if (clazz.equals(License.class)) {
            return clazz.cast(de_galtarel_saniq_model_license_LicenseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(LicenseValidation.class)) {
            return clazz.cast(de_galtarel_saniq_model_license_LicenseValidationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(LicenseInformation.class)) {
            return clazz.cast(de_galtarel_saniq_model_license_LicenseInformationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Finding.class)) {
            return clazz.cast(de_galtarel_saniq_model_finding_FindingRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FindingFile.class)) {
            return clazz.cast(de_galtarel_saniq_model_finding_FindingFileRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AlarmNotification.class)) {
            return clazz.cast(de_galtarel_saniq_model_notification_AlarmNotificationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Message.class)) {
            return clazz.cast(de_galtarel_saniq_model_message_MessageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AuthorInformation.class)) {
            return clazz.cast(de_galtarel_saniq_model_message_author_AuthorInformationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Author.class)) {
            return clazz.cast(de_galtarel_saniq_model_message_author_AuthorRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Authentication.class)) {
            return clazz.cast(de_galtarel_saniq_model_patient_AuthenticationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PatientInformation.class)) {
            return clazz.cast(de_galtarel_saniq_model_patient_PatientInformationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Patient.class)) {
            return clazz.cast(de_galtarel_saniq_model_patient_PatientRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ReportExport.class)) {
            return clazz.cast(de_galtarel_saniq_model_report_ReportExportRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Weather.class)) {
            return clazz.cast(de_galtarel_saniq_model_weather_WeatherRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AirDatum.class)) {
            return clazz.cast(de_galtarel_saniq_model_weather_AirDatumRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Device.class)) {
            return clazz.cast(de_galtarel_saniq_model_peripheral_DeviceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Medication.class)) {
            return clazz.cast(de_galtarel_saniq_model_medication_MedicationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Intake.class)) {
            return clazz.cast(de_galtarel_saniq_model_medication_IntakeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Drug.class)) {
            return clazz.cast(de_galtarel_saniq_model_medication_DrugRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SurveyQuestion.class)) {
            return clazz.cast(de_galtarel_saniq_model_survey_SurveyQuestionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Survey.class)) {
            return clazz.cast(de_galtarel_saniq_model_survey_SurveyRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RemoteSurvey.class)) {
            return clazz.cast(de_galtarel_saniq_model_survey_RemoteSurveyRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SurveyQuestionAnswerSlider.class)) {
            return clazz.cast(de_galtarel_saniq_model_survey_SurveyQuestionAnswerSliderRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SurveyQuestionAnswerSimple.class)) {
            return clazz.cast(de_galtarel_saniq_model_survey_SurveyQuestionAnswerSimpleRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MeasurementGoal.class)) {
            return clazz.cast(de_galtarel_saniq_model_coaching_goals_MeasurementGoalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MedicationGoal.class)) {
            return clazz.cast(de_galtarel_saniq_model_coaching_goals_MedicationGoalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MeasurementGoalOnboarding.class)) {
            return clazz.cast(de_galtarel_saniq_model_coaching_goals_MeasurementGoalOnboardingRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CoachingMeasurement.class)) {
            return clazz.cast(de_galtarel_saniq_model_coaching_CoachingMeasurementRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CoachingActivity.class)) {
            return clazz.cast(de_galtarel_saniq_model_coaching_CoachingActivityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Award.class)) {
            return clazz.cast(de_galtarel_saniq_model_coaching_awards_AwardRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CoachingMedication.class)) {
            return clazz.cast(de_galtarel_saniq_model_coaching_CoachingMedicationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FeelingFactor.class)) {
            return clazz.cast(de_galtarel_saniq_model_measurements_FeelingFactorRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Measurement.class)) {
            return clazz.cast(de_galtarel_saniq_model_measurements_MeasurementRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RemoteFeelingFactor.class)) {
            return clazz.cast(de_galtarel_saniq_model_measurements_RemoteFeelingFactorRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Zone.class)) {
            return clazz.cast(de_galtarel_saniq_model_measurements_ZoneRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PollenInformationRegionPartPollen.class)) {
            return clazz.cast(de_galtarel_saniq_model_pollen_dispersal_PollenInformationRegionPartPollenRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Part.class)) {
            return clazz.cast(de_galtarel_saniq_model_pollen_dispersal_PartRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PollenNotification.class)) {
            return clazz.cast(de_galtarel_saniq_model_pollen_dispersal_pollen_notification_PollenNotificationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PollenInformationRegionPartPollenHolder.class)) {
            return clazz.cast(de_galtarel_saniq_model_pollen_dispersal_PollenInformationRegionPartPollenHolderRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PollenInformation.class)) {
            return clazz.cast(de_galtarel_saniq_model_pollen_dispersal_PollenInformationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // An unknown class throws before any proxy sees the JSON, so no object is created or
            // changed in realm by this call.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object of the given class from an android.util.JsonReader through the proxy's
     * createUsingJsonStream. Unlike the JSONObject form there is no update flag here. The reader
     * belongs to the caller, so after return it is positioned wherever the proxy stopped reading;
     * an IOException from the reader propagates as declared.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // checkClass and the class tests read nothing from the stream, so a rejected or unknown
        // class leaves the reader exactly where the caller left it.
        checkClass(clazz);

        if (clazz.equals(License.class)) {
            return clazz.cast(de_galtarel_saniq_model_license_LicenseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(LicenseValidation.class)) {
            return clazz.cast(de_galtarel_saniq_model_license_LicenseValidationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(LicenseInformation.class)) {
            return clazz.cast(de_galtarel_saniq_model_license_LicenseInformationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Finding.class)) {
            return clazz.cast(de_galtarel_saniq_model_finding_FindingRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FindingFile.class)) {
            return clazz.cast(de_galtarel_saniq_model_finding_FindingFileRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AlarmNotification.class)) {
            return clazz.cast(de_galtarel_saniq_model_notification_AlarmNotificationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Message.class)) {
            return clazz.cast(de_galtarel_saniq_model_message_MessageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AuthorInformation.class)) {
            return clazz.cast(de_galtarel_saniq_model_message_author_AuthorInformationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Author.class)) {
            return clazz.cast(de_galtarel_saniq_model_message_author_AuthorRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Authentication.class)) {
            return clazz.cast(de_galtarel_saniq_model_patient_AuthenticationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PatientInformation.class)) {
            return clazz.cast(de_galtarel_saniq_model_patient_PatientInformationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Patient.class)) {
            return clazz.cast(de_galtarel_saniq_model_patient_PatientRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ReportExport.class)) {
            return clazz.cast(de_galtarel_saniq_model_report_ReportExportRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Weather.class)) {
            return clazz.cast(de_galtarel_saniq_model_weather_WeatherRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AirDatum.class)) {
            return clazz.cast(de_galtarel_saniq_model_weather_AirDatumRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Device.class)) {
            return clazz.cast(de_galtarel_saniq_model_peripheral_DeviceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Medication.class)) {
            return clazz.cast(de_galtarel_saniq_model_medication_MedicationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Intake.class)) {
            return clazz.cast(de_galtarel_saniq_model_medication_IntakeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Drug.class)) {
            return clazz.cast(de_galtarel_saniq_model_medication_DrugRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SurveyQuestion.class)) {
            return clazz.cast(de_galtarel_saniq_model_survey_SurveyQuestionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Survey.class)) {
            return clazz.cast(de_galtarel_saniq_model_survey_SurveyRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RemoteSurvey.class)) {
            return clazz.cast(de_galtarel_saniq_model_survey_RemoteSurveyRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SurveyQuestionAnswerSlider.class)) {
            return clazz.cast(de_galtarel_saniq_model_survey_SurveyQuestionAnswerSliderRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SurveyQuestionAnswerSimple.class)) {
            return clazz.cast(de_galtarel_saniq_model_survey_SurveyQuestionAnswerSimpleRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MeasurementGoal.class)) {
            return clazz.cast(de_galtarel_saniq_model_coaching_goals_MeasurementGoalRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MedicationGoal.class)) {
            return clazz.cast(de_galtarel_saniq_model_coaching_goals_MedicationGoalRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MeasurementGoalOnboarding.class)) {
            return clazz.cast(de_galtarel_saniq_model_coaching_goals_MeasurementGoalOnboardingRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CoachingMeasurement.class)) {
            return clazz.cast(de_galtarel_saniq_model_coaching_CoachingMeasurementRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CoachingActivity.class)) {
            return clazz.cast(de_galtarel_saniq_model_coaching_CoachingActivityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Award.class)) {
            return clazz.cast(de_galtarel_saniq_model_coaching_awards_AwardRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CoachingMedication.class)) {
            return clazz.cast(de_galtarel_saniq_model_coaching_CoachingMedicationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FeelingFactor.class)) {
            return clazz.cast(de_galtarel_saniq_model_measurements_FeelingFactorRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Measurement.class)) {
            return clazz.cast(de_galtarel_saniq_model_measurements_MeasurementRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RemoteFeelingFactor.class)) {
            return clazz.cast(de_galtarel_saniq_model_measurements_RemoteFeelingFactorRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Zone.class)) {
            return clazz.cast(de_galtarel_saniq_model_measurements_ZoneRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PollenInformationRegionPartPollen.class)) {
            return clazz.cast(de_galtarel_saniq_model_pollen_dispersal_PollenInformationRegionPartPollenRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Part.class)) {
            return clazz.cast(de_galtarel_saniq_model_pollen_dispersal_PartRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PollenNotification.class)) {
            return clazz.cast(de_galtarel_saniq_model_pollen_dispersal_pollen_notification_PollenNotificationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PollenInformationRegionPartPollenHolder.class)) {
            return clazz.cast(de_galtarel_saniq_model_pollen_dispersal_PollenInformationRegionPartPollenHolderRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PollenInformation.class)) {
            // PollenInformation is tested last here as well, so a stream read for it performs all
            // 40 equality checks before the proxy starts consuming the reader.
            return clazz.cast(de_galtarel_saniq_model_pollen_dispersal_PollenInformationRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // The exception is thrown before the reader is touched, so the caller can still read
            // or close the stream from its original position.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds a new map on each call, from every model class to the schema its proxy expects,
     * calling each proxy's getExpectedObjectSchemaInfo once. The map is mutable and not cached, so
     * a caller changing it affects only its own copy, unlike the shared MODEL_CLASSES set. Its
     * keys are the same 40 classes as MODEL_CLASSES; a model added to one of the two lists and not
     * the other leaves them disagreeing.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A capacity of 40 becomes a 64-bucket table with a resize threshold of 48, so the 40 puts
        // below never trigger a rehash.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<>(40);
        // Each class is used as a key exactly once below; if one were repeated, the later put
        // would silently replace the earlier value and the map would end with fewer than 40
        // entries.
        infoMap.put(License.class, de_galtarel_saniq_model_license_LicenseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(LicenseValidation.class, de_galtarel_saniq_model_license_LicenseValidationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(LicenseInformation.class, de_galtarel_saniq_model_license_LicenseInformationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Finding.class, de_galtarel_saniq_model_finding_FindingRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FindingFile.class, de_galtarel_saniq_model_finding_FindingFileRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AlarmNotification.class, de_galtarel_saniq_model_notification_AlarmNotificationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Message.class, de_galtarel_saniq_model_message_MessageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AuthorInformation.class, de_galtarel_saniq_model_message_author_AuthorInformationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Author.class, de_galtarel_saniq_model_message_author_AuthorRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Authentication.class, de_galtarel_saniq_model_patient_AuthenticationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PatientInformation.class, de_galtarel_saniq_model_patient_PatientInformationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Patient.class, de_galtarel_saniq_model_patient_PatientRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ReportExport.class, de_galtarel_saniq_model_report_ReportExportRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Weather.class, de_galtarel_saniq_model_weather_WeatherRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AirDatum.class, de_galtarel_saniq_model_weather_AirDatumRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Device.class, de_galtarel_saniq_model_peripheral_DeviceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Medication.class, de_galtarel_saniq_model_medication_MedicationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Intake.class, de_galtarel_saniq_model_medication_IntakeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Drug.class, de_galtarel_saniq_model_medication_DrugRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SurveyQuestion.class, de_galtarel_saniq_model_survey_SurveyQuestionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Survey.class, de_galtarel_saniq_model_survey_SurveyRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RemoteSurvey.class, de_galtarel_saniq_model_survey_RemoteSurveyRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SurveyQuestionAnswerSlider.class, de_galtarel_saniq_model_survey_SurveyQuestionAnswerSliderRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SurveyQuestionAnswerSimple.class, de_galtarel_saniq_model_survey_SurveyQuestionAnswerSimpleRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MeasurementGoal.class, de_galtarel_saniq_model_coaching_goals_MeasurementGoalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MedicationGoal.class, de_galtarel_saniq_model_coaching_goals_MedicationGoalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MeasurementGoalOnboarding.class, de_galtarel_saniq_model_coaching_goals_MeasurementGoalOnboardingRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CoachingMeasurement.class, de_galtarel_saniq_model_coaching_CoachingMeasurementRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CoachingActivity.class, de_galtarel_saniq_model_coaching_CoachingActivityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Award.class, de_galtarel_saniq_model_coaching_awards_AwardRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CoachingMedication.class, de_galtarel_saniq_model_coaching_CoachingMedicationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FeelingFactor.class, de_galtarel_saniq_model_measurements_FeelingFactorRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Measurement.class, de_galtarel_saniq_model_measurements_MeasurementRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RemoteFeelingFactor.class, de_galtarel_saniq_model_measurements_RemoteFeelingFactorRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Zone.class, de_galtarel_saniq_model_measurements_ZoneRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PollenInformationRegionPartPollen.class, de_galtarel_saniq_model_pollen_dispersal_PollenInformationRegionPartPollenRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Part.class, de_galtarel_saniq_model_pollen_dispersal_PartRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PollenNotification.class, de_galtarel_saniq_model_pollen_dispersal_pollen_notification_PollenNotificationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PollenInformationRegionPartPollenHolder.class, de_galtarel_saniq_model_pollen_dispersal_PollenInformationRegionPartPollenHolderRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PollenInformation.class, de_galtarel_saniq_model_pollen_dispersal_PollenInformationRealmProxy.getExpectedObjectSchemaInfo());
        // The returned map holds exactly 40 entries, one per model, and no key is null because
        // every key is a class literal.
        return infoMap;
    }

    /**
     * Returns the shared unmodifiable set itself rather than a copy, so every call yields the same
     * instance and no caller can alter the list of models through it.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Maps each model class to a string literal equal to its simple Java name, without package.
     * Because the results are literals, moving a model to another package leaves its result
     * unchanged, whereas renaming the class needs the matching literal edited by hand to stay
     * equal to the new simple name.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // As in the other class-taking methods, checkClass runs first, so a rejected class never
        // reaches the string table.
        checkClass(clazz);

        // The 40 literals returned by these branches are all distinct, so no two model classes map
        // to the same name here.
        if (clazz.equals(License.class)) {
            return "License";
        } else if (clazz.equals(LicenseValidation.class)) {
            return "LicenseValidation";
        } else if (clazz.equals(LicenseInformation.class)) {
            return "LicenseInformation";
        } else if (clazz.equals(Finding.class)) {
            return "Finding";
        } else if (clazz.equals(FindingFile.class)) {
            return "FindingFile";
        } else if (clazz.equals(AlarmNotification.class)) {
            return "AlarmNotification";
        } else if (clazz.equals(Message.class)) {
            return "Message";
        } else if (clazz.equals(AuthorInformation.class)) {
            return "AuthorInformation";
        } else if (clazz.equals(Author.class)) {
            return "Author";
        } else if (clazz.equals(Authentication.class)) {
            return "Authentication";
        } else if (clazz.equals(PatientInformation.class)) {
            return "PatientInformation";
        } else if (clazz.equals(Patient.class)) {
            return "Patient";
        } else if (clazz.equals(ReportExport.class)) {
            return "ReportExport";
        } else if (clazz.equals(Weather.class)) {
            return "Weather";
        } else if (clazz.equals(AirDatum.class)) {
            return "AirDatum";
        } else if (clazz.equals(Device.class)) {
            return "Device";
        } else if (clazz.equals(Medication.class)) {
            return "Medication";
        } else if (clazz.equals(Intake.class)) {
            return "Intake";
        } else if (clazz.equals(Drug.class)) {
            return "Drug";
        } else if (clazz.equals(SurveyQuestion.class)) {
            return "SurveyQuestion";
        } else if (clazz.equals(Survey.class)) {
            return "Survey";
        } else if (clazz.equals(RemoteSurvey.class)) {
            return "RemoteSurvey";
        } else if (clazz.equals(SurveyQuestionAnswerSlider.class)) {
            return "SurveyQuestionAnswerSlider";
        } else if (clazz.equals(SurveyQuestionAnswerSimple.class)) {
            return "SurveyQuestionAnswerSimple";
        } else if (clazz.equals(MeasurementGoal.class)) {
            return "MeasurementGoal";
        } else if (clazz.equals(MedicationGoal.class)) {
            return "MedicationGoal";
        } else if (clazz.equals(MeasurementGoalOnboarding.class)) {
            return "MeasurementGoalOnboarding";
        } else if (clazz.equals(CoachingMeasurement.class)) {
            return "CoachingMeasurement";
        } else if (clazz.equals(CoachingActivity.class)) {
            return "CoachingActivity";
        } else if (clazz.equals(Award.class)) {
            return "Award";
        } else if (clazz.equals(CoachingMedication.class)) {
            return "CoachingMedication";
        } else if (clazz.equals(FeelingFactor.class)) {
            return "FeelingFactor";
        } else if (clazz.equals(Measurement.class)) {
            return "Measurement";
        } else if (clazz.equals(RemoteFeelingFactor.class)) {
            return "RemoteFeelingFactor";
        } else if (clazz.equals(Zone.class)) {
            return "Zone";
        } else if (clazz.equals(PollenInformationRegionPartPollen.class)) {
            return "PollenInformationRegionPartPollen";
        } else if (clazz.equals(Part.class)) {
            // Worked example: Part from the pollen_dispersal package returns just "Part", with no
            // package prefix, matching the first 36 tests as failures and the 37th as the hit.
            return "Part";
        } else if (clazz.equals(PollenNotification.class)) {
            return "PollenNotification";
        } else if (clazz.equals(PollenInformationRegionPartPollenHolder.class)) {
            return "PollenInformationRegionPartPollenHolder";
        } else if (clazz.equals(PollenInformation.class)) {
            return "PollenInformation";
        } else {
            // A class that passes checkClass but is missing from this table gets the missing-proxy
            // exception rather than a fallback such as getSimpleName().
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes one object into realm through its proxy's insert and returns nothing. The
     * Map<RealmModel, Long> cache is owned by the caller and passed by reference, so entries the
     * proxy records while writing stay in the caller's map and are seen by any later insert that
     * receives the same map.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // Resolution above sends both managed proxies and plain unmanaged objects of a model to
        // the same branch; for example, an unmanaged Intake has getClass() == Intake and a managed
        // one has superclass Intake, so both call the Intake proxy's insert.
        if (clazz.equals(License.class)) {
            de_galtarel_saniq_model_license_LicenseRealmProxy.insert(realm, (License) object, cache);
        } else if (clazz.equals(LicenseValidation.class)) {
            de_galtarel_saniq_model_license_LicenseValidationRealmProxy.insert(realm, (LicenseValidation) object, cache);
        } else if (clazz.equals(LicenseInformation.class)) {
            de_galtarel_saniq_model_license_LicenseInformationRealmProxy.insert(realm, (LicenseInformation) object, cache);
        } else if (clazz.equals(Finding.class)) {
            de_galtarel_saniq_model_finding_FindingRealmProxy.insert(realm, (Finding) object, cache);
        } else if (clazz.equals(FindingFile.class)) {
            de_galtarel_saniq_model_finding_FindingFileRealmProxy.insert(realm, (FindingFile) object, cache);
        } else if (clazz.equals(AlarmNotification.class)) {
            de_galtarel_saniq_model_notification_AlarmNotificationRealmProxy.insert(realm, (AlarmNotification) object, cache);
        } else if (clazz.equals(Message.class)) {
            de_galtarel_saniq_model_message_MessageRealmProxy.insert(realm, (Message) object, cache);
        } else if (clazz.equals(AuthorInformation.class)) {
            de_galtarel_saniq_model_message_author_AuthorInformationRealmProxy.insert(realm, (AuthorInformation) object, cache);
        } else if (clazz.equals(Author.class)) {
            de_galtarel_saniq_model_message_author_AuthorRealmProxy.insert(realm, (Author) object, cache);
        } else if (clazz.equals(Authentication.class)) {
            de_galtarel_saniq_model_patient_AuthenticationRealmProxy.insert(realm, (Authentication) object, cache);
        } else if (clazz.equals(PatientInformation.class)) {
            de_galtarel_saniq_model_patient_PatientInformationRealmProxy.insert(realm, (PatientInformation) object, cache);
        } else if (clazz.equals(Patient.class)) {
            de_galtarel_saniq_model_patient_PatientRealmProxy.insert(realm, (Patient) object, cache);
        } else if (clazz.equals(ReportExport.class)) {
            de_galtarel_saniq_model_report_ReportExportRealmProxy.insert(realm, (ReportExport) object, cache);
        } else if (clazz.equals(Weather.class)) {
            de_galtarel_saniq_model_weather_WeatherRealmProxy.insert(realm, (Weather) object, cache);
        } else if (clazz.equals(AirDatum.class)) {
            de_galtarel_saniq_model_weather_AirDatumRealmProxy.insert(realm, (AirDatum) object, cache);
        } else if (clazz.equals(Device.class)) {
            de_galtarel_saniq_model_peripheral_DeviceRealmProxy.insert(realm, (Device) object, cache);
        } else if (clazz.equals(Medication.class)) {
            de_galtarel_saniq_model_medication_MedicationRealmProxy.insert(realm, (Medication) object, cache);
        } else if (clazz.equals(Intake.class)) {
            de_galtarel_saniq_model_medication_IntakeRealmProxy.insert(realm, (Intake) object, cache);
        } else if (clazz.equals(Drug.class)) {
            de_galtarel_saniq_model_medication_DrugRealmProxy.insert(realm, (Drug) object, cache);
        } else if (clazz.equals(SurveyQuestion.class)) {
            de_galtarel_saniq_model_survey_SurveyQuestionRealmProxy.insert(realm, (SurveyQuestion) object, cache);
        } else if (clazz.equals(Survey.class)) {
            de_galtarel_saniq_model_survey_SurveyRealmProxy.insert(realm, (Survey) object, cache);
        } else if (clazz.equals(RemoteSurvey.class)) {
            de_galtarel_saniq_model_survey_RemoteSurveyRealmProxy.insert(realm, (RemoteSurvey) object, cache);
        } else if (clazz.equals(SurveyQuestionAnswerSlider.class)) {
            de_galtarel_saniq_model_survey_SurveyQuestionAnswerSliderRealmProxy.insert(realm, (SurveyQuestionAnswerSlider) object, cache);
        } else if (clazz.equals(SurveyQuestionAnswerSimple.class)) {
            de_galtarel_saniq_model_survey_SurveyQuestionAnswerSimpleRealmProxy.insert(realm, (SurveyQuestionAnswerSimple) object, cache);
        } else if (clazz.equals(MeasurementGoal.class)) {
            de_galtarel_saniq_model_coaching_goals_MeasurementGoalRealmProxy.insert(realm, (MeasurementGoal) object, cache);
        } else if (clazz.equals(MedicationGoal.class)) {
            de_galtarel_saniq_model_coaching_goals_MedicationGoalRealmProxy.insert(realm, (MedicationGoal) object, cache);
        } else if (clazz.equals(MeasurementGoalOnboarding.class)) {
            de_galtarel_saniq_model_coaching_goals_MeasurementGoalOnboardingRealmProxy.insert(realm, (MeasurementGoalOnboarding) object, cache);
        } else if (clazz.equals(CoachingMeasurement.class)) {
            de_galtarel_saniq_model_coaching_CoachingMeasurementRealmProxy.insert(realm, (CoachingMeasurement) object, cache);
        } else if (clazz.equals(CoachingActivity.class)) {
            de_galtarel_saniq_model_coaching_CoachingActivityRealmProxy.insert(realm, (CoachingActivity) object, cache);
        } else if (clazz.equals(Award.class)) {
            de_galtarel_saniq_model_coaching_awards_AwardRealmProxy.insert(realm, (Award) object, cache);
        } else if (clazz.equals(CoachingMedication.class)) {
            de_galtarel_saniq_model_coaching_CoachingMedicationRealmProxy.insert(realm, (CoachingMedication) object, cache);
        } else if (clazz.equals(FeelingFactor.class)) {
            de_galtarel_saniq_model_measurements_FeelingFactorRealmProxy.insert(realm, (FeelingFactor) object, cache);
        } else if (clazz.equals(Measurement.class)) {
            de_galtarel_saniq_model_measurements_MeasurementRealmProxy.insert(realm, (Measurement) object, cache);
        } else if (clazz.equals(RemoteFeelingFactor.class)) {
            de_galtarel_saniq_model_measurements_RemoteFeelingFactorRealmProxy.insert(realm, (RemoteFeelingFactor) object, cache);
        } else if (clazz.equals(Zone.class)) {
            de_galtarel_saniq_model_measurements_ZoneRealmProxy.insert(realm, (Zone) object, cache);
        } else if (clazz.equals(PollenInformationRegionPartPollen.class)) {
            de_galtarel_saniq_model_pollen_dispersal_PollenInformationRegionPartPollenRealmProxy.insert(realm, (PollenInformationRegionPartPollen) object, cache);
        } else if (clazz.equals(Part.class)) {
            de_galtarel_saniq_model_pollen_dispersal_PartRealmProxy.insert(realm, (Part) object, cache);
        } else if (clazz.equals(PollenNotification.class)) {
            de_galtarel_saniq_model_pollen_dispersal_pollen_notification_PollenNotificationRealmProxy.insert(realm, (PollenNotification) object, cache);
        } else if (clazz.equals(PollenInformationRegionPartPollenHolder.class)) {
            de_galtarel_saniq_model_pollen_dispersal_PollenInformationRegionPartPollenHolderRealmProxy.insert(realm, (PollenInformationRegionPartPollenHolder) object, cache);
        } else if (clazz.equals(PollenInformation.class)) {
            de_galtarel_saniq_model_pollen_dispersal_PollenInformationRealmProxy.insert(realm, (PollenInformation) object, cache);
        } else {
            // An object of an unknown class throws here before its proxy is called, so this method
            // writes nothing for it.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a collection whose elements are expected to share one model class. Only the first
     * element's class decides the proxy: that element goes through the single-object insert, and
     * the rest of the same iterator is handed to that proxy's iterator-taking insert, with one
     * cache map shared by both calls. Later elements are not resolved or checked against the
     * models in this method.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // Created once and passed on below, so the element consumed by next() here is not produced
        // again when the proxy continues from this iterator.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Declared outside the if but assigned and read only inside it; for an empty collection it
        // stays null and nothing reads it.
        RealmModel object = null;
        // Sized from the collection as a capacity hint: 10 objects give HashMap(10), which rounds
        // to 16 buckets with a threshold of 12. It is allocated even for an empty collection,
        // where the method then returns without inserting anything.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // Empty collection: hasNext() is false, nothing is inserted, no exception is thrown and
        // the method returns normally.
        if (iterator.hasNext()) {
            // Consuming the first element here is what leaves the iterator positioned at the
            // second one for the second dispatch below.
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // First chain: writes only the first element, through the single-object insert, into
            // the shared cache.
            if (clazz.equals(License.class)) {
                de_galtarel_saniq_model_license_LicenseRealmProxy.insert(realm, (License) object, cache);
            } else if (clazz.equals(LicenseValidation.class)) {
                de_galtarel_saniq_model_license_LicenseValidationRealmProxy.insert(realm, (LicenseValidation) object, cache);
            } else if (clazz.equals(LicenseInformation.class)) {
                de_galtarel_saniq_model_license_LicenseInformationRealmProxy.insert(realm, (LicenseInformation) object, cache);
            } else if (clazz.equals(Finding.class)) {
                de_galtarel_saniq_model_finding_FindingRealmProxy.insert(realm, (Finding) object, cache);
            } else if (clazz.equals(FindingFile.class)) {
                de_galtarel_saniq_model_finding_FindingFileRealmProxy.insert(realm, (FindingFile) object, cache);
            } else if (clazz.equals(AlarmNotification.class)) {
                de_galtarel_saniq_model_notification_AlarmNotificationRealmProxy.insert(realm, (AlarmNotification) object, cache);
            } else if (clazz.equals(Message.class)) {
                de_galtarel_saniq_model_message_MessageRealmProxy.insert(realm, (Message) object, cache);
            } else if (clazz.equals(AuthorInformation.class)) {
                de_galtarel_saniq_model_message_author_AuthorInformationRealmProxy.insert(realm, (AuthorInformation) object, cache);
            } else if (clazz.equals(Author.class)) {
                de_galtarel_saniq_model_message_author_AuthorRealmProxy.insert(realm, (Author) object, cache);
            } else if (clazz.equals(Authentication.class)) {
                de_galtarel_saniq_model_patient_AuthenticationRealmProxy.insert(realm, (Authentication) object, cache);
            } else if (clazz.equals(PatientInformation.class)) {
                de_galtarel_saniq_model_patient_PatientInformationRealmProxy.insert(realm, (PatientInformation) object, cache);
            } else if (clazz.equals(Patient.class)) {
                de_galtarel_saniq_model_patient_PatientRealmProxy.insert(realm, (Patient) object, cache);
            } else if (clazz.equals(ReportExport.class)) {
                de_galtarel_saniq_model_report_ReportExportRealmProxy.insert(realm, (ReportExport) object, cache);
            } else if (clazz.equals(Weather.class)) {
                de_galtarel_saniq_model_weather_WeatherRealmProxy.insert(realm, (Weather) object, cache);
            } else if (clazz.equals(AirDatum.class)) {
                de_galtarel_saniq_model_weather_AirDatumRealmProxy.insert(realm, (AirDatum) object, cache);
            } else if (clazz.equals(Device.class)) {
                de_galtarel_saniq_model_peripheral_DeviceRealmProxy.insert(realm, (Device) object, cache);
            } else if (clazz.equals(Medication.class)) {
                de_galtarel_saniq_model_medication_MedicationRealmProxy.insert(realm, (Medication) object, cache);
            } else if (clazz.equals(Intake.class)) {
                de_galtarel_saniq_model_medication_IntakeRealmProxy.insert(realm, (Intake) object, cache);
            } else if (clazz.equals(Drug.class)) {
                de_galtarel_saniq_model_medication_DrugRealmProxy.insert(realm, (Drug) object, cache);
            } else if (clazz.equals(SurveyQuestion.class)) {
                de_galtarel_saniq_model_survey_SurveyQuestionRealmProxy.insert(realm, (SurveyQuestion) object, cache);
            } else if (clazz.equals(Survey.class)) {
                de_galtarel_saniq_model_survey_SurveyRealmProxy.insert(realm, (Survey) object, cache);
            } else if (clazz.equals(RemoteSurvey.class)) {
                de_galtarel_saniq_model_survey_RemoteSurveyRealmProxy.insert(realm, (RemoteSurvey) object, cache);
            } else if (clazz.equals(SurveyQuestionAnswerSlider.class)) {
                de_galtarel_saniq_model_survey_SurveyQuestionAnswerSliderRealmProxy.insert(realm, (SurveyQuestionAnswerSlider) object, cache);
            } else if (clazz.equals(SurveyQuestionAnswerSimple.class)) {
                de_galtarel_saniq_model_survey_SurveyQuestionAnswerSimpleRealmProxy.insert(realm, (SurveyQuestionAnswerSimple) object, cache);
            } else if (clazz.equals(MeasurementGoal.class)) {
                de_galtarel_saniq_model_coaching_goals_MeasurementGoalRealmProxy.insert(realm, (MeasurementGoal) object, cache);
            } else if (clazz.equals(MedicationGoal.class)) {
                de_galtarel_saniq_model_coaching_goals_MedicationGoalRealmProxy.insert(realm, (MedicationGoal) object, cache);
            } else if (clazz.equals(MeasurementGoalOnboarding.class)) {
                de_galtarel_saniq_model_coaching_goals_MeasurementGoalOnboardingRealmProxy.insert(realm, (MeasurementGoalOnboarding) object, cache);
            } else if (clazz.equals(CoachingMeasurement.class)) {
                de_galtarel_saniq_model_coaching_CoachingMeasurementRealmProxy.insert(realm, (CoachingMeasurement) object, cache);
            } else if (clazz.equals(CoachingActivity.class)) {
                de_galtarel_saniq_model_coaching_CoachingActivityRealmProxy.insert(realm, (CoachingActivity) object, cache);
            } else if (clazz.equals(Award.class)) {
                de_galtarel_saniq_model_coaching_awards_AwardRealmProxy.insert(realm, (Award) object, cache);
            } else if (clazz.equals(CoachingMedication.class)) {
                de_galtarel_saniq_model_coaching_CoachingMedicationRealmProxy.insert(realm, (CoachingMedication) object, cache);
            } else if (clazz.equals(FeelingFactor.class)) {
                de_galtarel_saniq_model_measurements_FeelingFactorRealmProxy.insert(realm, (FeelingFactor) object, cache);
            } else if (clazz.equals(Measurement.class)) {
                de_galtarel_saniq_model_measurements_MeasurementRealmProxy.insert(realm, (Measurement) object, cache);
            } else if (clazz.equals(RemoteFeelingFactor.class)) {
                de_galtarel_saniq_model_measurements_RemoteFeelingFactorRealmProxy.insert(realm, (RemoteFeelingFactor) object, cache);
            } else if (clazz.equals(Zone.class)) {
                de_galtarel_saniq_model_measurements_ZoneRealmProxy.insert(realm, (Zone) object, cache);
            } else if (clazz.equals(PollenInformationRegionPartPollen.class)) {
                de_galtarel_saniq_model_pollen_dispersal_PollenInformationRegionPartPollenRealmProxy.insert(realm, (PollenInformationRegionPartPollen) object, cache);
            } else if (clazz.equals(Part.class)) {
                de_galtarel_saniq_model_pollen_dispersal_PartRealmProxy.insert(realm, (Part) object, cache);
            } else if (clazz.equals(PollenNotification.class)) {
                de_galtarel_saniq_model_pollen_dispersal_pollen_notification_PollenNotificationRealmProxy.insert(realm, (PollenNotification) object, cache);
            } else if (clazz.equals(PollenInformationRegionPartPollenHolder.class)) {
                de_galtarel_saniq_model_pollen_dispersal_PollenInformationRegionPartPollenHolderRealmProxy.insert(realm, (PollenInformationRegionPartPollenHolder) object, cache);
            } else if (clazz.equals(PollenInformation.class)) {
                de_galtarel_saniq_model_pollen_dispersal_PollenInformationRealmProxy.insert(realm, (PollenInformation) object, cache);
            } else {
                // An unknown class for the first element throws before any proxy insert runs, so
                // none of the collection is written by this method in that case.
                throw getMissingProxyClassException(clazz);
            }
            // The iterator is handed on only if a second element exists. Worked example: for [a,
            // b, c] of class Medication, a was written above and the iterator now points at b, so
            // the Medication proxy's iterator insert receives b and c; for a one-element list this
            // test is false and the method ends.
            if (iterator.hasNext()) {
                // The second chain repeats the same tests on the unchanged clazz, so it always
                // picks the same proxy as the first chain did; the choice for the remaining
                // elements rests entirely on the first element's class.
                if (clazz.equals(License.class)) {
                    de_galtarel_saniq_model_license_LicenseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(LicenseValidation.class)) {
                    de_galtarel_saniq_model_license_LicenseValidationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(LicenseInformation.class)) {
                    de_galtarel_saniq_model_license_LicenseInformationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Finding.class)) {
                    de_galtarel_saniq_model_finding_FindingRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FindingFile.class)) {
                    de_galtarel_saniq_model_finding_FindingFileRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AlarmNotification.class)) {
                    de_galtarel_saniq_model_notification_AlarmNotificationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Message.class)) {
                    de_galtarel_saniq_model_message_MessageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AuthorInformation.class)) {
                    de_galtarel_saniq_model_message_author_AuthorInformationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Author.class)) {
                    de_galtarel_saniq_model_message_author_AuthorRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Authentication.class)) {
                    de_galtarel_saniq_model_patient_AuthenticationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PatientInformation.class)) {
                    de_galtarel_saniq_model_patient_PatientInformationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Patient.class)) {
                    de_galtarel_saniq_model_patient_PatientRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ReportExport.class)) {
                    de_galtarel_saniq_model_report_ReportExportRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Weather.class)) {
                    de_galtarel_saniq_model_weather_WeatherRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AirDatum.class)) {
                    de_galtarel_saniq_model_weather_AirDatumRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Device.class)) {
                    de_galtarel_saniq_model_peripheral_DeviceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Medication.class)) {
                    de_galtarel_saniq_model_medication_MedicationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Intake.class)) {
                    de_galtarel_saniq_model_medication_IntakeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Drug.class)) {
                    de_galtarel_saniq_model_medication_DrugRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SurveyQuestion.class)) {
                    de_galtarel_saniq_model_survey_SurveyQuestionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Survey.class)) {
                    de_galtarel_saniq_model_survey_SurveyRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RemoteSurvey.class)) {
                    de_galtarel_saniq_model_survey_RemoteSurveyRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SurveyQuestionAnswerSlider.class)) {
                    de_galtarel_saniq_model_survey_SurveyQuestionAnswerSliderRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SurveyQuestionAnswerSimple.class)) {
                    de_galtarel_saniq_model_survey_SurveyQuestionAnswerSimpleRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MeasurementGoal.class)) {
                    de_galtarel_saniq_model_coaching_goals_MeasurementGoalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MedicationGoal.class)) {
                    de_galtarel_saniq_model_coaching_goals_MedicationGoalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MeasurementGoalOnboarding.class)) {
                    de_galtarel_saniq_model_coaching_goals_MeasurementGoalOnboardingRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CoachingMeasurement.class)) {
                    de_galtarel_saniq_model_coaching_CoachingMeasurementRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CoachingActivity.class)) {
                    de_galtarel_saniq_model_coaching_CoachingActivityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Award.class)) {
                    de_galtarel_saniq_model_coaching_awards_AwardRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CoachingMedication.class)) {
                    de_galtarel_saniq_model_coaching_CoachingMedicationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FeelingFactor.class)) {
                    de_galtarel_saniq_model_measurements_FeelingFactorRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Measurement.class)) {
                    de_galtarel_saniq_model_measurements_MeasurementRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RemoteFeelingFactor.class)) {
                    de_galtarel_saniq_model_measurements_RemoteFeelingFactorRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Zone.class)) {
                    de_galtarel_saniq_model_measurements_ZoneRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PollenInformationRegionPartPollen.class)) {
                    de_galtarel_saniq_model_pollen_dispersal_PollenInformationRegionPartPollenRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Part.class)) {
                    de_galtarel_saniq_model_pollen_dispersal_PartRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PollenNotification.class)) {
                    de_galtarel_saniq_model_pollen_dispersal_pollen_notification_PollenNotificationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PollenInformationRegionPartPollenHolder.class)) {
                    de_galtarel_saniq_model_pollen_dispersal_PollenInformationRegionPartPollenHolderRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PollenInformation.class)) {
                    de_galtarel_saniq_model_pollen_dispersal_PollenInformationRealmProxy.insert(realm, iterator, cache);
                } else {
                    // Kept so the second chain has the same shape as the first; an unknown class
                    // would already have thrown in the first chain before this test is reached.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same shape as the single-object insert, but each branch forwards to the proxy's
     * insertOrUpdate, passing realm, obj and the caller's cache. The resolution and exact-match
     * rules are the same, and the cache is again the caller's map, so entries added during the
     * call are visible to the caller and to later calls that reuse it.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // As in insert, a managed proxy and a plain unmanaged License both resolve to
        // License.class and reach this branch.
        if (clazz.equals(License.class)) {
            de_galtarel_saniq_model_license_LicenseRealmProxy.insertOrUpdate(realm, (License) obj, cache);
        } else if (clazz.equals(LicenseValidation.class)) {
            de_galtarel_saniq_model_license_LicenseValidationRealmProxy.insertOrUpdate(realm, (LicenseValidation) obj, cache);
        } else if (clazz.equals(LicenseInformation.class)) {
            de_galtarel_saniq_model_license_LicenseInformationRealmProxy.insertOrUpdate(realm, (LicenseInformation) obj, cache);
        } else if (clazz.equals(Finding.class)) {
            de_galtarel_saniq_model_finding_FindingRealmProxy.insertOrUpdate(realm, (Finding) obj, cache);
        } else if (clazz.equals(FindingFile.class)) {
            de_galtarel_saniq_model_finding_FindingFileRealmProxy.insertOrUpdate(realm, (FindingFile) obj, cache);
        } else if (clazz.equals(AlarmNotification.class)) {
            de_galtarel_saniq_model_notification_AlarmNotificationRealmProxy.insertOrUpdate(realm, (AlarmNotification) obj, cache);
        } else if (clazz.equals(Message.class)) {
            de_galtarel_saniq_model_message_MessageRealmProxy.insertOrUpdate(realm, (Message) obj, cache);
        } else if (clazz.equals(AuthorInformation.class)) {
            de_galtarel_saniq_model_message_author_AuthorInformationRealmProxy.insertOrUpdate(realm, (AuthorInformation) obj, cache);
        } else if (clazz.equals(Author.class)) {
            de_galtarel_saniq_model_message_author_AuthorRealmProxy.insertOrUpdate(realm, (Author) obj, cache);
        } else if (clazz.equals(Authentication.class)) {
            de_galtarel_saniq_model_patient_AuthenticationRealmProxy.insertOrUpdate(realm, (Authentication) obj, cache);
        } else if (clazz.equals(PatientInformation.class)) {
            de_galtarel_saniq_model_patient_PatientInformationRealmProxy.insertOrUpdate(realm, (PatientInformation) obj, cache);
        } else if (clazz.equals(Patient.class)) {
            de_galtarel_saniq_model_patient_PatientRealmProxy.insertOrUpdate(realm, (Patient) obj, cache);
        } else if (clazz.equals(ReportExport.class)) {
            de_galtarel_saniq_model_report_ReportExportRealmProxy.insertOrUpdate(realm, (ReportExport) obj, cache);
        } else if (clazz.equals(Weather.class)) {
            de_galtarel_saniq_model_weather_WeatherRealmProxy.insertOrUpdate(realm, (Weather) obj, cache);
        } else if (clazz.equals(AirDatum.class)) {
            de_galtarel_saniq_model_weather_AirDatumRealmProxy.insertOrUpdate(realm, (AirDatum) obj, cache);
        } else if (clazz.equals(Device.class)) {
            de_galtarel_saniq_model_peripheral_DeviceRealmProxy.insertOrUpdate(realm, (Device) obj, cache);
        } else if (clazz.equals(Medication.class)) {
            de_galtarel_saniq_model_medication_MedicationRealmProxy.insertOrUpdate(realm, (Medication) obj, cache);
        } else if (clazz.equals(Intake.class)) {
            de_galtarel_saniq_model_medication_IntakeRealmProxy.insertOrUpdate(realm, (Intake) obj, cache);
        } else if (clazz.equals(Drug.class)) {
            de_galtarel_saniq_model_medication_DrugRealmProxy.insertOrUpdate(realm, (Drug) obj, cache);
        } else if (clazz.equals(SurveyQuestion.class)) {
            de_galtarel_saniq_model_survey_SurveyQuestionRealmProxy.insertOrUpdate(realm, (SurveyQuestion) obj, cache);
        } else if (clazz.equals(Survey.class)) {
            de_galtarel_saniq_model_survey_SurveyRealmProxy.insertOrUpdate(realm, (Survey) obj, cache);
        } else if (clazz.equals(RemoteSurvey.class)) {
            de_galtarel_saniq_model_survey_RemoteSurveyRealmProxy.insertOrUpdate(realm, (RemoteSurvey) obj, cache);
        } else if (clazz.equals(SurveyQuestionAnswerSlider.class)) {
            de_galtarel_saniq_model_survey_SurveyQuestionAnswerSliderRealmProxy.insertOrUpdate(realm, (SurveyQuestionAnswerSlider) obj, cache);
        } else if (clazz.equals(SurveyQuestionAnswerSimple.class)) {
            de_galtarel_saniq_model_survey_SurveyQuestionAnswerSimpleRealmProxy.insertOrUpdate(realm, (SurveyQuestionAnswerSimple) obj, cache);
        } else if (clazz.equals(MeasurementGoal.class)) {
            de_galtarel_saniq_model_coaching_goals_MeasurementGoalRealmProxy.insertOrUpdate(realm, (MeasurementGoal) obj, cache);
        } else if (clazz.equals(MedicationGoal.class)) {
            de_galtarel_saniq_model_coaching_goals_MedicationGoalRealmProxy.insertOrUpdate(realm, (MedicationGoal) obj, cache);
        } else if (clazz.equals(MeasurementGoalOnboarding.class)) {
            de_galtarel_saniq_model_coaching_goals_MeasurementGoalOnboardingRealmProxy.insertOrUpdate(realm, (MeasurementGoalOnboarding) obj, cache);
        } else if (clazz.equals(CoachingMeasurement.class)) {
            de_galtarel_saniq_model_coaching_CoachingMeasurementRealmProxy.insertOrUpdate(realm, (CoachingMeasurement) obj, cache);
        } else if (clazz.equals(CoachingActivity.class)) {
            de_galtarel_saniq_model_coaching_CoachingActivityRealmProxy.insertOrUpdate(realm, (CoachingActivity) obj, cache);
        } else if (clazz.equals(Award.class)) {
            de_galtarel_saniq_model_coaching_awards_AwardRealmProxy.insertOrUpdate(realm, (Award) obj, cache);
        } else if (clazz.equals(CoachingMedication.class)) {
            de_galtarel_saniq_model_coaching_CoachingMedicationRealmProxy.insertOrUpdate(realm, (CoachingMedication) obj, cache);
        } else if (clazz.equals(FeelingFactor.class)) {
            de_galtarel_saniq_model_measurements_FeelingFactorRealmProxy.insertOrUpdate(realm, (FeelingFactor) obj, cache);
        } else if (clazz.equals(Measurement.class)) {
            de_galtarel_saniq_model_measurements_MeasurementRealmProxy.insertOrUpdate(realm, (Measurement) obj, cache);
        } else if (clazz.equals(RemoteFeelingFactor.class)) {
            de_galtarel_saniq_model_measurements_RemoteFeelingFactorRealmProxy.insertOrUpdate(realm, (RemoteFeelingFactor) obj, cache);
        } else if (clazz.equals(Zone.class)) {
            de_galtarel_saniq_model_measurements_ZoneRealmProxy.insertOrUpdate(realm, (Zone) obj, cache);
        } else if (clazz.equals(PollenInformationRegionPartPollen.class)) {
            de_galtarel_saniq_model_pollen_dispersal_PollenInformationRegionPartPollenRealmProxy.insertOrUpdate(realm, (PollenInformationRegionPartPollen) obj, cache);
        } else if (clazz.equals(Part.class)) {
            de_galtarel_saniq_model_pollen_dispersal_PartRealmProxy.insertOrUpdate(realm, (Part) obj, cache);
        } else if (clazz.equals(PollenNotification.class)) {
            de_galtarel_saniq_model_pollen_dispersal_pollen_notification_PollenNotificationRealmProxy.insertOrUpdate(realm, (PollenNotification) obj, cache);
        } else if (clazz.equals(PollenInformationRegionPartPollenHolder.class)) {
            de_galtarel_saniq_model_pollen_dispersal_PollenInformationRegionPartPollenHolderRealmProxy.insertOrUpdate(realm, (PollenInformationRegionPartPollenHolder) obj, cache);
        } else if (clazz.equals(PollenInformation.class)) {
            de_galtarel_saniq_model_pollen_dispersal_PollenInformationRealmProxy.insertOrUpdate(realm, (PollenInformation) obj, cache);
        } else {
            // An object of an unknown class throws here before any proxy insertOrUpdate runs.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Collection form of insertOrUpdate, built exactly like the collection insert: the first
     * element is resolved and written alone, then the advanced iterator goes to the same proxy's
     * iterator variant, one cache map serving both calls. Elements after the first are not
     * resolved here.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // Single iterator shared by both dispatches; the proxy continues from wherever next()
        // below left it.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Shared by the first-element call and the iterator call below; a separate map for the
        // second call would not see entries recorded while the first element was written.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything and returns without touching realm.
        if (iterator.hasNext()) {
            // If the first element is null, instanceof is false and the getClass() call on the
            // following line throws NullPointerException before any write.
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // First chain: only the first element is written here, through the single-object
            // insertOrUpdate.
            if (clazz.equals(License.class)) {
                de_galtarel_saniq_model_license_LicenseRealmProxy.insertOrUpdate(realm, (License) object, cache);
            } else if (clazz.equals(LicenseValidation.class)) {
                de_galtarel_saniq_model_license_LicenseValidationRealmProxy.insertOrUpdate(realm, (LicenseValidation) object, cache);
            } else if (clazz.equals(LicenseInformation.class)) {
                de_galtarel_saniq_model_license_LicenseInformationRealmProxy.insertOrUpdate(realm, (LicenseInformation) object, cache);
            } else if (clazz.equals(Finding.class)) {
                de_galtarel_saniq_model_finding_FindingRealmProxy.insertOrUpdate(realm, (Finding) object, cache);
            } else if (clazz.equals(FindingFile.class)) {
                de_galtarel_saniq_model_finding_FindingFileRealmProxy.insertOrUpdate(realm, (FindingFile) object, cache);
            } else if (clazz.equals(AlarmNotification.class)) {
                de_galtarel_saniq_model_notification_AlarmNotificationRealmProxy.insertOrUpdate(realm, (AlarmNotification) object, cache);
            } else if (clazz.equals(Message.class)) {
                de_galtarel_saniq_model_message_MessageRealmProxy.insertOrUpdate(realm, (Message) object, cache);
            } else if (clazz.equals(AuthorInformation.class)) {
                de_galtarel_saniq_model_message_author_AuthorInformationRealmProxy.insertOrUpdate(realm, (AuthorInformation) object, cache);
            } else if (clazz.equals(Author.class)) {
                de_galtarel_saniq_model_message_author_AuthorRealmProxy.insertOrUpdate(realm, (Author) object, cache);
            } else if (clazz.equals(Authentication.class)) {
                de_galtarel_saniq_model_patient_AuthenticationRealmProxy.insertOrUpdate(realm, (Authentication) object, cache);
            } else if (clazz.equals(PatientInformation.class)) {
                de_galtarel_saniq_model_patient_PatientInformationRealmProxy.insertOrUpdate(realm, (PatientInformation) object, cache);
            } else if (clazz.equals(Patient.class)) {
                de_galtarel_saniq_model_patient_PatientRealmProxy.insertOrUpdate(realm, (Patient) object, cache);
            } else if (clazz.equals(ReportExport.class)) {
                de_galtarel_saniq_model_report_ReportExportRealmProxy.insertOrUpdate(realm, (ReportExport) object, cache);
            } else if (clazz.equals(Weather.class)) {
                de_galtarel_saniq_model_weather_WeatherRealmProxy.insertOrUpdate(realm, (Weather) object, cache);
            } else if (clazz.equals(AirDatum.class)) {
                de_galtarel_saniq_model_weather_AirDatumRealmProxy.insertOrUpdate(realm, (AirDatum) object, cache);
            } else if (clazz.equals(Device.class)) {
                de_galtarel_saniq_model_peripheral_DeviceRealmProxy.insertOrUpdate(realm, (Device) object, cache);
            } else if (clazz.equals(Medication.class)) {
                de_galtarel_saniq_model_medication_MedicationRealmProxy.insertOrUpdate(realm, (Medication) object, cache);
            } else if (clazz.equals(Intake.class)) {
                de_galtarel_saniq_model_medication_IntakeRealmProxy.insertOrUpdate(realm, (Intake) object, cache);
            } else if (clazz.equals(Drug.class)) {
                de_galtarel_saniq_model_medication_DrugRealmProxy.insertOrUpdate(realm, (Drug) object, cache);
            } else if (clazz.equals(SurveyQuestion.class)) {
                de_galtarel_saniq_model_survey_SurveyQuestionRealmProxy.insertOrUpdate(realm, (SurveyQuestion) object, cache);
            } else if (clazz.equals(Survey.class)) {
                de_galtarel_saniq_model_survey_SurveyRealmProxy.insertOrUpdate(realm, (Survey) object, cache);
            } else if (clazz.equals(RemoteSurvey.class)) {
                de_galtarel_saniq_model_survey_RemoteSurveyRealmProxy.insertOrUpdate(realm, (RemoteSurvey) object, cache);
            } else if (clazz.equals(SurveyQuestionAnswerSlider.class)) {
                de_galtarel_saniq_model_survey_SurveyQuestionAnswerSliderRealmProxy.insertOrUpdate(realm, (SurveyQuestionAnswerSlider) object, cache);
            } else if (clazz.equals(SurveyQuestionAnswerSimple.class)) {
                de_galtarel_saniq_model_survey_SurveyQuestionAnswerSimpleRealmProxy.insertOrUpdate(realm, (SurveyQuestionAnswerSimple) object, cache);
            } else if (clazz.equals(MeasurementGoal.class)) {
                de_galtarel_saniq_model_coaching_goals_MeasurementGoalRealmProxy.insertOrUpdate(realm, (MeasurementGoal) object, cache);
            } else if (clazz.equals(MedicationGoal.class)) {
                de_galtarel_saniq_model_coaching_goals_MedicationGoalRealmProxy.insertOrUpdate(realm, (MedicationGoal) object, cache);
            } else if (clazz.equals(MeasurementGoalOnboarding.class)) {
                de_galtarel_saniq_model_coaching_goals_MeasurementGoalOnboardingRealmProxy.insertOrUpdate(realm, (MeasurementGoalOnboarding) object, cache);
            } else if (clazz.equals(CoachingMeasurement.class)) {
                de_galtarel_saniq_model_coaching_CoachingMeasurementRealmProxy.insertOrUpdate(realm, (CoachingMeasurement) object, cache);
            } else if (clazz.equals(CoachingActivity.class)) {
                de_galtarel_saniq_model_coaching_CoachingActivityRealmProxy.insertOrUpdate(realm, (CoachingActivity) object, cache);
            } else if (clazz.equals(Award.class)) {
                de_galtarel_saniq_model_coaching_awards_AwardRealmProxy.insertOrUpdate(realm, (Award) object, cache);
            } else if (clazz.equals(CoachingMedication.class)) {
                de_galtarel_saniq_model_coaching_CoachingMedicationRealmProxy.insertOrUpdate(realm, (CoachingMedication) object, cache);
            } else if (clazz.equals(FeelingFactor.class)) {
                de_galtarel_saniq_model_measurements_FeelingFactorRealmProxy.insertOrUpdate(realm, (FeelingFactor) object, cache);
            } else if (clazz.equals(Measurement.class)) {
                de_galtarel_saniq_model_measurements_MeasurementRealmProxy.insertOrUpdate(realm, (Measurement) object, cache);
            } else if (clazz.equals(RemoteFeelingFactor.class)) {
                de_galtarel_saniq_model_measurements_RemoteFeelingFactorRealmProxy.insertOrUpdate(realm, (RemoteFeelingFactor) object, cache);
            } else if (clazz.equals(Zone.class)) {
                de_galtarel_saniq_model_measurements_ZoneRealmProxy.insertOrUpdate(realm, (Zone) object, cache);
            } else if (clazz.equals(PollenInformationRegionPartPollen.class)) {
                de_galtarel_saniq_model_pollen_dispersal_PollenInformationRegionPartPollenRealmProxy.insertOrUpdate(realm, (PollenInformationRegionPartPollen) object, cache);
            } else if (clazz.equals(Part.class)) {
                de_galtarel_saniq_model_pollen_dispersal_PartRealmProxy.insertOrUpdate(realm, (Part) object, cache);
            } else if (clazz.equals(PollenNotification.class)) {
                de_galtarel_saniq_model_pollen_dispersal_pollen_notification_PollenNotificationRealmProxy.insertOrUpdate(realm, (PollenNotification) object, cache);
            } else if (clazz.equals(PollenInformationRegionPartPollenHolder.class)) {
                de_galtarel_saniq_model_pollen_dispersal_PollenInformationRegionPartPollenHolderRealmProxy.insertOrUpdate(realm, (PollenInformationRegionPartPollenHolder) object, cache);
            } else if (clazz.equals(PollenInformation.class)) {
                de_galtarel_saniq_model_pollen_dispersal_PollenInformationRealmProxy.insertOrUpdate(realm, (PollenInformation) object, cache);
            } else {
                // An unknown first element throws before the iterator is handed on, so no element
                // of the collection is written by this method.
                throw getMissingProxyClassException(clazz);
            }
            // Example: a list holding a single Zone ends after the first chain; a list of three
            // Zones sends the remaining two through the Zone proxy's iterator variant with the
            // same cache.
            if (iterator.hasNext()) {
                // Same tests on the same clazz as the first chain, so the same proxy handles the
                // rest of the collection.
                if (clazz.equals(License.class)) {
                    de_galtarel_saniq_model_license_LicenseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LicenseValidation.class)) {
                    de_galtarel_saniq_model_license_LicenseValidationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LicenseInformation.class)) {
                    de_galtarel_saniq_model_license_LicenseInformationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Finding.class)) {
                    de_galtarel_saniq_model_finding_FindingRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FindingFile.class)) {
                    de_galtarel_saniq_model_finding_FindingFileRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AlarmNotification.class)) {
                    de_galtarel_saniq_model_notification_AlarmNotificationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Message.class)) {
                    de_galtarel_saniq_model_message_MessageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AuthorInformation.class)) {
                    de_galtarel_saniq_model_message_author_AuthorInformationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Author.class)) {
                    de_galtarel_saniq_model_message_author_AuthorRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Authentication.class)) {
                    de_galtarel_saniq_model_patient_AuthenticationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PatientInformation.class)) {
                    de_galtarel_saniq_model_patient_PatientInformationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Patient.class)) {
                    de_galtarel_saniq_model_patient_PatientRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ReportExport.class)) {
                    de_galtarel_saniq_model_report_ReportExportRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Weather.class)) {
                    de_galtarel_saniq_model_weather_WeatherRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AirDatum.class)) {
                    de_galtarel_saniq_model_weather_AirDatumRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Device.class)) {
                    de_galtarel_saniq_model_peripheral_DeviceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Medication.class)) {
                    de_galtarel_saniq_model_medication_MedicationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Intake.class)) {
                    de_galtarel_saniq_model_medication_IntakeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Drug.class)) {
                    de_galtarel_saniq_model_medication_DrugRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SurveyQuestion.class)) {
                    de_galtarel_saniq_model_survey_SurveyQuestionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Survey.class)) {
                    de_galtarel_saniq_model_survey_SurveyRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RemoteSurvey.class)) {
                    de_galtarel_saniq_model_survey_RemoteSurveyRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SurveyQuestionAnswerSlider.class)) {
                    de_galtarel_saniq_model_survey_SurveyQuestionAnswerSliderRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SurveyQuestionAnswerSimple.class)) {
                    de_galtarel_saniq_model_survey_SurveyQuestionAnswerSimpleRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MeasurementGoal.class)) {
                    de_galtarel_saniq_model_coaching_goals_MeasurementGoalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MedicationGoal.class)) {
                    de_galtarel_saniq_model_coaching_goals_MedicationGoalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MeasurementGoalOnboarding.class)) {
                    de_galtarel_saniq_model_coaching_goals_MeasurementGoalOnboardingRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CoachingMeasurement.class)) {
                    de_galtarel_saniq_model_coaching_CoachingMeasurementRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CoachingActivity.class)) {
                    de_galtarel_saniq_model_coaching_CoachingActivityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Award.class)) {
                    de_galtarel_saniq_model_coaching_awards_AwardRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CoachingMedication.class)) {
                    de_galtarel_saniq_model_coaching_CoachingMedicationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FeelingFactor.class)) {
                    de_galtarel_saniq_model_measurements_FeelingFactorRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Measurement.class)) {
                    de_galtarel_saniq_model_measurements_MeasurementRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RemoteFeelingFactor.class)) {
                    de_galtarel_saniq_model_measurements_RemoteFeelingFactorRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Zone.class)) {
                    de_galtarel_saniq_model_measurements_ZoneRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PollenInformationRegionPartPollen.class)) {
                    de_galtarel_saniq_model_pollen_dispersal_PollenInformationRegionPartPollenRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Part.class)) {
                    de_galtarel_saniq_model_pollen_dispersal_PartRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PollenNotification.class)) {
                    de_galtarel_saniq_model_pollen_dispersal_pollen_notification_PollenNotificationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PollenInformationRegionPartPollenHolder.class)) {
                    de_galtarel_saniq_model_pollen_dispersal_PollenInformationRegionPartPollenHolderRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PollenInformation.class)) {
                    de_galtarel_saniq_model_pollen_dispersal_PollenInformationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // Like its twin in insert, this mirrors the first chain's else; an unknown
                    // class has already thrown there.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates an empty proxy instance of the requested model for a given row. The proxy
     * constructors take no arguments; the realm, row, column info, default-value flag and excluded
     * field names are placed in BaseRealm's shared object context just before construction and
     * cleared in the finally block, so they are set only for the duration of this one call.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz,
                                                Object baseRealm,
                                                Row row,
                                                ColumnInfo columnInfo,
                                                boolean acceptDefaultValue,
                                                List<String> excludeFields) {
        // Obtained before the try so the finally block refers to the same context object that
        // set() fills below.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives as Object and is cast to BaseRealm here; a value of another type
            // raises ClassCastException. Because this line and checkClass both sit inside the try,
            // a failure in either still reaches clear().
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // A class rejected here, or one matching none of the branches below, never constructs
            // a proxy, yet the context set just above is still cleared by the finally block.
            checkClass(clazz);

            if (clazz.equals(License.class)) {
                // clazz.cast confirms the new proxy is an instance of License, which holds only
                // when the proxy class is a subtype of that model; the object returned is the
                // proxy itself, not a separate License.
                return clazz.cast(new de_galtarel_saniq_model_license_LicenseRealmProxy());
            } else if (clazz.equals(LicenseValidation.class)) {
                return clazz.cast(new de_galtarel_saniq_model_license_LicenseValidationRealmProxy());
            } else if (clazz.equals(LicenseInformation.class)) {
                return clazz.cast(new de_galtarel_saniq_model_license_LicenseInformationRealmProxy());
            } else if (clazz.equals(Finding.class)) {
                return clazz.cast(new de_galtarel_saniq_model_finding_FindingRealmProxy());
            } else if (clazz.equals(FindingFile.class)) {
                return clazz.cast(new de_galtarel_saniq_model_finding_FindingFileRealmProxy());
            } else if (clazz.equals(AlarmNotification.class)) {
                return clazz.cast(new de_galtarel_saniq_model_notification_AlarmNotificationRealmProxy());
            } else if (clazz.equals(Message.class)) {
                return clazz.cast(new de_galtarel_saniq_model_message_MessageRealmProxy());
            } else if (clazz.equals(AuthorInformation.class)) {
                return clazz.cast(new de_galtarel_saniq_model_message_author_AuthorInformationRealmProxy());
            } else if (clazz.equals(Author.class)) {
                return clazz.cast(new de_galtarel_saniq_model_message_author_AuthorRealmProxy());
            } else if (clazz.equals(Authentication.class)) {
                return clazz.cast(new de_galtarel_saniq_model_patient_AuthenticationRealmProxy());
            } else if (clazz.equals(PatientInformation.class)) {
                return clazz.cast(new de_galtarel_saniq_model_patient_PatientInformationRealmProxy());
            } else if (clazz.equals(Patient.class)) {
                return clazz.cast(new de_galtarel_saniq_model_patient_PatientRealmProxy());
            } else if (clazz.equals(ReportExport.class)) {
                return clazz.cast(new de_galtarel_saniq_model_report_ReportExportRealmProxy());
            } else if (clazz.equals(Weather.class)) {
                return clazz.cast(new de_galtarel_saniq_model_weather_WeatherRealmProxy());
            } else if (clazz.equals(AirDatum.class)) {
                return clazz.cast(new de_galtarel_saniq_model_weather_AirDatumRealmProxy());
            } else if (clazz.equals(Device.class)) {
                return clazz.cast(new de_galtarel_saniq_model_peripheral_DeviceRealmProxy());
            } else if (clazz.equals(Medication.class)) {
                return clazz.cast(new de_galtarel_saniq_model_medication_MedicationRealmProxy());
            } else if (clazz.equals(Intake.class)) {
                return clazz.cast(new de_galtarel_saniq_model_medication_IntakeRealmProxy());
            } else if (clazz.equals(Drug.class)) {
                return clazz.cast(new de_galtarel_saniq_model_medication_DrugRealmProxy());
            } else if (clazz.equals(SurveyQuestion.class)) {
                return clazz.cast(new de_galtarel_saniq_model_survey_SurveyQuestionRealmProxy());
            } else if (clazz.equals(Survey.class)) {
                return clazz.cast(new de_galtarel_saniq_model_survey_SurveyRealmProxy());
            } else if (clazz.equals(RemoteSurvey.class)) {
                return clazz.cast(new de_galtarel_saniq_model_survey_RemoteSurveyRealmProxy());
            } else if (clazz.equals(SurveyQuestionAnswerSlider.class)) {
                return clazz.cast(new de_galtarel_saniq_model_survey_SurveyQuestionAnswerSliderRealmProxy());
            } else if (clazz.equals(SurveyQuestionAnswerSimple.class)) {
                return clazz.cast(new de_galtarel_saniq_model_survey_SurveyQuestionAnswerSimpleRealmProxy());
            } else if (clazz.equals(MeasurementGoal.class)) {
                return clazz.cast(new de_galtarel_saniq_model_coaching_goals_MeasurementGoalRealmProxy());
            } else if (clazz.equals(MedicationGoal.class)) {
                return clazz.cast(new de_galtarel_saniq_model_coaching_goals_MedicationGoalRealmProxy());
            } else if (clazz.equals(MeasurementGoalOnboarding.class)) {
                return clazz.cast(new de_galtarel_saniq_model_coaching_goals_MeasurementGoalOnboardingRealmProxy());
            } else if (clazz.equals(CoachingMeasurement.class)) {
                return clazz.cast(new de_galtarel_saniq_model_coaching_CoachingMeasurementRealmProxy());
            } else if (clazz.equals(CoachingActivity.class)) {
                return clazz.cast(new de_galtarel_saniq_model_coaching_CoachingActivityRealmProxy());
            } else if (clazz.equals(Award.class)) {
                return clazz.cast(new de_galtarel_saniq_model_coaching_awards_AwardRealmProxy());
            } else if (clazz.equals(CoachingMedication.class)) {
                return clazz.cast(new de_galtarel_saniq_model_coaching_CoachingMedicationRealmProxy());
            } else if (clazz.equals(FeelingFactor.class)) {
                return clazz.cast(new de_galtarel_saniq_model_measurements_FeelingFactorRealmProxy());
            } else if (clazz.equals(Measurement.class)) {
                return clazz.cast(new de_galtarel_saniq_model_measurements_MeasurementRealmProxy());
            } else if (clazz.equals(RemoteFeelingFactor.class)) {
                return clazz.cast(new de_galtarel_saniq_model_measurements_RemoteFeelingFactorRealmProxy());
            } else if (clazz.equals(Zone.class)) {
                return clazz.cast(new de_galtarel_saniq_model_measurements_ZoneRealmProxy());
            } else if (clazz.equals(PollenInformationRegionPartPollen.class)) {
                return clazz.cast(new de_galtarel_saniq_model_pollen_dispersal_PollenInformationRegionPartPollenRealmProxy());
            } else if (clazz.equals(Part.class)) {
                return clazz.cast(new de_galtarel_saniq_model_pollen_dispersal_PartRealmProxy());
            } else if (clazz.equals(PollenNotification.class)) {
                return clazz.cast(new de_galtarel_saniq_model_pollen_dispersal_pollen_notification_PollenNotificationRealmProxy());
            } else if (clazz.equals(PollenInformationRegionPartPollenHolder.class)) {
                return clazz.cast(new de_galtarel_saniq_model_pollen_dispersal_PollenInformationRegionPartPollenHolderRealmProxy());
            } else if (clazz.equals(PollenInformation.class)) {
                return clazz.cast(new de_galtarel_saniq_model_pollen_dispersal_PollenInformationRealmProxy());
            } else {
                // Thrown inside the try, so the context is cleared even on this path.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs on every exit, normal or exceptional, so no realm, row or column info stays in
            // the context after the call; without it the values from this call would remain set
            // after it had returned.
            objectContext.clear();
        }
    }

    /**
     * Returns true on every call; it reads no state and gives the same answer for every instance.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
