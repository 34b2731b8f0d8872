package com.weldaza.fma.model

import java.io.Serializable

/**
 * An enrollment (a class schedule) that the point of sale sells services for (its navigation argument). No screen of the app reads its fields yet.
 */
class ClassSchedule : Serializable
