package com.weldaza.fma.model

import java.io.Serializable

/**
 * An appointment that the point of sale sells services for (its navigation argument). No screen of the app reads its fields yet.
 */
class Appointment : Serializable
