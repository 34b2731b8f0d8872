/*
 * Kinds of visit that LastVisitState and NextVisitState are tagged with.
 */
package com.weldaza.fma.feature.home.presentation

enum class VisitType { CLASS, APPOINTMENT, ENROLLMENT }
