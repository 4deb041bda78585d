/*
 * Subclasses implement both transform overloads, and the two public names call them directly.
 */
package com.torravel.foreign.base.mapper

/**
 * Turns stored entities [E] into the models [M] the screens use.
 */
abstract class BaseModelMapper<M, E> {

    abstract fun transform(data: E?): M?

    abstract fun transform(measuredDatas: List<E>): List<M>

    /**
     * Delegates to the single-entity transform, passing null through for it to handle.
     */
    fun entityToModel(data: E?): M? = transform(data)

    fun entitiesToModels(list: List<E>): List<M> = transform(list)
}
