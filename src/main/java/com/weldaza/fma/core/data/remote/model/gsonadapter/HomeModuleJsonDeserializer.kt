/*
 * Gson deserializer that reads a home module's "type" string and parses its "moduleData" object
 * into the matching HomeModuleData subclass. It returns a HomeModule that pairs the two. The inner
 * data is parsed with the shared Gson from GsonProvider rather than the passed context.
 */
package com.weldaza.fma.core.data.remote.model.gsonadapter

import app.api.model.HomeModule
import app.api.model.HomeModuleData
import com.weldaza.fma.core.di.GsonProvider
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Picks the module data class from the "type" field and parses "moduleData" into it.
 */
class HomeModuleJsonDeserializer : JsonDeserializer<HomeModule> {

    /**
     * Lazy, so GsonProvider is asked for its Gson only on the first deserialize call.
     */
    private val gson: Gson by lazy { GsonProvider.gson() }

    @Suppress("RedundantNullableReturnType")
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): HomeModule {

        val parsedModule: HomeModule? = json?.run {
            val asJsonObject = json.asJsonObject
            val moduleData = asJsonObject.get("moduleData").asJsonObject
            val moduleType = asJsonObject.get("type").asString
            // Unrecognised type strings keep their type but get NoVisit data, so "promo" yields
            // HomeModule("promo", NoVisit). moduleData is still read as an object before the type
            // is checked.
            val moduleDataParsed: HomeModuleData = when (moduleType) {
                "upcoming-classes" -> gson.fromJson(moduleData, HomeModuleData.UpcomingClasses::class.java)
                "last-class-visit" -> gson.fromJson(moduleData, HomeModuleData.LastClassVisit::class.java)
                "upcoming-class-visit" -> gson.fromJson(moduleData, HomeModuleData.NextClassVisit::class.java)
                "no-upcoming-visits" -> gson.fromJson(moduleData, HomeModuleData.NoUpcomingVisit::class.java)
                "new-videos" -> gson.fromJson(moduleData, HomeModuleData.NewVideos::class.java)
                "last-appointment-visit" -> gson.fromJson(moduleData, HomeModuleData.LastAppointmentVisit::class.java)
                "welcome-message" -> gson.fromJson(moduleData, HomeModuleData.WelcomeMessage::class.java)
                "upcoming-appointment-visit" -> gson.fromJson(moduleData, HomeModuleData.NextAppointmentVisit::class.java)
                else -> HomeModuleData.NoVisit
            }
            HomeModule(moduleType, moduleDataParsed)
        }
        // Only a null json element reaches this fallback, which produces type "unknown" with
        // NoVisit data.
        return parsedModule ?: HomeModule("unknown", HomeModuleData.NoVisit)
    }

    companion object
}
