/*
 * Holds one string key constant for the last product id.
 */
package app.product.cache

object LastProductIdStore {
    val lastProductIdKey = "lastest_product_id"
}
