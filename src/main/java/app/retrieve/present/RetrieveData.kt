/*
 * Name and value pair whose name is fixed and whose value can change.
 */
package app.retrieve.present

data class RetrieveData(val name:String,var value:String)
