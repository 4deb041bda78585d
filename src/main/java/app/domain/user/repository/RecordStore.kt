/*
 * Queries and updates baby growth records in a greenDAO table. Records are matched by userId
 * together with either the server's growthRecordId or the local timestamp. Apart from the month
 * query, filtering by kind or by time happens in memory on the result of queryRecords. findEntity
 * parses the string id and picks the newest record that holds a height.
 */
package app.domain.user.repository

import app.persistence.AppDatabase
import com.torravel.foreign.domain.measure.BabyMeasureEntity
import com.torravel.foreign.domain.measure.dao.BabyMeasuredDataDao
import java.util.Calendar
import java.util.Date

/**
 * The baby growth records kept on the phone.
 */
object RecordStore {

    object MeasureRecordStore {

        private val dao: BabyMeasuredDataDao
            get() = AppDatabase.DaoManager.getSession().babyMeasuredDataDao

        /**
         * The records of one baby in the calendar month that [date] falls in, newest first.
         */
        fun getRecordsByDate(userId: Long, date: Date): List<BabyMeasureEntity> {
            // For any day of a month, start becomes midnight on that month's first day and end
            // becomes midnight on the next month's first day, in the device's time zone.
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            // The time is converted to seconds, the unit that the query compares with
            // RecordTimestamp.
            val start = calendar.timeInMillis / 1000
            // add rolls December over into January of the next year. The end is exclusive (lt), so
            // a record at midnight on the next month's first day belongs to that next month.
            calendar.add(Calendar.MONTH, 1)
            val end = calendar.timeInMillis / 1000
            return dao.queryBuilder()
                .where(BabyMeasuredDataDao.Properties.UserId.eq(userId),
                    BabyMeasuredDataDao.Properties.RecordTimestamp.ge(start),
                    BabyMeasuredDataDao.Properties.RecordTimestamp.lt(end))
                .orderDesc(BabyMeasuredDataDao.Properties.RecordTimestamp)
                .list()
        }

        fun loadAll(): List<BabyMeasureEntity> = dao.loadAll()

        /**
         * All records of one baby.
         */
        fun queryRecords(userId: Long): List<BabyMeasureEntity> {
            return dao.queryBuilder()
                .where(BabyMeasuredDataDao.Properties.UserId.eq(userId))
                .list()
        }

        /**
         * Stores a record. A record the server knows (growthRecordId above 0) replaces the row with
         * that id or, failing that, the row of the same baby taken at the same time, which is the
         * local copy it was uploaded from.
         */
        fun save(record: BabyMeasureEntity) {
            // The lookup tries growthRecordId first and then timestamp; a record whose
            // growthRecordId is 0 or less always goes in as a new row.
            val old = if (record.growthRecordId > 0) {
                dao.queryBuilder()
                    .where(BabyMeasuredDataDao.Properties.UserId.eq(record.userId),
                        BabyMeasuredDataDao.Properties.GrowthRecordId.eq(record.growthRecordId))
                    .list().firstOrNull()
                    ?: dao.queryBuilder()
                        .where(BabyMeasuredDataDao.Properties.UserId.eq(record.userId),
                            BabyMeasuredDataDao.Properties.Timestamp.eq(record.timestamp))
                        .list().firstOrNull()
            } else null
            // Reusing the old primary key makes insertOrReplace overwrite that row, while a null
            // id inserts a new one. Example: a local row with id 7 is uploaded and comes back with
            // growthRecordId 42. No row has 42, so the timestamp match finds row 7, and that row
            // is replaced instead of being copied.
            record.id = old?.id
            dao.insertOrReplace(record)
        }

        /**
         * Removes the record the server knows under [growthRecordId].
         */
        fun deleteRecord(userId: Long, growthRecordId: Long) {
            dao.queryBuilder()
                .where(BabyMeasuredDataDao.Properties.UserId.eq(userId),
                    BabyMeasuredDataDao.Properties.GrowthRecordId.eq(growthRecordId))
                .list().let { dao.deleteInTx(it) }
        }

        /**
         * Removes a record that only the phone has, found by the time it was taken.
         */
        fun deleteLocalRecord(userId: Long, timestamp: Long) {
            dao.queryBuilder()
                .where(BabyMeasuredDataDao.Properties.UserId.eq(userId),
                    BabyMeasuredDataDao.Properties.Timestamp.eq(timestamp))
                .list().let { dao.deleteInTx(it) }
        }

        /**
         * The records of one baby taken before the record of [day] and [timestamp] that hold a
         * value of the given kind: 0 weight, 1 height, 2 head circumference.
         */
        fun queryRecordsByType(userId: Long, day: Long, timestamp: Long, type: Int): List<BabyMeasureEntity> {
            // The filter runs in memory, and the result keeps the query's order, which is
            // unsorted.
            return queryRecords(userId).filter {
                // Any type other than 0 or 1 reads the head circumference.
                val value = when (type) {
                    0 -> it.weight
                    1 -> it.height
                    else -> it.headCircumference
                }
                // Records are ordered by recordTimestamp first, and timestamp breaks ties within
                // the same day; values of 0 or less are left out. Example with day 100 and
                // timestamp 50: a record at 99 counts, one at 100 with timestamp 40 counts, and
                // one at 100 with timestamp 50 does not.
                value > 0f && (it.recordTimestamp < day || (it.recordTimestamp == day && it.timestamp < timestamp))
            }
        }
    }

    /** The baby's newest growth record that holds a height, or null. */
    fun findEntity(userId: String): BabyMeasureEntity? =
        MeasureRecordStore.queryRecords(userId.toLong()).filter { it.height > 0f }.maxByOrNull { it.timestamp }
}
