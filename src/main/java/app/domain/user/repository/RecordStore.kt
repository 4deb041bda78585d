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
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            val start = calendar.timeInMillis / 1000
            calendar.add(Calendar.MONTH, 1)
            val end = calendar.timeInMillis / 1000
            return dao.queryBuilder()
                .where(BabyMeasuredDataDao.Properties.UserId.eq(userId),
                    BabyMeasuredDataDao.Properties.RecordTimestamp.ge(start),
                    BabyMeasuredDataDao.Properties.RecordTimestamp.lt(end))
                .orderDesc(BabyMeasuredDataDao.Properties.RecordTimestamp)
                .list()
        }
    }
}
