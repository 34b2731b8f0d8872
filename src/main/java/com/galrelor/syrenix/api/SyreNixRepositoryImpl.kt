/*
 * Implements the spot-reservation service over SyreNixApi, passing the location's site and
 * location ids on each call and mapping response models to domain types. Most calls unwrap the
 * response through requireBody, with parseAndThrowError turning error bodies into ApiException.
 * Updates read the stored reservation first so its class, client and notes carry over. Batch
 * lookups group classes by location and merge the per-location maps, and fetchLayout fetches icons
 * and reservations concurrently before building the spot map.
 */
package com.galrelor.syrenix.api

import com.galrelor.syrenix.api.model.Reservation
import com.galrelor.syrenix.api.request.UpsertReservationRequest
import com.galrelor.syrenix.api.response.ProblemDetails
import com.galrelor.syrenix.domain.ClassInstanceId
import com.galrelor.syrenix.domain.ClassLocation
import com.galrelor.syrenix.domain.SpotReservation
import com.galrelor.syrenix.domain.ValidationResults
import com.squareup.moshi.Moshi
import api.error.ApiException
import api.error.ClientType
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import mapping.mapProblemDetails
import mapping.toDomain
import mapping.toSpotLayout
import okhttp3.ResponseBody
import app.syrenix.service.SpotReservationService
import spots.SpotMap

