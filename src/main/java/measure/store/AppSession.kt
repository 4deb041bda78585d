/*
 * Static access to the measurement store for Java and Kotlin callers. hasData reads the user's
 * whole measurement list and tests whether it is empty. rawQuery passes null selection arguments,
 * so the SQL must carry its values inline.
 */
package measure.store

import android.database.Cursor
import app.persistence.AppDatabase

/**
 * The measurement data of the running app: its repository and raw reads of its table.
 */
object AppSession {

    /**
     * The repository object itself, exposed as a static field; hasData reads through this name.
     */
    @JvmField
    val measureDataRepository = app.measure.store.MeasureDataRepository

    /**
     * The same object under a capitalised name, so both fields always refer to one repository.
     */
    @JvmField
    val MeasureDataRepository = app.measure.store.MeasureDataRepository

    /**
     * Whether the user has any saved measurement.
     */
    @JvmStatic
    fun hasData(userId: Long): Boolean = measureDataRepository.getMeasuredDataList(userId).isNotEmpty()

    /**
     * Runs a query the caller built (columns of the measurement table); the caller reads and
     * closes the cursor.
     */
    @JvmStatic
    fun rawQuery(sql: String): Cursor = AppDatabase.DaoManager.getSession().database.rawQuery(sql, null)
}
