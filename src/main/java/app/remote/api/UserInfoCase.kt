/*
 * Wraps user operations in UserRepository as Rx observables for callers. Most methods build
 * parameters, with UserDao2 converting a UserModel into request data. They call one repository
 * method, map each result back through UserDao2.transform and pass the stream through the
 * inherited applySchedulers. The mapper and repository are created once per instance and shared by
 * all methods. getSingleUserFromLocal is the only direct call; it returns its result at once, with
 * no observable.
 */
package app.remote.api

import app.core.rx.RxPresenter
import app.config3.RequestParams
import app.main.core.domain.user.repository.UserRepository
import app.system.config.SystemConfigStore
import app.util.param.ParamUtil
import app.user.mapper.UserDao2
import app.retrieve.present.RetrieveData
import com.google.gson.JsonObject
import com.torravel.foreign.domain.user.bean.UserGoalBean
import com.torravel.foreign.user.model.UserModel
import java.util.Date
import rx.Observable
import rx.functions.Func1

class UserInfoCase : RxPresenter() {

    internal var userModelMapper: UserDao2

    internal var userRepository: UserRepository

    /**
     * Both collaborators are built here, so each UserInfoCase owns its own mapper and repository.
     */
    init {
        this.userModelMapper = UserDao2()
        this.userRepository = UserRepository()
    }

    /**
     * 从服务获取用户数据
     * @param userId 用户ID
     * @return
     */
    fun getSingleUserFromWeb(userId: Long): Observable<UserModel> {
        // Each user the server lookup emits is converted by transform before the stream goes
        // through applySchedulers.
        return applySchedulers(userRepository.fetchUserByServerId(userId).map { person -> userModelMapper.transform(person) })
    }

    /**
     * 从本地数据库获取用户数据
     * @param userId 用户ID
     * @return
     */
    fun getSingleUserFromLocal(userId: Long): UserModel? {
        // Reads the repository directly, without applySchedulers. The result may be null, and
        // registerFromUser relies on that to test whether the user is stored locally.
        return userModelMapper.transform(userRepository.getUserById(userId));
    }

    /**
     * 修改用户数据
     * @param userModel 用户数据类
     * @return 用户数据类
     */
    fun editUser(userModel: UserModel): Observable<UserModel> {
        val user = userModelMapper.toParams(userModel)
        // The userType from the model is passed next to the converted parameters, so the
        // repository gets both.
        return applySchedulers(userRepository.loadOrSaveUser(user, userModel.userType)
                .map { person -> userModelMapper.transform(person) })
    }

    /**
     * 设置目标体重
     * @param bean 目标体重实体类
     * @return
     */
    fun setGoalWeight(bean: UserGoalBean): Observable<UserModel> {
        return applySchedulers(userRepository.updateGoal(bean).map { person ->
            userModelMapper.transform(
                person
            )
        })
    }

    /**
     * 设置目标日期
     * @param userId 目标用户ID
     * @param date 目标日期
     * @return
     */
    fun setGoalDate(userId: Long, date: Date): Observable<UserModel> {
        // The date is passed to the repository's updateBirthday, and the returned user is mapped
        // like the other edits.
        return applySchedulers(userRepository.updateBirthday(userId, date).map { person ->
            userModelMapper.transform(
                person
            )
        })
    }

    /**
     * 修改宝宝用户
     * @param userModel 宝宝用户数据
     * @return
     */
    fun editBabyUser(userModel: UserModel): Observable<UserModel> {
        // Unlike editUser, this uses toBabyParams and the repository's addOrUpdateUser.
        val user = userModelMapper.toBabyParams(userModel)
        return applySchedulers(userRepository.addOrUpdateUser(user, userModel.userType).map { person ->
            userModelMapper.transform(
                person
            )
        })
    }

    /**
     * 修改用户登录密码
     * @param oldPwd 旧密码
     * @param newPwd 新密码
     * @return
     */
    fun modifyPassword(oldPwd: String, newPwd: String): Observable<Boolean> {
        // Each emitted JsonObject becomes true when non-null and false otherwise. Emissions are
        // mapped, not filtered, so a null still reaches subscribers as false.
        return applySchedulers(userRepository.fetchByKey(oldPwd, newPwd).map(NotNullFilter.NOT_NULL))
    }

    /**
     * 注册账户
     * @param userModel 用户数据
     * @param password 用户设置的密码
     * @return
     */
    fun registerFromUser(userModel: UserModel, password: String): Observable<UserModel> {
        val user = userModelMapper.toParams(userModel)
        // The password is attached through ParamUtil.addParam instead of being put under a key
        // directly.
        ParamUtil.addParam(user, password, null)

        //本地已存在该用户时，带上其id
        if (getSingleUserFromLocal(userModel.serverId) != null) {
            user.put("b_user_id", userModel.serverId)
        }
        return applySchedulers(userRepository.insertUser(user).map { person -> userModelMapper.transform(person) })
    }

    /**
     * 添加
     * @param name 名称
     * @return
     */
    fun doAdd(name: String): Observable<*> {
        return applySchedulers(userRepository.fetchProfile(name))
    }

    /**
     * 同意或拒绝请求
     * @param message 消息
     * @param serverId 服务器ID
     * @param select 选择结果
     * @return
     */
    fun acceptOrRefuseRequest(message: String, serverId: Long, select: Int): Observable<*> {
        return applySchedulers(userRepository.bindBelsaFen(message, serverId, select))
    }

    /**
     * 找回
     * @param index 找回类型
     * @param datas 输入集合
     * @return
     */
    fun doRetrieve(index: Int, datas: List<RetrieveData>): Observable<JsonObject> {
        val params = RequestParams()
        // Index 0 sends only the entries from datas. Any other index adds the stored email and
        // account name. Index 3 also adds gender, birthday, height and weight, giving six stored
        // fields.
        if (index != 0) {
            params.put("email", SystemConfigStore.getStringValue("key_user_email", ""))
            params.put("account_name", SystemConfigStore.getStringValue("key_user_name", ""))
            if (index == 3) {
                params.put("gender", SystemConfigStore.getStringValue("KEY_USER_GENDER", ""))
                params.put("birthday", SystemConfigStore.getStringValue("KEY_USER_BIRTHDAY", ""))
                params.put("height", SystemConfigStore.getStringValue("KEY_USER_HEIGHT", ""))
                params.put("weight", SystemConfigStore.getStringValue("KEY_USER_WEIGHT", ""))
            }
        }

        datas.forEach {
            val nameKey = it.name
            val nameValue = it.value
            // An entry named password goes through ParamUtil.addParam like in registerFromUser.
            // Every other entry is put under its own name.
            if (nameKey == "password") {
                ParamUtil.addParam(params, nameValue, null)
            } else {
                params.put(nameKey, nameValue)
            }
        }
        return applySchedulers(userRepository.deleteRecord(params))
    }

    /**
     * Turns a JsonObject emission into a Boolean presence flag for modifyPassword.
     */
    private class NotNullFilter : Func1<JsonObject, Boolean> {
        override fun call(jsonObject: JsonObject?): Boolean {
            return jsonObject != null
        }

        companion object {

            /**
             * One shared instance is enough because the filter keeps no state.
             */
            val NOT_NULL = NotNullFilter()
        }
    }

}