internal class SyreNixRepositoryImpl(
    internal val syreNixApi: SyreNixApi,
    private val iconRepository: IconStorage?,
) : SpotReservationService {

  /**
   * Built without custom adapters and used here only to parse ProblemDetails error bodies.
   */
  private val moshi = Moshi.Builder().build()

  private fun createUpsertReservationRequest(
      spotId: String,
      classId: String,
      location: ClassLocation,
      clientId: String?,
      notes: String?,
  ): UpsertReservationRequest {
    // spotId.toInt() throws NumberFormatException for a non-numeric spot id; null notes are sent
    // as an empty string and the client type is always MEMBER.
    return UpsertReservationRequest(
        location.siteId,
        location.locationId,
        spotId.toInt(),
        ClientType.MEMBER,
        classId,
        notes ?: "",
        clientId,
    )
  }

  private suspend fun createReservationRequest(
      spotId: String,
      classInstanceId: String,
      location: ClassLocation,
      clientId: String?,
      notes: String?,
  ): UpsertReservationRequest {
    // The upsert needs the class id rather than the class instance id, so the class is fetched
    // first; a failed fetch throws before any reservation call.
    val classResponse =
        requireBody(
            syreNixApi.getClass(
                classInstanceId, location.siteId, location.locationId, false, true),
            ::parseAndThrowError,
        )
    val classId = classResponse.data.classId
    return createUpsertReservationRequest(spotId, classId, location, clientId, notes)
  }

  // Turns the error body into the most specific API exception available and throws it.
  internal fun parseAndThrowError(errorBody: ResponseBody?): Nothing {
    val exception =
        errorBody?.let {
          val body: ProblemDetails?
          val errorString = it.string()
          try {
            body = moshi.adapter(ProblemDetails::class.java).fromJson(errorString)
            // A parse that yields null gives UnparsedException with the raw text; malformed JSON
            // lands in the catch below with the cause attached.
            body?.let { details ->
              mapProblemDetails(ApiException.ProblemDetailsException(details))
            } ?: ApiException.UnparsedException(errorString)
          } catch (e: Exception) {
            ApiException.UnparsedException(errorString, e)
          }
        }
    // A missing error body has nothing to parse and becomes NoDetailsException.
    throw exception ?: ApiException.NoDetailsException
  }

  private suspend fun getRawReservation(
      reservationId: String,
      location: ClassLocation,
      isReservationExternalId: Boolean
  ): Reservation =
      requireBody(
              syreNixApi.getReservation(
                  reservationId, location.siteId, location.locationId, isReservationExternalId),
              ::parseAndThrowError,
          )
          .data

  override suspend fun reserveSpot(
      spotId: String,
      notes: String,
      location: ClassLocation,
  ): SpotReservation =
      requireBody(
              syreNixApi.confirmReservation(
                  spotId, location.siteId, location.locationId, notes),
              ::parseAndThrowError,
          )
          .data
          .toDomain()

  /**
   * Fetching passes true so the id is looked up as an external id, while cancelReservation and
   * updateReservation pass false.
   */
  override suspend fun fetchReservation(
      reservationId: String,
      location: ClassLocation
  ): SpotReservation = getRawReservation(reservationId, location, true).toDomain()

  override suspend fun cancelReservation(
      reservationId: String,
      location: ClassLocation,
  ): SpotReservation = getRawReservation(reservationId, location, false).toDomain()

  override suspend fun fetchSpotMap(
      classInstanceId: String,
      location: ClassLocation
  ): ValidationResults {
    // body() is read directly instead of through requireBody, so a failed response yields null
    // here rather than throwing.
    val res =
        syreNixApi
            .getClass(classInstanceId, location.siteId, location.locationId, false, true)
            .body()
    // Twelve spot ids give SyreNix(12); a null anywhere along the chain gives NotSyreNix.
    return res?.data?.spots?.spotIds?.let { ValidationResults.SyreNix(it.size) }
        ?: ValidationResults.NotSyreNix
  }

  override suspend fun updateReservation(
      reservationId: String,
      spotId: String,
      location: ClassLocation,
  ): SpotReservation {
    // The stored reservation supplies class id, client id and notes, so the upsert changes only
    // the spot.
    val reservation = getRawReservation(reservationId, location, false)
    val request =
        createUpsertReservationRequest(
            spotId,
            reservation.classId,
            location,
            reservation.clientId,
            reservation.notes,
        )
    return requireBody(
            syreNixApi.updateReservation(reservationId, request), ::parseAndThrowError)
        .data
        .toDomain()
  }

  /**
   * The ids go out as one comma-separated parameter, e.g. "a" and "b" become "a,b"; associateBy
   * keeps the last reservation when two share a class instance id.
   */
  private suspend fun fetchReservations(
      clientId: String,
      location: ClassLocation,
      classInstanceIds: List<ClassInstanceId>
  ): Map<ClassInstanceId, SpotReservation> =
      requireBody(
              syreNixApi.getReservationsInClasses(
                  location.siteId,
                  location.locationId,
                  classInstanceIds.joinToString(",", transform = ClassInstanceId::toCharSequence),
                  clientId,
              ),
              ::parseAndThrowError,
          )
          .reservations
          .associateBy { it.classInstanceId }
          .mapKeys { ClassInstanceId(it.key) }
          .mapValues { it.value.toDomain() }

  override suspend fun reserveSpots(
      clientId: String,
      classLocations: Map<ClassInstanceId, ClassLocation>,
  ): Map<ClassInstanceId, SpotReservation> {
    // More than 25 entries throws IllegalArgumentException before any request is made.
    require(classLocations.size <= 25) {
      "The max amount of classes to query for is 25; classes has ${classLocations.size} elements"
    }

    // Grouping by location sends one request per distinct location, run one after another; three
    // classes at two locations make two requests, and fold merges the maps with later keys
    // overwriting earlier ones.
    return classLocations.entries
        .groupBy({ it.value }, { it.key })
        .map { (location, classInstanceIds) ->
          fetchReservations(clientId, location, classInstanceIds)
        }
        .fold(emptyMap()) { acc, map -> acc + map }
  }

  override suspend fun fetchLayout(
      classInstanceId: String,
      location: ClassLocation,
  ): SpotMap = coroutineScope {
    // Unlike the other calls, errors here go through ErrorBodyThrower.
    val classInstance =
        requireBody(
                syreNixApi.getClass(
                    classInstanceId, location.siteId, location.locationId, true, true),
                ErrorBodyThrower(this@SyreNixRepositoryImpl),
            )
            .data
    // Null when the class has no room layout or grid.
    val cellClassIds = classInstance.roomLayout?.grid?.cells?.mapNotNull { it.classInstanceId }

    // Both jobs run inside coroutineScope, so a failure in one cancels the other and propagates to
    // the caller.
    val icons = async(block = FetchIconsJob(this@SyreNixRepositoryImpl, location))
    val reservations =
        async(block = FetchReservationsJob(this@SyreNixRepositoryImpl, location, classInstance))
    val awaitedIcons = icons.await()
    // Only icons whose class id appears on a grid cell are stored; with no cells the list is
    // empty, and with no icon repository nothing is written.
    iconRepository?.writeAll(awaitedIcons.filter { it.classId in cellClassIds.orEmpty() }.map { it.url })

    // A class without a room layout throws IllegalStateException naming the class instance id.
    classInstance.roomLayout?.toSpotLayout(reservations.await(), awaitedIcons)
        ?: error("ClassInstanceId: ${ClassInstanceId(classInstanceId)} has no RoomLayout")
  }

  override suspend fun reserveSpotWithNote(
      spotId: String,
      classInstanceId: String,
      location: ClassLocation,
      clientId: String
  ): SpotReservation =
      requireBody(
              syreNixApi.upsertReservation(
                  createReservationRequest(spotId, classInstanceId, location, clientId, null)),
              ::parseAndThrowError,
          )
          .data
          .toDomain()
}
