/*
 * Presenter for chart screens that reads a user's measured body data from the local database. The
 * four query methods each pick a set of filter flags and hand off to queryMeasuredData. That
 * method builds a raw SQL select on MEASURED_DATA with optional filters for body fat, water,
 * stature, heart values and morning or afternoon. For week, month and year ranges it also
 * collapses the results to one row per local day. The rows are turned into MeasuredDataModel lists
 * by the shared mapper, and the time and day-part labels are compared with localized strings from
 * the view's context.
 */
package app.history.presentation

import com.torravel.foreign.calendar.DateUtils
import app.main.core.domain.user.repository.UserRepository
import com.torravel.foreign.measure.mapper.MeasureDataModelMapper
import measure.store.AppSession
import measure.store.UserStore
import app.user.mapper.UserDao2
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.domain.measure.dao.MeasuredDataDao
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.user.model.CurUser
import com.torravel.foreign.user.model.UserModel
import com.dravanex.weight_health.R

/**
 * Holds a single mapper instance that every query reuses to turn raw cursor rows into models for a
 * given user.
 */
class ChartPresent(view : ChartView) : Presenter<ChartView>(view) {
    //repository
    val repository : MeasureDataModelMapper = MeasureDataModelMapper()

    /**
     * Loads the stored user record and converts it to a UserModel; the result is nullable, so
     * callers must handle a missing user.
     */
    fun getUser(userId:Long) : UserModel?
    {
        return UserDao2().transform( UserRepository().loadUser(userId))
    }

    /**
     * Delegates to the session store to tell whether any data exists for this user id.
     */
    fun hasUserData(userId : Long) : Boolean
    {
        return AppSession.hasData(userId)
    }

    /**
     * Drops the body fat and water filters but keeps only rows with a recorded stature above zero.
     */
    fun queryAllMeasured(userId : Long , timeLimit : String ,dayPartLimit : String ) : List<MeasuredDataModel> {
        return queryMeasuredData(userId,timeLimit,dayPartLimit,ignoreBodyfatRange = true,ignoreWater = true,requireStature = true)
    }

    /**
     * Filters only by user, time range and day part; body fat and water are not checked.
     */
    fun queryHistory(userId : Long , timeLimit : String ,dayPartLimit : String ) : List<MeasuredDataModel> {
        return queryMeasuredData(userId,timeLimit,dayPartLimit,ignoreBodyfatRange = true,ignoreWater = true)
    }

    /**
     * Strictest query: body fat strictly between 5 and 75, water above 0, heart rate strictly
     * between 0 and 200, and heart index strictly between 0 and 6.0.
     */
    fun queryBodyData(userId : Long , timeLimit : String ,dayPartLimit : String ) : List<MeasuredDataModel> {
        return queryMeasuredData(userId,timeLimit,dayPartLimit,requireHeart = true)
    }

    /**
     * Keeps the body fat range filter but accepts rows whose water value is zero.
     */
    fun queryTrendData(userId : Long , timeLimit : String ,dayPartLimit : String ) : List<MeasuredDataModel> {
        return queryMeasuredData(userId,timeLimit,dayPartLimit,ignoreWater = true)
    }

