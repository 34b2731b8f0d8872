/*
 * Maps generic FieldState values to the boolean, date and text view states of the profile form.
 * Each mapper gets its error text from whenInvalid with a caller-supplied mapper and its entity
 * from valueOrNull. Visibility and editability follow the enabled flag, except for the boolean
 * view.
 */
package com.weldaza.fma.feature.profile.presentation.mapper

import com.weldaza.fma.feature.profile.presentation.BooleanFieldView
import com.weldaza.fma.feature.profile.presentation.DateError
import com.weldaza.fma.feature.profile.presentation.DateFieldState
import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.StringFieldView
import com.weldaza.fma.feature.profile.presentation.ProfilePresenter.ValidationErrorType
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * The boolean view is always shown and editable, and a null value displays as unchecked while its
 * entity stays null.
 */
internal fun FieldState<Boolean?>.toBooleanFieldView(
    errorMapper: (ValidationErrorType) -> String
): BooleanFieldView = BooleanFieldView(
    visible = true,
    enabled = true,
    error = whenInvalid(errorMapper),
    displayValue = value == true,
    entity = valueOrNull()
)

/**
 * The display text formats the instant at the UTC offset, so the shown day does not shift with the
 * device time zone.
 */
internal fun FieldState<Instant?>.toDateFieldState(
    enabled: Boolean,
    formatter: DateTimeFormatter,
    minDate: Instant,
    maxDate: Instant,
    genericErrorMapper: (ValidationErrorType) -> String,
    dateErrorMapper: (DateError) -> String
): DateFieldState = DateFieldState(
    visible = enabled,
    enabled = enabled,
    error = whenInvalid {
        // Date-specific errors get their own text, and every other error type falls back to the
        // generic mapper.
        when (it) {
            is DateError -> dateErrorMapper(it)
            else -> genericErrorMapper(it)
        }
    },
    value = valueOrNull(),
    displayValue = valueOrNull()?.let { ZonedDateTime.ofInstant(it, ZoneOffset.UTC).format(formatter) },
    formatter = formatter,
    minDate = minDate,
    maxDate = maxDate
)

internal fun FieldState<String?>.toStringFieldView(
    enabled: Boolean,
    errorMapper: (ValidationErrorType) -> String,
) = StringFieldView(
    visible = enabled,
    enabled = enabled,
    error = whenInvalid(errorMapper),
    displayValue = valueOrNull(),
    entity = valueOrNull()
)
