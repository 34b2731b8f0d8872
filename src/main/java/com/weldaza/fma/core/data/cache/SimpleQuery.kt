package com.weldaza.fma.core.data.cache

import androidx.sqlite.db.SimpleSQLiteQuery

/** The raw queries of the DAOs: the SQL with its bind arguments. */
typealias SimpleQuery = SimpleSQLiteQuery
