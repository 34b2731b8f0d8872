/*
 * Joins first and last name of an identity token payload with a space.
 */
package com.weldaza.fma.feature.profile.presentation.mapper

import app.api.model.IdentityJwtPayload

internal fun IdentityJwtPayload.toFullName() = "$firstName $lastName"
