/*
 * Persists and reads back the cached location record for one gym, with its promo groups and its
 * links, in three SQLite tables through Room. Each write method runs one prebuilt insert, update
 * or delete statement inside its own transaction on Room's coroutine executor. upsertAll and
 * storeWapInfo instead wrap the superclass logic in a single transaction, so the several calls it
 * makes commit or roll back together. Reads select the location row by id, then load the promo
 * groups and links keyed by that same id inside one transaction, and return a
 * LocationInfoWithSettings or null. In each statement the order of bind indices must match the
 * order of the column list in its SQL.
 */
package com.weldaza.fma.core.data.cache;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.CachedWapLocationInfo;
import app.cache.CachedWapLocationSettings;
import app.cache.CachedWapSocialLink;
import app.cache.LocationInfoWithSettings;
import app.cache.PromoGroupEntity;
import app.model.WapLocationInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements the DAO over a RoomDatabase handed in by the caller. All adapters and shared
 * statements are built once in the constructor and reused by every call, so one instance serves
 * the whole database. The location columns are spelled out three times, in the ignore-insert, the
 * update and the replace-insert. Any column added to the table must be added to all three SQL
 * strings and bind bodies, and to the cursor reader, or that column is silently left out of writes
 * or reads.
 */
@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public final class WapLocationInfoDaoImpl extends WapLocationInfoDao {
  // The database every adapter, shared statement and query in this class is bound to. Each method
  // opens and ends its transactions on it, and the observing flow also registers its table
  // invalidation through it.
  private final RoomDatabase __db;

  // Adapter used by insert: its conflict clause is IGNORE, so an insert whose id already exists
  // leaves the stored row untouched rather than overwriting it.
  private final EntityInsertionAdapter<CachedWapLocationInfo> __insertionAdapterOfCachedWapLocationInfo;

  // Adapter used by update. It writes every column of an existing row matched by id, and its
  // IGNORE clause makes a constraint conflict skip the row instead of failing.
  private final EntityDeletionOrUpdateAdapter<CachedWapLocationInfo> __updateAdapterOfCachedWapLocationInfo;

  // Second insert adapter for the same table, used by insertLocationInfo. Its conflict clause is
  // REPLACE, so a row with an equal key is removed and the new values take its place.
  private final EntityInsertionAdapter<CachedWapLocationInfo> __insertionAdapterOfCachedWapLocationInfo_1;

  // Replace-insert adapter for the promo group table, keyed by promo_group_id and tied to a gym
  // through promo_group_gym_id.
  private final EntityInsertionAdapter<PromoGroupEntity> __insertionAdapterOfPromoGroupEntity;

  // Replace-insert adapter for the links table, where the `id` column holds the gym id and link_id
  // identifies the link itself.
  private final EntityInsertionAdapter<CachedWapSocialLink> __insertionAdapterOfCachedWapSocialLink;

  // Reusable delete that removes every promo group whose promo_group_gym_id equals the bound gym
  // id.
  private final SharedSQLiteStatement __preparedStmtOfDeletePromoGroups;

  // Reusable delete that removes every link whose `id` column, the gym id, equals the bound value.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLocationLinks;

  // Builds each adapter and shared statement against the given database. Nothing is queried here:
  // each object only supplies its SQL and its bind logic for later calls.
  public WapLocationInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedWapLocationInfo = new EntityInsertionAdapter<CachedWapLocationInfo>(__db) {
      @Override
      public String createQuery() {
        // The placeholders pair up one to one with the column list in order, and bind below fills
        // them by index. Shifting a column in this string without shifting its bind index writes
        // values into the wrong columns.
        return "INSERT OR IGNORE INTO `wap_location_info` (`id`,`site_id`,`location_id`,`name`,`address`,`address_2`,`comments`,`phone`,`email`,`website`,`monday`,`tuesday`,`wednesday`,`thursday`,`friday`,`saturday`,`sunday`,`latitude`,`longitude`,`fitmetrix_button_label`,`fitmetrix_url_template`,`appointment_description_lines`,`appointments_days_ahead`,`enable_add_to_calendar`,`enable_appointment_booking`,`enable_appointments`,`enable_book_multiple`,`enable_buy`,`enable_cc_payments`,`enable_class_booking`,`enable_class_reviews`,`enable_classes`,`enable_create_account`,`enable_edit_profile`,`enable_enrollment_booking`,`enable_enrollments`,`enable_geo_fence`,`enable_membership_card`,`enable_perkville`,`enable_single_day_enrollments`,`enable_subscriber_tabs_appointments`,`enable_subscriber_tabs_classes`,`enable_subscriber_tabs_enrollments`,`enable_subscriber_tabs_management`,`enable_whats_hot`,`enabled`,`feedback_email`,`group_appointment_programs`,`mbo_tabs_deny_list`,`service_categories_ids_filter`,`show_appointment_length`,`show_book_filter`,`show_canceled_classes`,`show_class_capacity`,`show_class_duration`,`show_class_room_information`,`SHOW_INSTRUCTOR_NAME`,`show_map`,`show_membership_card_profile_info`,`show_user_photo`,`sort_appointments_by_date`,`barcode_type`,`services_sort_order`,`geo_fence_alarm_threshold_min`,`geo_fence_radius_meters`,`timestamp`,`family_booking_enabled`,`show_price`,`hide_full`,`require_login`,`trial_enabled`,`guest_booking_enabled`,`waitlist_enabled`,`cancel_enabled`,`classes_days_ahead`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CachedWapLocationInfo value) {
        // Integer fields are bound as longs whatever their declared width, and index 1 must carry
        // the primary key the IGNORE clause checks for conflicts.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getSiteId());
        statement.bindLong(3, value.getLocationId());
        // Strings go through bindString for the text columns up to the business hours; the SQL
        // leaves no room to pass NULL for these.
        statement.bindString(4, value.getName());
        statement.bindString(5, value.getAddress());
        statement.bindString(6, value.getAddress2());
        statement.bindString(7, value.getComments());
        statement.bindString(8, value.getPhone());
        statement.bindString(9, value.getEmail());
        statement.bindString(10, value.getWebsite());
        statement.bindString(11, value.getBusinessHourMonday());
        statement.bindString(12, value.getBusinessHourTuesday());
        statement.bindString(13, value.getBusinessHourWednesday());
        statement.bindString(14, value.getBusinessHourThursday());
        statement.bindString(15, value.getBusinessHourFriday());
        statement.bindString(16, value.getBusinessHourSaturday());
        statement.bindString(17, value.getBusinessHourSunday());
        // Coordinates are the only REAL values and use bindDouble at indices 18 and 19.
        statement.bindDouble(18, value.getLatitude());
        statement.bindDouble(19, value.getLongitude());
        statement.bindString(20, value.getFitmetrixButtonLabel());
        statement.bindString(21, value.getFitmetrixUrlTemplate());
        // From here the nested settings object is flattened into the same row, so one location
        // record and its settings always live and die together in this table.
        statement.bindLong(22, value.getSettings().getAppointmentDescriptionLines());
        statement.bindLong(23, value.getSettings().getAppointmentsDaysAhead());
        // Booleans are stored as 1 for true and 0 for false, which the cursor reader turns back
        // with a nonzero test.
        statement.bindLong(24, value.getSettings().getEnableAddToCalendar() ? 1 : 0);
        statement.bindLong(25, value.getSettings().getEnableAppointmentBooking() ? 1 : 0);
        statement.bindLong(26, value.getSettings().getEnableAppointments() ? 1 : 0);
        statement.bindLong(27, value.getSettings().getEnableBookMultiple() ? 1 : 0);
        statement.bindLong(28, value.getSettings().getEnableBuy() ? 1 : 0);
        statement.bindLong(29, value.getSettings().getEnableCCPayments() ? 1 : 0);
        statement.bindLong(30, value.getSettings().getEnableClassBooking() ? 1 : 0);
        statement.bindLong(31, value.getSettings().getEnableClassReviews() ? 1 : 0);
        statement.bindLong(32, value.getSettings().getEnableClasses() ? 1 : 0);
        statement.bindLong(33, value.getSettings().getEnableCreateAccount() ? 1 : 0);
        statement.bindLong(34, value.getSettings().getEnableEditProfile() ? 1 : 0);
        statement.bindLong(35, value.getSettings().getEnableEnrollmentBooking() ? 1 : 0);
        statement.bindLong(36, value.getSettings().getEnableEnrollments() ? 1 : 0);
        statement.bindLong(37, value.getSettings().getEnableGeoFence() ? 1 : 0);
        statement.bindLong(38, value.getSettings().getEnableMembershipCard() ? 1 : 0);
        statement.bindLong(39, value.getSettings().getEnablePerkville() ? 1 : 0);
        statement.bindLong(40, value.getSettings().getEnableSingleDayEnrollments() ? 1 : 0);
        statement.bindLong(41, value.getSettings().getEnableSubscriberTabsAppointments() ? 1 : 0);
        statement.bindLong(42, value.getSettings().getEnableSubscriberTabsClasses() ? 1 : 0);
        statement.bindLong(43, value.getSettings().getEnableSubscriberTabsEnrollments() ? 1 : 0);
        statement.bindLong(44, value.getSettings().getEnableSubscriberTabsManagement() ? 1 : 0);
        statement.bindLong(45, value.getSettings().getEnableWhatsHot() ? 1 : 0);
        statement.bindLong(46, value.getSettings().getEnabled() ? 1 : 0);
        statement.bindString(47, value.getSettings().getFeedbackEmail());
        statement.bindLong(48, value.getSettings().getGroupAppointmentPrograms() ? 1 : 0);
        statement.bindString(49, value.getSettings().getMboTabsDenyList());
        statement.bindString(50, value.getSettings().getServiceCategoriesIdsFilter());
        statement.bindLong(51, value.getSettings().getShowAppointmentLength() ? 1 : 0);
        statement.bindLong(52, value.getSettings().getShowBookFilter() ? 1 : 0);
        statement.bindLong(53, value.getSettings().getShowCanceledClasses() ? 1 : 0);
        statement.bindLong(54, value.getSettings().getShowClassCapacity() ? 1 : 0);
        statement.bindLong(55, value.getSettings().getShowClassDuration() ? 1 : 0);
        statement.bindLong(56, value.getSettings().getShowClassRoomInformation() ? 1 : 0);
        statement.bindLong(57, value.getSettings().getShowInstructorName() ? 1 : 0);
        statement.bindLong(58, value.getSettings().getShowMap() ? 1 : 0);
        statement.bindLong(59, value.getSettings().getShowMembershipCardProfileInfo() ? 1 : 0);
        statement.bindLong(60, value.getSettings().getShowUserPhoto() ? 1 : 0);
        statement.bindLong(61, value.getSettings().getSortAppointmentsByDate() ? 1 : 0);
        statement.bindString(62, value.getSettings().getBarcodeType());
        statement.bindString(63, value.getSettings().getServicesSortOrder());
        statement.bindLong(64, value.getSettings().getGeoFenceAlarmThresholdMin());
        statement.bindLong(65, value.getSettings().getGeoFenceRadiusMeters());
        // The timestamp belongs to the outer object, not to settings, yet it sits at index 66
        // between settings columns because the column list places it there.
        statement.bindLong(66, value.getTimestamp());
        statement.bindLong(67, value.getSettings().isFamilyBookingEnabled() ? 1 : 0);
        statement.bindLong(68, value.getSettings().isShowPrice() ? 1 : 0);
        statement.bindLong(69, value.getSettings().isHideFull() ? 1 : 0);
        statement.bindLong(70, value.getSettings().isRequireLogin() ? 1 : 0);
        statement.bindLong(71, value.getSettings().isTrialEnabled() ? 1 : 0);
        statement.bindLong(72, value.getSettings().isGuestBookingEnabled() ? 1 : 0);
        statement.bindLong(73, value.getSettings().isWaitlistEnabled() ? 1 : 0);
        statement.bindLong(74, value.getSettings().isCancelEnabled() ? 1 : 0);
        // Index 75 is the last placeholder; the VALUES list and this binding must stay the same
        // length.
        statement.bindLong(75, value.getSettings().getClassesDaysAhead());
      }
    };
    this.__updateAdapterOfCachedWapLocationInfo = new EntityDeletionOrUpdateAdapter<CachedWapLocationInfo>(__db) {
      @Override
      public String createQuery() {
        // Sets every column, including `id` itself, and matches the row through the trailing WHERE
        // clause, so the statement has one more placeholder than the insert.
        return "UPDATE OR IGNORE `wap_location_info` SET `id` = ?,`site_id` = ?,`location_id` = ?,`name` = ?,`address` = ?,`address_2` = ?,`comments` = ?,`phone` = ?,`email` = ?,`website` = ?,`monday` = ?,`tuesday` = ?,`wednesday` = ?,`thursday` = ?,`friday` = ?,`saturday` = ?,`sunday` = ?,`latitude` = ?,`longitude` = ?,`fitmetrix_button_label` = ?,`fitmetrix_url_template` = ?,`appointment_description_lines` = ?,`appointments_days_ahead` = ?,`enable_add_to_calendar` = ?,`enable_appointment_booking` = ?,`enable_appointments` = ?,`enable_book_multiple` = ?,`enable_buy` = ?,`enable_cc_payments` = ?,`enable_class_booking` = ?,`enable_class_reviews` = ?,`enable_classes` = ?,`enable_create_account` = ?,`enable_edit_profile` = ?,`enable_enrollment_booking` = ?,`enable_enrollments` = ?,`enable_geo_fence` = ?,`enable_membership_card` = ?,`enable_perkville` = ?,`enable_single_day_enrollments` = ?,`enable_subscriber_tabs_appointments` = ?,`enable_subscriber_tabs_classes` = ?,`enable_subscriber_tabs_enrollments` = ?,`enable_subscriber_tabs_management` = ?,`enable_whats_hot` = ?,`enabled` = ?,`feedback_email` = ?,`group_appointment_programs` = ?,`mbo_tabs_deny_list` = ?,`service_categories_ids_filter` = ?,`show_appointment_length` = ?,`show_book_filter` = ?,`show_canceled_classes` = ?,`show_class_capacity` = ?,`show_class_duration` = ?,`show_class_room_information` = ?,`SHOW_INSTRUCTOR_NAME` = ?,`show_map` = ?,`show_membership_card_profile_info` = ?,`show_user_photo` = ?,`sort_appointments_by_date` = ?,`barcode_type` = ?,`services_sort_order` = ?,`geo_fence_alarm_threshold_min` = ?,`geo_fence_radius_meters` = ?,`timestamp` = ?,`family_booking_enabled` = ?,`show_price` = ?,`hide_full` = ?,`require_login` = ?,`trial_enabled` = ?,`guest_booking_enabled` = ?,`waitlist_enabled` = ?,`cancel_enabled` = ?,`classes_days_ahead` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CachedWapLocationInfo value) {
        // Indices 1 to 75 follow the same column order as the insert adapter above, so the two
        // bind bodies must be kept in step.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getSiteId());
        statement.bindLong(3, value.getLocationId());
        statement.bindString(4, value.getName());
        statement.bindString(5, value.getAddress());
        statement.bindString(6, value.getAddress2());
        statement.bindString(7, value.getComments());
        statement.bindString(8, value.getPhone());
        statement.bindString(9, value.getEmail());
        statement.bindString(10, value.getWebsite());
        statement.bindString(11, value.getBusinessHourMonday());
        statement.bindString(12, value.getBusinessHourTuesday());
        statement.bindString(13, value.getBusinessHourWednesday());
        statement.bindString(14, value.getBusinessHourThursday());
        statement.bindString(15, value.getBusinessHourFriday());
        statement.bindString(16, value.getBusinessHourSaturday());
        statement.bindString(17, value.getBusinessHourSunday());
        statement.bindDouble(18, value.getLatitude());
        statement.bindDouble(19, value.getLongitude());
        statement.bindString(20, value.getFitmetrixButtonLabel());
        statement.bindString(21, value.getFitmetrixUrlTemplate());
        statement.bindLong(22, value.getSettings().getAppointmentDescriptionLines());
        statement.bindLong(23, value.getSettings().getAppointmentsDaysAhead());
        statement.bindLong(24, value.getSettings().getEnableAddToCalendar() ? 1 : 0);
        statement.bindLong(25, value.getSettings().getEnableAppointmentBooking() ? 1 : 0);
        statement.bindLong(26, value.getSettings().getEnableAppointments() ? 1 : 0);
        statement.bindLong(27, value.getSettings().getEnableBookMultiple() ? 1 : 0);
        statement.bindLong(28, value.getSettings().getEnableBuy() ? 1 : 0);
        statement.bindLong(29, value.getSettings().getEnableCCPayments() ? 1 : 0);
        statement.bindLong(30, value.getSettings().getEnableClassBooking() ? 1 : 0);
        statement.bindLong(31, value.getSettings().getEnableClassReviews() ? 1 : 0);
        statement.bindLong(32, value.getSettings().getEnableClasses() ? 1 : 0);
        statement.bindLong(33, value.getSettings().getEnableCreateAccount() ? 1 : 0);
        statement.bindLong(34, value.getSettings().getEnableEditProfile() ? 1 : 0);
        statement.bindLong(35, value.getSettings().getEnableEnrollmentBooking() ? 1 : 0);
        statement.bindLong(36, value.getSettings().getEnableEnrollments() ? 1 : 0);
        statement.bindLong(37, value.getSettings().getEnableGeoFence() ? 1 : 0);
        statement.bindLong(38, value.getSettings().getEnableMembershipCard() ? 1 : 0);
        statement.bindLong(39, value.getSettings().getEnablePerkville() ? 1 : 0);
        statement.bindLong(40, value.getSettings().getEnableSingleDayEnrollments() ? 1 : 0);
        statement.bindLong(41, value.getSettings().getEnableSubscriberTabsAppointments() ? 1 : 0);
        statement.bindLong(42, value.getSettings().getEnableSubscriberTabsClasses() ? 1 : 0);
        statement.bindLong(43, value.getSettings().getEnableSubscriberTabsEnrollments() ? 1 : 0);
        statement.bindLong(44, value.getSettings().getEnableSubscriberTabsManagement() ? 1 : 0);
        statement.bindLong(45, value.getSettings().getEnableWhatsHot() ? 1 : 0);
        statement.bindLong(46, value.getSettings().getEnabled() ? 1 : 0);
        statement.bindString(47, value.getSettings().getFeedbackEmail());
        statement.bindLong(48, value.getSettings().getGroupAppointmentPrograms() ? 1 : 0);
        statement.bindString(49, value.getSettings().getMboTabsDenyList());
        statement.bindString(50, value.getSettings().getServiceCategoriesIdsFilter());
        statement.bindLong(51, value.getSettings().getShowAppointmentLength() ? 1 : 0);
        statement.bindLong(52, value.getSettings().getShowBookFilter() ? 1 : 0);
        statement.bindLong(53, value.getSettings().getShowCanceledClasses() ? 1 : 0);
        statement.bindLong(54, value.getSettings().getShowClassCapacity() ? 1 : 0);
        statement.bindLong(55, value.getSettings().getShowClassDuration() ? 1 : 0);
        statement.bindLong(56, value.getSettings().getShowClassRoomInformation() ? 1 : 0);
        statement.bindLong(57, value.getSettings().getShowInstructorName() ? 1 : 0);
        statement.bindLong(58, value.getSettings().getShowMap() ? 1 : 0);
        statement.bindLong(59, value.getSettings().getShowMembershipCardProfileInfo() ? 1 : 0);
        statement.bindLong(60, value.getSettings().getShowUserPhoto() ? 1 : 0);
        statement.bindLong(61, value.getSettings().getSortAppointmentsByDate() ? 1 : 0);
        statement.bindString(62, value.getSettings().getBarcodeType());
        statement.bindString(63, value.getSettings().getServicesSortOrder());
        statement.bindLong(64, value.getSettings().getGeoFenceAlarmThresholdMin());
        statement.bindLong(65, value.getSettings().getGeoFenceRadiusMeters());
        statement.bindLong(66, value.getTimestamp());
        statement.bindLong(67, value.getSettings().isFamilyBookingEnabled() ? 1 : 0);
        statement.bindLong(68, value.getSettings().isShowPrice() ? 1 : 0);
        statement.bindLong(69, value.getSettings().isHideFull() ? 1 : 0);
        statement.bindLong(70, value.getSettings().isRequireLogin() ? 1 : 0);
        statement.bindLong(71, value.getSettings().isTrialEnabled() ? 1 : 0);
        statement.bindLong(72, value.getSettings().isGuestBookingEnabled() ? 1 : 0);
        statement.bindLong(73, value.getSettings().isWaitlistEnabled() ? 1 : 0);
        statement.bindLong(74, value.getSettings().isCancelEnabled() ? 1 : 0);
        statement.bindLong(75, value.getSettings().getClassesDaysAhead());
        // The 76th value fills the WHERE placeholder with the same id bound at index 1, so the row
        // keeps its key and only that row is changed.
        statement.bindLong(76, value.getId());
      }
    };
    this.__insertionAdapterOfCachedWapLocationInfo_1 = new EntityInsertionAdapter<CachedWapLocationInfo>(__db) {
      @Override
      public String createQuery() {
        // Same columns and order as the ignore-insert; under REPLACE, SQLite deletes any row that
        // conflicts on a unique key before inserting, so every column is rewritten from the
        // entity.
        return "INSERT OR REPLACE INTO `wap_location_info` (`id`,`site_id`,`location_id`,`name`,`address`,`address_2`,`comments`,`phone`,`email`,`website`,`monday`,`tuesday`,`wednesday`,`thursday`,`friday`,`saturday`,`sunday`,`latitude`,`longitude`,`fitmetrix_button_label`,`fitmetrix_url_template`,`appointment_description_lines`,`appointments_days_ahead`,`enable_add_to_calendar`,`enable_appointment_booking`,`enable_appointments`,`enable_book_multiple`,`enable_buy`,`enable_cc_payments`,`enable_class_booking`,`enable_class_reviews`,`enable_classes`,`enable_create_account`,`enable_edit_profile`,`enable_enrollment_booking`,`enable_enrollments`,`enable_geo_fence`,`enable_membership_card`,`enable_perkville`,`enable_single_day_enrollments`,`enable_subscriber_tabs_appointments`,`enable_subscriber_tabs_classes`,`enable_subscriber_tabs_enrollments`,`enable_subscriber_tabs_management`,`enable_whats_hot`,`enabled`,`feedback_email`,`group_appointment_programs`,`mbo_tabs_deny_list`,`service_categories_ids_filter`,`show_appointment_length`,`show_book_filter`,`show_canceled_classes`,`show_class_capacity`,`show_class_duration`,`show_class_room_information`,`SHOW_INSTRUCTOR_NAME`,`show_map`,`show_membership_card_profile_info`,`show_user_photo`,`sort_appointments_by_date`,`barcode_type`,`services_sort_order`,`geo_fence_alarm_threshold_min`,`geo_fence_radius_meters`,`timestamp`,`family_booking_enabled`,`show_price`,`hide_full`,`require_login`,`trial_enabled`,`guest_booking_enabled`,`waitlist_enabled`,`cancel_enabled`,`classes_days_ahead`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CachedWapLocationInfo value) {
        // Binding mirrors the ignore-insert exactly, index for index, because both statements
        // share one column list.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getSiteId());
        statement.bindLong(3, value.getLocationId());
        statement.bindString(4, value.getName());
        statement.bindString(5, value.getAddress());
        statement.bindString(6, value.getAddress2());
        statement.bindString(7, value.getComments());
        statement.bindString(8, value.getPhone());
        statement.bindString(9, value.getEmail());
        statement.bindString(10, value.getWebsite());
        statement.bindString(11, value.getBusinessHourMonday());
        statement.bindString(12, value.getBusinessHourTuesday());
        statement.bindString(13, value.getBusinessHourWednesday());
        statement.bindString(14, value.getBusinessHourThursday());
        statement.bindString(15, value.getBusinessHourFriday());
        statement.bindString(16, value.getBusinessHourSaturday());
        statement.bindString(17, value.getBusinessHourSunday());
        statement.bindDouble(18, value.getLatitude());
        statement.bindDouble(19, value.getLongitude());
        statement.bindString(20, value.getFitmetrixButtonLabel());
        statement.bindString(21, value.getFitmetrixUrlTemplate());
        statement.bindLong(22, value.getSettings().getAppointmentDescriptionLines());
        statement.bindLong(23, value.getSettings().getAppointmentsDaysAhead());
        statement.bindLong(24, value.getSettings().getEnableAddToCalendar() ? 1 : 0);
        statement.bindLong(25, value.getSettings().getEnableAppointmentBooking() ? 1 : 0);
        statement.bindLong(26, value.getSettings().getEnableAppointments() ? 1 : 0);
        statement.bindLong(27, value.getSettings().getEnableBookMultiple() ? 1 : 0);
        statement.bindLong(28, value.getSettings().getEnableBuy() ? 1 : 0);
        statement.bindLong(29, value.getSettings().getEnableCCPayments() ? 1 : 0);
        statement.bindLong(30, value.getSettings().getEnableClassBooking() ? 1 : 0);
        statement.bindLong(31, value.getSettings().getEnableClassReviews() ? 1 : 0);
        statement.bindLong(32, value.getSettings().getEnableClasses() ? 1 : 0);
        statement.bindLong(33, value.getSettings().getEnableCreateAccount() ? 1 : 0);
        statement.bindLong(34, value.getSettings().getEnableEditProfile() ? 1 : 0);
        statement.bindLong(35, value.getSettings().getEnableEnrollmentBooking() ? 1 : 0);
        statement.bindLong(36, value.getSettings().getEnableEnrollments() ? 1 : 0);
        statement.bindLong(37, value.getSettings().getEnableGeoFence() ? 1 : 0);
        statement.bindLong(38, value.getSettings().getEnableMembershipCard() ? 1 : 0);
        statement.bindLong(39, value.getSettings().getEnablePerkville() ? 1 : 0);
        statement.bindLong(40, value.getSettings().getEnableSingleDayEnrollments() ? 1 : 0);
        statement.bindLong(41, value.getSettings().getEnableSubscriberTabsAppointments() ? 1 : 0);
        statement.bindLong(42, value.getSettings().getEnableSubscriberTabsClasses() ? 1 : 0);
        statement.bindLong(43, value.getSettings().getEnableSubscriberTabsEnrollments() ? 1 : 0);
        statement.bindLong(44, value.getSettings().getEnableSubscriberTabsManagement() ? 1 : 0);
        statement.bindLong(45, value.getSettings().getEnableWhatsHot() ? 1 : 0);
        statement.bindLong(46, value.getSettings().getEnabled() ? 1 : 0);
        statement.bindString(47, value.getSettings().getFeedbackEmail());
        statement.bindLong(48, value.getSettings().getGroupAppointmentPrograms() ? 1 : 0);
        statement.bindString(49, value.getSettings().getMboTabsDenyList());
        statement.bindString(50, value.getSettings().getServiceCategoriesIdsFilter());
        statement.bindLong(51, value.getSettings().getShowAppointmentLength() ? 1 : 0);
        statement.bindLong(52, value.getSettings().getShowBookFilter() ? 1 : 0);
        statement.bindLong(53, value.getSettings().getShowCanceledClasses() ? 1 : 0);
        statement.bindLong(54, value.getSettings().getShowClassCapacity() ? 1 : 0);
        statement.bindLong(55, value.getSettings().getShowClassDuration() ? 1 : 0);
        statement.bindLong(56, value.getSettings().getShowClassRoomInformation() ? 1 : 0);
        statement.bindLong(57, value.getSettings().getShowInstructorName() ? 1 : 0);
        statement.bindLong(58, value.getSettings().getShowMap() ? 1 : 0);
        statement.bindLong(59, value.getSettings().getShowMembershipCardProfileInfo() ? 1 : 0);
        statement.bindLong(60, value.getSettings().getShowUserPhoto() ? 1 : 0);
        statement.bindLong(61, value.getSettings().getSortAppointmentsByDate() ? 1 : 0);
        statement.bindString(62, value.getSettings().getBarcodeType());
        statement.bindString(63, value.getSettings().getServicesSortOrder());
        statement.bindLong(64, value.getSettings().getGeoFenceAlarmThresholdMin());
        statement.bindLong(65, value.getSettings().getGeoFenceRadiusMeters());
        statement.bindLong(66, value.getTimestamp());
        statement.bindLong(67, value.getSettings().isFamilyBookingEnabled() ? 1 : 0);
        statement.bindLong(68, value.getSettings().isShowPrice() ? 1 : 0);
        statement.bindLong(69, value.getSettings().isHideFull() ? 1 : 0);
        statement.bindLong(70, value.getSettings().isRequireLogin() ? 1 : 0);
        statement.bindLong(71, value.getSettings().isTrialEnabled() ? 1 : 0);
        statement.bindLong(72, value.getSettings().isGuestBookingEnabled() ? 1 : 0);
        statement.bindLong(73, value.getSettings().isWaitlistEnabled() ? 1 : 0);
        statement.bindLong(74, value.getSettings().isCancelEnabled() ? 1 : 0);
        statement.bindLong(75, value.getSettings().getClassesDaysAhead());
      }
    };
    this.__insertionAdapterOfPromoGroupEntity = new EntityInsertionAdapter<PromoGroupEntity>(__db) {
      @Override
      public String createQuery() {
        // Promo groups are written whole and replaced on a key conflict; stale groups of a gym are
        // only removed through deletePromoGroups.
        return "INSERT OR REPLACE INTO `wap_promo_groups` (`promo_group_id`,`name`,`promo_group_gym_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PromoGroupEntity value) {
        // Order is id, name and then the owning gym id, matching the three placeholders.
        statement.bindLong(1, value.getPromoGroupId());
        statement.bindString(2, value.getPromoGroupName());
        statement.bindLong(3, value.getPromoGroupGymId());
      }
    };
    this.__insertionAdapterOfCachedWapSocialLink = new EntityInsertionAdapter<CachedWapSocialLink>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so a link built with id 0 does not carry 0
        // into link_id; any nonzero id is written as given.
        return "INSERT OR REPLACE INTO `wap_location_info_links` (`link_id`,`id`,`label`,`url`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CachedWapSocialLink value) {
        // getId goes to link_id and getGymId to the column named `id`, which is the key the link
        // query and the link delete filter on.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getGymId());
        statement.bindString(3, value.getLabel());
        statement.bindString(4, value.getUrl());
      }
    };
    this.__preparedStmtOfDeletePromoGroups = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One placeholder for the gym id; the count of rows removed is returned to the caller of
        // deletePromoGroups.
        final String _query = "DELETE FROM wap_promo_groups where promo_group_gym_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLocationLinks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Filters on `id`, which in this table is the gym id, not the link's own key.
        final String _query = "DELETE FROM wap_location_info_links where id = ?";
        return _query;
      }
    };
  }

  // Turns the cursor's current row into a location record with its nested settings. Every column
  // is found by name, and getColumnIndexOrThrow throws IllegalArgumentException if the result
  // lacks one, so the query feeding it must select all of them, as SELECT * does. The cursor must
  // already be positioned on a row.
  private CachedWapLocationInfo __readCachedWapLocationInfo(final Cursor _cursor) {
    // `id` and location_id are read as int and site_id as long, so the Java types here must match
    // those of the entity constructor.
    final int _tmpId = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
    final long _tmpSiteId = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "site_id"));
    final int _tmpLocationId = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "location_id"));
    final String _tmpName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name"));
    final String _tmpAddress = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "address"));
    final String _tmpAddress2 = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "address_2"));
    final String _tmpComments = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "comments"));
    final String _tmpPhone = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "phone"));
    final String _tmpEmail = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "email"));
    final String _tmpWebsite = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "website"));
    final String _tmpBusinessHourMonday = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "monday"));
    final String _tmpBusinessHourTuesday = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "tuesday"));
    final String _tmpBusinessHourWednesday = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "wednesday"));
    final String _tmpBusinessHourThursday = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "thursday"));
    final String _tmpBusinessHourFriday = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "friday"));
    final String _tmpBusinessHourSaturday = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "saturday"));
    final String _tmpBusinessHourSunday = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "sunday"));
    final double _tmpLatitude = _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "latitude"));
    final double _tmpLongitude = _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "longitude"));
    final String _tmpFitmetrixButtonLabel = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "fitmetrix_button_label"));
    final String _tmpFitmetrixUrlTemplate = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "fitmetrix_url_template"));
    final int _tmpSettingsAppointmentDescriptionLines = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_description_lines"));
    final int _tmpSettingsAppointmentsDaysAhead = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "appointments_days_ahead"));
    // Any nonzero stored value reads as true, not only 1.
    final boolean _tmpSettingsEnableAddToCalendar = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "enable_add_to_calendar")) != 0;
    final boolean _tmpSettingsEnableAppointmentBooking = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "enable_appointment_booking")) != 0;
    final boolean _tmpSettingsEnableAppointments = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "enable_appointments")) != 0;
    final boolean _tmpSettingsEnableBookMultiple = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "enable_book_multiple")) != 0;
    final boolean _tmpSettingsEnableBuy = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "enable_buy")) != 0;
    final boolean _tmpSettingsEnableCCPayments = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "enable_cc_payments")) != 0;
    final boolean _tmpSettingsEnableClassBooking = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "enable_class_booking")) != 0;
    final boolean _tmpSettingsEnableClassReviews = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "enable_class_reviews")) != 0;
    final boolean _tmpSettingsEnableClasses = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "enable_classes")) != 0;
    final boolean _tmpSettingsEnableCreateAccount = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "enable_create_account")) != 0;
    final boolean _tmpSettingsEnableEditProfile = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "enable_edit_profile")) != 0;
    final boolean _tmpSettingsEnableEnrollmentBooking = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "enable_enrollment_booking")) != 0;
    final boolean _tmpSettingsEnableEnrollments = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "enable_enrollments")) != 0;
    final boolean _tmpSettingsEnableGeoFence = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "enable_geo_fence")) != 0;
    final boolean _tmpSettingsEnableMembershipCard = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "enable_membership_card")) != 0;
    final boolean _tmpSettingsEnablePerkville = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "enable_perkville")) != 0;
    final boolean _tmpSettingsEnableSingleDayEnrollments = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "enable_single_day_enrollments")) != 0;
    final boolean _tmpSettingsEnableSubscriberTabsAppointments = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "enable_subscriber_tabs_appointments")) != 0;
    final boolean _tmpSettingsEnableSubscriberTabsClasses = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "enable_subscriber_tabs_classes")) != 0;
    final boolean _tmpSettingsEnableSubscriberTabsEnrollments = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "enable_subscriber_tabs_enrollments")) != 0;
    final boolean _tmpSettingsEnableSubscriberTabsManagement = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "enable_subscriber_tabs_management")) != 0;
    final boolean _tmpSettingsEnableWhatsHot = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "enable_whats_hot")) != 0;
    final boolean _tmpSettingsEnabled = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "enabled")) != 0;
    // Text settings are read with getString, which yields null for a NULL column.
    final String _tmpSettingsFeedbackEmail = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "feedback_email"));
    final boolean _tmpSettingsGroupAppointmentPrograms = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "group_appointment_programs")) != 0;
    final String _tmpSettingsMboTabsDenyList = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "mbo_tabs_deny_list"));
    final String _tmpSettingsServiceCategoriesIdsFilter = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "service_categories_ids_filter"));
    final boolean _tmpSettingsShowAppointmentLength = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "show_appointment_length")) != 0;
    final boolean _tmpSettingsShowBookFilter = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "show_book_filter")) != 0;
    final boolean _tmpSettingsShowCanceledClasses = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "show_canceled_classes")) != 0;
    final boolean _tmpSettingsShowClassCapacity = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "show_class_capacity")) != 0;
    final boolean _tmpSettingsShowClassDuration = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "show_class_duration")) != 0;
    final boolean _tmpSettingsShowClassRoomInformation = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "show_class_room_information")) != 0;
    final boolean _tmpSettingsShowInstructorName = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_INSTRUCTOR_NAME")) != 0;
    final boolean _tmpSettingsShowMap = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "show_map")) != 0;
    final boolean _tmpSettingsShowMembershipCardProfileInfo = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "show_membership_card_profile_info")) != 0;
    final boolean _tmpSettingsShowUserPhoto = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "show_user_photo")) != 0;
    final boolean _tmpSettingsSortAppointmentsByDate = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "sort_appointments_by_date")) != 0;
    final String _tmpSettingsBarcodeType = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "barcode_type"));
    final String _tmpSettingsServicesSortOrder = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "services_sort_order"));
    final int _tmpSettingsGeoFenceAlarmThresholdMin = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "geo_fence_alarm_threshold_min"));
    final int _tmpSettingsGeoFenceRadiusMeters = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "geo_fence_radius_meters"));
    final boolean _tmpSettings_isFamilyBookingEnabled = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "family_booking_enabled")) != 0;
    final boolean _tmpSettings_isShowPrice = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "show_price")) != 0;
    final boolean _tmpSettings_isHideFull = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "hide_full")) != 0;
    final boolean _tmpSettings_isRequireLogin = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "require_login")) != 0;
    final boolean _tmpSettings_isTrialEnabled = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "trial_enabled")) != 0;
    final boolean _tmpSettings_isGuestBookingEnabled = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "guest_booking_enabled")) != 0;
    final boolean _tmpSettings_isWaitlistEnabled = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "waitlist_enabled")) != 0;
    final boolean _tmpSettings_isCancelEnabled = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "cancel_enabled")) != 0;
    final int _tmpSettings_classesDaysAhead = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "classes_days_ahead"));
    // The settings constructor takes its values positionally in this order, 53 of them, so
    // reordering its parameters requires reordering this call.
    final CachedWapLocationSettings _tmpSettings = new CachedWapLocationSettings(_tmpSettingsAppointmentDescriptionLines,_tmpSettingsAppointmentsDaysAhead,_tmpSettingsEnableAddToCalendar,_tmpSettingsEnableAppointmentBooking,_tmpSettingsEnableAppointments,_tmpSettingsEnableBookMultiple,_tmpSettingsEnableBuy,_tmpSettingsEnableCCPayments,_tmpSettingsEnableClassBooking,_tmpSettingsEnableClassReviews,_tmpSettingsEnableClasses,_tmpSettingsEnableCreateAccount,_tmpSettingsEnableEditProfile,_tmpSettingsEnableEnrollmentBooking,_tmpSettingsEnableEnrollments,_tmpSettingsEnableGeoFence,_tmpSettingsEnableMembershipCard,_tmpSettingsEnablePerkville,_tmpSettingsEnableSingleDayEnrollments,_tmpSettingsEnableSubscriberTabsAppointments,_tmpSettingsEnableSubscriberTabsClasses,_tmpSettingsEnableSubscriberTabsEnrollments,_tmpSettingsEnableSubscriberTabsManagement,_tmpSettingsEnableWhatsHot,_tmpSettingsEnabled,_tmpSettingsFeedbackEmail,_tmpSettingsGroupAppointmentPrograms,_tmpSettingsMboTabsDenyList,_tmpSettingsServiceCategoriesIdsFilter,_tmpSettingsShowAppointmentLength,_tmpSettingsShowBookFilter,_tmpSettingsShowCanceledClasses,_tmpSettingsShowClassCapacity,_tmpSettingsShowClassDuration,_tmpSettingsShowClassRoomInformation,_tmpSettingsShowInstructorName,_tmpSettingsShowMap,_tmpSettingsShowMembershipCardProfileInfo,_tmpSettingsShowUserPhoto,_tmpSettingsSortAppointmentsByDate,_tmpSettingsBarcodeType,_tmpSettingsServicesSortOrder,_tmpSettingsGeoFenceAlarmThresholdMin,_tmpSettingsGeoFenceRadiusMeters,_tmpSettings_isFamilyBookingEnabled,_tmpSettings_isShowPrice,_tmpSettings_isHideFull,_tmpSettings_isRequireLogin,_tmpSettings_isTrialEnabled,_tmpSettings_isGuestBookingEnabled,_tmpSettings_isWaitlistEnabled,_tmpSettings_isCancelEnabled,_tmpSettings_classesDaysAhead);
    // The outer record is built from the 21 top-level columns plus the settings object; the
    // timestamp is not a constructor argument.
    final CachedWapLocationInfo _item = new CachedWapLocationInfo(_tmpId,_tmpSiteId,_tmpLocationId,_tmpName,_tmpAddress,_tmpAddress2,_tmpComments,_tmpPhone,_tmpEmail,_tmpWebsite,_tmpBusinessHourMonday,_tmpBusinessHourTuesday,_tmpBusinessHourWednesday,_tmpBusinessHourThursday,_tmpBusinessHourFriday,_tmpBusinessHourSaturday,_tmpBusinessHourSunday,_tmpLatitude,_tmpLongitude,_tmpFitmetrixButtonLabel,_tmpFitmetrixUrlTemplate,_tmpSettings);
    // The timestamp is applied through its setter after construction, so it overrides whatever
    // value the constructor assigns by default.
    _item.setTimestamp(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp")));
    return _item;
  }

  // Reads one promo group row by column name; `name` here is the promo group table's own column,
  // not the location's.
  private PromoGroupEntity __readPromoGroupEntity(final Cursor _cursor) {
    final long _tmpPromoGroupId = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "promo_group_id"));
    final String _tmpPromoGroupName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name"));
    final int _tmpPromoGroupGymId = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "promo_group_gym_id"));
    final PromoGroupEntity _item = new PromoGroupEntity(_tmpPromoGroupId,_tmpPromoGroupName,_tmpPromoGroupGymId);
    return _item;
  }

  // Maps link_id back to the link's id and the table's `id` column back to its gym id, reversing
  // the binding of the link adapter.
  private CachedWapSocialLink __readCachedWapSocialLink(final Cursor _cursor) {
    final int _tmpId = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "link_id"));
    final int _tmpGymId = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
    final String _tmpLabel = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "label"));
    final String _tmpUrl = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "url"));
    final CachedWapSocialLink _item = new CachedWapSocialLink(_tmpId,_tmpGymId,_tmpLabel,_tmpUrl);
    return _item;
  }

  // The DAO uses no type converters, so the list is always empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Runs the IGNORE insert in its own write transaction off the calling thread and resumes the
  // coroutine with the row id.
  @Override
  public Object insert(final CachedWapLocationInfo entity, Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // With the IGNORE clause, a skipped row makes Android's executeInsert report -1 instead
          // of a new row id, so callers can tell an existing id apart from a fresh insert.
          final Long _result = __insertionAdapterOfCachedWapLocationInfo.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the full-row update for one entity matched by id inside a transaction.
  @Override
  public Object update(final CachedWapLocationInfo entity, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handle returns the number of rows changed: 1 when the id exists and the write
          // succeeds, 0 when no row has that id or the IGNORE clause skipped it.
          _total += __updateAdapterOfCachedWapLocationInfo.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Wraps the superclass logic in one suspending transaction, so every DAO call it makes joins
  // that transaction and a throw rolls them all back together.
  @Override
  public Object upsertAll(final List<? extends CachedWapLocationInfo> list, Continuation<? super Unit> $completion) {
    // Calling super here runs the inherited body; calling the overriding method instead would
    // recurse into this same wrapper.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> WapLocationInfoDaoImpl.super.upsertAll(list, __cont), $completion);
  }

  // Synchronous helper that must run on a thread already holding the database, as the two read
  // callables below do. Returns an empty list when the gym has no promo groups.
  private List<PromoGroupEntity> __fetchPromoGroups(final int gymId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `promo_group_id`,`name`,`promo_group_gym_id` FROM `wap_promo_groups` WHERE `promo_group_gym_id` = ?", 1);
    _statement.bindLong(1, gymId);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized with the row count, and the cursor and pooled query are closed and
      // released in finally even when reading a row throws.
      final List<PromoGroupEntity> _result = new ArrayList<PromoGroupEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__readPromoGroupEntity(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same pattern as the promo group helper but on the links table, filtering on the `id` column
  // that holds the gym id.
  private List<CachedWapSocialLink> __fetchSocialLinks(final int gymId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `link_id`,`id`,`label`,`url` FROM `wap_location_info_links` WHERE `id` = ?", 1);
    _statement.bindLong(1, gymId);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<CachedWapSocialLink> _result = new ArrayList<CachedWapSocialLink>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__readCachedWapSocialLink(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same transaction wrapping as upsertAll: the inherited storeWapInfo body and every call it
  // makes commit or roll back as one unit.
  @Override
  public Object storeWapInfo(final WapLocationInfoEntity info, Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> WapLocationInfoDaoImpl.super.storeWapInfo(info, __cont), $completion);
  }

  // Returns a flow that re-runs the read whenever Room reports a change to any of the three tables
  // it names, not only the location table, so a change to the links or promo groups also emits a
  // fresh record.
  @Override
  public Flow<LocationInfoWithSettings> observeWapLocationInfo(final int gymId) {
    // The query is acquired and bound to gymId once and reused on every re-run of the flow; it is
    // released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM wap_location_info WHERE id = ?", 1);
    _statement.bindLong(1, gymId);
    // The tables listed here decide which writes trigger a new emission; a new child table read by
    // the callable must also be added here or its changes go unnoticed.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"wap_promo_groups","wap_location_info_links","wap_location_info"}, new Callable<LocationInfoWithSettings>() {
      @Override
      public LocationInfoWithSettings call() throws Exception {
        // The explicit transaction makes the location row and both child lists come from one
        // consistent snapshot, so a write landing between the three queries cannot mix old and new
        // data.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final LocationInfoWithSettings _result;
            // Only the first row is used. Because the query filters on `id`, no row means the gym
            // is not cached and the flow emits null.
            if (_cursor.moveToFirst()) {
              final CachedWapLocationInfo _tmpLocationInfo = __readCachedWapLocationInfo(_cursor);
              // Child lists are keyed by the id read from the row, which equals gymId because of
              // the filter; for gymId 7 both helper queries bind 7.
              _result = new LocationInfoWithSettings(_tmpLocationInfo, __fetchPromoGroups(_tmpLocationInfo.getId()), __fetchSocialLinks(_tmpLocationInfo.getId()));
            } else {
              _result = null;
            }
            // The transaction only reads, but it is marked successful so endTransaction commits
            // instead of rolling back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Returns the reused query to Room's pool once the callable itself is garbage collected,
      // since the flow has no other point where it knows the query is done.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot form of observeWapLocationInfo: same query, same transaction and the same null result
  // when the gym has no row, but it resumes the coroutine once instead of emitting on each change.
  @Override
  public Object loadWapLocationInfo(final int gymId, Continuation<? super LocationInfoWithSettings> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM wap_location_info WHERE id = ?", 1);
    _statement.bindLong(1, gymId);
    // The cancellation signal is handed to Room's execute helper, which ties it to cancellation of
    // the calling coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<LocationInfoWithSettings>() {
      @Override
      public LocationInfoWithSettings call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final LocationInfoWithSettings _result;
            // As in the flow, a missing row yields null and the child lists are read only when a
            // location row exists.
            if (_cursor.moveToFirst()) {
              final CachedWapLocationInfo _tmpLocationInfo = __readCachedWapLocationInfo(_cursor);
              _result = new LocationInfoWithSettings(_tmpLocationInfo, __fetchPromoGroups(_tmpLocationInfo.getId()), __fetchSocialLinks(_tmpLocationInfo.getId()));
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Stores one location record with REPLACE semantics in its own transaction, overwriting any
  // existing row with a conflicting key.
  @Override
  public Object insertLocationInfo(final CachedWapLocationInfo entity, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Uses the replace adapter, unlike insert, which uses the ignore adapter and keeps an
          // existing row.
          __insertionAdapterOfCachedWapLocationInfo_1.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts the whole list in one transaction, so a failure midway rolls back all groups; an empty
  // list commits without writing.
  @Override
  public Object insertPromoGroups(final List<PromoGroupEntity> entity, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each group replaces any stored group with an equal key; groups absent from the list
          // stay in the table.
          __insertionAdapterOfPromoGroupEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes all links in one transaction; a link with id 0 gets NULL in link_id through the nullif
  // in the adapter's SQL.
  @Override
  public Object insertLocationLinks(final List<CachedWapSocialLink> entity, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCachedWapSocialLink.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes all promo groups of one gym and resumes with the number of rows deleted, 0 when the
  // gym had none.
  @Override
  public Object deletePromoGroups(final int gymId, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The shared statement is taken before the transaction opens and bound to gymId; while it
        // is held, a concurrent caller gets a separately compiled statement rather than this one.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePromoGroups.acquire();
        _stmt.bindLong(1, gymId);
        // The delete runs inside its own transaction, so on its own it does not form one unit with
        // a following insert unless the caller wraps both, as the transaction wrappers above can.
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Released after endTransaction in the same finally, so the statement returns to the
          // shared slot even when the delete throws.
          __preparedStmtOfDeletePromoGroups.release(_stmt);
        }
      }
    }, $completion);
  }

  // Removes every link whose `id` column equals gymId and resumes with the count removed.
  @Override
  public Object deleteLocationLinks(final int gymId, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Same acquire, bind, transaction and release order as deletePromoGroups, on the link
        // delete statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocationLinks.acquire();
        _stmt.bindLong(1, gymId);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteLocationLinks.release(_stmt);
        }
      }
    }, $completion);
  }
}
