package mapper

import app.model.Tab

object TabMapper {
    /** The single-day counterpart of a (multi-day) enrollments tab: same groups, negated id (as the defaults have). */
    fun toSingleDayEnrollments(tab: Tab.TabEnrollments): Tab.TabSingleDayEnrollments =
        Tab.TabSingleDayEnrollments(-tab.tabId, tab.name, tab.sortOrder, tab.groupIds)
}
