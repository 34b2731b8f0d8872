/*
 * Parses JSON through the app's own Gson so the type adapters registered on it apply, checking
 * string-encoded numbers, loosely encoded boolean flags, comma-separated id lists and optional
 * objects sent as empty strings. Home modules are decoded into a HomeModuleData subtype chosen by
 * their type field, and generic site settings are decoded into values according to their
 * ValueType.
 */
package app.model

import app.api.model.GymData
import app.api.model.GymInfo
import app.api.model.GymSettings
import app.api.model.HomeModuleData
import app.api.model.HomeModulesResponse
import app.api.model.SiteSetting
import com.google.gson.reflect.TypeToken
import com.weldaza.fma.core.di.GsonProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** The API models parse through the app's Gson with the adapters they carry. */
class ModelGsonTest {

    /**
     * The Gson comes from GsonProvider rather than a plain Gson(), because the expectations below
     * depend on the adapters it registers.
     */
    private val gson = GsonProvider.gson()

    @Test
    fun gymAndItsSettingsParse() {
        val gym = gson.fromJson(
            """{"Gym":{"id":"7","name":"Ohm","site_id":42,"location_id":"3"}}""", GymData::class.java
        ).gym!!
        // site_id is read into studioId.
        assertEquals(42, gym.studioId)
        // The string "3" in location_id comes back as the integer 3.
        assertEquals(3, gym.getLocationId())

        val info = gson.fromJson(
            """{"contacts":{"gym_ids":{"primary_id":"12","secondary_id":"x","name":"Ohm"}},
               "settings":{"instructor_name":"1","spaces_available":"0","class_lenght":"true",
                           "allow_mobile_signup":true,"android_enabled":5,"service_categories_ids_filter":"4,,9"},
               "live_edit":"","promos_groups":[]}""",
            GymInfo::class.java
        )
        // The numeric string "12" becomes 12, while the non-numeric "x" on the next line becomes 0
        // instead of failing.
        assertEquals(12, info.getPrimaryId())
        assertEquals(0, info.getSecondaryId())
        val settings = info.settings!!
        // Flags accept several encodings: "1" and "true" are true, "0" is false, a JSON boolean is
        // kept, and the number 5 counts as true.
        assertEquals(true, settings.instructorNameAvailable)
        assertEquals(false, settings.spaceInClassAvailable)
        assertEquals(true, settings.classDurationAvailable)
        assertEquals(true, settings.allowMobileSignUp)
        assertEquals(true, settings.androidEnabled)
        // The id list is split on commas and the empty entry between the two commas is dropped.
        assertEquals(listOf("4", "9"), settings.serviceCategoriesIds!!.toList())
        // live_edit sent as an empty string parses to null, while the object form checked below
        // parses to a value.
        assertNull(info.liveEdit)

        // A boolean setting given as an object is false, and the settings after it still parse
        val objectFlag = gson.fromJson("""{"instructor_name":{"on":true},"spaces_available":"1"}""", GymSettings::class.java)
        assertEquals(false to true, objectFlag.instructorNameAvailable to objectFlag.spaceInClassAvailable)

        val withLiveEdit = gson.fromJson("""{"live_edit":{"button_name":"Book"}}""", GymInfo::class.java)
        assertEquals("Book", withLiveEdit.liveEdit!!.buttonName)
    }

    @Test
    fun homeModulesParseByTheirType() {
        // Each module's moduleData is decoded into the subtype named by its type field.
        val response = gson.fromJson(
            """{"homeModules":[
                {"type":"welcome-message","moduleData":{"title":"Hi","body":"Welcome"}},
                {"type":"upcoming-classes","moduleData":{"hasMoreClasses":true,"classes":[{"classInstanceId":5,"name":"Yoga"}]}},
                {"type":"last-class-visit","moduleData":{"visitId":9,"review":{"reviewId":3,"rating":5,"body":"Great"}}},
                {"type":"new-videos","moduleData":{"videos":[{"videoId":"v1","duration":600}]}},
                {"type":"something-else","moduleData":{}}]}""",
            HomeModulesResponse::class.java
        )
        val modules = response.homeModules!!.map { it.module }
        assertEquals(HomeModuleData.WelcomeMessage("Hi", "Welcome"), modules[0])
        val upcoming = modules[1] as HomeModuleData.UpcomingClasses
        assertEquals(true, upcoming.hasMoreClasses)
        assertEquals(5L, upcoming.classes!!.single().classInstanceId)
        assertEquals(5, (modules[2] as HomeModuleData.LastClassVisit).review!!.rating)
        assertEquals(600L, (modules[3] as HomeModuleData.NewVideos).videos!!.single().duration)
        // An unrecognised type yields the shared NoVisit instance, checked by identity, while the
        // raw type string is still kept on the next line.
        assertSame(HomeModuleData.NoVisit, modules[4])
        assertEquals("something-else", response.homeModules!![4].type)
    }

    @Test
    fun siteSettingsParseWithTheirValueType() {
        // The TypeToken keeps the generic element type, which a plain class literal would lose.
        val type = object : TypeToken<List<SiteSetting<Any>>>() {}.type
        val settings: List<SiteSetting<Any>> = gson.fromJson(
            """[{"Category":"c","Name":"max","Value":"12","ValueType":"Int32"},
                {"Name":"on","Value":true,"ValueType":"Boolean"},
                {"Name":"msg","Value":"hello","ValueType":"String"},
                {"Name":"bad","Value":"x","ValueType":"Int32"},
                {"Name":"odd","Value":[1],"ValueType":"Other"},
                {"Category":null,"Name":null,"Value":"7","ValueType":"Int32"}]""",
            type
        )
        // Int32 "12" becomes 12, the Boolean and String values are kept, Int32 "x" cannot be read
        // as a number and is kept as its JSON text with quotes, an unknown ValueType keeps the raw
        // JSON text [1], and null Category and Name do not stop the value 7 from parsing.
        assertEquals(listOf<Any?>(12, true, "hello", "\"x\"", "[1]", 7), settings.map { it.value })
        assertEquals("max", settings[0].name)
        // Every setting, including the bad and odd ones, ends up with a value type.
        assertTrue(settings.all { it.valueType != null })
    }
}
