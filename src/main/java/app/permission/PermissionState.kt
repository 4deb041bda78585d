/*
 * Holds one permission's name, explanation text, and mutable granted and rationale flags.
 */
package app.permission

data class PermissionState(
    //权限名
    val name: String,
    //权限说明
    val explain: String,
    //是否允许
    var granted: Boolean,
    //是否需要提示
    var needRationale: Boolean
) {

    /**
     * The secondary constructors default explain to empty and both flags to false.
     */
    constructor(name: String) : this(name, "", false, false)
    constructor(name: String, explain: String) : this(name, explain, false, false)
    override fun toString(): String {
        return "PermissionState(name='$name', explain='$explain', isGranted=$granted, needRationale=$needRationale)"
    }
}
