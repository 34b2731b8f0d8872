package deeplink

import android.net.Uri
import deeplink.DeepLinkRepository

class DeepLinkFactory : DeepLinkRepository {
    /**
     * Build the deep link that opens the app home.
     */
    override fun homeUri(): Uri {
        return Uri.parse("book://home")
    }

    override fun appointmentUri(appointmentId: Long, siteId: String): Uri {
        return Uri.parse("book://appointment/$appointmentId?siteId=$siteId")
    }

    override fun classUri(classId: Long, siteId: String): Uri {
        return Uri.parse("book://class/$classId?siteId=$siteId")
    }

    /**
     * Build a url that can be used to open the app to show the categories
     * screen.
     */
    override fun categoriesUri(): Uri {
        return Uri.parse("buy://categories")
    }

    override fun profileScheduleUri(objectId: Long?): Uri {
        return Uri.parse("bma15279://app.example/profile/schedule")
            .buildUpon()
            .also { builder ->
                objectId?.let { builder.appendQueryParameter("objectId", it.toString()) }
            }
            .build()
    }
}
