/*
 * Models a closed set of tab kinds, each a data class that forwards its own id, optional name and
 * sort order to the shared id and order properties; four of the five kinds carry group ids, the
 * link kind a data string instead.
 */
package app.model

/**
 * The name argument is not stored here; each subclass keeps its own name property.
 */
sealed class Tab(val id: Int, name: String?, val order: Int) {

    data class TabClasses(private val tabId: Int, val name: String?, private val sortOrder: Int, val groupIds: List<Int>) : Tab(tabId, name, sortOrder) {

        companion object {
            /**
             * For example, TabClasses.DEFAULT.id is 1000 and its order is 0; the defaults have no
             * name and an empty group list.
             */
            val DEFAULT = TabClasses(1000, null, 0, listOf())
        }
    }
    data class TabAppointments(private val tabId: Int, val name: String?, private val sortOrder: Int, val groupIds: List<Int>) : Tab(tabId, name, sortOrder) {

        companion object {
            val DEFAULT = TabAppointments(1001, null, 1, listOf())
        }
    }
    data class TabEnrollments(val tabId: Int, val name: String?, val sortOrder: Int, val groupIds: List<Int>) : Tab(tabId, name, sortOrder) {

        companion object {
            val DEFAULT = TabEnrollments(1002, null, 2, listOf())
        }
    }


    data class TabSingleDayEnrollments(private val tabId: Int, val name: String?, private val sortOrder: Int, val groupIds: List<Int>) : Tab(tabId, name, sortOrder) {

        companion object {
            val DEFAULT = TabSingleDayEnrollments(-1002, null, 3, listOf())
        }

    }

    data class TabLink(private val tabId: Int, val name: String?, private val sortOrder: Int, private val data: String?) : Tab(tabId, name, sortOrder) {

        companion object {
            // A default link tab is built when the class loads but not kept
            init {
                TabLink(4, null, 4, null)
            }
        }
    }
}