    /**
     * timeLimit and dayPartLimit are matched against localized label strings, and any other value
     * simply skips that part of the query. measureType is only passed on to the mapper; none of
     * the wrappers above set it, so they always pass null.
     */
    fun  queryMeasuredData(userId : Long , timeLimit : String ,dayPartLimit : String ,ignoreBodyfatRange : Boolean= false,
                               requireHeart : Boolean = false, ignoreWater : Boolean = false, requireStature : Boolean = false ,
                           measureType: Int?=null)
            : List<MeasuredDataModel>  {
        //小时
        val hour = DateUtils.getTimeZoneOffset()

        // The column list reads the row timestamp back as a local datetime string rather than as
        // raw milliseconds.
        val sql_history = StringBuilder()
        sql_history.append(" select ")
        sql_history.append(MeasuredDataDao.Properties.Weight.columnName).append(",")
        sql_history.append(MeasuredDataDao.Properties.Bmi.columnName).append(",")
        sql_history.append(MeasuredDataDao.Properties.Bodyfat.columnName).append(",")
        sql_history.append(MeasuredDataDao.Properties.Water.columnName).append(",")
        sql_history.append(MeasuredDataDao.Properties.Muscle.columnName).append(",")
        sql_history.append(MeasuredDataDao.Properties.Bmr.columnName).append(",")
        sql_history.append(MeasuredDataDao.Properties.Ffm.columnName).append(",")
        sql_history.append(MeasuredDataDao.Properties.Subfat.columnName).append(",")
        sql_history.append(MeasuredDataDao.Properties.Visfat.columnName).append(",")
        sql_history.append(MeasuredDataDao.Properties.SkeletalMuscle.columnName).append(",")
        sql_history.append(MeasuredDataDao.Properties.Bone.columnName).append(",")
        sql_history.append(MeasuredDataDao.Properties.Protein.columnName).append(",")
        sql_history.append(MeasuredDataDao.Properties.Bodyage.columnName).append(",")
        // Dividing by 1000 turns milliseconds into seconds, which is what SQLite's unixepoch
        // modifier expects.
        sql_history.append(" datetime(")
                .append(MeasuredDataDao.Properties.TimeStamp.columnName)
                .append(" /1000 ,'unixepoch','localtime')").append(",")
        sql_history.append(MeasuredDataDao.Properties.HeartRate.columnName).append(",")
        sql_history.append(MeasuredDataDao.Properties.HeartIndex.columnName).append(",")
        sql_history.append(MeasuredDataDao.Properties.Stature.columnName).append(",")
        sql_history.append(MeasuredDataDao.Properties.DataType.columnName).append(",")
        sql_history.append(MeasuredDataDao.Properties.ScaleName.columnName).append(",")
        sql_history.append(MeasuredDataDao.Properties.InternalModel.columnName).append(",").
                append(MeasuredDataDao.Properties.Method.columnName)

        // For week, month and year ranges an extra max(timestamp) column is selected. With the day
        // grouping below, SQLite takes the bare columns from the row holding that maximum, so each
        // day yields its latest measurement.
        if (timeLimit == view.ctx.resources.getString(R.string.ChartViewController_week)
                || timeLimit == view.ctx.resources.getString(R.string.ChartViewController_month)
                || timeLimit == view.ctx.resources.getString(R.string.ChartViewController_year)) {
            sql_history.append(",")
                    .append(" max (")
                    .append(MeasuredDataDao.Properties.TimeStamp.columnName).append(")")
        }
        // userId is a Long, so appending it directly keeps the condition numeric.
        sql_history.append(" from ")
                .append("MEASURED_DATA")
                .append(" where ")
                .append(MeasuredDataDao.Properties.UserId.columnName).append(" = ").append(userId)
        // Body fat must fall strictly inside 5 to 75; a reading of exactly 5 or exactly 75 is
        // dropped.
        if (!ignoreBodyfatRange) {
            sql_history.append(" and ")
                    .append(MeasuredDataDao.Properties.Bodyfat.columnName).append(" > 5")
                    .append(" and ")
                    .append(MeasuredDataDao.Properties.Bodyfat.columnName).append(" < 75")

        }


        if (!ignoreWater) {
            sql_history.append(" and ")
                    .append(MeasuredDataDao.Properties.Water.columnName).append(" > 0")
        }

        if (requireStature) {
            sql_history.append(" and ")
                    .append(MeasuredDataDao.Properties.Stature.columnName).append(" > 0")
        }

        if (requireHeart) {
            sql_history.append(" and ")
                    .append(MeasuredDataDao.Properties.HeartRate.columnName).append(" > 0")
                    .append(" and ")
                    .append(MeasuredDataDao.Properties.HeartRate.columnName).append(" < 200")
                    .append(" and ")//过滤掉HeartIndex > 6.0的数据
                    .append(MeasuredDataDao.Properties.HeartIndex.columnName).append(" > 0")
                    .append(" and ")
                    .append(MeasuredDataDao.Properties.HeartIndex.columnName).append(" < 6.0")
        }

        // Shifts the UTC millisecond timestamp by the offset hours, then takes the time of day
        // modulo 86,400,000. Example: with offset 8 and a reading at 01:00 UTC, 3,600,000 +
        // 28,800,000 = 32,400,000, which is at most 43,200,000, so it counts as morning. A reading
        // at exactly local noon also counts as morning.
        if (dayPartLimit == view.ctx.resources.getString(R.string.ChartViewController_am)) {
            sql_history.append(" and (")
                    .append(MeasuredDataDao.Properties.TimeStamp.columnName).append("+(")
                    .append(hour)
                    .append(" * 1000 * 60 * 60))")
                    .append("%(1000*60*60*24) <= (1000*60*60*12)")

        }else if (dayPartLimit == view.ctx.resources.getString(R.string.ChartViewController_pm))
        {
            // Uses the same time-of-day computation as the morning branch; only readings strictly
            // after local noon count as afternoon.
            sql_history.append(" and (")
                    .append(MeasuredDataDao.Properties.TimeStamp.columnName).append("+(")
                    .append(hour)
                    .append(" * 1000 * 60 * 60))")
                    .append("%(1000*60*60*24) > (1000*60*60*12)")
        }

        if (timeLimit == view.ctx.resources.getString(R.string.ChartViewController_week)
                || timeLimit == view.ctx.resources.getString(R.string.ChartViewController_month)
                || timeLimit == view.ctx.resources.getString(R.string.ChartViewController_year))
        {
            // Groups by local day number, since (timestamp + offset) / 86,400,000 truncates for
            // integer timestamps. Example: with offset 8 and timestamp 57,600,000, the sum
            // 86,400,000 divided by 86,400,000 gives 1, so the reading belongs to local day 1.
            sql_history.append(" group by ")
                    .append(" (")
                    .append(MeasuredDataDao.Properties.TimeStamp.columnName).append("+(")
                    .append(hour).append(" * 1000 * 60 * 60))")
                    .append(" / (1000*60*60*24)")
        }
        // Ascending time order gives the chart its points from oldest to newest.
        sql_history.append(" order by  ")
                .append(MeasuredDataDao.Properties.TimeStamp.columnName)
                .append(" asc ")

        // The raw cursor is handed to the mapper together with the user id and the optional
        // measure type.
        return repository.toModelsForUser(userId,AppSession.rawQuery(sql_history.toString()),measureType)
    }

    fun clearUser()
    {
        // Requires a current user; the !! throws if CurUser returns none.
        UserStore.setServerId(CurUser.getCurUser()!!.serverId)
    }
}
