package com.weldaza.fma.util

/** Stores a list of ids (the pending geofence alarms) as one comma-separated text and reads it back. */
object IntegerListSerializer {

    @JvmStatic
    fun serialize(values: List<Int>?): String? = values?.joinToString(",")

    @JvmStatic
    fun deserialize(text: String): ArrayList<Int> = text.split(',').filter { it.isNotBlank() }.mapTo(ArrayList()) { it.trim().toInt() }
}
